/*
 * Draws a favorited idea work, view type 10, as a small work card. convert casts the post to
 * IdeaWork and fills in the tag, title, author name and avatar, counts and relative time.
 * loadCover first gives the FixedWidthImageView the original size of the chosen picture, then
 * loads its URL with Glide at that same size, logging the outcome. It uses the same layout and
 * binding as VendorWorkItemProvider; only the post class and view type differ.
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
import com.welberia.wedding.data.model.post.IdeaWork;
import com.welberia.wedding.data.model.post.PostFavorite;
import com.welberia.wedding.data.model.post.PostStats;
import com.welberia.wedding.util.wrapper.AppLog;
import com.welberia.wedding.util.wrapper.ImageLoaderHelper;
import com.welberia.wedding.widgets.FixedWidthImageView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * desc   : 灵感案例项Provider
 */
public class IdeaWorkItemProvider extends BaseItemProvider<PostFavorite, BaseViewHolder> {

    @Override
    public int viewType() {
        // Must equal PostFavorite.postType for idea works; the work tab asks for both 10 and 1.
        return 10;
    }

    @Override
    public int layout() {
        return R.layout.card_work_small;
    }

    @Override
    public void convert(BaseViewHolder helper, PostFavorite item, int position) {
        // The cast requires every type-10 favorite to carry an IdeaWork; any other class throws
        // ClassCastException.
        IdeaWork work = (IdeaWork) item.post;

        PicInfo cover = work.getCover();

        loadCover((FixedWidthImageView) helper.getView(R.id.iv_cover), cover);

        // The tag is a string resource, the same label the vendor work card uses.
        helper.setText(R.id.tv_tag, R.string.post_type_work);

        helper.setText(R.id.tv_title, work.getTitle());

        // getUser and getStats are read without null checks, so both must be present.
        helper.setText(R.id.tv_username, work.getUser().name);

        CircleImageView logoView = helper.getView(R.id.iv_avatar);
        ImageLoaderHelper.loadLogo(mContext, logoView, work.getUser().logoUrl);

        PostStats stats = work.getStats();

        helper.setText(R.id.tvLikes, String.valueOf(stats.getLikes()));
        helper.setText(R.id.tvFavorites, String.valueOf(stats.getFavorites()));
        helper.setText(R.id.tvComments, String.valueOf(stats.getComments()));

        // The time comes from when the item was favorited (item.createAt), not from the work
        // itself.
        helper.setText(R.id.tv_timeago, TimeUtils.getFriendlyTimeSpanByNow(item.createAt ));
    }

    private void loadCover(FixedWidthImageView coverView, PicInfo cover) {
        int picSizeId = 4;

        // Width, height and URL all use size id 4. The same pair goes to setOriginalSize and to
        // override, so for an 800x600 picture Glide is asked for 800x600 pixels instead of the
        // view's measured size.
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
                        // Returning false leaves the failure to Glide's own handling after
                        // logging.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        AppLog.logObject("onResourceReady -- isFromMemoryCache:" + isFromMemoryCache + "  model:" + model
                                + " isFirstResource: " + isFirstResource);
                        // Returning false lets Glide set the image on the view as usual.
                        return false;
                    }
                }).override(originalWidth, originalHeight).dontAnimate()
                .into(coverView);
    }

    private void loadImage(ImageView coverView, PicInfo cover) {
        // Unlike loadCover, this passes no original size and no override, so Glide sizes the load
        // from the target view.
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
