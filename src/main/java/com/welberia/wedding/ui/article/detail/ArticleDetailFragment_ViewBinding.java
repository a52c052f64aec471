/*
 * Connects ArticleDetailFragment's view fields to views found by id under a root view, and reads
 * the large avatar size as a pixel dimension. unbind clears those fields and detaches the binding;
 * a second unbind throws.
 */
package com.welberia.wedding.ui.article.detail;

import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.welberia.wedding.R;
import com.welberia.wedding.widgets.BottomActionView;
import com.welberia.wedding.widgets.FixedWidthImageView;
import com.welberia.wedding.widgets.MyWebView;
import com.welberia.wedding.widgets.ToolbarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class ArticleDetailFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which marks the binding as cleared.
     */
    public ArticleDetailFragment target;

    /**
     * Every lookup below must run on the main thread, while the fragment's view tree exists.
     */
    @UiThread
    public ArticleDetailFragment_ViewBinding(ArticleDetailFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name goes into that error message.
        target.collapsingLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_layout, "field 'collapsingLayout'", CollapsingToolbarLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", FixedWidthImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'",Toolbar .class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ToolbarLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'mTitleTextView'", TextView.class);
        target.mWriterAvatar = Utils.findRequiredViewAsType(source, R.id.iv_writer_avatar, "field 'mWriterAvatar'", CircleImageView.class);
        target.mWriterName = Utils.findRequiredViewAsType(source, R.id.tv_writer_name, "field 'mWriterName'", TextView.class);
        target.mArticleWebView = Utils.findRequiredViewAsType(source, R.id.article_webview, "field 'mArticleWebView'", MyWebView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.article_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.bottomActionView = Utils.findRequiredViewAsType(source, R.id.bAction, "field 'bottomActionView'", BottomActionView.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);

        // Resources come from the root view's context, so the dimension reflects the current
        // configuration.
        Resources res = source.getContext().getResources();
        // Converted to whole pixels; being a primitive, it is left untouched by unbind.
        target.largeAvatarSize = res.getDimensionPixelSize(R.dimen.large_avatar_size);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local and nulling the field first means a repeated unbind finds null and
        // fails with IllegalStateException.
        ArticleDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping each view reference lets the fragment outlive its view hierarchy without
        // holding onto the old views.
        target.collapsingLayout = null;
        target.appbar = null;
        target.ivCover = null;
        target.toolbar = null;
        target.header = null;
        target.mScrollView = null;
        target.mTitleTextView = null;
        target.mWriterAvatar = null;
        target.mWriterName = null;
        target.mArticleWebView = null;
        target.mRecyclerView = null;
        target.bottomActionView = null;
        target.pbLoading = null;
    }
}
