/*
 * Wires the activity's annotated view fields and its back and mute click handlers to views found
 * under a root view, and undoes it all in unbind. Construction must happen after the layout is
 * set, since every lookup is required and fails on a missing id; unbind clears the fields and
 * listeners and may run only once.
 */
package com.welberia.wedding.ui.video.list;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welberia.wedding.R;

public class RecommendVideoListActivity_ViewBinding implements Unbinder {
  public RecommendVideoListActivity target;

  public View viewBtnBack;

  public View viewBtnMute;

  @UiThread
  public RecommendVideoListActivity_ViewBinding(RecommendVideoListActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendVideoListActivity_ViewBinding(final RecommendVideoListActivity target,
      View source) {
    // Stored so unbind can clear the same activity's fields and tell a second call apart.
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent, so a layout missing any of these views
    // fails here rather than later with a null field.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fakeStatusBar, "field 'fakeStatusBar'");
    target.ivAvatarInfo = Utils.findRequiredViewAsType(source, R.id.avatarInfo, "field 'ivAvatarInfo'", ImageView.class);
    // The btnMute view is both stored in ivMute for its icon and, below, wired to onMuteClick.
    target.ivMute = Utils.findRequiredViewAsType(source, R.id.btnMute, "field 'ivMute'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.topBarLayout = Utils.findRequiredViewAsType(source, R.id.topBarLayout, "field 'topBarLayout'", LinearLayout.class);
    target.nextVideoTipLayout = Utils.findRequiredViewAsType(source, R.id.nextVideoTipLayout, "field 'nextVideoTipLayout'", FrameLayout.class);
    target.videoTipNoCover = Utils.findRequiredView(source, R.id.videoTipNoCover, "field 'videoTipNoCover'");
    target.videoTipWithCover = Utils.findRequiredView(source, R.id.videoTipWithCover, "field 'videoTipWithCover'");
    target.nextBlurImage = Utils.findRequiredViewAsType(source, R.id.nextBlurImage, "field 'nextBlurImage'", ImageView.class);
    target.nextVideoCover = Utils.findRequiredViewAsType(source, R.id.nextVideoCover, "field 'nextVideoCover'", ImageView.class);
    target.nextVideoTitleTv = Utils.findRequiredViewAsType(source, R.id.nextVideoTitleTv, "field 'nextVideoTitleTv'", TextView.class);
    target.nextAvatarInfo = Utils.findRequiredViewAsType(source, R.id.nextAvatarInfo, "field 'nextAvatarInfo'", ImageView.class);
    target.blurImageNoCover = Utils.findRequiredViewAsType(source, R.id.blurImageNoCover, "field 'blurImageNoCover'", ImageView.class);
    target.videoTitleNoCoverTv = Utils.findRequiredViewAsType(source, R.id.videoTitleNoCoverTv, "field 'videoTitleNoCoverTv'", TextView.class);
    // Each annotated method gets a listener on its own view id.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBackClick'");
    // Kept so unbind can remove the listener from this exact view.
    viewBtnBack = view;
    // Debouncing drops rapid repeat taps, so one tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMute, "method 'onMuteClick'");
    viewBtnMute = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMuteClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendVideoListActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the activity.
    this.target = null;

    target.fakeStatusBar = null;
    target.ivAvatarInfo = null;
    target.ivMute = null;
    target.recyclerView = null;
    target.topBarLayout = null;
    target.nextVideoTipLayout = null;
    target.videoTipNoCover = null;
    target.videoTipWithCover = null;
    target.nextBlurImage = null;
    target.nextVideoCover = null;
    target.nextVideoTitleTv = null;
    target.nextAvatarInfo = null;
    target.blurImageNoCover = null;
    target.videoTitleNoCoverTv = null;

    // Removing the listeners drops their references to the activity, which each anonymous listener
    // captured as target.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnMute.setOnClickListener(null);
    viewBtnMute = null;
  }
}
