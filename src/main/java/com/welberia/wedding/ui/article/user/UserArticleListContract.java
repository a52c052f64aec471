/*
 * Pairs the user article list screen with its presenter. The presenter loads pages by user id and
 * type and pushes them back through showArticles or the inherited ListView callbacks, while
 * isActive reports whether the view is still attached.
 */
package com.welberia.wedding.ui.article.user;

import com.welberia.wedding.data.model.article.Article;
import com.welberia.wedding.mvp.BasePresenter;
import com.welberia.wedding.mvp.ListView;

import java.util.List;

public interface UserArticleListContract {
    interface View extends ListView<Article> {
        void showArticles(List<Article> articles, boolean isEnd);

        boolean isActive();
    }

    interface Presenter extends BasePresenter<View> {
        @Override
        void detachView();

        void loadArticles(int userId, int userType, boolean isRefresh);

        void attachView(View view);
    }
}
