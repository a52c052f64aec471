/*
 * Provider for the type-10 body row. It supplies the item_article_detail_webcontent layout, and
 * its convert leaves the inflated view as it is, so the row shows whatever that layout holds.
 */
package com.welberia.wedding.ui.article.detail.itemProvider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.welberia.wedding.R;
import com.welberia.wedding.ui.article.detail.entity.ArticleDetailEntity;

public class ArticleDetailWebContentItemProvider extends BaseItemProvider<ArticleDetailEntity, BaseViewHolder>
{
    @Override
    public int viewType()
    {
        return 10;
    }

    @Override
    public int layout()
    {
        return R.layout.item_article_detail_webcontent;
    }

    @Override
    public void convert(BaseViewHolder helper, ArticleDetailEntity data, int position)
    {
    }
}
