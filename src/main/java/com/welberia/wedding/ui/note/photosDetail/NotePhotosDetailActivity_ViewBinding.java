/*
 * Binds NotePhotosDetailActivity's views: the constructor assigns the operation bar, title bar,
 * behavior layout, page label, pager and the two icons to the activity's fields, and wires the
 * more and share icons to onMoreClick and onShareClick. moreView and shareView are kept so unbind
 * can remove those listeners after nulling every field.
 */
package com.welberia.wedding.ui.note.photosDetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welberia.wedding.R;
import com.welberia.wedding.widgets.CardOperation;
import com.welberia.wedding.widgets.ScaleViewPager;

public class NotePhotosDetailActivity_ViewBinding implements Unbinder {
  public NotePhotosDetailActivity target;

  public View moreView;

  public View shareView;

  @UiThread
  public NotePhotosDetailActivity_ViewBinding(NotePhotosDetailActivity target) {
    // With no explicit root, views are searched from the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotePhotosDetailActivity_ViewBinding(final NotePhotosDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing from the layout, so a layout without any of
    // these views fails at bind time rather than later.
    target.interRactiveOperation = Utils.findRequiredViewAsType(source, R.id.irOperation, "field 'interRactiveOperation'", CardOperation.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onMoreClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onShareClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
    target.layoutBehavior = Utils.findRequiredViewAsType(source, R.id.layout_behavior, "field 'layoutBehavior'", FrameLayout.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rlTitleBar, "field 'rlTitleBar'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvTitle'", TextView.class);
    target.vpBigImg = Utils.findRequiredViewAsType(source, R.id.vpBigImg, "field 'vpBigImg'", ScaleViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotePhotosDetailActivity target = this.target;
    // target is captured and cleared before the fields are nulled, so a repeated unbind throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.interRactiveOperation = null;
    target.ivRight = null;
    target.ivShare = null;
    target.layoutBehavior = null;
    target.rlTitleBar = null;
    target.tvTitle = null;
    target.vpBigImg = null;

    // Removing the listeners stops the views from holding references back to the activity through
    // the anonymous click classes.
    moreView.setOnClickListener(null);
    moreView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
