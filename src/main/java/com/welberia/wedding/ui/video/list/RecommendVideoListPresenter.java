/*
 * Loads a single video and pages of recommended videos from the WeddingApi and reports the results
 * to the attached view. Both requests run on the io scheduler and deliver on the Android main
 * thread. The view is told when a request starts, when it ends (on success or failure), and what
 * it returned or what failed. Each subscription is added to the inherited disposables. The page
 * number advances only after a successful recommend request, so a failed page is requested again
 * with the same number.
 */
package com.welberia.wedding.ui.video.list;

import com.welberia.wedding.data.model.video.Video;
import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.data.net.response.StatusResultResp;
import com.welberia.wedding.mvp.RxPresenter;
import com.welberia.wedding.util.wrapper.AppLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Recommended video list presenter
 */

public class RecommendVideoListPresenter extends
    RxPresenter<RecommendVideoListContract.View>
    implements RecommendVideoListContract.Presenter {
  /**
   * Number of items asked for on every recommend request.
   */
  public static final int pageSize = 16;
  public final WeddingApi api;

  /**
   * Next page to request, starting at 1; only the success callback of loadRecommendVideos changes
   * it.
   */
  public int page = 1;
  /**
   * Sent with each recommend request as it stands; nothing here updates it.
   */
  public long cursor = 0L;

  public RecommendVideoListPresenter(WeddingApi api) {
    this.api = api;
  }


  @Override
  public void loadVideoDetail(int videoId) {
    // showLoading runs when the request is subscribed, and onRefreshComplete runs on both success
    // and failure, so the loading state is cleared either way.
    Disposable disposable = api.getVideo(videoId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(new Consumer<Disposable>() {
          @Override
          public void accept(@NonNull Disposable disposable) throws Exception {
            view.showLoading();
          }
        })
        .doOnTerminate(new Action() {
          @Override
          public void run() throws Exception {
            view.onRefreshComplete();
          }
        })
        .subscribe(new Consumer<StatusResultResp<Video>>() {
          @Override
          public void accept(@NonNull StatusResultResp<Video> videoStatusResultResp) throws Exception {
            // Only the data field of the status wrapper is passed on to the view.
            view.onVideoAdded(videoStatusResultResp.data);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(@NonNull Throwable throwable) throws Exception {
            view.onLoadError(throwable);
          }
        });
    // Kept in the presenter's disposables so this request can be disposed together with the
    // others.
    disposables.add(disposable);
  }

  @Override
  public void loadRecommendVideos(int videoId) {
    // Snapshot of the page at request time, so the advance below is requestedPage + 1 even if
    // this.page changed meanwhile; with requestedPage = 2, a success sets page to 3.
    int requestedPage = this.page;
    // The caller's video id and the stored page are sent, together with the fixed page size and
    // the cursor.
    Disposable disposable = api.loadRecommendVideos(videoId, requestedPage, pageSize, cursor)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(disposable1 -> view.showLoading())
        .doOnTerminate(() -> view.onLoadComplete())
        .subscribe(response -> {
          // The end flag from the response goes to the view along with the items, before the page
          // counter advances.
          view.onVideosLoaded(response.items, response.isEnd);
          // 成功获取下一页数据，页数加1
          this.page = requestedPage + 1;
        }, throwable -> {
          // A failed request is logged, then reported to the view, and page keeps its old value.
          AppLog.logError(throwable, "request data failed!");
          view.onRefreshError(throwable);
        });
    disposables.add(disposable);
  }

}
