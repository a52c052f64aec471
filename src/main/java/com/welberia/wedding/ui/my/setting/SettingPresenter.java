/*
 * Logs out for the settings screen by calling WeddingApi and reporting back to the attached view.
 * The request runs on an io thread and its callbacks run on the main thread. showLoading fires on
 * subscribe and hideLoading on termination. onLogoutResult receives true for a response, or false
 * with the error.
 */
package com.welberia.wedding.ui.my.setting;

import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.data.net.response.SimpleStatusResultResp;
import com.welberia.wedding.mvp.RxPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SettingPresenter extends RxPresenter<SettingContact.View> implements SettingContact.Presenter {

    public final WeddingApi api;

    public SettingPresenter(WeddingApi weddingApi) {
        this.api = weddingApi;
    }

    @Override
    public void logout(int userId) {
        // The subscription is added to the disposables held by RxPresenter. The view must be
        // attached before logout is called, because every callback dereferences it.
        disposables.add(api.logout(userId)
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
                    public void accept(@NonNull SimpleStatusResultResp respResult) throws Exception {
                        // The response body is not examined; any emitted response counts as
                        // success.
                        view.onLogoutResult(true, null);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.onLogoutResult(false, throwable);
                    }
                }));
    }
}
