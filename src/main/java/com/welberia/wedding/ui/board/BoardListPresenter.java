/*
 * Loads pages of boards for one category through WeddingApi on an IO thread and hands results to
 * the view on the main thread. refresh always requests page 0 and replaces the list. loadMore
 * requests the stored page and appends, or falls back to refresh while page is still 0. The page
 * field and refreshCount are the state the two share: each success sets page one past the page it
 * loaded, and refreshCount lets a load-more notice a refresh that began after it.
 */
package com.welberia.wedding.ui.board;

import com.welberia.wedding.data.model.idea.Board;
import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.data.net.response.ListResultResponse;
import com.welberia.wedding.mvp.RxPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public final class BoardListPresenter extends RxPresenter<BoardListContact.View> implements BoardListContact.Presenter {

    /**
     * Next page to request; it starts at 0, and each successful load sets it one higher.
     */
    public int page = 0;
    public final WeddingApi api;
    // Counts refresh calls so that a load-more started before a refresh drops its result.
    private int refreshCount = 0;

    public BoardListPresenter(WeddingApi api) {
        this.api = api;
    }

    @Override
    public void refresh(int categoryId, int page, String city, String keyword) {
        // A refresh always requests page 0, whatever page is passed in, so a successful one sets
        // page to 1.
        final int currentPage = 0;
        refreshCount++;
        Disposable disposable = api.loadBoards(currentPage, 0L, categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        view.showRefreshing();
                    }
                })
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.hideRefreshing();
                    }
                })
                .subscribe(new Consumer<ListResultResponse<Board>>() {
                               @Override
                               public void accept(@NonNull ListResultResponse<Board> photographerList) throws Exception {
                                   view.setItems(photographerList.items, photographerList.isEnd);
                                   setPage(currentPage + 1);
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                view.showError(throwable);
                            }
                        }
                );
        // Added to disposables, inherited from RxPresenter, along with the other requests this
        // presenter starts.
        disposables.add(disposable);
    }

    @Override
    public void loadMore(int categoryId, int pageIndex, String city, String keyword) {
        // The page is captured now, so the success handler sets page to this value + 1; e.g. page 3
        // loads and page becomes 4. A result that arrives after a refresh has started is dropped.
        final int currentPage = page;
        // Captured before the request starts. For example, a load-more that starts at refreshCount
        // 2 and whose result lands after a refresh raised it to 3 sees 2 != 3 and returns without
        // appending or advancing page.
        final int refreshAtStart = refreshCount;
        // Only refresh ever loads page 0, so a load-more at page 0 turns into a refresh that
        // replaces the list.
        if (currentPage == 0) {
            refresh(categoryId, pageIndex, city, keyword);
        } else {
            Disposable disposable = api.loadBoards(currentPage, 0L, categoryId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(@NonNull Disposable disposable) throws Exception {
                            view.onRequestIgnored();
                        }
                    })
                    .doOnTerminate(new Action() {
                        @Override
                        public void run() throws Exception {
                            view.onLoadMoreFinished();
                        }
                    })
                    .subscribe(
                            new Consumer<ListResultResponse<Board>>() {
                                @Override
                                public void accept(@NonNull ListResultResponse<Board> photographerList) throws Exception {
                                    if (refreshAtStart != refreshCount) {
                                        return;
                                    }
                                    view.appendItems(photographerList.items, photographerList.isEnd);
                                    setPage(currentPage + 1);
                                }
                            },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(@NonNull Throwable throwable) throws Exception {
                                    view.showError(throwable);
                                }
                            }

                    );
            disposables.add(disposable);
        }
    }

    /**
     * Only success handlers call this, so a failed request leaves page where it was.
     */
    private void setPage(int page) {
        this.page = page;
    }
}
