/*
 * Pairs the board-detail view, a RefreshListView of Pic, with a presenter that loads a board's
 * first page and then later pages by board id.
 */
package com.welberia.wedding.ui.board;

import com.welberia.wedding.data.model.idea.Pic;
import com.welberia.wedding.mvp.BasePresenter;
import com.welberia.wedding.mvp.RefreshListView;

public interface BoardDetailContact {

    interface View extends RefreshListView<Pic> {
    }

    interface Presenter extends BasePresenter<View> {
        void loadFirstPage(int boardId);
        void loadMore(int boardId);
    }
}
