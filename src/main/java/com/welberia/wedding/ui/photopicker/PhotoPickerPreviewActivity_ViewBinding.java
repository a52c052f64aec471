/*
 * Fills the activity's @BindView fields from its view tree and clears them again. Each lookup
 * requires the id to exist with the given type, and the quoted field label is used in the error
 * when it does not. unbind nulls every field once; the activity reference is cleared first, so a
 * second call throws.
 */
package com.welberia.wedding.ui.photopicker;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberia.wedding.R;
import com.welberia.wedding.core.ui.MoreMenuTopBar;
import com.welberia.wedding.core.ui.WViewPager;

public class PhotoPickerPreviewActivity_ViewBinding implements Unbinder {
  public PhotoPickerPreviewActivity activity;

  @UiThread
  public PhotoPickerPreviewActivity_ViewBinding(PhotoPickerPreviewActivity activity) {
    // Searches the window's decor view, so setContentView must already have run, as it does in
    // onCreate before ButterKnife.bind.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public PhotoPickerPreviewActivity_ViewBinding(PhotoPickerPreviewActivity activity, View source) {
    this.activity = activity;

    activity.selectedRecycler = Utils.findRequiredViewAsType(source, R.id.selectedRecycler, "field 'selectedRecycler'", RecyclerView.class);
    activity.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", WViewPager.class);
    activity.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", MoreMenuTopBar.class);
    activity.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", FrameLayout.class);
    activity.checkLayout = Utils.findRequiredViewAsType(source, R.id.checkLayout, "field 'checkLayout'", FrameLayout.class);
    activity.emptyCheck = Utils.findRequiredViewAsType(source, R.id.emptyCheck, "field 'emptyCheck'", ImageView.class);
    activity.selectedTv = Utils.findRequiredViewAsType(source, R.id.selectedTv, "field 'selectedTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoPickerPreviewActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that a repeated unbind fails at the check above.
    this.activity = null;

    activity.selectedRecycler = null;
    activity.viewPager = null;
    activity.topBar = null;
    activity.bottomLayout = null;
    activity.checkLayout = null;
    activity.emptyCheck = null;
    activity.selectedTv = null;
  }
}
