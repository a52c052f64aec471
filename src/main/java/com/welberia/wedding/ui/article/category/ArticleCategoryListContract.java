/*
 * Declares the view/presenter pair for one category's article list: the view is a refreshable list
 * of Article items, and the presenter loads that category's articles, with a flag choosing a
 * refresh or a further page.
 */
package com.welberia.wedding.ui.article.category;

import com.welberia.wedding.data.model.article.Article;
import com.welberia.wedding.data.model.article.ArticleCategoryInfo;
import com.welberia.wedding.mvp.BasePresenter;
import com.welberia.wedding.mvp.RefreshListView;

public interface ArticleCategoryListContract {
    interface View extends RefreshListView<Article> {
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 加载某个分类下的文章
         */
        void loadArticles(ArticleCategoryInfo articleCategoryInfo, boolean refresh);
    }
}
