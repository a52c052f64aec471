/*
 * A custom bottom bar with like, comment and favorite items, each showing an icon and a text. The
 * constructor inflates the layout into this view, binds the three items with ButterKnife and then
 * resets them to grey icons and bare labels. Callers then change each item separately: the status
 * setters swap the icon, and the count setters rewrite the text through formatCountLabel and
 * getLabel. setBottomActionListener sends each item's click to the matching OnActionListener
 * method.
 */
package com.welberia.wedding.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welberia.wedding.R;
import com.welberia.wedding.util.CountFormateUtils;

public class BottomActionView extends LinearLayout {

    @BindView(R.id.bottom_like_item)
    public BottomActionItemView likeActionItem;

    @BindView(R.id.bottom_comment_item)
    public BottomActionItemView commentActionItem;

    @BindView(R.id.bottom_collect_item)
    public BottomActionItemView collectActionItem;

    public BottomActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inflate has to run before ButterKnife.bind, because bind looks the three ids up
        // among the inflated children. resetState has to come after bind, or the item fields are
        // still null.
        LayoutInflater.from(context).inflate(R.layout.layout_bottom_action, this);
        ButterKnife.bind(this);
        resetState();
    }

    //点击事件的监听
    public interface OnActionListener {
        void onLikeClick(View view);
        void onCommentClick(View view);
        void onCollectClick(View view);
    }

    //重置状态
    public void resetState() {
        setLikeStatus(false);
        resetCommentIcon();
        setCollectStatus(false);
        setLikeCount(0);
        setCommentCount(0);
        setCollectCount(0);
    }

    //重置评论图标的状态
    public void resetCommentIcon() {
        // Only the comment item has a single grey icon; no setter here gives it a second state.
        commentActionItem.setItemIcon(R.mipmap.icon_comment_grey_15);
    }

    //设置监听事件
    public void setBottomActionListener(final OnActionListener listener) {
        // The listener is not checked for null, so a null listener throws on the first click of
        // any item.
        likeActionItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLikeClick(v);
            }
        });

        commentActionItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCommentClick(v);
            }
        });

        collectActionItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCollectClick(v);
            }
        });
    }

    //设置收藏数量
    public void setCollectCount(int collectCount) {
        // Zero or a negative count shows only the label; any positive count appends the formatted
        // number.
        if (collectCount <= 0) {
            collectActionItem.setItemText(this.getLabel(R.string.label_favorite));
        } else {
            collectActionItem.setItemText(this.formatCountLabel(R.string.label_favorite, collectCount));
        }
    }

    //设置收藏状态
    public void setCollectStatus(boolean isCollect) {
        if (isCollect) {
            collectActionItem.setItemIcon(R.mipmap.icon_collected_yellow_15);
        } else {
            collectActionItem.setItemIcon(R.mipmap.icon_collect_grey_15);
        }
    }

    //设置评论数量的文本
    public void setCommentCount(int commentCount) {
        if (commentCount <= 0) {
            commentActionItem.setItemText(this.getLabel(R.string.label_comment));
        } else {
            commentActionItem.setItemText(this.formatCountLabel(R.string.label_comment, commentCount));
        }
    }

    //设置點贊数量的文本
    public void setLikeCount(int likeCount) {
        // Only exactly 0 shows the bare label here. A negative count goes through
        // formatCountLabel, unlike the comment and favorite setters, which test <= 0.
        if (likeCount == 0) {
            likeActionItem.setItemText(this.getLabel(R.string.label_like));
        } else {
            likeActionItem.setItemText(this.formatCountLabel(R.string.label_like, likeCount));
        }
    }

    //设置点赞图标的状态
    public void setLikeStatus(boolean isLike) {
        if (isLike) {
            likeActionItem.setItemIcon(R.mipmap.icon_liked_red_15);
        } else {
            likeActionItem.setItemIcon(R.mipmap.icon_like_grey_15);
        }
    }

    private final String formatCountLabel(int resId, int count) {
        // The text is the localized label, the separator " · ", then whatever
        // CountFormateUtils.formatCount returns for the count.
        String countString = CountFormateUtils.formatCount(count);
        return String.format("%s · %s", getLabel(resId), countString);
    }

    private final String getLabel(int resId) {
        return this.getContext().getString(resId);
    }
}
