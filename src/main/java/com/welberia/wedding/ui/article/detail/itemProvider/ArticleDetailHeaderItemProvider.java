/*
 * Binds the type-1 header row. It shows the title, the writer's logo and name, an optional
 * category and an optional description, and registers click targets for the writer row and one
 * share button. Empty or missing text hides its view instead of showing a blank line.
 */
package com.welberia.wedding.ui.article.detail.itemProvider;

import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.welberia.wedding.R;
import com.welberia.wedding.data.model.article.Article;
import com.welberia.wedding.ui.article.detail.entity.ArticleDetailEntity;
import com.welberia.wedding.util.wrapper.ImageLoaderHelper;

public class ArticleDetailHeaderItemProvider extends BaseItemProvider<ArticleDetailEntity, BaseViewHolder>
{
    @Override
    public int viewType()
    {
        return 1;
    }

    @Override
    public int layout()
    {
        return R.layout.item_article_detail_header;
    }

    @Override
    public void convert(BaseViewHolder helper, ArticleDetailEntity data, int position)
    {
        Article article = data.getArticle();

        helper.setText(R.id.tv_title, article.title);
        ImageView imageView = helper.getView(R.id.iv_u_icon);
        ImageLoaderHelper.loadLogo(mContext, imageView, article.writer.logoUrl);
        helper.setText(R.id.tv_u_name, article.writer.name);

        // A null category hides the whole ll_category container, not just the label inside it.
        if (article.category != null)
        {
            helper.setText(R.id.tv_category, article.category);
        }
        else
        {
            helper.setGone(R.id.ll_category, false);
        }
        // A null description counts as empty. After trim, StringUtils.isEmpty covers the empty
        // case, so the length check adds nothing.
        String summary = article.description == null ? "" : article.description.trim();
        if (StringUtils.isEmpty(summary) || summary.length() <= 0)
        {
            helper.setGone(R.id.tv_desc, false);
        }
        else
        {
            helper.setText(R.id.tv_desc, summary);
        }


        // Only child clicks are registered here; the adapter's listener reacts to them by view id.
        helper.addOnClickListener(R.id.rl_user);
        helper.addOnClickListener(R.id.lin_wx);


    }
}
