/*
 * Contract for the paged comment list: the view exposes refresh, load-more and list callbacks plus
 * isActive, and the presenter loads pages for a post id and type.
 */
package com.welberia.wedding.ui.comment.post.list;

import com.welberia.wedding.data.model.comment.PostComment;
import com.welberia.wedding.mvp.BasePresenter;
import com.welberia.wedding.mvp.RefreshListView;

public interface PostCommentListContract {

    interface View extends RefreshListView<PostComment> {
        boolean isActive();
    }

    interface Presenter extends BasePresenter<View> {

        void attachView(View view);

        @Override
        void detachView();

        void loadComments(int postId, int postType, boolean refresh);
    }
}
