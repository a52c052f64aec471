/*
 * Article-detail row for a block of recommended articles. Besides the page's article it holds the
 * list to show, a heading, the ArticleExtra and a position index. It reports type 40, so
 * ArticleDetailRecommendArticlesProvider draws it as a horizontal carousel under the heading.
 */
package com.welberia.wedding.ui.article.detail.entity;

import com.welberia.wedding.data.model.article.Article;
import com.welberia.wedding.data.model.article.ArticleExtra;

import java.util.List;

public class ArticleDetailRecommendArticlesEntity extends ArticleDetailEntity
{
    public ArticleExtra extra;
    public List<Article> articles;
    public int index;
    public String title;

    /**
     * Named values for the index field, counted from 1 upward.
     */
    public static final int INDEX_FIRST = 1;
    public static final int INDEX_SECOND = 2;
    public static final int INDEX_THIRD = 3;
    public ArticleDetailRecommendArticlesEntity(Article article, ArticleExtra extra, List<Article> articles, String title, int index)
    {
        super(article);
        this.extra = extra;
        this.articles = articles;
        this.title = title;
        this.index = index;
    }

    public ArticleExtra getExtra()
    {
        return extra;
    }

    public List<Article> getArticles()
    {
        return articles;
    }

    public int getIndex()
    {
        return index;
    }

    public String getTitle()
    {
        return title;
    }

    @Override
    public int getType()
    {
        return 40;
    }
}
