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
     * Presenter for the work detail screen, driving the View callbacks listed above.
     */
    public interface Presenter extends BasePostPresenter<View> {

        void renderWork(Work work);

        void loadWork(int postId, int postType);

        /**
         * Passes a height and width along with the category and limit.
         */
        void loadRecommendWorks(int category_id, int limit, int height, int width);

    }


}
