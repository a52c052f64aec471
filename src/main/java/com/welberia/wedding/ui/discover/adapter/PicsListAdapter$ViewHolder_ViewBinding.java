/*
 * Binds a PicsListAdapter.ViewHolder's imageView to the pic_imageview view and fails if that view
 * is missing or is not a RatioImageView. unbind clears the field once; a second unbind throws
 * IllegalStateException.
 */
package com.welberia.wedding.ui.discover.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberia.wedding.R;
import com.welberia.wedding.widgets.RatioImageView;

public class PicsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PicsListAdapter.ViewHolder target;

  @UiThread
  public PicsListAdapter$ViewHolder_ViewBinding(PicsListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.pic_imageview, "field 'imageView'", RatioImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicsListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released.
    this.target = null;

    target.imageView = null;
  }
}
