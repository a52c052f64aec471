/*
 * Loads a user's info through the wedding API as a reactive stream and reports back to the
 * attached view. Results are observed on the Android main thread, so the view callbacks can touch
 * the UI. The view must be attached before loadUserInfo is called, because subscribing immediately
 * asks it to show loading.
 */
package com.welberia.wedding.ui.user;

import com.welberia.wedding.data.model.user.User;
import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.data.net.response.StatusResultResp;
import com.welberia.wedding.mvp.RxPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class UserCenterPresenter extends RxPresenter<UserCenterContract.View> implements UserCenterContract.Presenter {
  public final WeddingApi api;

  public UserCenterPresenter(WeddingApi api) {
    this.api = api;
  }

  @Override
  public void loadUserInfo(int userId, int userType) {
    // Loading is hidden on both success and error, because doOnTerminate covers either end of the
    // stream.
    Disposable disposable = api.getUserInfo(userId, userType)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(new Consumer<Disposable>() {
          @Override
          public void accept(@NonNull Disposable disposable) throws Exception {
            view.showLoading();
          }
        })
        .doOnTerminate(new Action() {
          @Override
          public void run() throws Exception {
            view.hideLoading();
          }
        })
        .subscribe(new Consumer<StatusResultResp<User>>() {
          @Override
          public void accept(@NonNull StatusResultResp<User> resp) throws Exception {
            // Success forwards resp.data with no error; the error branch forwards a null user with
            // the throwable, so the view tells the two apart by the success flag.
            view.onUserInfoLoaded(true, resp.data, null);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(@NonNull Throwable throwable) throws Exception {
            view.onUserInfoLoaded(false, null, throwable);
          }
        });

    disposables.add(disposable);
  }
}
