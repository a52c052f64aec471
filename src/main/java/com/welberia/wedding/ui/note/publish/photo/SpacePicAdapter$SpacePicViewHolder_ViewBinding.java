/*
 * Fills the swipeable space-picture holder's five view fields from its inflated item view in the
 * constructor, and clears all of them in unbind. The swipe layout is found by the id
 * swipeSpacePic, the same id SpacePicAdapter returns as its swipe layout id.
 */
package com.welberia.wedding.ui.note.publish.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.welberia.wedding.R;

public class SpacePicAdapter$SpacePicViewHolder_ViewBinding implements Unbinder {
  public SpacePicAdapter.SpacePicViewHolder target;

  @UiThread
  public SpacePicAdapter$SpacePicViewHolder_ViewBinding(SpacePicAdapter.SpacePicViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if its id is missing or the view has a different type, so the item
    // layout must keep all five ids.
    target.ivDeleteSpacePic = Utils.findRequiredViewAsType(source, R.id.ivDeleteSpacePic, "field 'ivDeleteSpacePic'", ImageView.class);
    target.ivSpacePicCover = Utils.findRequiredViewAsType(source, R.id.ivSpacePicCover, "field 'ivSpacePicCover'", ImageView.class);
    target.llAddSpacePic = Utils.findRequiredViewAsType(source, R.id.llAddSpacePic, "field 'llAddSpacePic'", LinearLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeSpacePic, "field 'swipeLayout'", SwipeLayout.class);
    target.tvSpaceRemark = Utils.findRequiredViewAsType(source, R.id.tvSpaceRemark, "field 'tvSpaceRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpacePicAdapter.SpacePicViewHolder target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDeleteSpacePic = null;
    target.ivSpacePicCover = null;
    target.llAddSpacePic = null;
    target.swipeLayout = null;
    target.tvSpaceRemark = null;
  }
}
