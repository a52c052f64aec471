/*
 * ButterKnife view binder for PostCommentActivity. The constructor looks up each annotated view in
 * the given root, assigns it to the activity's public field, and wires the back and submit views
 * to onBackClick and onSubmitClick. unbind reverses this by nulling the fields and removing both
 * click listeners, and it can run only once.
 */
package com.welberia.wedding.ui.comment.post;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welberia.wedding.R;

public class PostCommentActivity_ViewBinding implements Unbinder {
  public PostCommentActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  public View viewSubmit;

  public View viewBack;

  @UiThread
  public PostCommentActivity_ViewBinding(PostCommentActivity target) {
    // Binds against the window's decor view, so setContentView must already have run, as it does
    // in onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostCommentActivity_ViewBinding(final PostCommentActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw with the quoted field description when the layout lacks the id, so a
    // renamed id fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.content_header_left_img, "field 'gradeBtnBack' and method 'onBackClick'");
    target.gradeBtnBack = Utils.castView(view, R.id.content_header_left_img, "field 'gradeBtnBack'", ImageView.class);
    viewBack = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // quick double tap on submit does not call onSubmitClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    target.contentHeaderCenterText = Utils.findRequiredViewAsType(source, R.id.content_header_center_text, "field 'contentHeaderCenterText'", TextView.class);
    target.commentTop = Utils.findRequiredViewAsType(source, R.id.comment_top, "field 'commentTop'", LinearLayout.class);
    target.topLine = Utils.findRequiredViewAsType(source, R.id.top_line, "field 'topLine'", LinearLayout.class);
    target.commentRatingbar = Utils.findRequiredViewAsType(source, R.id.comment_ratingbar, "field 'commentRatingbar'", RatingBar.class);
    target.commentInput = Utils.findRequiredViewAsType(source, R.id.comment_input, "field 'commentInput'", EditText.class);
    target.commentMsg = Utils.findRequiredViewAsType(source, R.id.comment_msg, "field 'commentMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.comment_submit, "field 'commentSubmit' and method 'onSubmitClick'");
    target.commentSubmit = Utils.castView(view, R.id.comment_submit, "field 'commentSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick();
      }
    });
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostCommentActivity target = this.target;
    // A second unbind finds target null and throws, so each binder instance is single use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gradeBtnBack = null;
    target.contentHeaderCenterText = null;
    target.commentTop = null;
    target.topLine = null;
    target.commentRatingbar = null;
    target.commentInput = null;
    target.commentMsg = null;
    target.commentSubmit = null;
    target.root = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
