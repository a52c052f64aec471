/*
 * Header row of the article-detail list. It holds just the article and reports type 1, matching
 * ArticleDetailHeaderItemProvider.
 */
package com.welberia.wedding.ui.article.detail.entity;

import com.welberia.wedding.data.model.article.Article;

public class ArticleDetailHeaderEntity extends ArticleDetailEntity
{
    public ArticleDetailHeaderEntity(Article article)
    {
        super(article);
    }

    @Override
    public int getType()
    {
        return 1;
    }


}
