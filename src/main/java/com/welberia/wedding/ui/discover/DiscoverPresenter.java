/*
 * Loads category groups from WeddingApi and pushes them to the attached discover view. attachView
 * stores the view and creates a fresh CompositeDisposable. loadCategories builds the request and
 * passes its subscription to disposables.add. detachView calls disposables.dispose() and drops the
 * view. Calls must follow the order attach, load, detach; calling loadCategories before attachView
 * meets a null disposables field and throws NullPointerException.
 */
package com.welberia.wedding.ui.discover;

import com.welberia.wedding.data.model.CategoryGroupInfo;
import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.data.net.response.ListResultResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class DiscoverPresenter implements DiscoverContact.Presenter {

    public CompositeDisposable disposables;
    public final WeddingApi api;

    public DiscoverContact.View view;

    public DiscoverPresenter(WeddingApi api) {
        this.api = api;
    }

    @Override
    public void loadCategories() {
        // The network call is subscribed on Schedulers.io() and observed on the Android main
        // thread, so showCategoryGroups, showError and hideLoading are delivered there.
        // hideLoading runs on termination, whether by success or by error.
        disposables.add(api.loadCategoryGroups()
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
                .subscribe(new Consumer<ListResultResponse<CategoryGroupInfo>>() {
                    @Override
                    public void accept(@NonNull ListResultResponse<CategoryGroupInfo> response) throws Exception {
                        view.showCategoryGroups(response.items);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.showError(throwable);
                    }
                }));
    }

    @Override
    public void attachView(DiscoverContact.View view) {
        this.view = view;
        // Each attach creates a new composite, so a presenter reattached after detachView does not
        // reuse the one that detach acted on.
        disposables = new CompositeDisposable();
    }

    @Override
    public void detachView() {
        disposables.dispose();
        view = null;
    }
}
