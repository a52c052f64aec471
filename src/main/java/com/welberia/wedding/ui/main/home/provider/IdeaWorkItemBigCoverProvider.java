/*
 * Binds an IdeaWork timeline entry to the big work card. The card shows the user header, a cover
 * sized from the picture's dimensions, a tag of the work label and sub-category, the title, a
 * one-line description with all whitespace removed, stat counters and a relative publish time.
 * convert reads every field from the entry's post and passes the cover to loadCoverImage. That
 * method gives the picture's size to both the view and Glide before loading. loadPlainCoverImage
 * loads the same URL without a fixed size.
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
import com.welberia.wedding.widgets.FixedWidthImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class IdeaWorkItemBigCoverProvider extends BaseItemProvider<TimelineEntry, BaseViewHolder> {

    @Override
    public int viewType() {
        // Key for this card type; the other providers here use 11, 20 and 21.
        return 10;
    }

    @Override
    public int layout() {
        return R.layout.card_work_big_cover;
    }

    @Override
    public void convert(final BaseViewHolder helper, TimelineEntry entry, int position) {
        // The cast requires an IdeaWork, but the variable is typed as Work, so the rest of convert
        // uses only members reachable through Work.
        Work ideaWork = (IdeaWork) entry.post;
        final FeedUserInfoView feedUserInfoView = helper.getView(R.id.user_view);
        // The user comes from the public user field. Follow visibility is not set here, unlike on
        // the article cards.
        feedUserInfoView.bindUser(ideaWork.user, true);
        helper.addOnClickListener(R.id.user_view);

        FixedWidthImageView iv_cover = helper.getView(R.id.iv_cover);
        loadCoverImage(iv_cover, ideaWork.getCover());

        // category must be non-null, because its sub-category goes into the tag after the work
        // label.
        helper.setText(R.id.tv_tag, mContext.getString(R.string.post_type_work) + " / " + ideaWork.category.getSubCategory());
        helper.setText(R.id.tv_title, ideaWork.getTitle());

        // Every whitespace character is removed, not collapsed: "First look\nat the venue" becomes
        // "Firstlookatthevenue".
        String content = RegexUtils.getReplaceAll(ideaWork.getDescription(), "\\s*|\\t|\\r|\\n", "");
        // setGone's flag means visible. false hides the description when stripping leaves nothing;
        // true shows it.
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
    private void loadCoverImage(FixedWidthImageView iv_cover, PicInfo webImage) {
        // Size key 4 selects the width, the height and the URL, so the size passed to the view and
        // to Glide matches the fetched picture.
        int width = webImage.getOriginalWidth(4);
        int height = webImage.getOriginalHeight(4);
        iv_cover.setOriginalSize(width, height);

        // The listener only logs, and returning false lets Glide set the image or handle the
        // failure as usual.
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
        }).override(width, height).dontAnimate().into(iv_cover);
    }

    ///加载封面
    private void loadPlainCoverImage(ImageView iv_cover, PicInfo webImage) {

        // Same load as loadCoverImage but without override, so Glide sizes the image to the view.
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
