/*
 * Wires the ButterKnife fields and the search click for ArticlesFragment. The constructor looks up
 * the tab layout, pager and search icon in the inflated view and fails if one is missing. It sends
 * search clicks to onSearchClicked through a debouncing listener, and unbind clears all of them.
 */
package com.welberia.wedding.ui.article;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welberia.wedding.R;

public class ArticlesFragment_ViewBinding implements Unbinder {
  public ArticlesFragment target;

  public View searchView;

  @UiThread
  public ArticlesFragment_ViewBinding(final ArticlesFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onSearchClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSearchClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticlesFragment target = this.target;
    // unbind works only once per binding; a second call throws because target has already been set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the click listener stops the view from holding this binding and, through it, the
    // fragment.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
