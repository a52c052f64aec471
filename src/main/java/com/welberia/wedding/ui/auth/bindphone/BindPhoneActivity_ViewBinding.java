/*
 * Wires the activity's annotated view fields to views found in its layout and clears them again on
 * unbind. The one-argument constructor searches the activity's decor view. The two-argument one
 * searches any given root and assigns each field by id and type. It keeps the target so unbind can
 * null the same fields later.
 */
package com.welberia.wedding.ui.auth.bindphone;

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

public class BindPhoneActivity_ViewBinding implements Unbinder {
  public BindPhoneActivity target;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Uses the whole window as the search root, so it only finds views after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    // The target is kept so unbind knows which object's fields to clear; the code text view is not
    // bound here, the activity finds that one itself.
    this.target = target;

    // Each lookup fails at once, naming the quoted field, if the id is absent or the view has
    // another type, so a layout change shows up at bind time rather than as a later null.
    target.loginBtnClose = Utils.findRequiredViewAsType(source, R.id.content_header_left_img, "field 'loginBtnClose'", ImageView.class);
    target.headerTv = Utils.findRequiredViewAsType(source, R.id.content_header_center_text, "field 'headerTv'", TextView.class);
    target.loginEtPhone = Utils.findRequiredViewAsType(source, R.id.login_et_phone, "field 'loginEtPhone'", EditText.class);
    target.loginEtVcode = Utils.findRequiredViewAsType(source, R.id.login_et_vcode, "field 'loginEtVcode'", EditText.class);
    target.loginVcodeLay = Utils.findRequiredViewAsType(source, R.id.login_vcode_lay, "field 'loginVcodeLay'", RelativeLayout.class);
    target.loginPasswordLay = Utils.findRequiredViewAsType(source, R.id.login_password_lay, "field 'loginPasswordLay'", LinearLayout.class);
    target.passwordLine = Utils.findRequiredViewAsType(source, R.id.password_line, "field 'passwordLine'", LinearLayout.class);
    target.loginTvMessage = Utils.findRequiredViewAsType(source, R.id.login_tv_message, "field 'loginTvMessage'", TextView.class);
    target.loginBtnSubmit = Utils.findRequiredViewAsType(source, R.id.login_btn_submit, "field 'loginBtnSubmit'", TextView.class);
    target.loginLoginLay = Utils.findRequiredViewAsType(source, R.id.login_login_lay, "field 'loginLoginLay'", RelativeLayout.class);
    target.loginBindLay = Utils.findRequiredViewAsType(source, R.id.login_bind_lay, "field 'loginBindLay'", LinearLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call already cleared the
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views; any use of them
    // afterwards sees null.
    target.loginBtnClose = null;
    target.headerTv = null;
    target.loginEtPhone = null;
    target.loginEtVcode = null;
    target.loginVcodeLay = null;
    target.loginPasswordLay = null;
    target.passwordLine = null;
    target.loginTvMessage = null;
    target.loginBtnSubmit = null;
    target.loginLoginLay = null;
    target.loginBindLay = null;
    target.root = null;
  }
}
