package com.welberia.wedding.mvp;

import java.util.List;

/**
 * A paged list that can also be pulled to refresh; a refresh replaces the items through setItems.
 */
public interface RefreshListView<T> extends ListView<T> {

    void showRefreshing();

    void hideRefreshing();

    void setItems(List<T> items, boolean isEnd);

    /**
     * The first page came back without items; a list that shows nothing else then need not act.
     */
    default void showEmpty() {
    }
}
