/*
 * Binds an IdeaWork timeline entry to the three-picture work card. The card shows the user header,
 * the work's first three pictures as thumbnails, the title, a one-line description, stat counters
 * and a relative publish time. Thumbnails go through loadPicThumbnail, which uses size key 690
 * with no listener. loadCoverImage instead uses size key 4 and a logging listener.
 */
package com.welberia.wedding.ui.main.home.provider;

import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.welberia.wedding.R;
import com.welberia.wedding.data.model.common.PicInfo;
import com.welberia.wedding.data.model.post.IdeaWork;
import com.welberia.wedding.data.model.post.PostStats;
import com.welberia.wedding.data.model.post.Work;
import com.welberia.wedding.util.wrapper.AppLog;
import com.welberia.wedding.widgets.FeedUserInfoView;

import de.hdodenhof.circleimageview.CircleImageView;

public class IdeaWorkItemMultiPicsProvider extends BaseItemProvider<TimelineEntry, BaseViewHolder> {

    @Override
    public int viewType() {
        // Key for this card type; the big work card uses 10.
        return 11;
    }

    @Override
    public int layout() {
        return R.layout.card_work_multi_pics;
    }

    @Override
    public void convert(final BaseViewHolder helper, TimelineEntry entry, int position) {
        // Throws if the entry's post is not an IdeaWork.
        Work ideaWork = (IdeaWork) entry.post;
        final FeedUserInfoView feedUserInfoView = helper.getView(R.id.user_view);
        feedUserInfoView.bindUser(ideaWork.user, true);

        // Taps on the user header are routed to the adapter's child-click listener.
        helper.addOnClickListener(R.id.user_view);

        ImageView iv_cover1 = helper.getView(R.id.image1);
        ImageView iv_cover2 = helper.getView(R.id.image2);
        ImageView iv_cover3 = helper.getView(R.id.image3);

        // The work must have at least three pictures, since get(2) throws on a shorter list.
        // Pictures after the third are not shown.
        loadPicThumbnail(iv_cover1, (PicInfo) ideaWork.getPics().get(0));
        loadPicThumbnail(iv_cover2, (PicInfo) ideaWork.getPics().get(1));
        loadPicThumbnail(iv_cover3, (PicInfo) ideaWork.getPics().get(2));

        helper.setText(R.id.tv_title, ideaWork.getTitle());

        // All whitespace is removed, so a multi-line description becomes one run of text for the
        // marquee line.
        String content = RegexUtils.getReplaceAll(ideaWork.getDescription(), "\\s*|\\t|\\r|\\n", "");
        // setGone's flag means visible: false hides the description when nothing is left after
        // stripping.
        if (StringUtils.isEmpty(content)) {
            helper.setGone(R.id.tv_content, false);
        } else {
            helper.setGone(R.id.tv_content, true);
            ((TextView) helper.getView(R.id.tv_content)).setSelected(true);// 需要启动跑马灯效果
            helper.setText(R.id.tv_content, content);
        }

        PostStats postStats = ideaWork.getStats();
        helper.setText(R.id.tvLikes, String.valueOf(postStats.getLikes()));
        helper.setText(R.id.tvFavorites, String.valueOf(postStats.getFavorites()));
        helper.setText(R.id.tvComments, String.valueOf(postStats.getComments()));

        // The publish time is shown relative to now rather than as a date.
        helper.setText(R.id.tv_timeago, TimeUtils.getFriendlyTimeSpanByNow(ideaWork.getPublishAt()));
    }

    //加载头像
    private void loadAvatarImage(CircleImageView iv_avatar, String url) {
        // dontAnimate skips Glide's fade-in, so the avatar appears at once.
        Glide.with(mContext).load(url).dontAnimate().into(iv_avatar);
    }

    ///加载封面
    private void loadCoverImage(ImageView iv_cover, PicInfo webImage) {

        // The listener only logs and returns false, so Glide's normal success and failure handling
        // still runs.
        Glide.with(mContext).load(webImage.getUrl(4)).listener(new RequestListener<String, GlideDrawable>() {

            @Override
            public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<GlideDrawable> target, boolean isFirstResource) {
                AppLog.logDebug("onException -- " + e + "  model:" + model + " isFirstResource: " + isFirstResource, e);
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, com.bumptech.glide.request.target.Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                AppLog.logObject((Object) ("onResourceReady -- isFromMemoryCache:" + isFromMemoryCache + "  model:" + model + " isFirstResource: " + isFirstResource));
                return false;
            };
        }).dontAnimate().into(iv_cover);

    }

    ///加载封面
    private void loadPicThumbnail(ImageView iv_cover, PicInfo webImage) {

        // Plain thumbnail load with size key 690: no listener, no size override and no fade-in.
        Glide.with(mContext).load(webImage.getUrl(690)).dontAnimate().into(iv_cover);

    }

}
