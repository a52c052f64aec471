/*
 * Wraps either a vendor or a text header as one row for the sectioned vendor list adapter.
 */
package com.welberia.wedding.ui.vendor.role;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.welberia.wedding.data.model.user.VendorUser;

public class VendorSectionEntity extends SectionEntity<VendorUser> {
    public VendorSectionEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public VendorSectionEntity(VendorUser vendorObj) {
        super(vendorObj);
    }
}
