package com.welberia.wedding.ui.article.detail.entity;

import com.welberia.wedding.data.model.article.Article;

/**
 * One row of the article detail list; getType() picks the item provider that draws it.
 */
public abstract class ArticleDetailEntity {

    public Article article;

    public ArticleDetailEntity(Article article) {
        this.article = article;
    }

    public Article getArticle() {
        return article;
    }

    public abstract int getType();
}
