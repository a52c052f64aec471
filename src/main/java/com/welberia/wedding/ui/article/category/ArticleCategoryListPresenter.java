/*
 * Loads one category's articles in pages of 16 and hands the request to the inherited requestData,
 * which tracks paging state through loadedPage and lastRequestTime.
 */
package com.welberia.wedding.ui.article.category;

import com.welberia.wedding.data.model.article.ArticleCategoryInfo;
import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.mvp.RefreshListPresenter;

public class ArticleCategoryListPresenter extends RefreshListPresenter<ArticleCategoryListContract.View> implements
        ArticleCategoryListContract.Presenter {

    public final WeddingApi api;

    public ArticleCategoryListPresenter(WeddingApi api) {
        this.api = api;
    }

    @Override
    public void loadArticles(ArticleCategoryInfo articleCategoryInfo, boolean refresh) {
        // A refresh restarts at page 0; otherwise the inherited loadedPage is used, so with
        // loadedPage at 2 page 2 is requested.
        int page = refresh ? 0 : loadedPage;

        // The page and the refresh flag go to requestData as well as into the API call, so the
        // base class can treat the result as a replacement or as an appended page.
        super.requestData(
                api.loadArticlesByCategory(
                        articleCategoryInfo.getCategory(),
                        articleCategoryInfo.getLevel(),
                        page,
                        16,
                        lastRequestTime
                ),
                page,
                refresh
        );
    }
}
