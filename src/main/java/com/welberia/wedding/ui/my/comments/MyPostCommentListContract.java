/*
 * Pairs a presenter that loads pages of a user's commented posts, filtered by post types, with a
 * refreshable list view of Post items.
 */
package com.welberia.wedding.ui.my.comments;

import com.welberia.wedding.data.model.post.Post;
import com.welberia.wedding.mvp.BasePresenter;
import com.welberia.wedding.mvp.RefreshListView;

public interface MyPostCommentListContract {
    interface Presenter extends BasePresenter<View> {
        void loadPosts(int userId, int[] postTypes, boolean refresh);
    }

    interface View extends RefreshListView<Post> {
    }
}
