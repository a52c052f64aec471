/*
 * Pairs a board list view, which takes refresh-list callbacks for Board items, with a presenter
 * that refreshes or loads more pages by category, page, city and keyword.
 */
package com.welberia.wedding.ui.board;

import com.welberia.wedding.data.model.idea.Board;
import com.welberia.wedding.mvp.BasePresenter;
import com.welberia.wedding.mvp.RefreshListView;

public interface BoardListContact {
    interface View extends RefreshListView<Board> {
    }

    interface Presenter extends BasePresenter<View> {
        void refresh(int categoryId, int page, String city, String keyword);

        void loadMore(int categoryId, int page, String city, String keyword);
    }
}
