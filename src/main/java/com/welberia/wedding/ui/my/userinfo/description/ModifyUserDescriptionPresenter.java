/*
 * Sends one key–value change to a user's profile through WeddingApi and reports progress and
 * outcome to the attached view. The key comes from the caller; the signature screen passes
 * "description". Each call shows loading when subscribed, hides it when the request ends, then
 * reports success only for status 0, or false together with the error.
 */
package com.welberia.wedding.ui.my.userinfo.description;

import androidx.annotation.NonNull;

import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.data.net.response.SimpleStatusResultResp;
import com.welberia.wedding.mvp.RxPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ModifyUserDescriptionPresenter extends RxPresenter<ModifyUserDescriptionContact.View>
        implements ModifyUserDescriptionContact.Presenter {

    public final WeddingApi api;

    public ModifyUserDescriptionPresenter(WeddingApi api) {
        this.api = api;
    }

    @Override
    public void updateUserInfo(int userId, String key, String value) {
        // The request runs on the Schedulers.io() scheduler and results come back on the main
        // thread, where the view methods are called.
        Disposable disposable = api.updateUserInfo(userId, key, value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // Runs on the thread that calls updateUserInfo, before the request is
                        // scheduled, so the dialog appears straight away.
                        view.showLoading();
                    }
                })
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs whether the request succeeds or fails, which lets the activity
                        // enable clicks again; it is skipped if the subscription is disposed
                        // first.
                        view.hideLoading();
                    }
                })
                .subscribe(new Consumer<SimpleStatusResultResp>() {
                    @Override
                    public void accept(@NonNull SimpleStatusResultResp resp) throws Exception {
                        // A status other than 0 is the server refusing the change.
                        view.onSaveResult(resp.status == 0, null);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.onSaveResult(false, throwable);
                    }
                });
        // Kept with the presenter's other subscriptions instead of dropping the handle.
        disposables.add(disposable);
    }
}
