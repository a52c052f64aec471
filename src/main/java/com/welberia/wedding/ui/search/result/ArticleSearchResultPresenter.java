/*
 * Fetches one page of article search results. search picks a page number from the inherited paging
 * counters and passes the API call, the page and the flag to requestData.
 */
package com.welberia.wedding.ui.search.result;

import com.welberia.wedding.data.model.article.Article;
import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.mvp.RefreshListPresenter;

public class ArticleSearchResultPresenter
        extends RefreshListPresenter<SearchResultContract.View<Article>>
        implements SearchResultContract.Presenter<Article> {

    public final WeddingApi api;

    public ArticleSearchResultPresenter(WeddingApi api) {
        this.api = api;
        // Both counters start at 1, so the first search asks for page 1 whichever flag it gets.
        loadedPage = 1;
        latestRequestId = loadedPage;
    }

    @Override
    public void search(String keyword, boolean more) {
        // more true takes latestRequestId and false takes loadedPage. Right after construction
        // both are 1.
        int page = more ? latestRequestId : loadedPage;
        requestData(api.searchArticles(page, lastRequestTime, keyword), page, more);
    }
}
