/*
 * Defines the user home screen's contract: the presenter loads data for a user id and type, and
 * drives the view's loading, content and error callbacks.
 */
package com.welberia.wedding.ui.user.userhome;

import com.welberia.wedding.data.model.user.UserHomeInfo;
import com.welberia.wedding.mvp.BasePresenter;
import com.welberia.wedding.mvp.BaseView;

public class UserHomeContract {

    public interface View extends BaseView {

        void showLoading();

        void hideLoading();

        void showUserHome(UserHomeInfo info);

        void showError(Throwable throwable);

        boolean isActive();
    }

    public interface Presenter extends BasePresenter<UserHomeContract.View> {

        void loadUserHome(int userId, int userType);

    }


}
