/*
 * Connects PublishPanelActivity's annotated fields to views in its layout and wires the close and
 * uploading click handlers, in the form Butter Knife generates. The constructor looks up each id
 * under the source view and fails on a missing or wrongly typed view. It assigns each view into
 * the activity's public fields and keeps the two clickable views so unbind can detach their
 * listeners. unbind undoes all of this once; a second call throws.
 */
package com.welberia.wedding.ui.note.publish;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welberia.wedding.R;

public class PublishPanelActivity_ViewBinding implements Unbinder {
  public PublishPanelActivity target;

  public View closeLayoutView;

  public View uploadingLayoutView;

  @UiThread
  public PublishPanelActivity_ViewBinding(PublishPanelActivity target) {
    // This form searches the whole window decor, so it works only after setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishPanelActivity_ViewBinding(final PublishPanelActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is missing or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.closeLayout, "field 'ivCloseLayout' and method 'onCloseClick'");
    target.ivCloseLayout = Utils.castView(view, R.id.closeLayout, "field 'ivCloseLayout'", ImageView.class);
    closeLayoutView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before forwarding one
    // to onCloseClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick(p0);
      }
    });
    target.mPhotoLayout = Utils.findRequiredViewAsType(source, R.id.photoLayout, "field 'mPhotoLayout'", LinearLayout.class);
    target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'mVideoLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.uploadingLayout, "field 'uploadingLayout' and method 'onUploadingClick'");
    target.uploadingLayout = Utils.castView(view, R.id.uploadingLayout, "field 'uploadingLayout'", LinearLayout.class);
    uploadingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadingClick(p0);
      }
    });
    target.uploadingTypeTv = Utils.findRequiredViewAsType(source, R.id.uploadingTypeTv, "field 'uploadingTypeTv'", TextView.class);
    target.uploadingCountTv = Utils.findRequiredViewAsType(source, R.id.uploadingCountTv, "field 'uploadingCountTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishPanelActivity target = this.target;
    // target is checked and then nulled, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any code that touches them after unbind
    // will fail.
    target.ivCloseLayout = null;
    target.mPhotoLayout = null;
    target.mVideoLayout = null;
    target.uploadingLayout = null;
    target.uploadingTypeTv = null;
    target.uploadingCountTv = null;

    // The anonymous listeners capture target, so they are removed from the saved views to stop
    // those views keeping the activity reachable.
    closeLayoutView.setOnClickListener(null);
    closeLayoutView = null;
    uploadingLayoutView.setOnClickListener(null);
    uploadingLayoutView = null;
  }
}
