/*
 * Fills the selected-photo holder's delete and photo fields from its inflated item view in the
 * constructor, and clears both in unbind, which may run only once.
 */
package com.welberia.wedding.ui.note.publish.photo;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberia.wedding.R;

public class SelectedPhotoAdapter$SelectedPhotoViewHolder_ViewBinding implements Unbinder {
  public SelectedPhotoAdapter.SelectedPhotoViewHolder target;

  @UiThread
  public SelectedPhotoAdapter$SelectedPhotoViewHolder_ViewBinding(
      SelectedPhotoAdapter.SelectedPhotoViewHolder target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or the view is not an ImageView, so the item layout
    // must keep both ids.
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedPhotoAdapter.SelectedPhotoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDelete = null;
    target.ivPhoto = null;
  }
}
