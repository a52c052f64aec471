/*
 * Fills the eight view fields of a work-row holder from its inflated row and nulls them again on
 * unbind. The constructor must run before any code reads those fields, which is why the holder's
 * own constructor binds before touching the title and image. Unbind may run only once per binding
 * object.
 */
package com.welberia.wedding.ui.vendor.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberia.wedding.R;

public class VendorDetailWorkListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public VendorDetailWorkListAdapter.ItemViewHolder target;

  @UiThread
  public VendorDetailWorkListAdapter$ItemViewHolder_ViewBinding(
      VendorDetailWorkListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup pairs a layout id with a field and a class, so the view found for that id must
    // be of that class or the lookup fails.
    target.homeItemImage = Utils.findRequiredViewAsType(source, R.id.home_item_image, "field 'homeItemImage'", ImageView.class);
    target.homeItemTitle = Utils.findRequiredViewAsType(source, R.id.home_item_title, "field 'homeItemTitle'", TextView.class);
    target.homeItemContent = Utils.findRequiredViewAsType(source, R.id.home_item_content, "field 'homeItemContent'", TextView.class);
    target.homeItemPrice = Utils.findRequiredViewAsType(source, R.id.home_item_price, "field 'homeItemPrice'", TextView.class);
    target.itemWorkTagContainer = Utils.findRequiredViewAsType(source, R.id.item_work_tag_container, "field 'itemWorkTagContainer'", LinearLayout.class);
    target.homeItemServiceLay = Utils.findRequiredViewAsType(source, R.id.home_item_service_lay, "field 'homeItemServiceLay'", LinearLayout.class);
    target.bottomLine = Utils.findRequiredViewAsType(source, R.id.bottom_line, "field 'bottomLine'", LinearLayout.class);
    target.videoImg = Utils.findRequiredViewAsType(source, R.id.item_work_iv_video, "field 'videoImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VendorDetailWorkListAdapter.ItemViewHolder target = this.target;
    // Clearing this.target first makes any later unbind call throw, even though the holder's
    // fields are reset only after the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeItemImage = null;
    target.homeItemTitle = null;
    target.homeItemContent = null;
    target.homeItemPrice = null;
    target.itemWorkTagContainer = null;
    target.homeItemServiceLay = null;
    target.bottomLine = null;
    target.videoImg = null;
  }
}
