/*
 * Contract between the picture-detail screen and its presenter. The presenter loads a picture's
 * extra data and adds likes, and reports each result or failure back through the paired View
 * callbacks.
 */
package com.welberia.wedding.ui.pic;

import com.welberia.wedding.data.model.idea.Pic;
import com.welberia.wedding.data.model.idea.PicLike;
import com.welberia.wedding.mvp.BasePresenter;
import com.welberia.wedding.mvp.BaseView;

public interface IdeaPicDetailContact {

    interface Presenter extends BasePresenter<View> {

        void loadPicExtra(int picId);

        void addLike(int picId, int userId);
    }

    interface View extends BaseView {

        void showPic(Pic pic);

        void showPicError(Throwable e);

        void showLike(PicLike picLike);

        void showLikeError(Throwable e);

        void showUnlike(PicLike picLike);

        void showUnlikeError(Throwable e);
    }

}
