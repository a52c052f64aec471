/*
 * Wraps a user's article list and the article total for the articles row of the user home list.
 * getItemType returns TYPE_ARTICLES, which tells the adapter which view type to use for this row.
 */
package com.welberia.wedding.ui.user.userhome.entity;

import com.welberia.wedding.data.model.article.Article;

import java.util.List;

public class UserHomeArticlesEntity extends UserHomeEntity {

    public List<Article> articles;
    public int articlesTotal;

    public UserHomeArticlesEntity(List<Article> articles, int articlesTotal) {
        super();
        this.articles = articles;
        this.articlesTotal = articlesTotal;
    }

    public List<Article> getArticles() {
        return articles;
    }

    public int getArticlesTotal() {
        return articlesTotal;
    }

    @Override
    public int getItemType() {
        return TYPE_ARTICLES;
    }

}
