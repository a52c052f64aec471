/*
 * Fetches one page of board search results. search chooses the page from the inherited paging
 * counters and hands the API call, page and flag to requestData.
 */
package com.welberia.wedding.ui.search.result;

import com.welberia.wedding.data.model.idea.Board;
import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.mvp.RefreshListPresenter;

public class BoardSearchResultPresenter
        extends RefreshListPresenter<SearchResultContract.View<Board>>
        implements SearchResultContract.Presenter<Board> {

    public final WeddingApi api;

    public BoardSearchResultPresenter(WeddingApi api) {
        this.api = api;
        // Board paging starts at 1, so the first request is for page 1 with either flag.
        loadedPage = 1;
        latestRequestId = loadedPage;
    }

    @Override
    public void search(String keyword, boolean more) {
        // more true uses latestRequestId and false uses loadedPage, and lastRequestTime goes along
        // with the keyword.
        int page = more ? latestRequestId : loadedPage;
        requestData(api.searchBoards(page, lastRequestTime, keyword), page, more);
    }
}
