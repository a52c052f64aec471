/*
 * ButterKnife binding for BottomActionItemView: the constructor finds the icon and text views by
 * id under source and assigns them to the target's fields, failing if either view is missing or of
 * the wrong type, and unbind clears those fields. The one-argument constructor uses the target
 * itself as source. unbind may run only once; a second call throws IllegalStateException because
 * target has already been set to null.
 */
package com.welberia.wedding.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberia.wedding.R;

public class BottomActionItemView_ViewBinding implements Unbinder {
  public BottomActionItemView target;

  @UiThread
  public BottomActionItemView_ViewBinding(BottomActionItemView target) {
    this(target, target);
  }

  @UiThread
  public BottomActionItemView_ViewBinding(BottomActionItemView target, View source) {
    this.target = target;

    target.actionIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'actionIcon'", ImageView.class);
    target.actionText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'actionText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomActionItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionIcon = null;
    target.actionText = null;
  }
}
