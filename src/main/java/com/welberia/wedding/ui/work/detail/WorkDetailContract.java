/*
 * Pairs the work detail screen's view callbacks with its presenter. The presenter loads a work by
 * id and type, and its relations to a user. It reports loading, content, extras, errors and follow
 * changes back through the view methods.
 */
package com.welberia.wedding.ui.work.detail;

import com.welberia.wedding.data.model.post.PostRelations;
import com.welberia.wedding.data.model.post.Work;
import com.welberia.wedding.data.model.post.WorkExtra;
import com.welberia.wedding.mvp.BasePostPresenter;
import com.welberia.wedding.mvp.BasePostView;

public class WorkDetailContract {

    public interface View extends BasePostView {

        void showLoading();

        void showWork(Work work);

        void showExtra(WorkExtra extra);

        void hideLoading();

        void showLoadError(Throwable e);

        void showEmptyState();

        void showRelations(PostRelations relations);

        void showCommentError(Throwable e);

        void showFollowError(Throwable e);

        void onFollowUpdated();

        boolean isActive();
    }

    /**
     * Bound to this View through BasePostPresenter's type parameter.
     */
    public interface Presenter extends BasePostPresenter<View> {

        void renderWork(Work work);

        void loadWork(int postId, int postType);

        /**
         * Loads the relations of the post to the given user, which showRelations receives.
         */
        void loadPostRelations(int postId, int postType, int userId, int userType);

    }


}
