/*
 * Defines the like round trip: the presenter adds or removes a like for a post id and type, then
 * reports success or failure to the view through the matching result method.
 */
package com.welberia.wedding.ui.work.detail.picsDetail;

import com.welberia.wedding.mvp.BasePresenter;
import com.welberia.wedding.mvp.BaseView;

public interface WorkPicsDetailContract {
    interface View extends BaseView {
        void onAddLikeResult(boolean isSuccess);
        void onRemoveLikeResult(boolean isSuccess);
    }

    interface Presenter extends BasePresenter<WorkPicsDetailContract.View> {
        void addLike(int postsId, int postsType);
        void removeLike(int postsId, int postsType);
    }
}
