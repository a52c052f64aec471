/*
 * Contract between the picture-list screen and its presenter. The presenter loads categories,
 * refreshes from the first page or loads the next one. The View adds category loading, result and
 * error callbacks to the RefreshListView callbacks.
 */
package com.welberia.wedding.ui.pic;

import androidx.annotation.UiThread;

import com.welberia.wedding.data.model.common.CategoryItemInfo;
import com.welberia.wedding.data.model.idea.Pic;
import com.welberia.wedding.mvp.BasePresenter;
import com.welberia.wedding.mvp.RefreshListView;

import java.util.List;

public interface IdeaPicListContact {

    interface Presenter extends BasePresenter<View> {

        void loadPicCategory();

        /**
         * category is a numeric code, and either name may be null.
         */
        void loadMore(int category, String categoryName, String subCategoryName);

        void refresh(int category, String categoryName, String subCategoryName);
    }

    interface View extends RefreshListView<Pic> {

        @UiThread
        void showCategoryLoading();

        @UiThread
        void hideCategoryLoading();

        @UiThread
        void showCategory(List<CategoryItemInfo> categories);

        @UiThread
        void showCategoryError(Throwable throwable);
    }

}
