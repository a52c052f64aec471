/*
 * Binds an Article timeline entry to the small-cover article card. The card shows the writer
 * header with the follow control hidden, a cover loaded at the view's own size, the title, the
 * category, and the like, favorite and comment counts. Unlike the big-cover card, it shows no
 * description or publish time and does not fix the cover's size in advance.
 */
package com.welberia.wedding.ui.main.home.provider;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.welberia.wedding.R;
import com.welberia.wedding.data.model.article.Article;
import com.welberia.wedding.data.model.common.PicInfo;
import com.welberia.wedding.data.model.post.PostStats;
import com.welberia.wedding.util.wrapper.AppLog;
import com.welberia.wedding.widgets.FeedUserInfoView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ArticleItemSmallCoverProvider extends BaseItemProvider<TimelineEntry, BaseViewHolder> {

    @Override
    public int viewType() {
        // Key for this card type; the big-cover article card uses 20.
        return 21;
    }

    @Override
    public int layout() {
        return R.layout.card_article_small_cover;
    }

    @Override
    public void convert(final BaseViewHolder helper, TimelineEntry entry, int position) {
        // Throws if the entry's post is not an Article.
        Article article = (Article) entry.post;
        final FeedUserInfoView feedUserInfoView = helper.getView(R.id.user_view);
        feedUserInfoView.bindUser(article.getWriter(), true);
        feedUserInfoView.setFollowVisible(false);
        // Taps on the writer header are routed to the adapter's child-click listener.
        helper.addOnClickListener(R.id.user_view);

        ImageView iv_cover = helper.getView(R.id.iv_cover);
        loadCoverImage(iv_cover, article.getCover());

        helper.setText(R.id.tvTitle, article.getTitle());

        // The text starts with the separator, so a Tips category shows as " / Tips".
        helper.setText(R.id.tvCategory, " / " + article.getCategory());
        PostStats postStats = article.getStats();
        // The stats object must be non-null; the counts are shown as plain numbers.
        helper.setText(R.id.tvLikes, String.valueOf(postStats.getLikes()));
        helper.setText(R.id.tvFavorites, String.valueOf(postStats.getFavorites()));
        helper.setText(R.id.tvComments, String.valueOf(postStats.getComments()));
    }

    //加载头像
    private void loadAvatarImage(CircleImageView iv_avatar, String url) {
        // dontAnimate skips Glide's fade-in, so the avatar appears at once.
        Glide.with(mContext).load(url).dontAnimate().into(iv_avatar);
    }

    ///加载封面
    private void loadCoverImage(ImageView iv_cover, PicInfo webImage) {

        // Loads the size-4 URL with no size override, so Glide sizes the image to the view. The
        // listener only logs and returns false, leaving Glide's normal handling in place.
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
}
