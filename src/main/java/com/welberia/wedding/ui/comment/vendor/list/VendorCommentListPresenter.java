/*
 * Loads a vendor's reviews one page at a time and tells the view when a request starts, when it
 * ends and which rows it returned. pageIndex holds the next page to fetch and advances only on
 * success, so a failed load-more asks for the same page again. A refresh always fetches page 0.
 * Requests run on the io scheduler, and their results reach the view on the Android main thread.
 */
package com.welberia.wedding.ui.comment.vendor.list;

import com.welberia.wedding.data.model.comment.VendorComment;
import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.data.net.response.ListResultResponse;
import com.welberia.wedding.mvp.RxPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class VendorCommentListPresenter extends RxPresenter<VendorCommentListContract.View> implements VendorCommentListContract.Presenter {

    public final WeddingApi api;
    public int pageIndex = 0;
    public int pageSize = 16;
    /**
     * Sent with every request and never changed here.
     */
    public long lastId = 0;

    public VendorCommentListPresenter(WeddingApi api) {
        this.api = api;
    }

    @Override
    public void loadComments(final int postId, final boolean isRefresh) {
        // Example: after two successful loads pageIndex is 2. A load-more then asks for page 2,
        // while a refresh asks for page 0 and, on success, sets pageIndex back to 1.
        int page = isRefresh ? 0 : pageIndex;
        final int finalPage = page;
        disposables.add(
                this.api.loadVendorComments(postId, page, pageSize, lastId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(@NonNull Disposable subscription) throws Exception {
                                // Page 0 is a first load or a refresh and shows a progress state;
                                // any later page reports onRequestIgnored instead.
                                int page = finalPage;
                                if (page == 0) {
                                    if (isRefresh) {
                                        view.showRefreshing();
                                    } else {
                                        view.showLoading();
                                    }
                                } else {
                                    view.onRequestIgnored();
                                }
                            }
                        })
                        .doOnTerminate(new Action() {
                            // Runs when the request ends in either success or error, closing the
                            // state that was opened at subscribe.
                            @Override
                            public void run() throws Exception {
                                int page = finalPage;
                                if (page == 0) {
                                    if (isRefresh) {
                                        view.hideRefreshing();
                                    } else {
                                        view.hideLoading();
                                    }
                                } else {
                                    view.onLoadMoreFinished();
                                }
                            }
                        })
                        .subscribe(new Consumer<ListResultResponse<VendorComment>>() {
                            @Override
                            public void accept(@NonNull ListResultResponse<VendorComment> resp) throws Exception {
                                if (isRefresh) {
                                    view.setItems(resp.items, resp.isEnd);
                                } else {
                                    view.appendItems(resp.items, resp.isEnd);
                                }
                                // Uses the page captured at call time, not the current pageIndex,
                                // so the next page follows the one just delivered.
                                pageIndex = finalPage + 1;
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                // On failure pageIndex is left as it was.
                                view.showError(throwable);
                            }
                        }));
    }
}
