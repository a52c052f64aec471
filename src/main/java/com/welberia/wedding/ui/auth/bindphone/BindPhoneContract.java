/*
 * Pairs the bind-phone screen with its presenter: the view receives bind and code results plus
 * loading hooks, and the presenter accepts bind and send-code requests.
 */
package com.welberia.wedding.ui.auth.bindphone;

import com.welberia.wedding.mvp.BasePresenter;
import com.welberia.wedding.mvp.BaseView;

/**
 * This specifies the contract between the view and the presenter.
 */
public class BindPhoneContract {

    public interface View extends BaseView {
        void onBindStarted();

        void onBindResult(boolean ok, String phone, Throwable error);

        void onBindFinished();

        void onVerifyCodeResult(boolean ok, Throwable error);

        void showLoading();

        void hideLoading();
    }

    public interface Presenter extends BasePresenter<View> {
        /**
         * The first argument is a user id; the activity passes its cached user id.
         */
        void bindPhone(int uuid, String account, String vcode);

        void sendVerifyCode(String account);
    }
}
