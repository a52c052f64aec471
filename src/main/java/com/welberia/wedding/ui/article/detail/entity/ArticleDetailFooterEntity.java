/*
 * Footer row of the article-detail list. It carries only the article and reports type 20, the
 * value ArticleDetailFooterItemProvider answers to.
 */
package com.welberia.wedding.ui.article.detail.entity;

import com.welberia.wedding.data.model.article.Article;

public class ArticleDetailFooterEntity extends ArticleDetailEntity
{
    public ArticleDetailFooterEntity(Article article)
    {
        super(article);
    }

    @Override
    public int getType()
    {
        return 20;
    }

}
