/*
 * Serves the category list: loadWorks picks a page and hands the API call to
 * RefreshListPresenter.requestData, which does the rest of the work. Each call uses page size 16
 * and the inherited lastRequestTime.
 */
package com.welberia.wedding.ui.work.category;

import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.mvp.RefreshListPresenter;

public class WorkCategoryListPresenter extends RefreshListPresenter<WorkCategoryListContract.View> implements WorkCategoryListContract.Presenter {

  public final WeddingApi api;

  public WorkCategoryListPresenter(WeddingApi api) {
    this.api = api;
    // Both counters start at 1, so the first refresh and the first load-more ask for page 1.
    this.loadedPage = 1;
    this.latestRequestId = 1;
  }

  @Override
  public void loadWorks(int feature, int contentType,String category, String subcategory,boolean isFresh) {
    // A refresh requests latestRequestId and a load-more requests loadedPage.
    int requestPage = isFresh ? latestRequestId : loadedPage;
    super.requestData(api.loadWorksByCategory(category, subcategory, feature, contentType, requestPage, 16,lastRequestTime), requestPage, isFresh);
  }
}
