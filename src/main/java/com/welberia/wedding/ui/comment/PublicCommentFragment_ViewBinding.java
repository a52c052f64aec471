/*
 * Looks up the fragment's four bound views by id in the source view when constructed, and nulls
 * them again in unbind. The fragment's view fields are therefore only usable between these two
 * calls.
 */
package com.welberia.wedding.ui.comment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberia.wedding.R;
import com.welberia.wedding.widgets.AtEditText;

public class PublicCommentFragment_ViewBinding implements Unbinder {
  public PublicCommentFragment target;

  @UiThread
  public PublicCommentFragment_ViewBinding(PublicCommentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and names the field in the message.
    target.mEtEditComment = Utils.findRequiredViewAsType(source, R.id.etEditComment, "field 'mEtEditComment'", AtEditText.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rvComment, "field 'mRvComment'", RecyclerView.class);
    target.mTvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'mTvSend'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicCommentFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtEditComment = null;
    target.mSwipeRefreshLayout = null;
    target.mRvComment = null;
    target.mTvSend = null;
  }
}
