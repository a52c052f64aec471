/*
 * Draws an article post of view type 2 into the small article card. The card shows a cover image,
 * title, category, the like, favorite and comment counts, the writer's avatar and name, and a
 * relative publish time. convert casts each post to Article, so every post with type 2 must be an
 * Article. The stats, writer and cover info must all be non-null.
 */
package com.welberia.wedding.ui.my.comments.provider;

import android.widget.ImageView;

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
import com.welberia.wedding.data.model.post.Post;
import com.welberia.wedding.data.model.post.PostStats;
import com.welberia.wedding.util.wrapper.AppLog;
import com.welberia.wedding.util.wrapper.ImageLoaderHelper;

import de.hdodenhof.circleimageview.CircleImageView;

public class ArticleItemProvider extends BaseItemProvider<Post, BaseViewHolder> {

    @Override
    public int viewType() {
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.card_article_small;
    }

    @Override
    public void convert(BaseViewHolder helper, Post data, int position) {
        // The cast depends on the adapter sending only type 2 posts here.
        Article post = (Article)data;
        // 封面
        loadCover((ImageView)helper.getView(R.id.iv_cover), post.getCover());
        // 标题
        helper.setText(R.id.tvTitle, post.getTitle());
        // 分类
        helper.setText(R.id.tvCategory, " / " + post.getCategory());

        // The three counts come from one stats object and are shown as plain decimal numbers.
        PostStats stats = post.getStats();
        // 点赞数量
        helper.setText(R.id.tvLikes, String.valueOf(stats.getLikes()));
        // 收藏数量
        helper.setText(R.id.tvFavorites, String.valueOf(stats.getFavorites()));
        // 评论数量
        helper.setText(R.id.tvComments, String.valueOf(stats.getComments()));

        CircleImageView avatar = helper.getView(R.id.iv_avatar);
        // The writer object supplies both the avatar URL here and the name below.
        ImageLoaderHelper.loadLogo(mContext, avatar, post.getWriter().logoUrl);

        // 作者姓名
        helper.setText(R.id.tv_username, post.getWriter().name);
        // 时间
        helper.setText(R.id.tv_timeago, TimeUtils.getFriendlyTimeSpanByNow(post.getPublishAt()));
    }

    /**
     * Loads the cover URL that PicInfo returns for argument 4, with no fade-in, and lets Glide
     * size it from the view. The listener only logs.
     */
    private void loadCover(ImageView cover, PicInfo coverInfo) {
        Glide.with(mContext)
                .load(coverInfo.getUrl(4))
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        AppLog.logDebug("onException -- " + e.toString() + "  model:" + model + " isFirstResource: " + isFirstResource, e);
                        // Returning false lets Glide go on with its normal failure handling.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        AppLog.logObject((Object) ("onResourceReady -- isFromMemoryCache:" + isFromMemoryCache + "  model:" + model + " isFirstResource: " + isFirstResource));
                        // Returning false lets Glide place the image into the view itself.
                        return false;
                    }
                }).dontAnimate().into(cover);
    }
}
