/*
 * Pairs the user center screen with its presenter: the presenter loads a user by id and type and
 * reports through the view's loading and result callbacks.
 */
package com.welberia.wedding.ui.user;

import com.welberia.wedding.data.model.user.User;
import com.welberia.wedding.mvp.BasePresenter;
import com.welberia.wedding.mvp.BaseView;

public interface UserCenterContract {
  interface View extends BaseView {
    void onUserInfoLoaded(boolean success, User user, Throwable t);

    void hideLoading();

    void showLoading();
  }

  interface Presenter extends BasePresenter<View> {
    void loadUserInfo(int userId, int userType);
  }
}
