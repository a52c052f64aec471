/*
 * Declares the contract between the search screen and its presenter. The View side receives
 * loading state, errors, hot keywords and history, and the Presenter side loads and edits that
 * history.
 */
package com.welberia.wedding.ui.search;

import android.content.Context;

import com.welberia.wedding.mvp.BasePresenter;
import com.welberia.wedding.mvp.BaseView;

import java.util.List;

public interface SearchContact {

    interface View extends BaseView {

        void showLoading();

        void hideLoading();

        void showError(Throwable error);

        void showHotKeywords(List<String> keywords);

        void showHistory(List<String> history);
    }

    interface Presenter extends BasePresenter<View> {
        void loadHotKeywords();

        void loadHistory(Context context);

        void saveKeyword(String keyword);

        void clearHistory();
    }
}
