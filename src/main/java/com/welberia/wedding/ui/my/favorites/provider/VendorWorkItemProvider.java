/*
 * Draws a favorited vendor work, view type 1, as a small work card. convert casts the post to Work
 * and fills in the tag, title, author name and avatar, counts and relative time. loadCover hands
 * the FixedWidthImageView the original size of the chosen picture before loading its URL with
 * Glide at that size, logging results. It mirrors IdeaWorkItemProvider with the same layout, and
 * differs only in the post class and view type.
 */
package com.welberia.wedding.ui.my.favorites.provider;

import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.welberia.wedding.R;
import com.welberia.wedding.data.model.common.PicInfo;
import com.welberia.wedding.data.model.post.PostFavorite;
import com.welberia.wedding.data.model.post.PostStats;
import com.welberia.wedding.data.model.post.Work;
import com.welberia.wedding.util.wrapper.AppLog;
import com.welberia.wedding.util.wrapper.ImageLoaderHelper;
import com.welberia.wedding.widgets.FixedWidthImageView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * desc   : 商家案例项
 */
public class VendorWorkItemProvider extends BaseItemProvider<PostFavorite, BaseViewHolder> {

    @Override
    public int viewType() {
        // Must equal PostFavorite.postType for vendor works so the adapter routes them here.
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.card_work_small;
    }

    @Override
    public void convert(BaseViewHolder helper, PostFavorite item, int position) {
        // The cast requires every type-1 favorite to carry a Work; another post class throws
        // ClassCastException.
        Work work = (Work) item.post;

        PicInfo cover = work.getCover();

        loadCover((FixedWidthImageView) helper.getView(R.id.iv_cover), cover);

        // The tag text comes from a string resource shared with the idea work card.
        helper.setText(R.id.tv_tag, R.string.post_type_work);

        helper.setText(R.id.tv_title, work.getTitle());

        // getUser and getStats are used without null checks, so each work must supply both.
        helper.setText(R.id.tv_username, work.getUser().name);

        CircleImageView logoView = helper.getView(R.id.iv_avatar);
        ImageLoaderHelper.loadLogo(mContext, logoView, work.getUser().logoUrl);

        PostStats stats = work.getStats();

        helper.setText(R.id.tvLikes, String.valueOf(stats.getLikes()));
        helper.setText(R.id.tvFavorites, String.valueOf(stats.getFavorites()));
        helper.setText(R.id.tvComments, String.valueOf(stats.getComments()));

        // The relative time is based on the favorite's createAt, i.e. when it was saved.
        helper.setText(R.id.tv_timeago, TimeUtils.getFriendlyTimeSpanByNow(item.createAt));
    }

    private void loadCover(FixedWidthImageView coverView, PicInfo cover) {
        int picSizeId = 4;

        // Width, height and URL all read size id 4, so the view's original size and Glide's
        // override agree. A 1080x720 original gives both the view and the request 1080x720.
        int originalWidth = cover.getOriginalWidth(picSizeId);
        int originalHeight = cover.getOriginalHeight(picSizeId);
        coverView.setOriginalSize(originalWidth, originalHeight);

        String coverUrl = cover.getUrl(picSizeId);

        Glide.with(mContext)
                .load(coverUrl)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        AppLog.logDebug("onException -- " + e.toString() + "  model:" + model
                                + " isFirstResource: " + isFirstResource, e);
                        // Returning false keeps Glide's default failure handling; the listener
                        // only logs.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        AppLog.logObject("onResourceReady -- isFromMemoryCache:" + isFromMemoryCache + "  model:" + model
                                + " isFirstResource: " + isFirstResource);
                        // Returning false lets Glide set the loaded image on the view.
                        return false;
                    }
                }).override(originalWidth, originalHeight).dontAnimate()
                .into(coverView);
    }

    private void loadImage(ImageView coverView, PicInfo cover) {
        // Loads the size-4 URL into any ImageView with Glide's default sizing, with no original
        // size set and no override.
        String coverUrl = cover.getUrl(4);

        Glide.with(mContext)
                .load(coverUrl)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        AppLog.logDebug("onException -- " + e.toString() + "  model:" + model
                                + " isFirstResource: " + isFirstResource, e);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        AppLog.logObject("onResourceReady -- isFromMemoryCache:" + isFromMemoryCache + "  model:" + model
                                + " isFirstResource: " + isFirstResource);
                        return false;
                    }
                }).dontAnimate()
                .into(coverView);
    }
}
