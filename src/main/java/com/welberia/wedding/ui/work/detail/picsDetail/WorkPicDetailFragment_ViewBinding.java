/*
 * Binds the fragment's three views by id and clears them again on unbind. The constructor looks up
 * each id in the inflated view and throws, naming the field, if the view is missing or has the
 * wrong type. unbind nulls those fields and works only once; a second call throws
 * IllegalStateException.
 */
package com.welberia.wedding.ui.work.detail.picsDetail;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.welberia.wedding.R;

public class WorkPicDetailFragment_ViewBinding implements Unbinder {
  public WorkPicDetailFragment target;

  @UiThread
  public WorkPicDetailFragment_ViewBinding(WorkPicDetailFragment target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photoview, "field 'photoView'", PhotoView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkPicDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.photoView = null;
    target.progress = null;
  }
}
