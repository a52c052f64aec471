/*
 * Binds the type-30 comment row. It writes a label with the total comment count and keeps a
 * clickable "more" row only when there are over four comments. It then rebuilds a LinearLayout
 * with one inflated line for each shown comment, at most four. Clicks are only registered here;
 * the adapter's child-click listener decides what they do.
 */
package com.welberia.wedding.ui.article.detail.itemProvider;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.welberia.wedding.R;
import com.welberia.wedding.data.model.comment.Comment;
import com.welberia.wedding.ui.article.detail.entity.ArticleDetailCommentEntity;
import com.welberia.wedding.ui.article.detail.entity.ArticleDetailEntity;

import java.util.List;

public class ArticleDetailCommentProvider extends BaseItemProvider<ArticleDetailEntity, BaseViewHolder>
{
    @Override
    public int viewType()
    {
        return 30;
    }

    @Override
    public int layout()
    {
        return R.layout.item_article_detail_comment;
    }

    @Override
    public void convert(BaseViewHolder helper, ArticleDetailEntity data, int position)
    {
        // The cast relies on only ArticleDetailCommentEntity rows reporting type 30, the type this
        // provider is registered for.
        ArticleDetailCommentEntity articleDetailCommentEntity = (ArticleDetailCommentEntity) data;
        articleDetailCommentEntity.getArticle();
        List<Comment> comments = articleDetailCommentEntity.getExtra().comments;
        helper.addOnClickListener(R.id.tv_comment_label);
        // The label counts every comment, while only the first four are inflated below.
        helper.setText(R.id.tv_more, "查看全部" + comments.size() + "条评论");
        // Example: 3 comments hide ll_comment_more. 7 comments keep it and make it clickable,
        // though only 4 lines are drawn.
        if (comments.size() <= 4)
        {
            helper.setGone(R.id.ll_comment_more, false);
        }
        else
        {
            helper.addOnClickListener(R.id.ll_comment_more);
        }
        LinearLayout linearLayout = helper.getView(R.id.lin_comment);
        // Clearing is needed because the holder is reused. Without it, each rebind would append
        // new lines after the old ones.
        linearLayout.removeAllViews();
        // Math.min keeps subList in range when fewer than four comments exist; an empty list draws
        // no lines.
        for (Comment c : comments.subList(0, Math.min(4, comments.size())))
        {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_article_detail_comment_content, null, false);
            TextView tv_comment = view.findViewById(R.id.tv_comment);
            // Each line is the user name, a full-width colon, then the comment text, all coloured
            // black across the whole string.
            String name = c.user.name + "：";
            String comment = c.content.text;
            name += comment;
            SpannableString mSpannable = new SpannableString(name);
            ForegroundColorSpan mForegroundColorSpan = new ForegroundColorSpan(Color.parseColor("#000000"));
            mSpannable.setSpan(mForegroundColorSpan, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置指定位置textview的字体颜色
            tv_comment.setText(mSpannable);
            linearLayout.addView(view);
        }
    }
}
