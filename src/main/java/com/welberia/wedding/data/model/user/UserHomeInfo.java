/*
 * Holds a user's works and articles with separate total counts, so a list's size need not equal
 * its total.
 */
package com.welberia.wedding.data.model.user;

import com.welberia.wedding.data.model.article.Article;
import com.welberia.wedding.data.model.post.Work;

import java.util.List;

/**
 * 用户主页: 最新的作品和文章, 以及各自的总数
 */
public class UserHomeInfo {
    public List<Work> works;
    public int worksTotal;
    public List<Article> articles;
    public int articlesTotal;
}
