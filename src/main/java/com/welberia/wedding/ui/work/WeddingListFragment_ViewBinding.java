/*
 * Binds the fragment's widget fields from an inflated view tree and wires two click handlers on
 * it. Each id is looked up, failing if absent, and cast to the field's declared widget type; two
 * clicks forward to the fragment's handler methods. The constructor must run on the UI thread once
 * the layout exists. unbind reverses every assignment and listener, and works only once: a second
 * call throws.
 */
package com.welberia.wedding.ui.work;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welberia.wedding.R;
import com.welberia.wedding.widgets.BetterRecyclerView;

public class WeddingListFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a repeated unbind is detected.
   */
  public WeddingListFragment target;

  /**
   * Kept so unbind can detach the click listener from this view.
   */
  public View selecterView;

  public View searchView;

  @UiThread
  public WeddingListFragment_ViewBinding(final WeddingListFragment target, View source) {
    this.target = target;

    View view;
    target.rlTag = Utils.findRequiredViewAsType(source, R.id.rl_tag, "field 'rlTag'", RelativeLayout.class);
    // This view is both a field and a click source, so it is found once and then cast, rather than
    // looked up twice.
    view = Utils.findRequiredView(source, R.id.rl_selecter, "field 'rlSelecter' and method 'onSelecterClicked'");
    target.rlSelecter = Utils.castView(view, R.id.rl_selecter, "field 'rlSelecter'", RelativeLayout.class);
    selecterView = view;
    // The debouncing listener drops rapid repeat taps, so onSelecterClicked is not run several
    // times by one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelecterClicked(v);
      }
    });
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    target.tvFilterTags = Utils.findRequiredViewAsType(source, R.id.tv_filter_tags, "field 'tvFilterTags'", TextView.class);
    target.listColors = Utils.findRequiredViewAsType(source, R.id.list_color, "field 'listColors'", BetterRecyclerView.class);
    target.listEnvs = Utils.findRequiredViewAsType(source, R.id.list_env, "field 'listEnvs'", BetterRecyclerView.class);
    target.listStyles = Utils.findRequiredViewAsType(source, R.id.list_style, "field 'listStyles'", BetterRecyclerView.class);
    target.listSources = Utils.findRequiredViewAsType(source, R.id.list_source, "field 'listSources'", BetterRecyclerView.class);
    target.listSorts = Utils.findRequiredViewAsType(source, R.id.list_sort, "field 'listSorts'", BetterRecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'loadingView'", ProgressBar.class);
    // iv_search becomes no fragment field; it is bound only to deliver clicks, so the view is kept
    // locally here.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onSearchClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeddingListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is read into a local before the field is cleared, so the fields below can still
    // be nulled.
    this.target = null;

    target.rlTag = null;
    target.rlSelecter = null;
    target.llFilter = null;
    target.tvFilterTags = null;
    target.listColors = null;
    target.listEnvs = null;
    target.listStyles = null;
    target.listSources = null;
    target.listSorts = null;
    target.mRecyclerView = null;
    target.loadingView = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from keeping
    // it alive.
    selecterView.setOnClickListener(null);
    selecterView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
