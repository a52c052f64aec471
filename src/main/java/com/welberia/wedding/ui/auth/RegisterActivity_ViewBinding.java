/*
 * Looks up each annotated view of RegisterActivity by its id and stores it in the matching field,
 * then sets those fields back to null on unbind.
 */
package com.welberia.wedding.ui.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberia.wedding.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; a second unbind call sees this and throws.
   */
  public RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set, as
    // bindContent does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from the layout or the
    // view has another type; vcodeButton is not among these fields and is found in initViews
    // instead.
    target.centerText = Utils.findRequiredViewAsType(source, R.id.content_header_center_text, "field 'centerText'", TextView.class);
    target.loginBtnClose = Utils.findRequiredViewAsType(source, R.id.content_header_left_img, "field 'loginBtnClose'", ImageView.class);
    target.loginEtPhone = Utils.findRequiredViewAsType(source, R.id.login_et_phone, "field 'loginEtPhone'", EditText.class);
    target.ivVcode = Utils.findRequiredViewAsType(source, R.id.iv_vcode, "field 'ivVcode'", ImageView.class);
    target.loginEtVcode = Utils.findRequiredViewAsType(source, R.id.login_et_vcode, "field 'loginEtVcode'", EditText.class);
    target.loginVcodeLay = Utils.findRequiredViewAsType(source, R.id.login_vcode_lay, "field 'loginVcodeLay'", RelativeLayout.class);
    target.loginEtPassword = Utils.findRequiredViewAsType(source, R.id.login_et_password, "field 'loginEtPassword'", EditText.class);
    target.loginTvMessage = Utils.findRequiredViewAsType(source, R.id.login_tv_message, "field 'loginTvMessage'", TextView.class);
    target.loginBtnSubmit = Utils.findRequiredViewAsType(source, R.id.login_btn_submit, "field 'loginBtnSubmit'", TextView.class);
    target.loginLoginLay = Utils.findRequiredViewAsType(source, R.id.login_login_lay, "field 'loginLoginLay'", RelativeLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so this binding cannot be used again after
    // unbinding.
    this.target = null;

    target.centerText = null;
    target.loginBtnClose = null;
    target.loginEtPhone = null;
    target.ivVcode = null;
    target.loginEtVcode = null;
    target.loginVcodeLay = null;
    target.loginEtPassword = null;
    target.loginTvMessage = null;
    target.loginBtnSubmit = null;
    target.loginLoginLay = null;
    target.root = null;
  }
}
