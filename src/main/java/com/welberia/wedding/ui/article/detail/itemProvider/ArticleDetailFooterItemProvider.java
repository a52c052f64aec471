/*
 * Binds the type-20 footer row. It shows the like, favourite and comment counts from the article's
 * PostStats, a relative publish time, and the writer's logo and name with a follow label. It also
 * registers click targets for the writer area, the follow button and four share buttons. It only
 * sets views; the owning adapter's child-click listener decides what each click does.
 */
package com.welberia.wedding.ui.article.detail.itemProvider;

import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.welberia.wedding.R;
import com.welberia.wedding.data.model.article.Article;
import com.welberia.wedding.data.model.post.PostStats;
import com.welberia.wedding.ui.article.detail.entity.ArticleDetailEntity;
import com.welberia.wedding.util.wrapper.ImageLoaderHelper;

public class ArticleDetailFooterItemProvider extends BaseItemProvider<ArticleDetailEntity, BaseViewHolder>
{
    @Override
    public int viewType()
    {
        return 20;
    }

    @Override
    public int layout()
    {
        return R.layout.item_article_detail_footer;
    }

    @Override
    public void convert(BaseViewHolder helper, ArticleDetailEntity data, int position)
    {
        Article article = data.getArticle();
        PostStats stats = article.stats;
        helper.setText(R.id.tvLikes, String.valueOf(stats.getLikes()));
        helper.setText(R.id.tvFavorites, String.valueOf(stats.getFavorites()));
        helper.setText(R.id.tvComments, String.valueOf(stats.getComments()));
        // TimeUtils turns publishAt into a span measured from now rather than a fixed date.
        helper.setText(R.id.tv_timeago, TimeUtils.getFriendlyTimeSpanByNow(article.publishAt));
        ImageView imageView = helper.getView(R.id.iv_icon);
        ImageLoaderHelper.loadLogo(mContext, imageView, article.writer.logoUrl);
        helper.setText(R.id.tv_name, article.writer.name);
        // setGone with false hides tv_remark on every bind.
        helper.setGone(R.id.tv_remark, false);
        // The follow label is chosen from writer.isFollowed and rewritten on each bind, so a
        // recycled holder never keeps the previous article's label.
        if (article.writer.isFollowed)
        {
            helper.setText(R.id.tv_follow, "已关注");
        }
        else
        {
            helper.setText(R.id.tv_follow, "关注");
        }
        // Registering the ids lets one adapter-level listener tell the user area, follow button
        // and each share target apart by view id.
        helper.addOnClickListener(R.id.ll_user);
        helper.addOnClickListener(R.id.tv_follow);

        helper.addOnClickListener(R.id.lin_wx);

        helper.addOnClickListener(R.id.lin_wxcircle);
        helper.addOnClickListener(R.id.lin_sina);
        helper.addOnClickListener(R.id.lin_qq);

    }
}
