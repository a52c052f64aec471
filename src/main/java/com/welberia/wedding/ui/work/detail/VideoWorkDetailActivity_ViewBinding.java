/*
 * Fills the four views that VideoWorkDetailActivity marks with BindView. Each id is looked up
 * under the source view and cast to its declared type, and the field name is passed for the error
 * text if a view is missing. The single-argument constructor uses the activity window's decor view
 * as that source.
 */
package com.welberia.wedding.ui.work.detail;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberia.wedding.R;
import com.welberia.wedding.widgets.BottomActionView;
import com.youku.cloud.player.YoukuPlayerView;

public class VideoWorkDetailActivity_ViewBinding implements Unbinder {
  public VideoWorkDetailActivity target;

  @UiThread
  public VideoWorkDetailActivity_ViewBinding(VideoWorkDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoWorkDetailActivity_ViewBinding(VideoWorkDetailActivity target, View source) {
    this.target = target;

    target.youkuPlayerView = Utils.findRequiredViewAsType(source, R.id.youku_player, "field 'youkuPlayerView'", YoukuPlayerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.bottomActionView = Utils.findRequiredViewAsType(source, R.id.bAction, "field 'bottomActionView'", BottomActionView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoWorkDetailActivity target = this.target;
    // A second unbind throws rather than clearing again. The target reference is dropped first,
    // then each bound field is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.youkuPlayerView = null;
    target.recyclerView = null;
    target.bottomActionView = null;
    target.pbLoading = null;
  }
}
