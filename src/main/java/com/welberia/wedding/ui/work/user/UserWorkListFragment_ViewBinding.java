/*
 * Looks up the fragment's title, refresh layout and list views in an inflated layout and assigns
 * them to the fragment's fields. unbind clears the fields again.
 */
package com.welberia.wedding.ui.work.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberia.wedding.R;

public class UserWorkListFragment_ViewBinding implements Unbinder {
    public UserWorkListFragment target;

    @UiThread
    public UserWorkListFragment_ViewBinding(UserWorkListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the
        // view is not of the given class.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitleView'", TextView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserWorkListFragment target = this.target;
        // The target is cleared on the first unbind, so a second call fails here instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
