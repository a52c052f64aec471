/*
 * Binds liked posts to list cards and picks a layout by item type: types 1 and 10 use the small
 * work card, and type 2 uses the small article card. convert switches on the holder's view type to
 * a bind method. That method casts PostLike.post to the matching model and fills the cover, title,
 * author, counters and the relative time of the like. Covers load through Glide at size index 4,
 * with listeners that only log. Work covers first receive their original size so the fixed-width
 * view can reserve the right height.
 */
package com.welberia.wedding.ui.my.likes;

import android.content.Context;
import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welberia.wedding.R;
import com.welberia.wedding.data.model.article.Article;
import com.welberia.wedding.data.model.common.PicInfo;
import com.welberia.wedding.data.model.post.IdeaWork;
import com.welberia.wedding.data.model.post.PostLike;
import com.welberia.wedding.data.model.post.PostStats;
import com.welberia.wedding.data.model.post.Work;
import com.welberia.wedding.util.wrapper.AppLog;
import com.welberia.wedding.util.wrapper.ImageLoaderHelper;
import com.welberia.wedding.widgets.FixedWidthImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class MyLikesAdapter extends BaseMultiItemQuickAdapter<PostLike, BaseViewHolder> {
    public static final int pageSize = 12;

    /**
     * The context argument is not stored; the bind methods use the base adapter's mContext. The
     * base adapter picks each row's layout from the item's own multi-item type.
     */
    public MyLikesAdapter(Context context, ArrayList<PostLike> list) {
        super(list);

        // Types 1 and 10 share one layout, so bindWorkLike and bindIdeaWorkLike must fill the same
        // view ids.
        addItemType(1, R.layout.card_work_small);
        addItemType(2, R.layout.card_article_small);
        addItemType(10, R.layout.card_work_small);
    }

    @Override
    public void convert(BaseViewHolder helper, PostLike postLike) {
        AppLog.logObject((Object) ("viewType:" + helper.getItemViewType()));
        switch (helper.getItemViewType()) {
            case 1:
                bindWorkLike(helper, postLike);
                break;
            case 2:
                bindArticleLike(helper, postLike);
                break;
            case 10:
                bindIdeaWorkLike(helper, postLike);
                break;
            // Any other type only logs, so the holder's views keep whatever they showed before.
            default:
                AppLog.logDebug("not supported viewType:" + helper.getItemViewType());
                break;
        }
    }

    /**
     * The cast assumes type 2 always carries an Article; any other post class throws
     * ClassCastException here. The stats and writer must be non-null.
     */
    private void bindArticleLike(BaseViewHolder helper, PostLike postLike) {
        final Article article = (Article) postLike.post;
        loadImageCover((ImageView) helper.getView(R.id.iv_cover), article.getCover());
        helper.setText(R.id.tvTitle, article.getTitle());
        // The category is shown after a separator, so a category of "Dress" displays as " /
        // Dress".
        helper.setText(R.id.tvCategory, " / " + article.getCategory());

        PostStats postStats = article.getStats();
        helper.setText(R.id.tvLikes, String.valueOf(postStats.getLikes()));
        helper.setText(R.id.tvFavorites, String.valueOf(postStats.getFavorites()));
        helper.setText(R.id.tvComments, String.valueOf(postStats.getComments()));

        CircleImageView ivAvatar = helper.getView(R.id.iv_avatar);
        ImageLoaderHelper.loadAvatar(mContext, ivAvatar, article.getWriter().logoUrl);
        helper.setText(R.id.tv_username, article.getWriter().name);

        // The time shown is when the like was made (postLike.createAt), not the post's own date,
        // rendered as a span relative to now.
        helper.setText(R.id.tv_timeago, TimeUtils.getFriendlyTimeSpanByNow(postLike.createAt));
    }

    /**
     * The IdeaWork is held as a Work, so IdeaWork must be a subclass of Work. It is bound exactly
     * like a plain work and also gets the work tag.
     */
    private void bindIdeaWorkLike(BaseViewHolder helper, PostLike postLike) {
        final Work work = (IdeaWork) postLike.post;
        loadCover((FixedWidthImageView) helper.getView(R.id.iv_cover), work.getCover());
        helper.setText(R.id.tv_tag, R.string.post_type_work);
        helper.setText(R.id.tv_title, work.getTitle());

        helper.setText(R.id.tv_username, work.getUser().name);
        CircleImageView ivAvatar = helper.getView(R.id.iv_avatar);
        ImageLoaderHelper.loadAvatar(mContext, ivAvatar, work.getUser().logoUrl);

        PostStats postStats = work.getStats();
        helper.setText(R.id.tvLikes, String.valueOf(postStats.getLikes()));
        helper.setText(R.id.tvFavorites, String.valueOf(postStats.getFavorites()));
        helper.setText(R.id.tvComments, String.valueOf(postStats.getComments()));
        helper.setText(R.id.tv_timeago, TimeUtils.getFriendlyTimeSpanByNow(postLike.createAt));
    }

    /**
     * Requires post to be a Work with non-null user and stats; these are the same fields
     * bindIdeaWorkLike fills.
     */
    private void bindWorkLike(BaseViewHolder helper, PostLike postLike) {
        final Work work = (Work) postLike.post;
        loadCover((FixedWidthImageView) helper.getView(R.id.iv_cover), work.getCover());
        helper.setText(R.id.tv_tag, R.string.post_type_work);
        helper.setText(R.id.tv_title, work.getTitle());

        helper.setText(R.id.tv_username, work.getUser().name);
        CircleImageView ivAvatar = helper.getView(R.id.iv_avatar);
        ImageLoaderHelper.loadAvatar(mContext, ivAvatar, work.getUser().logoUrl);

        PostStats postStats = work.getStats();
        helper.setText(R.id.tvLikes, String.valueOf(postStats.getLikes()));
        helper.setText(R.id.tvFavorites, String.valueOf(postStats.getFavorites()));
        helper.setText(R.id.tvComments, String.valueOf(postStats.getComments()));
        helper.setText(R.id.tv_timeago, TimeUtils.getFriendlyTimeSpanByNow(postLike.createAt));
    }

    /**
     * Sets the view's original size from the size-4 dimensions before the request starts. override
     * then decodes at that same w×h, so the bitmap matches the space the view reserved. For
     * example, a 600×900 original yields a view and a bitmap of 600×900 before the view scales
     * them.
     */
    private void loadCover(final FixedWidthImageView ivCover, PicInfo pic) {
        final int w = pic.getOriginalWidth(4);
        final int h = pic.getOriginalHeight(4);
        ivCover.setOriginalSize(w, h);

        Glide.with(mContext)
                .load(pic.getUrl(4))
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        AppLog.logDebug("onException -- " + e.toString() + "  model:" + model + " isFirstResource: " + isFirstResource, e);
                        // Returning false leaves Glide's default failure handling on the target in
                        // place; the listener only logs.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        AppLog.logObject((Object) ("onResourceReady -- isFromMemoryCache:" + isFromMemoryCache + "  model:" + model + " isFirstResource: " + isFirstResource));
                        // Returning false lets Glide set the drawable on the view as usual.
                        return false;
                    }
                })
                .override(w, h)
                .dontAnimate()
                .into(ivCover);
    }

    /**
     * Unlike loadCover, this sets no original size and no override, so the plain ImageView's own
     * layout decides the displayed size.
     */
    private void loadImageCover(final ImageView ivCover, PicInfo pic) {
        Glide.with(mContext)
                .load(pic.getUrl(4))
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        AppLog.logDebug("onException -- " + e.toString() + "  model:" + model + " isFirstResource: " + isFirstResource, e);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        AppLog.logObject((Object) ("onResourceReady -- isFromMemoryCache:" + isFromMemoryCache + "  model:" + model + " isFirstResource: " + isFirstResource));
                        return false;
                    }
                })
                .dontAnimate()
                .into(ivCover);
    }
}
