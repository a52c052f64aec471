/*
 * Binds a WORK_BIG_COVER entry to the big-cover card: author view, one large cover image, tag,
 * title, whitespace-stripped description, like/favorite/comment counts and a relative publish
 * time. The cover is sized from its original dimensions before Glide loads it, so the card has its
 * final height before the image arrives. Taps on the author view go to the adapter's child click
 * listener rather than being handled here.
 */
package com.welberia.wedding.ui.main.home.provider;

import android.widget.ImageView;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.welberia.wedding.R;
import com.welberia.wedding.data.model.common.PicInfo;
import com.welberia.wedding.data.model.post.PostStats;
import com.welberia.wedding.data.model.post.Work;
import com.welberia.wedding.util.wrapper.AppLog;
import com.welberia.wedding.widgets.FeedUserInfoView;
import com.welberia.wedding.widgets.FixedWidthImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class VendorWorkItemBigCoverProvider extends BaseItemProvider<TimelineEntry, BaseViewHolder> {

    @Override
    public int viewType() {
        return TimelineEntry.WORK_BIG_COVER;
    }

    @Override
    public int layout() {
        return R.layout.card_work_big_cover;
    }

    @Override
    public void convert(BaseViewHolder helper, TimelineEntry item, int position) {

        // The cast holds because TimelineEntry gives WORK_BIG_COVER only to post type 1, which it
        // already casts to Work.
        final Work work = (Work) item.post;
        final FeedUserInfoView mUserInfoView = helper.getView(R.id.user_view);

        mUserInfoView.setUserInfo(work.user,true);
        // Registers the author view with the adapter's OnItemChildClickListener; the reaction to
        // the tap lives with that listener.
        helper.addOnClickListener(R.id.user_view);
        FixedWidthImageView imgCover = (FixedWidthImageView) helper.getView(R.id.iv_cover);
        loadCoverImage(imgCover, work.getCover());
        // The tag reads the localized work label, a slash, then the work's subcategory.
        helper.setText(R.id.tv_tag, mContext.getString(R.string.post_type_work)+" / "+work.category.getSubCategory());
        helper.setText(R.id.tv_title, work.getTitle());
        String s = work.getDescription();
        // 去除制表符、回车、换行
        s = RegexUtils.getReplaceAll(s,"\\s*|\\t|\\r|\\n","");
        // With false, setGone hides the view as GONE and collapses its space; holders are
        // recycled, so both branches set visibility explicitly.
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
        // Shows the publish time relative to now, as TimeUtils formats it.
        helper.setText(R.id.tv_timeago, TimeUtils.getFriendlyTimeSpanByNow(work.getPublishAt()));
    }

    /**
     * Reads the original size for the same size key used for the URL and hands it to
     * FixedWidthImageView first, so the view can lay itself out; Glide then decodes to exactly
     * that size.
     */
    private void loadCoverImage(FixedWidthImageView imageView, PicInfo pic) {
        int width = pic.getOriginalWidth(4);
        int height = pic.getOriginalHeight(4);
        imageView.setOriginalSize(width, height);

        Glide.with(mContext).load(pic.getUrl(4))
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        AppLog.logDebug("onException -- " + e.toString() + "  model:" + model + " isFirstResource: " + isFirstResource,e);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        AppLog.logObject("onResourceReady -- " + "isFromMemoryCache:" + isFromMemoryCache +
                                "  model:" + model + " isFirstResource: " + isFirstResource);
                        return false;
                    }
                })
                .override(width,height)
                .dontAnimate()
                .into(imageView);

    }
    private void loadImage(ImageView imageView, PicInfo pic) {
        Glide.with(mContext).load(pic.getUrl(4))
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        AppLog.logDebug("onException -- " + e.toString() + "  model:" + model + " isFirstResource: " + isFirstResource,e);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        AppLog.logObject("onResourceReady -- " + "isFromMemoryCache:" + isFromMemoryCache +
                                "  model:" + model + " isFirstResource: " + isFirstResource);
                        return false;
                    }
                })
                .dontAnimate()
                .into(imageView);
    }

    private void loadAvatar(CircleImageView imageView, String avatarUrl) {
        Glide.with(mContext).load(avatarUrl)
                .dontAnimate()
                .into(imageView);
    }


}
