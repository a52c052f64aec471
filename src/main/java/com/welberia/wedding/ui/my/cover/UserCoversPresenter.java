/*
 * Loads covers one page at a time from the wedding API on an IO thread and delivers the results to
 * the view on the main thread. page starts at 0 and moves on only after a page arrives, so a
 * failed request is asked for again with the same page number. Page 0 drives the full-screen
 * loading calls, and later pages drive the load-more calls. Each subscription is added to
 * disposables.
 */
package com.welberia.wedding.ui.my.cover;

import com.welberia.wedding.data.model.user.UserCover;
import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.data.net.response.ListResultResponse;
import com.welberia.wedding.mvp.RxPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class UserCoversPresenter extends RxPresenter<UserCoversContact.View> implements UserCoversContact.Presenter {

    public final WeddingApi api;

    public int page = 0;
    /**
     * Number of covers asked for per request.
     */
    public int pageSize = 16;
    /**
     * Sent with every request; nothing here changes it from 0.
     */
    public long cursor = 0;

    public UserCoversPresenter(WeddingApi api) {
        this.api = api;
    }

    @Override
    public void loadCovers() {
        // Captured so the callbacks act on the page this request was made for, even if page
        // changes before they run.
        final int currentPage = page;
        Disposable disposable = api.loadUserCovers(currentPage, pageSize, cursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // Only the first page shows the full-screen loading indicator.
                        if (currentPage == 0) {
                            view.showLoading();
                        } else {
                            view.onRequestIgnored();
                        }
                    }
                }).doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Page 0 ends through hideLoading, later pages through onLoadMoreFinished.
                        if (currentPage == 0) {
                            view.hideLoading();
                        } else {
                            view.onLoadMoreFinished();
                        }
                    }
                })
                .subscribe(new Consumer<ListResultResponse<UserCover>>() {
                    @Override
                    public void accept(@NonNull ListResultResponse<UserCover> result) throws Exception {
                        view.appendItems(result.items, result.isEnd);
                        // Set from currentPage rather than incremented, so two answers for page 0
                        // both leave page at 1.
                        UserCoversPresenter.this.page = currentPage + 1;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // page is left as it was, so the next request retries the same page.
                        view.showError(throwable);
                    }
                });
        disposables.add(disposable);
    }
}
