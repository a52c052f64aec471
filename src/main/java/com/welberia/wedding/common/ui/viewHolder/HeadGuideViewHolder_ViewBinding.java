/*
 * Connects HeadGuideViewHolder's tvGuide field to the R.id.tv_guide view inside the source view.
 * The lookup fails if that view is missing or is not a TextView. unbind nulls both the field and
 * the stored target.
 */
package com.welberia.wedding.common.ui.viewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberia.wedding.R;

public class HeadGuideViewHolder_ViewBinding implements Unbinder {
  public HeadGuideViewHolder target;

  @UiThread
  public HeadGuideViewHolder_ViewBinding(HeadGuideViewHolder target, View source) {
    this.target = target;

    target.tvGuide = Utils.findRequiredViewAsType(source, R.id.tv_guide, "field 'tvGuide'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadGuideViewHolder target = this.target;
    // Because target is cleared below, a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGuide = null;
  }
}
