/*
 * Fills the add-photo holder's ivAdd field from its inflated item view in the constructor, and
 * clears that field in unbind, which may run only once after construction.
 */
package com.welberia.wedding.ui.note.publish.photo;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberia.wedding.R;

public class SelectedPhotoAdapter$AddPhotoViewHolder_ViewBinding implements Unbinder {
  public SelectedPhotoAdapter.AddPhotoViewHolder target;

  @UiThread
  public SelectedPhotoAdapter$AddPhotoViewHolder_ViewBinding(
      SelectedPhotoAdapter.AddPhotoViewHolder target, View source) {
    this.target = target;

    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedPhotoAdapter.AddPhotoViewHolder target = this.target;
    // Clearing target before the fields makes a second call fail here instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAdd = null;
  }
}
