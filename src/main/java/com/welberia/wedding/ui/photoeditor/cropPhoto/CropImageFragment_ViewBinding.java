/*
 * Binds the fragment's annotated fields to views found by id in the inflated layout, and wires the
 * cancel and confirm buttons to their handlers. unbind reverses both steps. Every lookup is
 * required, so a missing view fails at bind time with the field name in the message, not later as
 * a null.
 */
package com.welberia.wedding.ui.photoeditor.cropPhoto;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welberia.wedding.R;
import com.welberia.wedding.widgets.crop.CropImageAspectRatioLayout;
import com.yalantis.ucrop.view.UCropView;

public class CropImageFragment_ViewBinding implements Unbinder {
  private CropImageFragment target;

  /**
   * The two clicked views are kept so unbind can remove their listeners.
   */
  private View cancelView;

  private View confirmView;

  @UiThread
  public CropImageFragment_ViewBinding(final CropImageFragment target, View source) {
    this.target = target;

    View view;
    target.mUCropView = Utils.findRequiredViewAsType(source, R.id.ucrop, "field 'mUCropView'", UCropView.class);
    target.blockView = Utils.findRequiredView(source, R.id.block, "field 'blockView'");
    target.mRevertLayout = Utils.findRequiredViewAsType(source, R.id.fl_revert, "field 'mRevertLayout'", CropImageAspectRatioLayout.class);
    target.mRotateLayout = Utils.findRequiredViewAsType(source, R.id.fl_rotate, "field 'mRotateLayout'", CropImageAspectRatioLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", HorizontalScrollView.class);
    target.llRatio = Utils.findRequiredViewAsType(source, R.id.ll_ratio, "field 'llRatio'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
    cancelView = view;
    // The debouncing listener ignores clicks until the main thread re-enables it after the last
    // one. This keeps confirm from starting two crops.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirmClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CropImageFragment target = this.target;
    // target is cleared right after this check, so a second unbind call is detected and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUCropView = null;
    target.blockView = null;
    target.mRevertLayout = null;
    target.mRotateLayout = null;
    target.scrollView = null;
    target.llRatio = null;

    // Removing the listeners stops these views from holding the fragment after its fields are
    // cleared.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
