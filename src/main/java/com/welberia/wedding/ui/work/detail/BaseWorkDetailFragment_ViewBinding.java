/*
 * Binds eight views of a BaseWorkDetailFragment from a layout root into the fragment's fields,
 * then clears them again. The constructor looks each view up by id and expected class, and unbind
 * nulls the fields and may run only once per binding.
 */
package com.welberia.wedding.ui.work.detail;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.welberia.wedding.R;
import com.welberia.wedding.widgets.BottomActionView;
import com.welberia.wedding.widgets.FixedWidthImageView;
import com.welberia.wedding.widgets.ToolbarLayout;

public class BaseWorkDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so null here marks a binding that has already
   * been released.
   */
  public BaseWorkDetailFragment target;

  @UiThread
  public BaseWorkDetailFragment_ViewBinding(BaseWorkDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view is not of the given class, and the
    // message names the field, so the layout must hold all eight views.
    target.collapsingLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_layout, "field 'collapsingLayout'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", FixedWidthImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ToolbarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.bottomActionView = Utils.findRequiredViewAsType(source, R.id.bAction, "field 'bottomActionView'", BottomActionView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWorkDetailFragment target = this.target;
    // A second unbind call reaches this throw because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field leaves the fragment holding no references to the views found in
    // source.
    target.collapsingLayout = null;
    target.appbar = null;
    target.ivCover = null;
    target.toolbar = null;
    target.header = null;
    target.recyclerView = null;
    target.bottomActionView = null;
    target.pbLoading = null;
  }
}
