/*
 * Declares the view and presenter interfaces that connect the wedding works list screen to its
 * data loading, including the filters and cache flag sent with each load.
 */
package com.welberia.wedding.ui.work;

import com.welberia.wedding.data.model.post.Work;
import com.welberia.wedding.mvp.BasePresenter;
import com.welberia.wedding.mvp.ListView;

import java.util.List;
import java.util.Map;

/**
 * Wedding list contract
 */

public class WeddingListContract {

  public interface View extends ListView<Work> {

    void showWorks(List<Work> works, boolean endReached);

    boolean isActive();

  }

  public interface Presenter extends BasePresenter<View> {

    /**
     * The filters map holds one selected value per category key; the fragment passes useCache true
     * after a filter change and false for the first load and for load-more.
     */
    void loadWorks(String eventType, Map<String, String> filters, boolean useCache);

    void attachView(View view);

    @Override
    void detachView();

  }

}
