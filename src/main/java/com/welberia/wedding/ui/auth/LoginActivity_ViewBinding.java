/*
 * Binds the login screen's views to LoginActivity's public fields and clears them again. The
 * one-argument constructor uses the activity window's decor view as the root. The two-argument
 * constructor looks up each id under that root and fails with an exception when a view is missing
 * or has another type. unbind drops the target first, so a second call throws, then nulls every
 * bound field.
 */
package com.welberia.wedding.ui.auth;

import android.view.View;
import android.widget.CheckBox;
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

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searching from the decor view covers the whole window, so the layout must already be set, as
    // LoginActivity.initContent does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each description string, such as "field 'centerText'", names the field in the exception
    // message when a lookup fails.
    target.centerText = Utils.findRequiredViewAsType(source, R.id.content_header_center_text, "field 'centerText'", TextView.class);
    target.loginBtnClose = Utils.findRequiredViewAsType(source, R.id.content_header_left_img, "field 'loginBtnClose'", ImageView.class);
    target.loginEtPhone = Utils.findRequiredViewAsType(source, R.id.login_et_phone, "field 'loginEtPhone'", EditText.class);
    target.loginEtPassword = Utils.findRequiredViewAsType(source, R.id.login_et_password, "field 'loginEtPassword'", EditText.class);
    target.loginTvMessage = Utils.findRequiredViewAsType(source, R.id.login_tv_message, "field 'loginTvMessage'", TextView.class);
    target.loginBtnSubmit = Utils.findRequiredViewAsType(source, R.id.login_btn_submit, "field 'loginBtnSubmit'", TextView.class);
    target.loginBtnRegister = Utils.findRequiredViewAsType(source, R.id.login_btn_register, "field 'loginBtnRegister'", TextView.class);
    target.loginBtnFindPass = Utils.findRequiredViewAsType(source, R.id.login_btn_findPass, "field 'loginBtnFindPass'", TextView.class);
    target.loginBtnWeixin = Utils.findRequiredViewAsType(source, R.id.login_btn_weixin, "field 'loginBtnWeixin'", ImageView.class);
    target.loginBtnQq = Utils.findRequiredViewAsType(source, R.id.login_btn_qq, "field 'loginBtnQq'", ImageView.class);
    target.loginBtnWeibo = Utils.findRequiredViewAsType(source, R.id.login_btn_weibo, "field 'loginBtnWeibo'", ImageView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.loginProtocolLinearLayout = Utils.findRequiredViewAsType(source, R.id.llProtocol, "field 'loginProtocolLinearLayout'", LinearLayout.class);
    target.loginPrivacyCheckout = Utils.findRequiredViewAsType(source, R.id.cbPrivate, "field 'loginPrivacyCheckout'", CheckBox.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tvProtocol, "field 'tvProtocol'", TextView.class);
    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tvPrivacy, "field 'tvPrivacy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fields be cleared after the binding itself has forgotten its target.
    LoginActivity target = this.target;
    // A second unbind ends here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view references held by the activity.
    target.centerText = null;
    target.loginBtnClose = null;
    target.loginEtPhone = null;
    target.loginEtPassword = null;
    target.loginTvMessage = null;
    target.loginBtnSubmit = null;
    target.loginBtnRegister = null;
    target.loginBtnFindPass = null;
    target.loginBtnWeixin = null;
    target.loginBtnQq = null;
    target.loginBtnWeibo = null;
    target.root = null;
    target.loginProtocolLinearLayout = null;
    target.loginPrivacyCheckout = null;
    target.tvProtocol = null;
    target.tvPrivacy = null;
  }
}
