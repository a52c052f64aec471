/*
 * Connects BoardDetailHeaderView's public view fields to child views found by id, and clears them
 * again on unbind. The constructor looks each one up in the source view. unbind may be called only
 * once, after which the target is dropped.
 */
package com.welberia.wedding.ui.board.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberia.wedding.R;
import com.welberia.wedding.widgets.LineHeightableTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class BoardDetailHeaderView_ViewBinding implements Unbinder {
    public BoardDetailHeaderView target;


    @UiThread
    public BoardDetailHeaderView_ViewBinding(BoardDetailHeaderView target) {
        // The header itself is searched, since its layout is inflated into it.
        this(target, target);
    }

    @UiThread
    public BoardDetailHeaderView_ViewBinding(BoardDetailHeaderView target, View source) {
        this.target = target;
        // findRequiredViewAsType throws with a message naming the field if the id is absent or the
        // view has another type, so a mismatched layout fails at binding time rather than later.
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
        target.mTvAuthors = Utils.findRequiredViewAsType(source, R.id.tvAuthor, "field 'mTvAuthors'", TextView.class);
        target.mTvPicCount = Utils.findRequiredViewAsType(source, R.id.tvPicCount, "field 'mTvPicCount'", TextView.class);
        target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'mTvDescription'", LineHeightableTextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mTvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tvUpdateTime, "field 'mTvUpdateTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BoardDetailHeaderView target = this.target;
        // Clearing target before the fields makes any later unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mIvAvatar = null;
        target.mTvAuthors = null;
        target.mTvPicCount = null;
        target.mTvDescription = null;
        target.mTvTitle = null;
        target.mTvUpdateTime = null;
    }
}
