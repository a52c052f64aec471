/*
 * Fetches one page of vendor search results, 16 per request. search picks the page from the
 * inherited counters and passes the API call, page and flag to requestData.
 */
package com.welberia.wedding.ui.search.result;

import com.welberia.wedding.data.model.user.VendorUser;
import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.mvp.RefreshListPresenter;

public class VendorSearchResultPresenter
        extends RefreshListPresenter<SearchResultContract.View<VendorUser>>
        implements SearchResultContract.Presenter<VendorUser> {

    public final WeddingApi api;

    public VendorSearchResultPresenter(WeddingApi api) {
        this.api = api;
        // Unlike the other search presenters, vendor paging starts at 0, so the first request asks
        // for page 0.
        loadedPage = 0;
        latestRequestId = loadedPage;
    }

    @Override
    public void search(String keyword, boolean more) {
        int page = more ? latestRequestId : loadedPage;
        // Here the keyword comes first, then the page and a page size of 16, and lastRequestTime
        // comes last.
        requestData(api.searchVendors(keyword, page, 16, lastRequestTime),
                page, more);
    }
}
