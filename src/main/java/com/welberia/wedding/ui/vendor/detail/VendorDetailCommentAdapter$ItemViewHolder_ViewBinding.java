/*
 * Fills the view fields of one comment row's holder from that row's view, by resource id. unbind
 * later nulls them and refuses to run twice. The adapter's ButterKnife.bind call in the holder
 * constructor is what leads to this binding.
 */
package com.welberia.wedding.ui.vendor.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberia.wedding.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VendorDetailCommentAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * References the holder while bound. It becomes null after unbind, which is how a second unbind
   * is detected.
   */
  public VendorDetailCommentAdapter.ItemViewHolder target;

  @UiThread
  public VendorDetailCommentAdapter$ItemViewHolder_ViewBinding(VendorDetailCommentAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches only the row view passed in, not the whole screen. A missing view or a
    // wrong type throws, with the quoted field name in the message.
    target.commentLine = Utils.findRequiredViewAsType(source, R.id.comment_line, "field 'commentLine'", LinearLayout.class);
    target.itemCommentIvHeader = Utils.findRequiredViewAsType(source, R.id.item_comment_iv_header, "field 'itemCommentIvHeader'", CircleImageView.class);
    target.nameLay = Utils.findRequiredViewAsType(source, R.id.item_comment_name_lay, "field 'nameLay'", RelativeLayout.class);
    target.commentLay = Utils.findRequiredViewAsType(source, R.id.item_comment_lay, "field 'commentLay'", LinearLayout.class);
    target.itemCommentTvName = Utils.findRequiredViewAsType(source, R.id.item_comment_tv_name, "field 'itemCommentTvName'", TextView.class);
    target.itemCommentTvTime = Utils.findRequiredViewAsType(source, R.id.item_comment_tv_time, "field 'itemCommentTvTime'", TextView.class);
    target.itemCommentTvContent = Utils.findRequiredViewAsType(source, R.id.item_comment_tv_content, "field 'itemCommentTvContent'", TextView.class);
    target.itemCommentBtnMore = Utils.findRequiredViewAsType(source, R.id.item_comment_btn_more, "field 'itemCommentBtnMore'", TextView.class);
    // The field `imageView` is bound to comment_bottom_iv. The adapter shows this image on the
    // last row of the full list while more comments are loading.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.comment_bottom_iv, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VendorDetailCommentAdapter.ItemViewHolder target = this.target;
    // Calling unbind a second time throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentLine = null;
    target.itemCommentIvHeader = null;
    target.nameLay = null;
    target.commentLay = null;
    target.itemCommentTvName = null;
    target.itemCommentTvTime = null;
    target.itemCommentTvContent = null;
    target.itemCommentBtnMore = null;
    // Keep this list in step with the assignments in the constructor.
    target.imageView = null;
  }
}
