/*
 * Declares the article detail view/presenter pair. The presenter loads the article, its extra data
 * and its relations in separate requests, and the view has separate loading and error callbacks
 * for each one so they can be shown on their own.
 */
package com.welberia.wedding.ui.article.detail;

import com.welberia.wedding.data.model.article.Article;
import com.welberia.wedding.data.model.article.ArticleExtra;
import com.welberia.wedding.data.model.post.PostRelations;
import com.welberia.wedding.mvp.BasePostPresenter;
import com.welberia.wedding.mvp.BasePostView;

public interface ArticleDetailContact {
    /**
     * showLoading and hideLoading cover the main article request; showExtraLoading and
     * hideExtraLoading cover the extra-data request.
     */
    interface View extends BasePostView{
        void showArticle(Article article);

        void showArticleExtra(ArticleExtra extra);

        void showRelations(PostRelations postRelations);

        void showLoading();

        void hideLoading();

        void showExtraLoading();

        void hideExtraLoading();

        void showError(Throwable throwable);//网络信息获取错误

        void showRelationsError(Throwable throwable);

        void showExtraError(Throwable extra);

        /**
         * Lets callers check whether the view can still accept updates.
         */
        boolean isActive();
    }

    interface Presenter extends BasePostPresenter<View>{
        void loadArticle(int articleId);

        void loadArticleExtra(Article article);

        /**
         * Takes an id, the article id, a page size and a page number, so relations can be paged.
         */
        void loadRelations(int id, int articleId, int size, int page);
    }
}
