/*
 * Loads a user's liked posts page by page through the API on an IO thread and delivers the results
 * to the attached view on the main thread. refresh requests page 1, replaces the list and sets the
 * next page to 2. loadNextPage requests the current page, appends the results and advances page
 * only on success. Every subscription goes into the shared disposables set, and the latest
 * load-more is also kept so a refresh can cancel it. lastId is sent on each call but is never
 * changed here, so it stays 0.
 */
package com.welberia.wedding.ui.my.likes;

import com.welberia.wedding.data.model.post.PostLike;
import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.data.net.response.ListResultResponse;
import com.welberia.wedding.mvp.RxPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的点赞
 */
public class MyLikesPresenter extends RxPresenter<MyLikesContract.View> implements MyLikesContract.Presenter {
    public int page = 1;
    /**
     * This size is sent with every request.
     */
    public int pageSize = 16;
    public long lastId = 0;
    public final WeddingApi api;
    private Disposable loadMoreDisposable;

    public MyLikesPresenter(WeddingApi api) {
        this.api = api;
    }

    @Override
    public void refresh(int userId, int[] itemViewTypes) {
        // A load-more still in flight belongs to the old list; drop it before reloading.
        if (loadMoreDisposable != null && !loadMoreDisposable.isDisposed()) {
            loadMoreDisposable.dispose();
            // Disposing skips doOnTerminate, so the view's load-more state has to be finished here
            // by hand.
            view.onLoadMoreFinished();
        }
        Disposable _disposable = api
                .loadMyLikes(userId, itemViewTypes, 1, pageSize, lastId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(@NonNull io.reactivex.disposables.Disposable disposable) throws Exception {
                        // Runs on the calling thread as soon as the request is subscribed.
                        view.showRefreshing();
                    }
                })
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs after success or error, but not when the subscription is disposed.
                        view.hideRefreshing();
                    }
                })
                .subscribe(new Consumer<ListResultResponse<PostLike>>() {
                    @Override
                    public void accept(@NonNull ListResultResponse<PostLike> response) throws Exception {
                        view.setItems(response.items, response.isEnd);
                        // The next loadNextPage then asks for page 2, whatever page paging had
                        // reached before.
                        page = 2;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // On failure page is left unchanged, so the next load repeats the same
                        // page.
                        view.showError(throwable);
                    }
                });

        disposables.add(_disposable);
    }

    @Override
    public void loadNextPage(int userId, int[] itemViewTypes) {
        // Captured once, so page advances from the page actually requested. For example,
        // requesting page 3 sets page to 4 on success, even if a refresh reset page to 2 in the
        // meantime.
        final int pageIndex = page;
        Disposable _disposable = api
                .loadMyLikes(userId, itemViewTypes, pageIndex, pageSize, lastId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(@NonNull io.reactivex.disposables.Disposable disposable) throws Exception {
                        // Used only as a subscribe-time hook; the fragment's implementation does
                        // nothing.
                        view.onRequestIgnored();
                    }
                })
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.onLoadMoreFinished();
                    }
                })
                .subscribe(new Consumer<ListResultResponse<PostLike>>() {
                    @Override
                    public void accept(@NonNull ListResultResponse<PostLike> response) throws Exception {
                        view.appendItems(response.items, response.isEnd);
                        page = pageIndex + 1;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.showError(throwable);
                    }
                });

        // Only the latest load-more is tracked, so refresh can cancel just that one.
        loadMoreDisposable = _disposable;
        disposables.add(_disposable);
    }
}
