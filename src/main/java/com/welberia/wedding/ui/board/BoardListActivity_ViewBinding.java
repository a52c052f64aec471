/*
 * Finds the swipe layout and recycler view by id and stores them in BoardListActivity's public
 * fields, then nulls them on unbind. The one-argument constructor searches the window's decor
 * view, so the content view must already be set. A missing or mistyped view fails with the quoted
 * field name. unbind clears target before the fields, so a second call throws
 * IllegalStateException.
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

public class BoardListActivity_ViewBinding implements Unbinder {
  public BoardListActivity target;

  @UiThread
  public BoardListActivity_ViewBinding(BoardListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoardListActivity_ViewBinding(BoardListActivity target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_articles, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoardListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
