/*
 * Binds and clears the NotePicViewHolder view fields in the ButterKnife form, finding each view in
 * the inflated source by id. Each field here is looked up as a required view of a given type, so a
 * layout lacking one of these ids, or holding a view of another type, fails at bind time.
 * dragHelper and the listener fields are not touched here.
 */
package com.welberia.wedding.ui.note.provider;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberia.wedding.R;
import com.welberia.wedding.widgets.tagView.DraggableRootView;

public class NotePicViewHolder_ViewBinding implements Unbinder {
  public NotePicViewHolder target;

  @UiThread
  public NotePicViewHolder_ViewBinding(NotePicViewHolder target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imgView, "field 'mImageView'", ImageView.class);
    target.tagView = Utils.findRequiredViewAsType(source, R.id.tagView, "field 'tagView'", DraggableRootView.class);
    target.mWaterMarkLayout = Utils.findRequiredViewAsType(source, R.id.rlWaterMark, "field 'mWaterMarkLayout'", RelativeLayout.class);
    target.mWaterMarkTextView = Utils.findRequiredViewAsType(source, R.id.tvWaterMark, "field 'mWaterMarkTextView'", TextView.class);
    target.mTagSwitchLayout = Utils.findRequiredViewAsType(source, R.id.rl_tag_switch, "field 'mTagSwitchLayout'", FrameLayout.class);
    target.mTagImageView = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'mTagImageView'", ImageView.class);
    target.mNotePhotoLayout = Utils.findRequiredViewAsType(source, R.id.rlPhoto, "field 'mNotePhotoLayout'", RelativeLayout.class);
    target.mLikeAnimImageView = Utils.findRequiredViewAsType(source, R.id.ivLikeAnim, "field 'mLikeAnimImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotePicViewHolder target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.tagView = null;
    target.mWaterMarkLayout = null;
    target.mWaterMarkTextView = null;
    target.mTagSwitchLayout = null;
    target.mTagImageView = null;
    target.mNotePhotoLayout = null;
    target.mLikeAnimImageView = null;
  }
}
