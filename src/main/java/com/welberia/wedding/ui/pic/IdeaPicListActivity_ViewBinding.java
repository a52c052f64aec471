/*
 * Binds and releases the two views that IdeaPicListActivity marks with @BindView. The constructor
 * looks each id up under the source view (the window's decor view by default) and assigns it, and
 * unbind nulls both fields. unbind may run only once; a second call throws IllegalStateException.
 */
package com.welberia.wedding.ui.pic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberia.wedding.R;

public class IdeaPicListActivity_ViewBinding implements Unbinder {
  public IdeaPicListActivity target;

  @UiThread
  public IdeaPicListActivity_ViewBinding(IdeaPicListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdeaPicListActivity_ViewBinding(IdeaPicListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has a different type.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mPicListRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_pics, "field 'mPicListRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdeaPicListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mPicListRecyclerView = null;
  }
}
