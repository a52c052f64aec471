/*
 * Defines the contract for the contact screen: the view gets loading callbacks plus a showContacts
 * result, and the presenter loads contacts by vendor id.
 */
package com.welberia.wedding.ui.vendor.contact;

import com.welberia.wedding.data.model.user.VendorContact;
import com.welberia.wedding.mvp.BasePresenter;
import com.welberia.wedding.mvp.BaseView;

import java.util.List;

public class ContactContract{
    public interface View extends BaseView {
        void showContacts(boolean success, List<VendorContact> contacts, Throwable e);
        void hideLoading();
        void showLoading();
    }

    public interface Presenter extends BasePresenter<View> {
        void loadContacts(int vendorId);
    }

}
