/*
 * Declares the MVP pair for one favorites tab. The view shows a refreshable list of PostFavorite,
 * and the presenter loads one user's favorites filtered by a set of post types.
 */
package com.welberia.wedding.ui.my.favorites;

import com.welberia.wedding.data.model.post.PostFavorite;
import com.welberia.wedding.mvp.BasePresenter;
import com.welberia.wedding.mvp.RefreshListView;

public interface MyFavoriteListContract {

    interface Presenter extends BasePresenter<View> {
        void loadFavorites(int userId, int[] postTypes, boolean isRefresh);
    }

    interface View extends RefreshListView<PostFavorite> {
    }
}
