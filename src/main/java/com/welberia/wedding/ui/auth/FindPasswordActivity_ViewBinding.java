/*
 * Fills the activity's view fields from its layout and clears them again. The one-argument
 * constructor searches from the window's decor view, the two-argument one from any root it is
 * given; each lookup passes Utils.findRequiredViewAsType a view id, a field description for error
 * messages and the expected class. unbind empties every field and may run only once, since the
 * target is cleared on the first call.
 */
package com.welberia.wedding.ui.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberia.wedding.R;

public class FindPasswordActivity_ViewBinding implements Unbinder {
  public FindPasswordActivity target;

  @UiThread
  public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
    // The decor view holds the whole window, so every id set by setContentView can be found from
    // it; the window must already have its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPasswordActivity_ViewBinding(FindPasswordActivity target, View source) {
    this.target = target;

    // Each field is looked up by its id and cast to the class given; the quoted name identifies
    // the field if the view is missing or of another type.
    target.loginBtnClose = Utils.findRequiredViewAsType(source, R.id.content_header_left_img, "field 'loginBtnClose'", ImageView.class);
    target.centerText = Utils.findRequiredViewAsType(source, R.id.content_header_center_text, "field 'centerText'", TextView.class);
    target.loginEtPhone = Utils.findRequiredViewAsType(source, R.id.login_et_phone, "field 'loginEtPhone'", EditText.class);
    target.loginEtVcode = Utils.findRequiredViewAsType(source, R.id.login_et_vcode, "field 'loginEtVcode'", EditText.class);
    target.loginVcodeLay = Utils.findRequiredViewAsType(source, R.id.login_vcode_lay, "field 'loginVcodeLay'", RelativeLayout.class);
    target.loginEtPassWord = Utils.findRequiredViewAsType(source, R.id.login_et_password, "field 'loginEtPassWord'", EditText.class);
    target.loginPasswordLay = Utils.findRequiredViewAsType(source, R.id.login_password_lay, "field 'loginPasswordLay'", LinearLayout.class);
    target.passwordLine = Utils.findRequiredViewAsType(source, R.id.password_line, "field 'passwordLine'", LinearLayout.class);
    target.loginTvMessage = Utils.findRequiredViewAsType(source, R.id.login_tv_message, "field 'loginTvMessage'", TextView.class);
    target.loginBtnSubmit = Utils.findRequiredViewAsType(source, R.id.login_btn_submit, "field 'loginBtnSubmit'", TextView.class);
    target.loginLoginLay = Utils.findRequiredViewAsType(source, R.id.login_login_lay, "field 'loginLoginLay'", RelativeLayout.class);
    target.loginBindLay = Utils.findRequiredViewAsType(source, R.id.login_bind_lay, "field 'loginBindLay'", LinearLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.loginTvVcode = Utils.findRequiredViewAsType(source, R.id.login_tv_vcode, "field 'loginTvVcode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPasswordActivity target = this.target;
    // A second unbind finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used before the fields are emptied.
    this.target = null;

    // The fields are cleared in the same order the constructor set them, so each bound field goes
    // back to null.
    target.loginBtnClose = null;
    target.centerText = null;
    target.loginEtPhone = null;
    target.loginEtVcode = null;
    target.loginVcodeLay = null;
    target.loginEtPassWord = null;
    target.loginPasswordLay = null;
    target.passwordLine = null;
    target.loginTvMessage = null;
    target.loginBtnSubmit = null;
    target.loginLoginLay = null;
    target.loginBindLay = null;
    target.root = null;
    target.loginTvVcode = null;
  }
}
