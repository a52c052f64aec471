/*
 * Finds the footer's add-new TextView in the inflated row and assigns it to the holder, then
 * clears that reference on unbind. The lookup is required and type-checked, so a layout without
 * that TextView fails when the holder is created.
 */
package com.welberia.wedding.ui.note.publish.photo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberia.wedding.R;

public class ArticleQAAdapter$AddNewBottomViewHolder_ViewBinding implements Unbinder {
  public ArticleQAAdapter.AddNewBottomViewHolder target;

  @UiThread
  public ArticleQAAdapter$AddNewBottomViewHolder_ViewBinding(
      ArticleQAAdapter.AddNewBottomViewHolder target, View source) {
    this.target = target;

    target.tvAddNew = Utils.findRequiredViewAsType(source, R.id.tvAddNew, "field 'tvAddNew'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleQAAdapter.AddNewBottomViewHolder target = this.target;
    // unbind may run only once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddNew = null;
  }
}
