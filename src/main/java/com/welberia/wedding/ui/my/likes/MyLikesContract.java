/*
 * Pairs the likes list view with its presenter. The presenter loads pages for a user id,
 * restricted to the given item types, and pushes results to a View that reports through isActive
 * whether it is still attached.
 */
package com.welberia.wedding.ui.my.likes;

import com.welberia.wedding.data.model.post.PostLike;
import com.welberia.wedding.mvp.BasePresenter;
import com.welberia.wedding.mvp.RefreshListView;

public interface MyLikesContract {
    interface View extends RefreshListView<PostLike> {
        boolean isActive();
    }

    interface Presenter extends BasePresenter<View> {
        void refresh(int userId, int[] itemViewTypes);

        //加载下一页
        void loadNextPage(int uid, int[] itemViewTypes);

        void attachView(View view);

        @Override
        void detachView();
    }
}
