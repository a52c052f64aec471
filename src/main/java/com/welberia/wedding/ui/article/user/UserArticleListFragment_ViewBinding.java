/*
 * Finds the fragment's four bound views by id in the inflated layout and stores them on its
 * fields, then clears them again on unbind. Each lookup is required: a missing view or one of the
 * wrong class makes binding fail at once, naming the field in the message.
 */
package com.welberia.wedding.ui.article.user;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberia.wedding.R;

public class UserArticleListFragment_ViewBinding implements Unbinder {
    public UserArticleListFragment target;

    @UiThread
    public UserArticleListFragment_ViewBinding(UserArticleListFragment target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitleView'", TextView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'loadingView'", ProgressBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second unbind finds target already null and throws, so a binding can be cleared only
        // once. Nulling the fields drops the fragment's references to its views.
        UserArticleListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.loadingView = null;
    }
}
