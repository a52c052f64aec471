/*
 * Loads a user's favorites page by page from the wedding API and hands each request, with its page
 * number and refresh flag, to the shared list logic in RefreshListPresenter.
 */
package com.welberia.wedding.ui.my.favorites;

import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.mvp.RefreshListPresenter;

public class MyFavoriteListPresenter extends RefreshListPresenter<MyFavoriteListContract.View>
        implements MyFavoriteListContract.Presenter {

    public final WeddingApi api;

    public MyFavoriteListPresenter(WeddingApi api) {
        this.api = api;

        this.latestRequestId = 1;
        this.loadedPage = 1;
    }

    @Override
    public void loadFavorites(int userId, int[] postTypes, boolean isRefresh) {
        // A refresh always asks for page 1; any other load asks for loadedPage. The page size is
        // fixed at 16, and lastRequestTime goes with every call.
        int page = isRefresh ? 1 : this.loadedPage;
        int size = 16;
        super.requestData(api.loadMyFavorites(userId, postTypes, page, size, lastRequestTime), page, isRefresh);
    }
}
