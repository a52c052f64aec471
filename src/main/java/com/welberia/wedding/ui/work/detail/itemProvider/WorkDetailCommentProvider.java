/*
 * Binds the comment section from the WorkDetailCommentEntity's extra. It shows a view-all label
 * with the total count and a more link that appears only above four comments. Each comment gets
 * one inflated line, added to a container that is cleared first.
 */
package com.welberia.wedding.ui.work.detail.itemProvider;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.welberia.wedding.R;
import com.welberia.wedding.data.model.comment.Comment;
import com.welberia.wedding.data.model.post.Work;
import com.welberia.wedding.data.model.post.WorkExtra;
import com.welberia.wedding.ui.work.detail.entity.WorkDetailCommentEntity;
import com.welberia.wedding.ui.work.detail.entity.WorkDetailEntity;

import java.util.List;

/**
 * 类描述：评论
 *
 */

public class WorkDetailCommentProvider extends BaseItemProvider<WorkDetailEntity, BaseViewHolder> {

    @Override
    public int viewType() {
        return 30;
    }

    @Override
    public int layout() {
        return R.layout.item_work_detail_comment;
    }

    @Override
    public void convert(BaseViewHolder helper, WorkDetailEntity item, int position) {

        // Rows routed here have type 30, which WorkDetailCommentEntity reports, so the cast
        // matches.
        WorkDetailCommentEntity commentEntity = (WorkDetailCommentEntity) item;
        Work work = commentEntity.getWork();
        WorkExtra extra = commentEntity.getExtra();
        List<Comment> comments = extra.comments;
        helper.addOnClickListener(R.id.tv_comment_label);
        helper.setText(R.id.tv_more, "查看全部" + comments.size() + "条评论");
        // With four or fewer comments the more link is hidden; with five it stays visible and gets
        // a click listener.
        if (comments.size() <= 4) {
            helper.setGone(R.id.ll_comment_more, false);
        } else {
            helper.addOnClickListener(R.id.ll_comment_more);
        }
        LinearLayout addLin = (LinearLayout) helper.getView(R.id.lin_comment);
        // The row view is recycled, so old comment lines are removed before new ones are added;
        // without this they would pile up on each rebind.
        addLin.removeAllViews();
        // Every comment gets a line whatever the count; the four-comment threshold only controls
        // the more link.
        for (Comment comment : comments) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_work_detail_comment_content, null, false);
            TextView tvComment = (TextView) v.findViewById(R.id.tv_comment);
            String comText = comment.user.name + "：" + comment.content.text;
            // 设置字体颜色
            Spannable span = new SpannableString(comText);
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, comText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvComment.setText(span);
            addLin.addView(v);
        }
    }
}
