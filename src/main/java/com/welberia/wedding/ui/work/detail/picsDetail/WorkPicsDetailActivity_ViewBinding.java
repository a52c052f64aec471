/*
 * Connects the activity's layout to its fields and click handlers, and undoes both. The
 * one-argument constructor binds against the window's decor view. The two-argument constructor
 * looks up each id, casts the view to the field's type, and wraps each clickable view in a
 * DebouncingOnClickListener that forwards to the matching activity method. It keeps its own
 * reference to every clickable view so that unbind can remove the listeners after clearing the
 * activity's fields.
 */
package com.welberia.wedding.ui.work.detail.picsDetail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welberia.wedding.R;
import com.welberia.wedding.widgets.viewpager.ViewPagerIndicator;

public class WorkPicsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null first in unbind, which is how a second unbind is detected and rejected.
   */
  public WorkPicsDetailActivity target;

  /**
   * Kept separately because iv_download and iv_right have no activity field, and because unbind
   * clears the activity fields before removing the listeners.
   */
  public View tvToDetailView;
  public View btnShareView;
  public View btnLikeView;
  public View btnCommentView;
  public View userIconView;
  public View downloadView;
  public View moreView;

  @UiThread
  public WorkPicsDetailActivity_ViewBinding(WorkPicsDetailActivity target) {
    // The decor view is the root of the whole window, so the lookups cover all the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkPicsDetailActivity_ViewBinding(final WorkPicsDetailActivity target, View source) {
    this.target = target;

    // findRequiredView throws with the quoted description if the id is absent, so a layout missing
    // any of these views fails at bind time rather than later.
    target.picInfoLayout = Utils.findRequiredView(source, R.id.picInfoLayout, "field 'picInfoLayout'");
    View view;
    view = Utils.findRequiredView(source, R.id.tvToDetail, "field 'tvToDetail' and method 'onWorkDetailClick'");
    // The type is checked in a separate step so the error names the field, while the same view
    // object also receives the click listener.
    target.tvToDetail = Utils.castView(view, R.id.tvToDetail, "field 'tvToDetail'", TextView.class);
    tvToDetailView = view;
    // The debouncing listener ignores further clicks until the main thread runs its next posted
    // task, so a fast double tap produces one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onWorkDetailClick(view);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ViewPagerIndicator.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ViewGroup.class);
    target.likeNumTv = Utils.findRequiredViewAsType(source, R.id.likeNumTv, "field 'likeNumTv'", TextView.class);
    target.commentNumTv = Utils.findRequiredViewAsType(source, R.id.commentNumTv, "field 'commentNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnShare, "field 'btnShare' and method 'onShareClick'");
    target.btnShare = Utils.castView(view, R.id.btnShare, "field 'btnShare'", ImageView.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onShareClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLike, "field 'btnLike' and method 'onLikeClick'");
    target.btnLike = Utils.castView(view, R.id.btnLike, "field 'btnLike'", ImageView.class);
    btnLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onLikeClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnComment, "field 'btnComment' and method 'onCommentClick'");
    target.btnComment = Utils.castView(view, R.id.btnComment, "field 'btnComment'", ImageView.class);
    btnCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCommentClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.userIcon, "field 'userIcon' and method 'onUserClick'");
    target.userIcon = Utils.castView(view, R.id.userIcon, "field 'userIcon'", ImageView.class);
    userIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onUserClick(view);
      }
    });
    target.iconFollow = Utils.findRequiredViewAsType(source, R.id.iconFollow, "field 'iconFollow'", ImageView.class);
    // These two views have no activity field; only their click listeners are bound.
    view = Utils.findRequiredView(source, R.id.iv_download, "method 'onDownloadClick'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onDownloadClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onMoreClick'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onMoreClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkPicsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity fields are cleared before the listeners are removed; the stored view references
    // keep the listener removal working.
    target.picInfoLayout = null;
    target.tvToDetail = null;
    target.viewPager = null;
    target.indicator = null;
    target.rootView = null;
    target.likeNumTv = null;
    target.commentNumTv = null;
    target.btnShare = null;
    target.btnLike = null;
    target.btnComment = null;
    target.userIcon = null;
    target.iconFollow = null;

    // Removing each listener drops the anonymous class's reference to the activity.
    tvToDetailView.setOnClickListener(null);
    tvToDetailView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnLikeView.setOnClickListener(null);
    btnLikeView = null;
    btnCommentView.setOnClickListener(null);
    btnCommentView = null;
    userIconView.setOnClickListener(null);
    userIconView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
