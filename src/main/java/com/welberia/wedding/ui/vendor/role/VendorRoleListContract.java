/*
 * Pairs a list view that receives VendorSectionEntity items and reports whether it is active with
 * a presenter that attaches, detaches and loads vendors for a role and city.
 */
package com.welberia.wedding.ui.vendor.role;

import com.welberia.wedding.data.model.common.City;
import com.welberia.wedding.mvp.BasePresenter;
import com.welberia.wedding.mvp.ListView;

public interface VendorRoleListContract {

    interface View extends ListView<VendorSectionEntity> {

        boolean isActive();
    }

    interface Presenter extends BasePresenter<View> {

        @Override
        void detachView();

        void attachView(View view);

        void loadVendors(String role, City city);
    }
}
