/*
 * Wires MyFavoritesFragment's annotated view fields to views found in the inflated layout and
 * clears them again on unbind. Each required lookup fails if its id is missing or holds a view of
 * another type.
 */
package com.welberia.wedding.ui.my.favorites;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welberia.wedding.R;

public class MyFavoritesFragment_ViewBinding implements Unbinder {
  public MyFavoritesFragment target;

  @UiThread
  public MyFavoritesFragment_ViewBinding(MyFavoritesFragment target, View source) {
    this.target = target;

    // The constructor must run on the UI thread, and the fields are valid only after it returns.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitleView'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFavoritesFragment target = this.target;
    // A second unbind throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the fragment holds no views once unbinding is done.
    target.mTabLayout = null;
    target.mTitleView = null;
    target.mViewPager = null;
  }
}
