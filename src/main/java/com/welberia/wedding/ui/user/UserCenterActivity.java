/*
 * Hosts a user center. The user id and type come from the launching intent, and a presenter
 * fetches that user's info while a loading bar is shown. On success, a NormalUserCenterFragment is
 * created from the user for fl_content if the type is supported. Failures and other types leave
 * the screen empty apart from the hidden loading bar.
 */
package com.welberia.wedding.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welberia.wedding.R;
import com.welberia.wedding.common.ui.BaseActivity;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.user.User;
import com.welberia.wedding.util.wrapper.AppLog;

/**
 * Route path through which the router opens this screen.
 */
@Route(path = "/user/center")
public class UserCenterActivity extends BaseActivity implements UserCenterContract.View {
  public static final String EXTRA_USER_ID = "userid";
  public static final String EXTRA_USER_TYPE = "usertype";

  @BindView(R.id.pb_loading) public ProgressBar mLoadingView;

  public int userId;
  public int userType;
  public User user;
  public UserCenterContract.Presenter presenter;

  private void showUserFragment() {
    if (getSupportFragmentManager().findFragmentById(R.id.fl_content) != null) {
      return;
    }
    // Only user types 0, 8 and 9 have a user center page
    if (user.type == 0 || user.type == 8 || user.type == 9) {
      getSupportFragmentManager().beginTransaction()
          .add(R.id.fl_content, NormalUserCenterFragment.newInstance(user))
          .commit();
    } else {
      // Other types are only logged, so type 3, for example, logs "not support user type[3]." and
      // nothing is shown.
      AppLog.error("not support user type[" + user.type + "].");
    }
  }

  @Override
  public void onUserInfoLoaded(boolean success, User user, Throwable t) {
    // A failed load is dropped here: user stays unset and no fragment is added.
    if (success && user != null) {
      this.user = user;
      showUserFragment();
    }
  }

  @Override
  public void hideLoading() {
    mLoadingView.setVisibility(View.GONE);
  }

  @Override
  public void showLoading() {
    mLoadingView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_with_fragment_and_loading);
    ButterKnife.bind(this);
    // Missing extras default to 0 for both the id and the type.
    userId = getIntent().getIntExtra(EXTRA_USER_ID, 0);
    userType = getIntent().getIntExtra(EXTRA_USER_TYPE, 0);
    presenter = new UserCenterPresenter(RemoteRepository.getInstance(this).getWeddingApi());
    presenter.attachView(this);
    // The presenter is attached before loading so that its callbacks have a view to reach.
    presenter.loadUserInfo(userId, userType);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    presenter.detachView();
  }
}
