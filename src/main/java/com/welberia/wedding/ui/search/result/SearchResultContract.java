/*
 * Declares the view and presenter contract shared by every search-result tab. The view is a plain
 * refresh-list view, and the presenter adds a keyword search.
 */
package com.welberia.wedding.ui.search.result;

import com.welberia.wedding.mvp.BasePresenter;
import com.welberia.wedding.mvp.RefreshListView;

public class SearchResultContract {

    public interface View<T> extends RefreshListView<T> {

    }

    public interface Presenter<T> extends BasePresenter<View<T>>{

        /**
         * more chooses which inherited page counter the implementations use.
         */
        void search(String keyword, boolean more);
    }
}
