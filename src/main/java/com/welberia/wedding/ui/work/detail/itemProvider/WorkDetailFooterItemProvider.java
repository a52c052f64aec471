/*
 * Binds the footer under a work. It shows the like, favorite and comment counts from its stats and
 * a relative publish time. It also shows the author's logo, name and description, with a follow
 * label chosen by the author's followed flag. Child clicks are registered on ll_user, tv_follow,
 * lin_wx, lin_wxcircle, lin_sina and lin_qq.
 */
package com.welberia.wedding.ui.work.detail.itemProvider;

import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.welberia.wedding.R;
import com.welberia.wedding.data.model.post.PostStats;
import com.welberia.wedding.data.model.post.Work;
import com.welberia.wedding.ui.work.detail.entity.WorkDetailEntity;
import com.welberia.wedding.util.wrapper.ImageLoaderHelper;

/**
 * 类描述：作者简介
 *
 */
public class WorkDetailFooterItemProvider extends BaseItemProvider<WorkDetailEntity, BaseViewHolder> {

    @Override
    public int viewType() {
        return 20;
    }

    @Override
    public int layout() {
        return R.layout.item_work_detail_footer;
    }

    @Override
    public void convert(BaseViewHolder helper, WorkDetailEntity item, int position) {

        Work work = item.getWork();
        PostStats workStats = work.getStats();

        helper.setText(R.id.tvLikes, String.valueOf(workStats.getLikes()));
        helper.setText(R.id.tvFavorites, String.valueOf(workStats.getFavorites()));
        helper.setText(R.id.tvComments, String.valueOf(workStats.getComments()));

        // TimeUtils turns publishAt into a span relative to now, so the text changes only when the
        // row is rebound.
        CharSequence timeago = TimeUtils.getFriendlyTimeSpanByNow(work.publishAt);
        helper.setText(R.id.tv_timeago, timeago);

        ImageView imageView = helper.getView(R.id.iv_icon);

        ImageLoaderHelper.loadLogo(mContext, imageView, work.user.logoUrl);

        helper.setText(R.id.tv_name, work.user.name);
        helper.setText(R.id.tv_remark, work.user.description);


        // The label reflects isFollowed at bind time; after a follow change the row must be
        // rebound for the label to update.
        if (work.user.isFollowed) {
            helper.setText(R.id.tv_follow, "已关注");
        } else {
            helper.setText(R.id.tv_follow, "关注");
        }

        helper.addOnClickListener(R.id.ll_user);
        helper.addOnClickListener(R.id.tv_follow);
        helper.addOnClickListener(R.id.lin_wx);
        helper.addOnClickListener(R.id.lin_wxcircle);
        helper.addOnClickListener(R.id.lin_sina);
        helper.addOnClickListener(R.id.lin_qq);

    }
}
