/*
 * Pairs the login screen's callbacks with the presenter's two login requests; each request ends in
 * onLoginSuccess, with a type string, or in onLoginError.
 */
package com.welberia.wedding.ui.auth;

import com.welberia.wedding.data.model.auth.LoginResult;
import com.welberia.wedding.data.model.auth.OAuthLoginData;
import com.welberia.wedding.mvp.BasePresenter;
import com.welberia.wedding.mvp.BaseView;

public interface LoginContact {
    interface View extends BaseView {


        void onLoginSuccess(LoginResult resp, String type);

        void onLoginError(Throwable e);

    }

    interface Presenter extends BasePresenter<LoginContact.View> {


        /**
         * LoginActivity passes the password as verifyCode.
         */
        void loginWithPhone(String phone, String verifyCode);

        void oauthLogin(String type, OAuthLoginData oAuthLoginData);
    }
}
