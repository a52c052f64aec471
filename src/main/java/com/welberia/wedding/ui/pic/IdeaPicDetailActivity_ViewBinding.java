/*
 * ButterKnife binding for IdeaPicDetailActivity. The constructor looks up the four required views
 * under the source view and writes them, plus the large avatar size in pixels, into the activity's
 * fields. unbind nulls those view fields and can run only once per binding.
 */
package com.welberia.wedding.ui.pic;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberia.wedding.R;
import com.welberia.wedding.widgets.ElasticDragDismissFrameLayout;
import com.welberia.wedding.widgets.ParallaxFixedWidthImageView;

public class IdeaPicDetailActivity_ViewBinding implements Unbinder {
  public IdeaPicDetailActivity target;

  @UiThread
  public IdeaPicDetailActivity_ViewBinding(IdeaPicDetailActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdeaPicDetailActivity_ViewBinding(IdeaPicDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, naming
    // the field in the message.
    target.draggableFrame = Utils.findRequiredViewAsType(source, R.id.draggable_frame, "field 'draggableFrame'", ElasticDragDismissFrameLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.pic, "field 'imageView'", ParallaxFixedWidthImageView.class);
    target.picInfoRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_pic_info, "field 'picInfoRecyclerView'", RecyclerView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize rounds the dimension to whole pixels, with a minimum of one pixel for
    // a nonzero size.
    target.largeAvatarSize = res.getDimensionPixelSize(R.dimen.large_avatar_size);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdeaPicDetailActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.draggableFrame = null;
    target.back = null;
    target.imageView = null;
    // largeAvatarSize is a primitive, so it keeps its value after unbind.
    target.picInfoRecyclerView = null;
  }
}
