/*
 * Binds the title, swipe layout and list of VendorCommentListFragment to its fields by looking up
 * each id in the inflated root view, and throws when any of them is missing. unbind nulls those
 * fields. It throws if called a second time, because the first call clears the fragment reference.
 */
package com.welberia.wedding.ui.comment.vendor.list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberia.wedding.R;

public class VendorCommentListFragment_ViewBinding implements Unbinder {
    public VendorCommentListFragment fragment;

    @UiThread
    public VendorCommentListFragment_ViewBinding(VendorCommentListFragment fragment, View source) {
        this.fragment = fragment;

        fragment.mTitleView = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitleView'", TextView.class);
        fragment.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VendorCommentListFragment fragment = this.fragment;
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first makes the check above fail on any later call.
        this.fragment = null;

        fragment.mTitleView = null;
        fragment.mSwipeRefreshLayout = null;
        fragment.mRecyclerView = null;
    }
}
