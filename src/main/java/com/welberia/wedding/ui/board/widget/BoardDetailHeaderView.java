/*
 * Header for a board's detail screen: construction inflates view_board_detail_header into this
 * LinearLayout and binds its child views. Callers then fill it through setters that each return
 * this, so the calls can be chained. The author setter also loads the avatar image with Glide.
 */
package com.welberia.wedding.ui.board.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welberia.wedding.R;
import com.welberia.wedding.data.model.idea.BoardUser;
import com.welberia.wedding.util.TimeAgo;
import com.welberia.wedding.widgets.LineHeightableTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Date;

public class BoardDetailHeaderView extends LinearLayout {

    @BindView(R.id.iv_avatar)
    public CircleImageView mIvAvatar;
    @BindView(R.id.tvAuthor)
    public TextView mTvAuthors;
    @BindView(R.id.tvPicCount)
    public TextView mTvPicCount;

    @BindView(R.id.tvDescription)
    public LineHeightableTextView mTvDescription;

    @BindView(R.id.tvTitle)
    public TextView mTvTitle;
    @BindView(R.id.tvUpdateTime)
    public TextView mTvUpdateTime;

    public BoardDetailHeaderView(Context context) {
        this(context, null);
    }

    public BoardDetailHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so inflation and binding happen once whichever of the
     * three constructors creates the view.
     */
    public BoardDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_board_detail_header, this);
        ButterKnife.bind(this);
    }

    public BoardDetailHeaderView setAuthor(BoardUser author) {
        mTvAuthors.setText(author.getName());
        loadAvatar(author);
        return this;
    }

    public BoardDetailHeaderView setPicCount(int count) {
        // Formats with the default locale, e.g. a count of 12 gives "12张图片".
        mTvPicCount.setText(String.format("%d张图片", count));
        return this;
    }

    public BoardDetailHeaderView setDescription(String description) {
        // Null or empty text hides the view with GONE, so it takes no layout space; any other text
        // sets the view to VISIBLE again.
        if (TextUtils.isEmpty(description)) {
            mTvDescription.setVisibility(GONE);
        } else {
            mTvDescription.setText(description);
            mTvDescription.setVisibility(VISIBLE);
        }
        return this;
    }

    public BoardDetailHeaderView setTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }

    public BoardDetailHeaderView setUpdateTime(Date date) {
        // The relative time is prefixed with " · "; date must be non-null, since getTime is called
        // on it.
        mTvUpdateTime.setText(" · " + TimeAgo.format(date.getTime()));
        return this;
    }


    private void onUserBound(BoardUser author) {
    }

    private void loadAvatar(BoardUser author) {
        // dontAnimate makes Glide skip its transition animation when the logo arrives.
        Glide.with(getContext()).load(author.getLogo_url()).dontAnimate().into(mIvAvatar);
    }
}
