/*
 * Draws a favorited article as a small card in the favorites list for view type 2. convert casts
 * the favorite's post to Article and fills in the cover, title, category, like, favorite and
 * comment counts, writer avatar and name, and a relative time taken from the favorite's createAt.
 * loadCover fetches the cover with Glide and only logs failures and successes, leaving Glide's
 * normal handling in place.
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
import com.welberia.wedding.data.model.article.Article;
import com.welberia.wedding.data.model.common.PicInfo;
import com.welberia.wedding.data.model.post.PostFavorite;
import com.welberia.wedding.data.model.post.PostStats;
import com.welberia.wedding.util.wrapper.AppLog;
import com.welberia.wedding.util.wrapper.ImageLoaderHelper;

import de.hdodenhof.circleimageview.CircleImageView;

public class ArticleItemProvider extends BaseItemProvider<PostFavorite, BaseViewHolder> {

    @Override
    public int viewType() {
        // Must equal PostFavorite.postType for articles, since the adapter picks providers by that
        // value.
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.card_article_small;
    }

    @Override
    public void convert(BaseViewHolder helper, PostFavorite item, int position) {

        // The cast requires every type-2 favorite to carry an Article; any other post class here
        // throws ClassCastException.
        Article work = (Article) item.post;
        PicInfo cover = work.getCover();

        loadCover((ImageView) helper.getView(R.id.iv_cover), cover);

        helper.setText(R.id.tvTitle, work.getTitle());
        // The category is shown after a " / " separator, so category X appears as " / X".
        helper.setText(R.id.tvCategory, " / " +  work.getCategory());



        // Stats and writer are read without null checks, so both must be present on every article.
        PostStats stats = work.getStats();
        helper.setText(R.id.tvLikes, String.valueOf(stats.getLikes()));
        helper.setText(R.id.tvFavorites, String.valueOf(stats.getFavorites()));
        helper.setText(R.id.tvComments, String.valueOf(stats.getComments()));

        //头像
        CircleImageView logoView = helper.getView(R.id.iv_avatar);
        ImageLoaderHelper.loadLogo(mContext, logoView, work.getWriter().logoUrl);
        helper.setText(R.id.tv_username, work.getWriter().name);
        // The time comes from the favorite's createAt, not from any article field.
        helper.setText(R.id.tv_timeago, TimeUtils.getFriendlyTimeSpanByNow(item.createAt));
    }

    private void loadCover(ImageView coverView, PicInfo cover) {
        // Requests the size-4 URL, the same size id the work providers use, and sets no target
        // size, so Glide sizes the image from the view.
        String coverUrl = cover.getUrl(4);

        Glide.with(mContext)
                .load(coverUrl)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        AppLog.logDebug("onException -- " + e.toString() + "  model:" + model
                                + " isFirstResource: " + isFirstResource, e);
                        // Returning false leaves the failure to Glide's own handling; the listener
                        // only logs.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        AppLog.logObject("onResourceReady -- isFromMemoryCache:" + isFromMemoryCache + "  model:" + model
                                + " isFirstResource: " + isFirstResource);
                        // Returning false lets Glide put the image into the view as usual after
                        // logging.
                        return false;
                    }
                }).dontAnimate()
                .into(coverView);
    }
}
