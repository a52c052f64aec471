/*
 * Pairs the vendor review view, which receives either the saved comment or the error, with a
 * presenter that submits a user's text and score for a vendor.
 */
package com.welberia.wedding.ui.comment.vendor;

import com.welberia.wedding.data.model.comment.VendorComment;
import com.welberia.wedding.mvp.BasePresenter;
import com.welberia.wedding.mvp.BaseView;

public class VendorCommentContact {

    public interface View extends BaseView {
        void onCommentSuccess(VendorComment comment);

        void onCommentFailed(Throwable error);
    }

    public interface Presenter extends BasePresenter<View> {
        void submitComment(int userId, int vendorId, String content, int score);
    }
}
