/*
 * Pairs the comment-posting presenter and view: the view calls addComment with user, post id, post
 * type and text, and the presenter answers through onCommentSuccess or onCommentError.
 */
package com.welberia.wedding.ui.comment.post;

import com.welberia.wedding.data.model.comment.PostComment;
import com.welberia.wedding.mvp.BasePresenter;
import com.welberia.wedding.mvp.BaseView;

public class PostCommentContact {

    public interface Presenter extends BasePresenter<View> {
        void addComment(int userId, int REF_id, int REF_type, String text);
    }

    public interface View extends BaseView {
        void onCommentSuccess(PostComment comment);

        void onCommentError(Throwable error);
    }
}
