/*
 * A FrameLayout that, in each constructor, inflates a loading layout and adds it as a fixed-size
 * square child centred in the container; show and hide then switch the whole container between
 * VISIBLE and GONE.
 */
package com.welberia.wedding.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.welberia.wedding.R;

public class WVideoViewLoadingView extends FrameLayout {
  public WVideoViewLoadingView(@NonNull Context context) {
    super(context);
    addLoadingView(context);
  }

  private void addLoadingView(Context context) {
    // The layout is inflated with a null root, so its own root layout params are dropped and the
    // LayoutParams built below decide its size and placement.
    View loadingView = LayoutInflater.from(context).inflate(R.layout.wvideo_view_loading_layout, null);
    // A 30 by 30 square; ConvertUtils.dp2px is used as it stands to produce the pixel size.
    int size = ConvertUtils.dp2px(30.0f);
    LayoutParams layoutParams = new LayoutParams(size, size);
    layoutParams.gravity = Gravity.CENTER;

    this.addView(loadingView, layoutParams);
  }

  public WVideoViewLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    addLoadingView(context);
  }

  public WVideoViewLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    addLoadingView(context);
  }

  /**
   * The visibility check skips redundant setVisibility calls; hide uses GONE rather than
   * INVISIBLE, so the hidden view takes no layout space.
   */
  public void show() {
    if (getVisibility() != View.VISIBLE) {
      setVisibility(VISIBLE);
    }
  }

  public void hide() {
    if (getVisibility() == View.VISIBLE) {
      setVisibility(GONE);
    }
  }
}
