/*
 * Fills the fragment's tab, title and pager fields by looking each id up under the given root
 * view. Each lookup fails if the view is missing or of another type. unbind nulls those fields
 * again.
 */
package com.welberia.wedding.ui.my.comments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welberia.wedding.R;

public class MyCommentsFragment_ViewBinding implements Unbinder {
  public MyCommentsFragment fragment;

  @UiThread
  public MyCommentsFragment_ViewBinding(MyCommentsFragment fragment, View source) {
    this.fragment = fragment;
    // Each description string is only used in the error raised when the lookup fails.
    fragment.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    fragment.mTitleView = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitleView'", TextView.class);
    fragment.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommentsFragment fragment = this.fragment;
    // A second unbind throws, because the first call clears the stored fragment reference.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    fragment.mTabLayout = null;
    fragment.mTitleView = null;
    fragment.mViewPager = null;
  }
}
