/*
 * Looks up the swipe layout and recycler view by id and assigns them into BoardDetailActivity's
 * public fields, then nulls them on unbind. The one-argument constructor searches the activity
 * window's decor view, so setContentView must already have run. The description strings appear in
 * the error raised when a required view is missing. unbind clears target first, so calling it a
 * second time throws IllegalStateException.
 */
package com.welberia.wedding.ui.board;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberia.wedding.R;

public class BoardDetailActivity_ViewBinding implements Unbinder {
  public BoardDetailActivity target;

  @UiThread
  public BoardDetailActivity_ViewBinding(BoardDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoardDetailActivity_ViewBinding(BoardDetailActivity target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoardDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
