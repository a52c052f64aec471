package com.welberia.wedding.mvp;

import java.util.List;

/**
 * A paged list: the first page is shown between showLoading and hideLoading, later pages between
 * onRequestIgnored and onLoadMoreFinished, each page arriving through appendItems.
 */
public interface ListView<T> extends BaseView {

    void showLoading();

    void hideLoading();

    void showError(Throwable throwable);

    /**
     * A next page has been asked for; the list's own load-more footer shows the progress.
     */
    void onRequestIgnored();

    void onLoadMoreFinished();

    /**
     * isEnd is true when no further page exists.
     */
    void appendItems(List<T> items, boolean isEnd);
}
