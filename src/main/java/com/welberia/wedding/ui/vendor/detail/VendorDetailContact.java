/*
 * Contract between the vendor detail presenter and its screen. The presenter starts the vendor
 * load and the follow and unfollow requests. The view receives each outcome through a callback
 * carrying a success flag, plus a Throwable when the request failed.
 */
package com.welberia.wedding.ui.vendor.detail;

import com.welberia.wedding.data.model.user.VendorUser;
import com.welberia.wedding.mvp.BasePresenter;
import com.welberia.wedding.mvp.BaseView;

public interface VendorDetailContact {

    interface Presenter extends BasePresenter<View> {
        void loadVendor(int vendorId);
        void removeFollow(int userId, int vendorId);
        void addFollow(int userId,int vendorId);
    }

    /**
     * Only the vendor load is paired with showLoading and hideLoading in the presenter.
     */
    interface View extends BaseView {
        void showLoading();
        void hideLoading();
        void onFollowAdded(boolean success, Throwable throwable);
        void onFollowRemoved(boolean success, Throwable throwable);
        void onVendorLoaded(boolean success, VendorUser vendorUser, Throwable throwable);
    }
}
