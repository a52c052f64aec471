/*
 * Loads the logged-in user's profile and saves nickname and location changes through WeddingApi,
 * reporting each request's start, end and outcome to the attached view. Each method builds one
 * request chain, wraps it in callbacks for its own loading indicator, and adds the subscription to
 * the inherited disposables. A loaded profile counts as success whenever a response arrives, while
 * both updates succeed only when the response status is 0.
 */
package com.welberia.wedding.ui.my.userinfo;

import com.welberia.wedding.data.model.user.LoginUserInfo;
import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.data.net.response.SimpleStatusResultResp;
import com.welberia.wedding.data.net.response.StatusResultResp;
import com.welberia.wedding.mvp.RxPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class UserInfoPresenter extends RxPresenter<UserInfoContact.View>
        implements UserInfoContact.Presenter {

    /**
     * Shared by all three methods; each call starts its own request, so overlapping calls run
     * independently and report to the view separately.
     */
    public final WeddingApi api;

    public UserInfoPresenter(WeddingApi api) {
        this.api = api;
    }

    @Override
    public void loadUserInfo() {
        // Work runs on the Schedulers.io() scheduler while callbacks return to the main thread, so
        // every view call below touches views on the UI thread.
        Disposable disposable = api.getLoginUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // Runs on the calling thread as soon as subscribe is called, because the
                        // subscription signal passes down before subscribeOn moves the work to the
                        // io scheduler, so onLoadStarted fires before loadUserInfo returns.
                        view.onLoadStarted();
                    }
                })
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Called when the stream ends with either success or error, but not if the
                        // subscription is disposed first, so onLoadFinished is skipped in that
                        // case.
                        view.onLoadFinished();
                    }
                })
                .subscribe(new Consumer<StatusResultResp<LoginUserInfo>>() {
                    @Override
                    public void accept(@NonNull StatusResultResp<LoginUserInfo> resp) throws Exception {
                        // Success is reported for any delivered response whatever its status field
                        // holds; only resp.data is passed on, with no error.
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

    @Override
    public void updateNickname(int userId, final String newNickName) {
        // The key "name" selects the attribute the server changes; newNickName is final so both
        // callbacks can hand it back to the view.
        Disposable disposable = api.updateUserInfo(userId, "name", newNickName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        view.showSubmitting();
                    }
                })
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.dismissLoading();
                    }
                })
                .subscribe(new Consumer<SimpleStatusResultResp>() {
                    @Override
                    public void accept(@NonNull SimpleStatusResultResp resp) throws Exception {
                        // A status of 0 is success; the nickname that was sent is returned either
                        // way, so the view receives the value it tried to save.
                        view.onNameSaved(resp.status == 0, newNickName, null);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.onNameSaved(false, newNickName, throwable);
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void updateLocation(int userId, final String province, final String city, final String county, final String street) {
        // Only city and street are sent, joined with an underscore: city "Xi'an" and street "Main
        // Rd" give "Xi'an_Main Rd"; province and county reach only the view callbacks.
        Disposable disposable = api.updateUserInfo(userId, "location", city+"_"+street)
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
                .subscribe(new Consumer<SimpleStatusResultResp>() {
                    @Override
                    public void accept(@NonNull SimpleStatusResultResp resp) throws Exception {
                        // All four location parts go back to the view as the caller gave them,
                        // with status 0 meaning success.
                        view.onLocationSaved(resp.status == 0, province, city, county, street, null);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.onLocationSaved(false, province, city, county, street, throwable);
                    }
                });
        disposables.add(disposable);
    }

}
