/*
 * Looks up the fragment's RecyclerView and loading ProgressBar by id in its inflated layout and
 * assigns them to its fields, then nulls them on unbind. Each lookup fails immediately if the id
 * is missing or the view has another type.
 */
package com.welberia.wedding.ui.vendor.role;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberia.wedding.R;

public class VendorRoleListFragment_ViewBinding implements Unbinder {
  public VendorRoleListFragment target;

  @UiThread
  public VendorRoleListFragment_ViewBinding(VendorRoleListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'loadingView'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VendorRoleListFragment target = this.target;
    // Unbinding twice throws because the target reference is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.loadingView = null;
  }
}
