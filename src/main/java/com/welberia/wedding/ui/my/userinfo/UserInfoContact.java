/*
 * Declares the contract between the user-info screen and its presenter: the presenter loads the
 * user and saves the location or nickname, and reports each result to the view through a callback
 * carrying a success flag and any error.
 */
package com.welberia.wedding.ui.my.userinfo;

import com.welberia.wedding.data.model.user.LoginUserInfo;
import com.welberia.wedding.mvp.BasePresenter;
import com.welberia.wedding.mvp.BaseView;

public interface UserInfoContact {
    interface View extends BaseView {
        void showLoading();

        void showSubmitting();

        void dismissLoading();

        void hideLoading();

        void onLoadStarted();

        void onLoadFinished();

        void onUserInfoLoaded(boolean success, LoginUserInfo userInfo, Throwable error);

        void onLocationSaved(boolean success, String provinceName, String provinceId, String cityName, String cityId, Throwable error);

        void onNameSaved(boolean success, String name, Throwable e);
    }

    interface Presenter extends BasePresenter<View> {
        void loadUserInfo();

        void updateLocation(int userId, String provinceName, String provinceId, String cityName, String cityId);

        void updateNickname(int userId, String name);
    }
}
