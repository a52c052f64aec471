/*
 * Pairs the two sides of password recovery: the presenter takes a phone to send a code to and the
 * reset inputs, and reports each outcome back through one success and one failure callback on the
 * view.
 */
package com.welberia.wedding.ui.auth;

import com.welberia.wedding.data.model.auth.LoginResult;
import com.welberia.wedding.mvp.BasePresenter;
import com.welberia.wedding.mvp.BaseView;

public interface FindPasswordContact {
    interface View extends BaseView {

        void onVerifyCodeSent();

        void onVerifyCodeFailed(Throwable throwable);

        void onResetSuccess(LoginResult data);

        void onResetFailed(Throwable throwable);
    }

    interface Presenter extends BasePresenter<View> {

        void sendVerifyCode(String phone);

        void resetPassword(String phone, String verifyCode, String password);

    }
}
