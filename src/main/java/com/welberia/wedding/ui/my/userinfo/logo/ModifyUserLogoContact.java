/*
 * Contract between the logo-cropping screen and its presenter: the presenter fetches upload
 * parameters and saves the logo address, and reports each stage through the View callbacks.
 */
package com.welberia.wedding.ui.my.userinfo.logo;

import com.welberia.wedding.data.model.upload.UploadParameters;
import com.welberia.wedding.mvp.BasePresenter;
import com.welberia.wedding.mvp.BaseView;

public interface ModifyUserLogoContact {

    interface View extends BaseView {
        void showSavingProgress();

        void hideSavingProgress();

        void onSaveResult(boolean isSuccess, Throwable throwable);

        void showUploadProgress();

        void hideUploadProgress();

        /**
         * result comes from the response's data, so the screen checks it for null even when
         * isSuccess is true.
         */
        void onUploadParametersResult(boolean isSuccess, UploadParameters result, Throwable throwable);
    }

    interface Presenter extends BasePresenter<View> {

        void updateLogoUrl(int userId, String field, String value);

        void requestUploadParameters(int mUserId);
    }
}
