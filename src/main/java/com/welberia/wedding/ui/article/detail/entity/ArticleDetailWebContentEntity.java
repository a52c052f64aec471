/*
 * Article-detail row for the article body, reporting type 10. getContent reads the content field
 * of the article handed to the superclass.
 */
package com.welberia.wedding.ui.article.detail.entity;

import com.welberia.wedding.data.model.article.Article;

public class ArticleDetailWebContentEntity extends ArticleDetailEntity
{

    public ArticleDetailWebContentEntity(Article article)
    {
        super(article);
    }

    @Override
    public int getType()
    {
        return 10;
    }

    public String getContent()
    {
        return getArticle().content;
    }



}
