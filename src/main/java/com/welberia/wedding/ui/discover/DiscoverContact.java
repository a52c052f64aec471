/*
 * Declares the contract between the discover screen and its presenter. The presenter is attached
 * to a view and loads category groups. It then reports loading, results or errors back through the
 * view's callbacks.
 */
package com.welberia.wedding.ui.discover;

import com.welberia.wedding.data.model.CategoryGroupInfo;
import com.welberia.wedding.mvp.BasePresenter;
import com.welberia.wedding.mvp.BaseView;

import java.util.List;

public interface DiscoverContact {

    interface Presenter extends BasePresenter<View> {
        void attachView(View view);

        @Override
        void detachView();

        void loadCategories();
    }

    interface View extends BaseView {

        void showLoading();

        void hideLoading();

        void showCategoryGroups(List<CategoryGroupInfo> items);

        void showError(Throwable throwable);

        boolean isActive();
    }
}
