/*
 * Settings contract: the presenter logs out a user id, and the view receives loading toggles and
 * the logout result.
 */
package com.welberia.wedding.ui.my.setting;

import com.welberia.wedding.mvp.BasePresenter;
import com.welberia.wedding.mvp.BaseView;

public interface SettingContact {

    interface View extends BaseView {
        void showLoading();

        void onLogoutResult(boolean success, Throwable throwable);

        void hideLoading();
    }

    interface Presenter extends BasePresenter<SettingContact.View> {
        void logout(int userId);
    }
}
