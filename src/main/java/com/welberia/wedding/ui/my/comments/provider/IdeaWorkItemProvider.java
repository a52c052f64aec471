/*
 * Draws a work post of view type 10 into the small work card. The card shows a cover, the fixed
 * work tag, title, the author's name and avatar, the three counts and a relative publish time.
 * convert casts the cover view to FixedWidthImageView, so the sizing overload of loadCover is
 * chosen. The plain ImageView overload loads the same URL without any sizing.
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
import com.welberia.wedding.data.model.common.PicInfo;
import com.welberia.wedding.data.model.post.Post;
import com.welberia.wedding.data.model.post.PostStats;
import com.welberia.wedding.data.model.post.Work;
import com.welberia.wedding.util.wrapper.AppLog;
import com.welberia.wedding.util.wrapper.ImageLoaderHelper;
import com.welberia.wedding.widgets.FixedWidthImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class IdeaWorkItemProvider extends BaseItemProvider<Post, BaseViewHolder> {

    @Override
    public int viewType() {
        return 10;
    }

    @Override
    public int layout() {
        return R.layout.card_work_small;
    }

    @Override
    public void convert(BaseViewHolder helper, Post data, int position) {
        // Every type 10 post must be a Work; the same card and binding steps are used by
        // VendorWorkItemProvider.
        Work post = (Work)data;
        // 封面
        loadCover((FixedWidthImageView)helper.getView(R.id.iv_cover), post.getCover());
        // 标签
        helper.setText(R.id.tv_tag, R.string.post_type_work);
        // 标题
        helper.setText(R.id.tv_title, post.getTitle());

        // 作者名字
        helper.setText(R.id.tv_username, post.getUser().name);
        // 作者头像
        CircleImageView avatar = helper.getView(R.id.iv_avatar);
        // The user object supplies both the name above and this avatar URL.
        ImageLoaderHelper.loadLogo(mContext, avatar, post.getUser().logoUrl);

        // Stats must be non-null; each count is shown with String.valueOf.
        PostStats stats = post.getStats();
        // 点赞数量
        helper.setText(R.id.tvLikes, String.valueOf(stats.getLikes()));
        // 收藏数量
        helper.setText(R.id.tvFavorites, String.valueOf(stats.getFavorites()));
        // 评论数量
        helper.setText(R.id.tvComments, String.valueOf(stats.getComments()));
        // 时间
        helper.setText(R.id.tv_timeago, TimeUtils.getFriendlyTimeSpanByNow(post.getPublishAt()));
    }

    private void loadCover(FixedWidthImageView cover, PicInfo coverInfo) {
        // Both dimensions are read with the same argument 4 that selects the URL below.
        int width = coverInfo.getOriginalWidth(4);
        int height = coverInfo.getOriginalHeight(4);

        // The view gets its size before the Glide request is started.
        cover.setSize(width, height);

        // With override set, Glide decodes to exactly width by height instead of measuring the
        // view.
        Glide.with(mContext)
                .load(coverInfo.getUrl(4))
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        AppLog.logDebug("onException -- " + e.toString() + "  model:" + model + " isFirstResource: " + isFirstResource, e);
                        // Returning false keeps Glide's normal failure handling.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        AppLog.logObject((Object) ("onResourceReady -- isFromMemoryCache:" + isFromMemoryCache + "  model:" + model + " isFirstResource: " + isFirstResource));
                        // Returning false lets Glide set the image on the view.
                        return false;
                    }
                })
                .override(width, height) // Actual dimension resizing
                .dontAnimate().into(cover);
    }

    /**
     * Same URL and listener as the sized overload, but with no setSize and no override. Glide
     * therefore takes the target size from the view's own layout.
     */
    private void loadCover(ImageView cover, PicInfo coverInfo) {
        Glide.with(mContext)
                .load(coverInfo.getUrl(4))
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        AppLog.logDebug("onException -- " + e.toString() + "  model:" + model + " isFirstResource: " + isFirstResource, e);
                        // false means the failure is only logged, not handled here.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        AppLog.logObject((Object) ("onResourceReady -- isFromMemoryCache:" + isFromMemoryCache + "  model:" + model + " isFirstResource: " + isFirstResource));
                        // false means Glide itself puts the image in place.
                        return false;
                    }
                }).dontAnimate().into(cover);
    }
}
