/*
 * Fetches a user's home info through WeddingApi and forwards the result to the attached view.
 * loadUserHome runs the request on the io scheduler and delivers results on the main thread. It
 * shows the loading indicator on subscribe and hides it when the stream terminates. It then passes
 * either the response's data or the error to the view. Each subscription is added to the
 * disposables collection held by the base presenter.
 */
package com.welberia.wedding.ui.user.userhome;

import com.welberia.wedding.data.model.user.UserHomeInfo;
import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.data.net.response.StatusResultResp;
import com.welberia.wedding.mvp.RxPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class UserHomePresenter extends RxPresenter<UserHomeContract.View> implements UserHomeContract.Presenter {

    public final WeddingApi api;

    public UserHomePresenter(WeddingApi api) {
        this.api = api;
    }

    @Override
    public void loadUserHome(int userId, int userType) {

        // showLoading runs as soon as the chain is subscribed, before the request starts on the io
        // thread.
        Disposable disposable = api.getUserHomeInfo(userId, userType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull final Disposable disposable) throws Exception {
                        view.showLoading();
                    }
                })
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doOnTerminate fires on both completion and error, so the indicator is
                        // hidden either way; disposing the subscription does not trigger it.
                        view.hideLoading();
                    }
                })
                .subscribe(new Consumer<StatusResultResp<UserHomeInfo>>() {
                    @Override
                    public void accept(@NonNull StatusResultResp<UserHomeInfo> resp) throws Exception {
                        // resp.data is passed as is, so a null data value reaches showUserHome,
                        // which ignores it.
                        view.showUserHome(resp.data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.showError(throwable);
                    }
                });

        // Keeps the subscription in the presenter's shared disposables collection.
        disposables.add(disposable);

    }

}
