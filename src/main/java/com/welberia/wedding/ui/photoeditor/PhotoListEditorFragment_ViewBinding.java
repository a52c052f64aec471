/*
 * Connects PhotoListEditorFragment to its inflated layout. The constructor fills the fragment's
 * four view fields and attaches click listeners to five views, two each for crop and tag and one
 * for confirm, each calling the matching handler. The clickable views are kept in fields so unbind
 * can detach their listeners and clear every reference.
 */
package com.welberia.wedding.ui.photoeditor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welberia.wedding.R;
import com.welberia.wedding.widgets.ScaleViewPager;

public class PhotoListEditorFragment_ViewBinding implements Unbinder {
    public PhotoListEditorFragment target;
    public View ivCrop;
    public View tvCrop;
    public View ivTag;
    public View tvTag;
    public View tvConfirm;


    @UiThread
    public PhotoListEditorFragment_ViewBinding(final PhotoListEditorFragment target, View view) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.mLlBehavior = Utils.findRequiredViewAsType(view, R.id.ll_behavior,
                "field 'mLlBehavior'", LinearLayout.class);
        target.mRlTitle = Utils.findRequiredViewAsType(view, R.id.rlTitleBar,
                "field 'mRlTitle'", RelativeLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_page,
                "field 'mTvTitle'", TextView.class);
        target.mVpImage = Utils.findRequiredViewAsType(view, R.id.vpBigImg,
                "field 'mVpImage'", ScaleViewPager.class);
        View view1;
        view1 = Utils.findRequiredView(view, R.id.iv_crop, "method 'onCropClick'");
        ivCrop = view1;
        // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click
        // is still being handled, so a fast double tap runs the handler once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCropClick(v);
            }
        });
        // The icon and text of each action share one handler, so either view triggers the same
        // checks.
        view1 = Utils.findRequiredView(view, R.id.tv_crop, "method 'onCropClick'");
        tvCrop = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCropClick(v);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.iv_tag, "method 'onTagClick'");
        ivTag = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTagClick(v);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.tv_tag, "method 'onTagClick'");
        tvTag = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTagClick(v);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.tv_confirm, "method 'onConfirmClick'");
        tvConfirm = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoListEditorFragment target = this.target;
        // Since target is null after the first unbind, a second call throws instead of passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mLlBehavior = null;
            target.mRlTitle = null;
            target.mTvTitle = null;
            target.mVpImage = null;
            // Each listener captures target, so detaching them, along with nulling the fields,
            // drops every path from the views back to the fragment.
            ivCrop.setOnClickListener(null);
            ivCrop = null;
            tvCrop.setOnClickListener(null);
            tvCrop = null;
            ivTag.setOnClickListener(null);
            ivTag = null;
            tvTag.setOnClickListener(null);
            tvTag = null;
            tvConfirm.setOnClickListener(null);
            tvConfirm = null;
        }
    }
}
