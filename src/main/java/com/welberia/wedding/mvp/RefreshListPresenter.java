package com.welberia.wedding.mvp;

import com.welberia.wedding.data.net.response.ListResultResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Pages through one list for a RefreshListView. latestRequestId is the first page of the list
 * (0 unless the subclass starts at 1) and loadedPage the next page to ask for; a page that loads
 * moves loadedPage past it, a page that fails leaves it, so the next load repeats it.
 */
@SuppressWarnings("unchecked")
public abstract class RefreshListPresenter<V extends RefreshListView> extends RxPresenter<V> {

    public int loadedPage = 0;
    public int latestRequestId = 0;
    /**
     * Cursor sent with every page; the lists here never move it.
     */
    public long lastRequestTime = 0;

    /**
     * The first page shows the refresh or loading indicator and replaces the items on a refresh,
     * a later page shows the load-more footer and is appended; isEnd stops further pages.
     */
    public <T> void requestData(Observable<ListResultResponse<T>> observable, final int page, final boolean refresh) {
        final boolean firstPage = page == latestRequestId;
        disposables.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    if (!firstPage) {
                        view.onRequestIgnored();
                    } else if (refresh) {
                        view.showRefreshing();
                    } else {
                        view.showLoading();
                    }
                })
                .doOnTerminate(() -> {
                    if (!firstPage) {
                        view.onLoadMoreFinished();
                    } else if (refresh) {
                        view.hideRefreshing();
                    } else {
                        view.hideLoading();
                    }
                })
                .subscribe(resp -> {
                    loadedPage = page + 1;
                    if (refresh) {
                        view.setItems(resp.items, resp.isEnd);
                    } else {
                        view.appendItems(resp.items, resp.isEnd);
                    }
                    if (firstPage && (resp.items == null || resp.items.isEmpty())) {
                        view.showEmpty();
                    }
                }, throwable -> view.showError(throwable)));
    }
}
