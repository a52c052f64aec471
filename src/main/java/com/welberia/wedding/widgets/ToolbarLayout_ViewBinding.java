/*
 * Binds a ToolbarLayout's public view fields to the views with matching ids inside a source view,
 * and clears them again on unbind. ButterKnife.bind(View) finds this class by name and calls the
 * two-argument constructor, with the layout as both target and source. unbind can succeed once; a
 * second call throws.
 */
package com.welberia.wedding.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welberia.wedding.R;

public class ToolbarLayout_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. A null value marks the bindings as cleared.
   */
  public ToolbarLayout layout;

  @UiThread
  public ToolbarLayout_ViewBinding(ToolbarLayout layout) {
    // Uses the layout as its own search root.
    this(layout, layout);
  }

  @UiThread
  public ToolbarLayout_ViewBinding(ToolbarLayout target, View source) {
    this.layout = target;

    // findRequiredViewAsType throws IllegalStateException, quoting the given field description, if
    // the id is absent or the view has another type. line and mTransView use findRequiredView and
    // are kept as plain View.
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title_base, "field 'llTitle'", LinearLayout.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBack'", ImageView.class);
    target.mBase = Utils.findRequiredViewAsType(source, R.id.rl_base, "field 'mBase'", RelativeLayout.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon_user, "field 'mIvIcon'", ImageView.class);
    target.mMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mMore'", ImageView.class);
    target.mShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mShare'", ImageView.class);
    target.mShareBase = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'mShareBase'", RelativeLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.head_tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mTransView = Utils.findRequiredView(source, R.id.view, "field 'mTransView'");
    target.mTvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
    target.mTvSmallTitle = Utils.findRequiredViewAsType(source, R.id.tv_small_title, "field 'mTvSmallTitle'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolbarLayout target = this.layout;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked as cleared before the target's fields are nulled.
    this.layout = null;

    target.ivSearch = null;
    target.line = null;
    target.llSearch = null;
    target.llTitle = null;
    target.mBack = null;
    target.mBase = null;
    target.mIvIcon = null;
    target.mMore = null;
    target.mShare = null;
    target.mShareBase = null;
    target.mTabLayout = null;
    target.mTransView = null;
    target.mTvFollow = null;
    target.mTvSmallTitle = null;
    target.mTvTitle = null;
    target.tvPoint = null;
    target.tvSearch = null;
  }
}
