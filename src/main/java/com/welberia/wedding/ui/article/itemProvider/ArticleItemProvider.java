/*
 * Binds one Article to a card_article_full row in a multi-type list. The adapter matches rows to
 * this provider by viewType, inflates layout, then calls convert for each bound position. convert
 * fills the text views from the article, its writer and its stats. It hands the two network images
 * to loadCover and loadAvatar, which load them with Glide using the inherited mContext.
 */
package com.welberia.wedding.ui.article.itemProvider;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.welberia.wedding.R;
import com.welberia.wedding.data.model.article.Article;
import com.welberia.wedding.data.model.common.PicInfo;
import com.welberia.wedding.data.model.post.PostStats;
import com.welberia.wedding.util.wrapper.AppLog;
import com.welberia.wedding.widgets.FixedWidthImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ArticleItemProvider extends BaseItemProvider<Article, BaseViewHolder> {
    @Override
    public int viewType() {
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.card_article_full;
    }

    @Override
    public void convert(BaseViewHolder helper, Article item, int position) {
        FixedWidthImageView ivCover = (FixedWidthImageView) helper.getView(R.id.iv_cover);

        loadCover(ivCover, item.getCover());

        helper.setText(R.id.tv_tag, item.getCategory());
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_username, item.getWriter().name);

        CircleImageView imageView = (CircleImageView) helper.getView(R.id.iv_avatar);
        loadAvatar(imageView, item.getWriter().logoUrl);

        // Only levels above 1 show an icon in tv_icon; at level 1 or below that view is cleared.
        if (item.getLevel() > 1) {
            helper.setImageResource(R.id.tv_icon, R.mipmap.icon_editor_sticked);
        } else {
            helper.setImageResource(R.id.tv_icon, 0);
        }

        PostStats stats = item.getStats();
        // Counts are shown as plain decimal strings, so 1200 likes displays as "1200".
        helper.setText(R.id.tvLikes, String.valueOf(stats.getLikes()));
        helper.setText(R.id.tvFavorites, String.valueOf(stats.getFavorites()));
        helper.setText(R.id.tvComments, String.valueOf(stats.getComments()));
        helper.setText(R.id.tv_timeago, TimeUtils.getFriendlyTimeSpanByNow(item.getPublishAt()));
    }


    private void loadCover(FixedWidthImageView imageView, PicInfo cover) {
        // The same size key 4 is used for width, height and URL, so the size given to the view and
        // the image fetched refer to the same variant. The size is set on the view before the load
        // starts.
        int originalWidth = cover.getOriginalWidth(4);
        int originalHeight = cover.getOriginalHeight(4);
        imageView.setOriginalSize(originalWidth, originalHeight);
        Glide.with(mContext).load(cover.getUrl(4)).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                AppLog.logDebug("onException -- " + e.toString() + "  model:" + model + " isFirstResource: " + isFirstResource, e);
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                           boolean isFromMemoryCache, boolean isFirstResource) {
                AppLog.logObject((Object) ("onResourceReady -- isFromMemoryCache:" + isFromMemoryCache + "  model:" + model + " isFirstResource: " + isFirstResource));
                return false;
            }
        }).override(originalWidth, originalHeight).dontAnimate().into(imageView);
    }

    private void loadAvatar(CircleImageView imageView, String avatarUrl) {
        // The avatar is loaded straight from the writer's URL, with no listener and no explicit
        // size.
        Glide.with(mContext).load(avatarUrl).dontAnimate().into(imageView);
    }
}
