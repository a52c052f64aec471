/*
 * Pairs the registration presenter and view: the presenter starts a code or register request, and
 * the view gets its outcome through one success or error callback per request.
 */
package com.welberia.wedding.ui.auth;

import com.welberia.wedding.data.model.auth.LoginResult;
import com.welberia.wedding.mvp.BasePresenter;
import com.welberia.wedding.mvp.BaseView;

public interface RegisterContact {

  interface Presenter extends BasePresenter<View> {

    void sendVerifyCode(String phone);

    void register(String phone, String verifyCode, String password);

  }

  interface View extends BaseView {
    void onVerifyCodeSent();
    void onVerifyCodeError(Throwable e);
    void onRegisterSuccess(LoginResult loginResult);
    void onRegisterError(Throwable e);
  }

}
