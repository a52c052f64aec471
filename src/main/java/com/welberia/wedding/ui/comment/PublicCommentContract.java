/*
 * Declares the comment screen's contract: the view is a refreshable list of PostComment with extra
 * callbacks for a published comment, publish and delete errors and a deleted comment, while the
 * presenter can load comments, publish one and delete one.
 */
package com.welberia.wedding.ui.comment;

import com.welberia.wedding.data.model.comment.PostComment;
import com.welberia.wedding.mvp.BasePresenter;
import com.welberia.wedding.mvp.RefreshListView;

public interface PublicCommentContract {
    interface View extends RefreshListView<PostComment> {
        void onCommentPublished(PostComment postComment);

        void onCommentError(Throwable throwable);

        void removeDeletedComment(int commentId);

        void onDeleteError(Throwable throwable);
    }

    interface Presenter extends BasePresenter<View> {
        void loadComments(int id, int type,boolean isRefresh);

        void publishComment(int commentId, int commentType, int postId,String content);

        void deleteComment(int id,int type,int commentId);
    }
}
