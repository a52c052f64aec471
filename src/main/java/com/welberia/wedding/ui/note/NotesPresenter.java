/*
 * Presenter for a paged notes list that also sends like and unlike requests. Each network call is
 * subscribed with Schedulers.io(), its result is delivered on the Android main thread, and the
 * resulting Disposable is handed to disposables.add so the inherited RefreshListPresenter state can
 * manage it. Paging relies on the inherited loadedPage, latestRequestId and lastRequestTime, and
 * notes results flow through super.requestData rather than straight to the view.
 */
package com.welberia.wedding.ui.note;

import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.data.net.response.SimpleStatusResultResp;
import com.welberia.wedding.mvp.RefreshListPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class NotesPresenter extends RefreshListPresenter<NotesContract.View> implements NotesContract.Presenter {
    public final WeddingApi api;


    /**
     * Both page counters start at 1, so the first loadNotes call asks for page 1 whether or not it
     * is a refresh.
     */
    public NotesPresenter(WeddingApi api) {
        this.api = api;
        this.loadedPage = 1;
        latestRequestId = 1;
    }

    @Override
    public void addLike(int refId, int type) {
        // The success callback passes true to the view's showEmptyState and the error callback
        // passes false; the response body itself is not inspected.
        Disposable disposable = api.addLike(refId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SimpleStatusResultResp>() {
                    @Override
                    public void accept(@NonNull SimpleStatusResultResp resultResp) throws Exception {
                        view.showEmptyState(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.showEmptyState(false);
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void removeLike(int refId, int type) {
        Disposable disposable = api.removeLike(refId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SimpleStatusResultResp>() {
                    @Override
                    public void accept(@NonNull SimpleStatusResultResp resultResp) throws Exception {
                        view.showLoadingState(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.showLoadingState(false);
                    }
                });
        disposables.add(disposable);

    }

    @Override
    public void loadNotes(boolean isRefresh) {
        // A refresh requests latestRequestId and a load-more requests loadedPage; e.g. right after
        // construction both are 1, so loadNotes(true) and loadNotes(false) both fetch page 1, each
        // with 16 as the second argument.
        int requestPage = isRefresh ? latestRequestId : loadedPage;
        super.requestData(api.loadNotes(requestPage, 16, lastRequestTime), requestPage, isRefresh);
    }
}
