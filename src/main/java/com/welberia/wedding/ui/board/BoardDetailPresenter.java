/*
 * Fetches a board's pictures page by page from WeddingApi on the io scheduler and delivers the
 * results to the attached view on the main thread. page holds the next page index: it is 0 until
 * the first page succeeds, is set to 1 then, and rises by one after each appended page. loadMore
 * falls back to loadFirstPage while page is still 0. Each subscription goes into RxPresenter's
 * disposables, and attachView must come before any load because every callback uses view.
 */
package com.welberia.wedding.ui.board;

import com.welberia.wedding.data.model.idea.Pic;
import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.data.net.response.ListResultResponse;
import com.welberia.wedding.mvp.RxPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class BoardDetailPresenter extends RxPresenter<BoardDetailContact.View> implements BoardDetailContact.Presenter {

    /**
     * Network interface that both load methods call loadBoardPics on.
     */
    public final WeddingApi api;

    /**
     * Next page to request; for example, after the first page it is 1, load-more fetches page 1,
     * and it then becomes 2.
     */
    public int page = 0;
    public int pageSize = 36;

    public BoardDetailPresenter(WeddingApi api) {
        super();
        this.api = api;
    }

    /**
     * 第一次加载数据
     */
    @Override
    public void loadFirstPage(int boardId) {
        // Always asks for page 0; doOnSubscribe shows the spinner, doOnTerminate hides it on
        // success or failure, and the error consumer forwards failures to showError.
        Disposable disposable = api.loadBoardPics(boardId, 0, pageSize, 0L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                        view.showRefreshing();
                    }
                })
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.hideRefreshing();
                    }
                })
                .subscribe(new Consumer<ListResultResponse<Pic>>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull ListResultResponse<Pic> response) throws Exception {
                        view.setItems(response.items, response.isEnd);
                        // 第一页已加载，下一次从第二页开始
                        page = 1;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.showError(throwable);
                    }
                });
        // Tracked so RxPresenter can dispose it along with the other requests.
        disposables.add(disposable);
    }

    /**
     * 加载更多数据
     */
    @Override
    public void loadMore(int boardId) {
        if (page == 0) { // 从0加载，说明是第一次加载，如果网络原因loadFirstPage失败，就会出现这个问题。
            loadFirstPage(boardId);
        } else {
            // Requests the stored page; the subscribe and terminate hooks drive the view's
            // load-more callbacks rather than the refresh spinner.
            Disposable disposable = api.loadBoardPics(boardId, page, pageSize, 0L)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                            view.onRequestIgnored(); // loadMore
                        }
                    })
                    .doOnTerminate(new Action() {
                        @Override
                        public void run() throws Exception {
                            view.onLoadMoreFinished();
                        }
                    })
                    .subscribe(new Consumer<ListResultResponse<Pic>>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull ListResultResponse<Pic> response) throws Exception {
                            view.appendItems(response.items, response.isEnd);
                            // Incremented only on success, so a failed page is requested again
                            // with the same index.
                            page++;
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                            view.showError(throwable);
                        }
                    });
            disposables.add(disposable);
        }
    }
}
