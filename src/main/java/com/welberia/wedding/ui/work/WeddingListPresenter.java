/*
 * Fetches pages of works matching a keyword and filter map, running the request on an io thread
 * and delivering results to the attached view on the main thread. A refresh always asks for page
 * 1; otherwise the stored next page is requested, and that page only advances after a successful
 * response. Loading indicators differ for the first page and later pages. Each subscription joins
 * the inherited disposables.
 */
package com.welberia.wedding.ui.work;

import com.welberia.wedding.data.model.post.Work;
import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.data.net.response.ListResultResponse;
import com.welberia.wedding.mvp.RxPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class WeddingListPresenter extends RxPresenter<WeddingListContract.View> implements WeddingListContract.Presenter {


  public final WeddingApi api;
  /**
   * Next page for a load-more; set to requestPage + 1 only on success, so a failed request leaves
   * it unchanged and the same page is retried.
   */
  public int page = 1;
  public static final int PAGE_SIZE = 16;
  /**
   * Sent with every request; nothing in this class changes it.
   */
  public long cursor = 0l;
  /**
   * Mirrors isEnd from the latest successful response.
   */
  public boolean end = false;

  public WeddingListPresenter(WeddingApi api) {
    this.api = api;
  }

  @Override
  public void loadWorks(String keyword, Map<String,String> params, final boolean refresh) {

    // Example: page is 3; a load-more asks for 3 and a refresh for 1, after which a success sets
    // page to 2.
    final int requestPage = refresh? 1:page;

    Disposable disposable = api.loadWorksWithFilters(keyword,params,requestPage,PAGE_SIZE,cursor)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(new Consumer<Disposable>() {
              @Override
              public void accept(@NonNull Disposable disposable) throws Exception {
                // The test is on requestPage, not refresh, so a load-more made while page is still
                // 1 also takes the full loading path.
                if (requestPage == 1) {
                  view.showLoading();
                } else {
                  view.onRequestIgnored();
                }
              }
            })
            .doOnTerminate(new Action() {
              @Override
              public void run() throws Exception {
                // doOnTerminate runs on success and on error, so the indicator shown above is
                // always cleared when the request ends.
                if (requestPage == 1) {
                  view.hideLoading();
                } else {
                  view.onLoadMoreFinished();
                }
              }
            })
            .subscribe(
                    new Consumer<ListResultResponse<Work>>() {
                      @Override
                      public void accept(@NonNull ListResultResponse<Work> response) throws Exception {
                        end = response.isEnd;
                        // Whether to replace or append is chosen by refresh, while the loading UI
                        // above is chosen by requestPage.
                        if (refresh)
                          view.showWorks(response.items,end);
                        else
                          view.appendItems(response.items,end);
                        page = requestPage + 1;
                      }
                    },
                    new Consumer<Throwable>() {
                      @Override
                      public void accept(@NonNull Throwable throwable) throws Exception {
                        view.showError(throwable);
                      }
                    });
    // Adding the subscription to disposables lets it be disposed together with the
    // presenter's others.
    disposables.add(disposable);
  }
}
