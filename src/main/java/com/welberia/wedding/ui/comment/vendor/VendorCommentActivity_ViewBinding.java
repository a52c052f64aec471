/*
 * Binds the views of VendorCommentActivity to its fields and wires clicks on the back image and
 * the submit button to OnReturnClick and onSubmitClick. Each view is looked up by id in the source
 * view and cast to its field's type. The two clickable views are also kept, so unbind can detach
 * their listeners. unbind clears every bound field and may run only once per binding.
 */
package com.welberia.wedding.ui.comment.vendor;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welberia.wedding.R;

public class VendorCommentActivity_ViewBinding implements Unbinder {
    public VendorCommentActivity target;

    public View backView;
    public View submitView;

    /**
     * Uses the window's decor view as the lookup root, since it holds the activity's whole
     * content.
     */
    @UiThread
    public VendorCommentActivity_ViewBinding(VendorCommentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VendorCommentActivity_ViewBinding(final VendorCommentActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception quoting this description when the id is missing
        // from the layout.
        view = Utils.findRequiredView(source, R.id.content_header_left_img, "field 'gradeBtnBack' and method 'OnReturnClick'");
        target.gradeBtnBack = Utils.castView(view, R.id.content_header_left_img, "field 'gradeBtnBack'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener drops further clicks until the main thread has run its pending
        // re-enable, so a rapid double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnReturnClick(v);
            }
        });
        target.contentHeaderCenterText = Utils.findRequiredViewAsType(source, R.id.content_header_center_text, "field 'contentHeaderCenterText'", TextView.class);
        target.pinglunRatingbar = Utils.findRequiredViewAsType(source, R.id.pinglun_ratingbar, "field 'pinglunRatingbar'", RatingBar.class);
        target.commentInput = Utils.findRequiredViewAsType(source, R.id.pinglun_input, "field 'commentInput'", EditText.class);
        target.commentMsg = Utils.findRequiredViewAsType(source, R.id.pinglun_msg, "field 'commentMsg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.grade_submit, "field 'gradeSubmit' and method 'onSubmitClick'");
        target.gradeSubmit = Utils.castView(view, R.id.grade_submit, "field 'gradeSubmit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmitClick(v);
            }
        });
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
        target.headerLay = Utils.findRequiredViewAsType(source, R.id.content_header, "field 'headerLay'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VendorCommentActivity target = this.target;
        // The first call clears target, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gradeBtnBack = null;
        target.contentHeaderCenterText = null;
        target.pinglunRatingbar = null;
        target.commentInput = null;
        target.commentMsg = null;
        target.gradeSubmit = null;
        target.root = null;
        target.headerLay = null;

        // Removing the listeners stops them from holding a reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
