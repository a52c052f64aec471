/*
 * Connects NotePhotoDetailPageFragment to its inflated layout: the constructor assigns the photo
 * view and progress bar and routes photo clicks to onPhotoViewClick, and unbind reverses all of
 * it. photoViewClickTarget is kept only so unbind can detach the listener.
 */
package com.welberia.wedding.ui.note.photosDetail;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.welberia.wedding.R;

public class NotePhotoDetailPageFragment_ViewBinding implements Unbinder {
  public NotePhotoDetailPageFragment target;

  public View photoViewClickTarget;

  @UiThread
  public NotePhotoDetailPageFragment_ViewBinding(final NotePhotoDetailPageFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.photoview, "field 'mPhotoView' and method 'onPhotoViewClick'");
    target.mPhotoView = Utils.castView(view, R.id.photoview, "field 'mPhotoView'", PhotoView.class);
    photoViewClickTarget = view;
    // The debouncing listener drops clicks that arrive right after another click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoViewClick(p0);
      }
    });
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotePhotoDetailPageFragment target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoView = null;
    target.mProgress = null;

    photoViewClickTarget.setOnClickListener(null);
    photoViewClickTarget = null;
  }
}
