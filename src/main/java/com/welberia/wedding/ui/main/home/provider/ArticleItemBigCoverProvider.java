/*
 * Binds an Article timeline entry to the big-cover article card. The card shows the writer header,
 * a cover sized from the picture's own dimensions, a tag made of the article label and category,
 * the title, a one-line description, stat counters and a relative publish time. The adapter uses
 * viewType and layout to choose this provider, then calls convert for each entry. convert passes
 * the cover to loadCoverImage, which gives the view its size before Glide starts the load.
 */
package com.welberia.wedding.ui.main.home.provider;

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
import com.welberia.wedding.data.model.article.Article;
import com.welberia.wedding.data.model.common.PicInfo;
import com.welberia.wedding.data.model.post.PostStats;
import com.welberia.wedding.util.wrapper.AppLog;
import com.welberia.wedding.widgets.FeedUserInfoView;
import com.welberia.wedding.widgets.FixedWidthImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ArticleItemBigCoverProvider extends BaseItemProvider<TimelineEntry, BaseViewHolder> {

    @Override
    public int viewType() {
        // Key that identifies this card type; the other card providers here use 10, 11 and 21.
        return 20;
    }

    @Override
    public int layout() {
        return R.layout.card_article_big_cover;
    }

    @Override
    public void convert(final BaseViewHolder helper, TimelineEntry entry, int position) {
        // The entry's post must be an Article; any other post type makes this cast throw.
        Article article = (Article) entry.post;
        final FeedUserInfoView feedUserInfoView = helper.getView(R.id.user_view);
        feedUserInfoView.bindUser(article.getWriter(), true);
        // The follow control is hidden on article cards, and taps on the header reach the
        // adapter's child-click listener.
        feedUserInfoView.setFollowVisible(false);
        helper.addOnClickListener(R.id.user_view);

        FixedWidthImageView iv_cover = helper.getView(R.id.iv_cover);
        loadCoverImage(iv_cover, article.getCover());

        // Example: for a category of Tips, the tag reads the article label followed by " / Tips".
        helper.setText(R.id.tv_tag, mContext.getString(R.string.post_type_article) + " / " + article.getCategory());
        helper.setText(R.id.tv_title, article.getTitle());

        // Whitespace, tabs and line breaks are stripped so the description fits a single scrolling
        // line.
        String content = RegexUtils.getReplaceAll(article.getDescription(), "\\s*|\\t|\\r|\\n", "");
        // setGone's flag means visible. false hides the description entirely when stripping leaves
        // nothing; true shows it.
        if (StringUtils.isEmpty(content)) {
            helper.setGone(R.id.tv_content, false);
        } else {
            helper.setGone(R.id.tv_content, true);
            ((TextView) helper.getView(R.id.tv_content)).setSelected(true);// 需要启动跑马灯效果
            helper.setText(R.id.tv_content, content);
        }

        PostStats postStats = article.getStats();
        // The counts come from the article's stats object, which must be non-null, and are shown
        // as plain numbers.
        helper.setText(R.id.tvLikes, String.valueOf(postStats.getLikes()));
        helper.setText(R.id.tvFavorites, String.valueOf(postStats.getFavorites()));
        helper.setText(R.id.tvComments, String.valueOf(postStats.getComments()));
        // The publish time is shown relative to now, formatted by the utility library, rather than
        // as a date.
        helper.setText(R.id.tv_timeago, TimeUtils.getFriendlyTimeSpanByNow(article.getPublishAt()));
    }

    //加载头像
    private void loadAvatarImage(CircleImageView iv_avatar, String url) {
        // dontAnimate skips Glide's fade-in, so the avatar appears at once.
        Glide.with(mContext).load(url).dontAnimate().into(iv_avatar);
    }

    ///加载封面
    private void loadCoverImage(FixedWidthImageView iv_cover, PicInfo webImage) {
        // The same size key 4 selects the width, the height and the URL below, so the reported
        // size matches the picture that is fetched.
        int width = webImage.getOriginalWidth(4);
        int height = webImage.getOriginalHeight(4);
        // The view receives the picture's size before the load starts.
        iv_cover.setOriginalSize(width, height);

        // Both listener methods only log and return false, so Glide still sets the image, or
        // handles the failure, as it normally would.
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
}
