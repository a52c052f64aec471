/*
 * Assigns the three ButterKnife-bound TabView fields from a source view and clears them again on
 * unbind; subtitleView is not part of it.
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

public class TabView_ViewBinding implements Unbinder {
  public TabView target;

  @UiThread
  public TabView_ViewBinding(TabView target) {
    this(target, target);
  }

  @UiThread
  public TabView_ViewBinding(TabView target, View source) {
    this.target = target;

    // Required lookups throw if an id is missing from source or the view has another type, with
    // the quoted field name in the message.
    target.ivTabIcon = Utils.findRequiredViewAsType(source, R.id.ivTabIcon, "field 'ivTabIcon'", ImageView.class);
    target.tvTabTitle = Utils.findRequiredViewAsType(source, R.id.tvTabTitle, "field 'tvTabTitle'", TextView.class);
    target.viewNotify = Utils.findRequiredView(source, R.id.viewNotify, "field 'viewNotify'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TabView target = this.target;
    // A second unbind throws because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTabIcon = null;
    target.tvTabTitle = null;
    target.viewNotify = null;
  }
}
