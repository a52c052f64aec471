/*
 * Declares the paged vendor review list. The view adds isActive to the refresh-list callbacks, and
 * the presenter loads a page for a vendor id, starting over when isRefresh is true.
 */
package com.welberia.wedding.ui.comment.vendor.list;

import com.welberia.wedding.data.model.comment.VendorComment;
import com.welberia.wedding.mvp.BasePresenter;
import com.welberia.wedding.mvp.RefreshListView;

public interface VendorCommentListContract {

   interface View extends RefreshListView<VendorComment>{

       boolean isActive();
   }

   interface Presenter extends BasePresenter<VendorCommentListContract.View>{

       void loadComments(int vendorId, boolean isRefresh);
   }
}
