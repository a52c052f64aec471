/*
 * Connects an IdeaWorkDetailFragment to its layout. The constructor looks up eight views by id
 * inside the given root view and stores each one in a field of the fragment. unbind later clears
 * those fields and drops the fragment reference. The constructor must run first, and unbind can
 * succeed only once: a second call finds the target already null and throws.
 */
package com.welberia.wedding.ui.work.detail;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.welberia.wedding.R;
import com.welberia.wedding.widgets.BottomActionView;
import com.welberia.wedding.widgets.FixedWidthImageView;
import com.welberia.wedding.widgets.ToolbarLayout;

public class IdeaWorkDetailFragment_ViewBinding implements Unbinder {
    public IdeaWorkDetailFragment target;

    @UiThread
    public IdeaWorkDetailFragment_ViewBinding(IdeaWorkDetailFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception that names the field if the id is missing or the view is
        // not of the expected class. A layout change that removes or retypes one of these views
        // therefore fails here, at binding time.
        target.collapsingLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_layout, "field 'collapsingLayout'", CollapsingToolbarLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", FixedWidthImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ToolbarLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.bottomActionView = Utils.findRequiredViewAsType(source, R.id.bAction, "field 'bottomActionView'", BottomActionView.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IdeaWorkDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are nulled, so a repeated call hits the check
        // above instead of running again.
        this.target = null;

        target.collapsingLayout = null;
        target.appbar = null;
        target.ivCover = null;
        target.toolbar = null;
        target.header = null;
        target.recyclerView = null;
        target.bottomActionView = null;
        target.pbLoading = null;
    }
}
