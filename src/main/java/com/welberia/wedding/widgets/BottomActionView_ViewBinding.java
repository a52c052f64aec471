/*
 * Wires the three BottomActionItemView fields of a BottomActionView to their ids in a view tree,
 * and clears them again in unbind. The one-argument constructor uses the target itself as the root
 * for the lookups. unbind may run only once, since the first call drops the target.
 */
package com.welberia.wedding.widgets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberia.wedding.R;

public class BottomActionView_ViewBinding implements Unbinder {
  public BottomActionView target;

  @UiThread
  public BottomActionView_ViewBinding(BottomActionView target) {
    this(target, target);
  }

  @UiThread
  public BottomActionView_ViewBinding(BottomActionView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or has another type, so a layout without
    // all three items fails here.
    target.likeActionItem = Utils.findRequiredViewAsType(source, R.id.bottom_like_item, "field 'likeActionItem'", BottomActionItemView.class);
    target.commentActionItem = Utils.findRequiredViewAsType(source, R.id.bottom_comment_item, "field 'commentActionItem'", BottomActionItemView.class);
    target.collectActionItem = Utils.findRequiredViewAsType(source, R.id.bottom_collect_item, "field 'collectActionItem'", BottomActionItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomActionView target = this.target;
    // A second unbind finds target already null and throws, so unbinding is one-time only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.likeActionItem = null;
    target.commentActionItem = null;
    target.collectActionItem = null;
  }
}
