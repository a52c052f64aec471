/*
 * Attaches a RefreshListWithTitleFragment's title TextView from its inflated layout and detaches
 * it on unbind; the binding holds the fragment until then.
 */
package com.welberia.wedding.mvp;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberia.wedding.R;

/**
 * Butter Knife binder for the title view; subclasses' bindings call it first.
 */
public class RefreshListWithTitleFragment_ViewBinding implements Unbinder {
  public RefreshListWithTitleFragment target;

  @UiThread
  public RefreshListWithTitleFragment_ViewBinding(RefreshListWithTitleFragment target, View source) {
    this.target = target;

    // Fails with an exception if the layout has no tvTitle TextView, so every subclass layout must
    // keep that view.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitleView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefreshListWithTitleFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
  }
}
