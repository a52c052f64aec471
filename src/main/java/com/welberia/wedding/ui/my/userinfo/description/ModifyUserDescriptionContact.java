/*
 * Pairs the view and presenter contracts for the signature screen: the presenter sends one
 * key–value update and answers through showLoading, hideLoading and onSaveResult.
 */
package com.welberia.wedding.ui.my.userinfo.description;

import com.welberia.wedding.mvp.BasePresenter;
import com.welberia.wedding.mvp.BaseView;

public interface ModifyUserDescriptionContact {

    interface View extends BaseView {

        void showLoading();

        void hideLoading();

        void onSaveResult(boolean success, Throwable error);

    }

    interface Presenter extends BasePresenter<ModifyUserDescriptionContact.View> {

        void updateUserInfo(int userId, String key, String value);

    }
}
