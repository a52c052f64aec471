/*
 * Binds each Article to an item_article_list row in a BaseQuickAdapter list. Glide loads the cover
 * into the image view at a fixed size. The row then shows an HTML-styled line with the writer and
 * relative publish time, the title, and a stats line of clicks, favorites and comments.
 */
package com.welberia.wedding.ui.article;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welberia.wedding.R;
import com.welberia.wedding.data.model.article.Article;
import com.welberia.wedding.data.model.post.PostStats;
import com.welberia.wedding.util.TimeAgo;
import com.welberia.wedding.util.wrapper.AppLog;

import java.util.ArrayList;

public class ArticleListRecyclerAdapter extends BaseQuickAdapter<Article,BaseViewHolder> {
    public ArticleListRecyclerAdapter(ArrayList<Article> articlePagedList) {
        super(R.layout.item_article_list,articlePagedList);
    }

    @Override
    public void convert(BaseViewHolder helper, Article item) {
        ImageView imageView = helper.getView(R.id.tandian_iv);
        // The width, height and URL all use the same argument 2, so the override size matches the
        // cover variant being loaded.
        int width = item.getCover().getOriginalWidth(2);
        int height = item.getCover().getOriginalHeight(2);
        Glide.with(mContext).load(item.getCover().getUrl(2)).listener(new RequestListener<String, GlideDrawable>() {
            // Both callbacks return false, which leaves Glide's default handling in place: it
            // still puts the loaded or error drawable on the target, and the listener only logs.
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                AppLog.logDebug("onException -- " + e.toString() + "  model:" + model + " isFirstResource: " + isFirstResource,e);
                return false;
            }
            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                AppLog.logObject("onResourceReady -- isFromMemoryCache:" + isFromMemoryCache + "  model:" + model + " isFirstResource: " + isFirstResource);
                return false;
            }
        }).override(width,height).dontAnimate().into(imageView);
        TextView tvTime = helper.getView(R.id.arcticle_tv_time);
        // The writer name is HTML-escaped before being wrapped in font tags, so characters like <
        // or & show literally instead of being parsed; String.valueOf turns a null name into the
        // text null.
        tvTime.setText(Html.fromHtml("<font color='#ff7066'>"+TextUtils.htmlEncode(String.valueOf(item.getWriter().name))+"</font>"+"&nbsp;&nbsp;"+"<font color='#959595'>发布于"+ TimeAgo.format(item.getPublishAt().getTime())+"</font>"));
        TextView tvTitle = helper.getView(R.id.article_tv_title);
        tvTitle.setText(item.getTitle());
        TextView tvDesc = helper.getView(R.id.article_tv_desc);
        PostStats stats=item.getStats();
        // Builds a line such as 12次阅 • 3收藏 • 0评论 from the stats; the &nbsp; entities keep the gaps
        // from collapsing in the rendered HTML.
        tvDesc.setText(Html.fromHtml(stats.getClicks()+"次阅&nbsp;"+"<font "+"size='36'"+">•</font>&nbsp;"+stats.getFavorites()+"收藏&nbsp;"+"<font size='24'>•</font>&nbsp;"+stats.getComments()+"评论"));
    }
}
