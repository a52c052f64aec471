/*
 * Article-detail list row for the comment block. It pairs the article with its ArticleExtra, whose
 * comments list ArticleDetailCommentProvider reads, and it reports type 30 so that this provider
 * is the one that binds it.
 */
package com.welberia.wedding.ui.article.detail.entity;

import com.welberia.wedding.data.model.article.Article;
import com.welberia.wedding.data.model.article.ArticleExtra;

public class ArticleDetailCommentEntity extends ArticleDetailEntity
{
    public Article article;
    public ArticleExtra extra;
    public ArticleDetailCommentEntity(Article articles, ArticleExtra extra)
    {
        super(articles);
        this.article = articles;
        this.extra = extra;
    }

    @Override
    public Article getArticle()
    {
        return article;
    }

    public ArticleExtra getExtra()
    {
        return extra;
    }

    @Override
    public int getType()
    {
        return 30;
    }



}
