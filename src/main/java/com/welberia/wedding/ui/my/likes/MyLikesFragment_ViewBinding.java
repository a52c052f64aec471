/*
 * Binds the fragment's three view fields by id from the inflated layout and clears them again on
 * unbind. findRequiredViewAsType fails when an id is missing or holds another view type, and names
 * the field in its error message.
 */
package com.welberia.wedding.ui.my.likes;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberia.wedding.R;

public class MyLikesFragment_ViewBinding implements Unbinder {
  public MyLikesFragment target;

  @UiThread
  public MyLikesFragment_ViewBinding(MyLikesFragment target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitleView'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLikesFragment target = this.target;
    // Unbinding a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks the binding as spent, even if a later step throws.
    this.target = null;

    target.mTitleView = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
