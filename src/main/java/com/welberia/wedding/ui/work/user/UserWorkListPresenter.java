/*
 * Loads a user's works page by page from the API and feeds them to the list view: refresh always
 * fetches page 1, and loadMore fetches the next page. Both requests run on an IO thread and
 * deliver on the main thread. refresh is bracketed by showRefreshing and hideRefreshing, and
 * loadMore by showLoading and onLoadMoreFinished. page moves forward only after a successful
 * response, so a failed load-more asks for the same page again. Every subscription goes into the
 * inherited disposables, and the latest load-more is also kept so refresh can cancel it.
 */
package com.welberia.wedding.ui.work.user;

import com.welberia.wedding.data.model.post.Work;
import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.data.net.response.ListResultResponse;
import com.welberia.wedding.mvp.RxPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class UserWorkListPresenter extends RxPresenter<UserWorkListContract.View> implements UserWorkListContract.Presenter {

    public final WeddingApi weddingApi;

    /**
     * The next page for loadMore: set to 2 by a successful refresh, then raised by one after each
     * successful load-more.
     */
    public int page = 1;
    /**
     * Items requested per page by both calls.
     */
    public int pageSize = 16;
    /**
     * Sent unchanged with every request; nothing in this class updates it.
     */
    public long cursor = 0;
    private Disposable loadMoreDisposable;

    public UserWorkListPresenter(WeddingApi weddingApi) {
        this.weddingApi = weddingApi;
    }

    @Override
    public void refresh(int userId, int userType, int contentType) {
        // A load-more still in flight belongs to the old list; drop it before reloading.
        if (loadMoreDisposable != null && !loadMoreDisposable.isDisposed()) {
            loadMoreDisposable.dispose();
            // Disposing skips doOnTerminate, so the view is told here to reset its load-more
            // state.
            view.onLoadMoreFinished();
        }
        // Always requests page 1, whatever the page field currently holds.
        Disposable disposable = weddingApi.loadWorksByUser(userId, userType, contentType, 1, pageSize, cursor)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(@NonNull Disposable disposable) throws Exception {
                    view.showRefreshing();
                }
            })
            .doOnTerminate(new Action() {
                @Override
                public void run() throws Exception {
                    view.hideRefreshing();
                }
            })
            .subscribe(new io.reactivex.functions.Consumer<ListResultResponse<Work>>() {
                @Override
                public void accept(@NonNull ListResultResponse<Work> response) throws Exception {
                    view.setItems(response.items, response.isEnd);
                    // For example, after a successful refresh the next loadMore requests page 2.
                    page = 2;
                }
            }, new io.reactivex.functions.Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable throwable) throws Exception {
                    view.showError(throwable);
                }
            });
        disposables.add(disposable);
    }

    @Override
    public void loadMore(int userId, int userType, int contentType) {
        // Captured at call time so the success handler advances from the page actually requested.
        // For example, if page 2 was requested, a success sets page to 3.
        final int currentPage = page;
        Disposable disposable = weddingApi.loadWorksByUser(userId, userType, contentType, currentPage, pageSize, cursor)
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
                    view.onLoadMoreFinished();
                }
            })
            .subscribe(new io.reactivex.functions.Consumer<ListResultResponse<Work>>() {
                @Override
                public void accept(@NonNull ListResultResponse<Work> response) throws Exception {
                    view.appendItems(response.items, response.isEnd);
                    page = currentPage + 1;
                }
            }, new io.reactivex.functions.Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable throwable) throws Exception {
                    view.showError(throwable);
                }
            });
        // Overwrites the previous reference, so refresh can cancel only the most recent load-more.
        loadMoreDisposable = disposable;
        disposables.add(disposable);
    }
}
