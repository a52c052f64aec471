/*
 * Looks up the footer holder's three views by id in the inflated row and stores them in the
 * holder's fields, then clears those fields again on unbind. Each lookup fails at once if the
 * layout lacks that id or the view has another type.
 */
package com.welberia.wedding.ui.vendor.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberia.wedding.R;

public class VendorDetailWorkListAdapter$BottomViewHolder_ViewBinding implements Unbinder {
  public VendorDetailWorkListAdapter.BottomViewHolder target;

  @UiThread
  public VendorDetailWorkListAdapter$BottomViewHolder_ViewBinding(
      VendorDetailWorkListAdapter.BottomViewHolder target, View source) {
    this.target = target;

    target.homeBottomMore = Utils.findRequiredViewAsType(source, R.id.home_bottom_more, "field 'homeBottomMore'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.home_bottom_iv, "field 'imageView'", ImageView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VendorDetailWorkListAdapter.BottomViewHolder target = this.target;
    // Unbinding is one-shot: the target reference is nulled before the fields, so a second call
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeBottomMore = null;
    target.imageView = null;
    target.root = null;
  }
}
