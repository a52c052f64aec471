/*
 * Pairs a refreshable list view of works with a presenter that loads one page for the given
 * filters, either refreshing or appending.
 */
package com.welberia.wedding.ui.work.category;

import com.welberia.wedding.data.model.post.Work;
import com.welberia.wedding.mvp.BasePresenter;
import com.welberia.wedding.mvp.RefreshListView;

public interface WorkCategoryListContract {
  interface View extends RefreshListView<Work> {
  }
  interface Presenter extends BasePresenter<View> {
    void loadWorks(int feature,int contentType,String category, String subcategory,boolean refresh);
  }
}
