/*
 * Looks up each annotated view by id inside the item view and assigns it to the holder's fields,
 * checking its type, and sends clicks on three views to the holder's handler methods through
 * debouncing listeners; unbind undoes both. ButterKnife.bind in the holder's constructors creates
 * an instance of this class.
 */
package com.welberia.wedding.ui.video.list;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welberia.wedding.R;
import com.welberia.wedding.videoplayer.SimpleVideoController;
import com.welberia.wedding.videoplayer.WVideoView;

public class RecommendQuickHolder_ViewBinding implements Unbinder {
  public RecommendQuickHolder target;

  public View nextVideoTipView;

  public View videoContentTvView;

  public View bottomPlaceHolderView;

  /**
   * A missing id or a view of the wrong type makes the lookup throw, and the quoted text names the
   * field or method in that error.
   */
  @UiThread
  public RecommendQuickHolder_ViewBinding(RecommendQuickHolder target, View source) {
    this.target = target;

    View view;
    target.videoContentTv = Utils.castView(view = Utils.findRequiredView(source, R.id.videoContentTv, "field 'videoContentTv' and method 'onVideoContentTvClick'"), R.id.videoContentTv, "field 'videoContentTv'", TextView.class);
    // The same view is kept here so unbind can remove its click listener after the holder's field
    // is cleared.
    videoContentTvView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling the holder's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoContentTvClick(p0);
      }
    });

    target.nextVideoTipTv = Utils.findRequiredViewAsType(source, R.id.nextVideoTipTv, "field 'nextVideoTipTv'", TextView.class);

    target.nextVideoTip = Utils.castView(view = Utils.findRequiredView(source, R.id.nextVideoTip, "field 'nextVideoTip' and method 'onNextVideoTipClick'"), R.id.nextVideoTip, "field 'nextVideoTip'", LinearLayout.class);
    nextVideoTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextVideoTipClick(p0);
      }
    });

    target.simpleVideoController = Utils.findRequiredViewAsType(source, R.id.simpleVideoController, "field 'simpleVideoController'", SimpleVideoController.class);

    target.wVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'wVideoView'", WVideoView.class);

    target.videoTopLayer = Utils.findRequiredView(source, R.id.videoTopLayer, "field 'videoTopLayer'");

    target.blurFrame = Utils.findRequiredViewAsType(source, R.id.blurFrame, "field 'blurFrame'", FrameLayout.class);

    target.blurImage = Utils.findRequiredViewAsType(source, R.id.blurImage, "field 'blurImage'", ImageView.class);

    // bottomPlaceHolder has no field on the holder; only its click is bound, so this class keeps
    // the only reference.
    bottomPlaceHolderView = Utils.findRequiredView(source, R.id.bottomPlaceHolder, "method 'onBottomPlaceHolderClick'");
    bottomPlaceHolderView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomPlaceHolderClick(p0);
      }
    });

  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendQuickHolder target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoContentTv = null;
    target.nextVideoTipTv = null;
    target.nextVideoTip = null;
    target.simpleVideoController = null;
    target.wVideoView = null;
    target.videoTopLayer = null;
    target.blurFrame = null;
    target.blurImage = null;

    // Removing the listeners stops the kept views from calling back into the holder after unbind.
    videoContentTvView.setOnClickListener(null);
    videoContentTvView = null;
    nextVideoTipView.setOnClickListener(null);
    nextVideoTipView = null;
    bottomPlaceHolderView.setOnClickListener(null);
    bottomPlaceHolderView = null;

  }

}
