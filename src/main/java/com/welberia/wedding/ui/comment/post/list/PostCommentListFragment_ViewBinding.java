/*
 * ButterKnife binder for PostCommentListFragment. The constructor finds the title, swipe-refresh
 * layout and recycler view in the inflated root, throwing if any id is missing, and assigns them
 * to the fragment's fields. unbind nulls those fields and throws on a second call. No click
 * handlers are bound, so there are no listeners to remove.
 */
package com.welberia.wedding.ui.comment.post.list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberia.wedding.R;

public class PostCommentListFragment_ViewBinding implements Unbinder {
  public PostCommentListFragment target;

  @UiThread
  public PostCommentListFragment_ViewBinding(PostCommentListFragment target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitleView'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostCommentListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
