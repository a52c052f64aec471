/*
 * Binds a WORK_MULTI_PICS entry to a card that shows the work's first three pictures side by side
 * instead of a cover. Author, title, description, counts and time are filled the same way as on
 * the big-cover card.
 */
package com.welberia.wedding.ui.main.home.provider;

import android.widget.ImageView;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.welberia.wedding.R;
import com.welberia.wedding.data.model.common.PicInfo;
import com.welberia.wedding.data.model.post.PostStats;
import com.welberia.wedding.data.model.post.Work;
import com.welberia.wedding.widgets.FeedUserInfoView;

import de.hdodenhof.circleimageview.CircleImageView;

public class VendorWorkItemMultiPicsProvider extends BaseItemProvider<TimelineEntry, BaseViewHolder> {

    @Override
    public int viewType() {
        return TimelineEntry.WORK_MULTI_PICS;
    }

    @Override
    public int layout() {
        return R.layout.card_work_multi_pics;
    }

    @Override
    public void convert(BaseViewHolder helper, TimelineEntry entry, int position) {

        final Work work = (Work) entry.post;
        final FeedUserInfoView mUserInfoView = helper.getView(R.id.user_view);

        mUserInfoView.setUserInfo(work.user,true);
        // Taps on the author view are forwarded to the adapter's child click listener.
        helper.addOnClickListener(R.id.user_view);

        ImageView imgPic1 = (ImageView) helper.getView(R.id.image1);
        ImageView imgPic2 = (ImageView) helper.getView(R.id.image2);
        ImageView imgPic3 = (ImageView) helper.getView(R.id.image3);

        // Indexes 0 to 2 are in range because TimelineEntry picks this type only when the work has
        // more than three pictures.
        loadImage(imgPic1, work.getPics().get(0));
        loadImage(imgPic2, work.getPics().get(1));
        loadImage(imgPic3, work.getPics().get(2));
        helper.setText(R.id.tv_title, work.getTitle());
        String s = work.getDescription();
        // 去除制表符、回车、换行
        s = RegexUtils.getReplaceAll(s,"\\s*|\\t|\\r|\\n","");
        if (StringUtils.isEmpty(s)) {
            helper.setGone(R.id.tv_content, false);
        } else {
            helper.setGone(R.id.tv_content, true);
            helper.getView(R.id.tv_content).setSelected(true);
            helper.setText(R.id.tv_content, s);
        }

        PostStats stats = work.getStats();
        helper.setText(R.id.tvLikes, String.valueOf(stats.getLikes()));
        helper.setText(R.id.tvFavorites, String.valueOf(stats.getFavorites()));
        helper.setText(R.id.tvComments, String.valueOf(stats.getComments()));
        helper.setText(R.id.tv_timeago, TimeUtils.getFriendlyTimeSpanByNow(work.getPublishAt()));
    }

    private void loadImage(ImageView imageView, PicInfo pic) {
        // Loads the URL for size key 690 with no listener and no size override, so the ImageView's
        // own layout decides the drawn size.
        Glide.with(mContext).load(pic.getUrl(690))
                .dontAnimate()
                .into(imageView);
    }

    private void loadAvatar(CircleImageView imageView, String avatarUrl) {
        Glide.with(mContext).load(avatarUrl)
                .dontAnimate()
                .into(imageView);
    }



}
