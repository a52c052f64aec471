/*
 * Fetches the home screen's city header and a paged post timeline from the WeddingApi, and pushes
 * both to the bound view. Each request runs on the io scheduler and delivers on the Android main
 * thread, and each subscription is added to the inherited disposables. Paging state lives in the
 * public fields. loadEntries reads page and cursor to build a request, and the map step stores the
 * server's end flag. page moves forward only after a page is delivered, so a refresh restarts at
 * page 0 and later loads continue from there.
 */
package com.welberia.wedding.ui.main.home;

import com.welberia.wedding.data.model.HomeInfo;
import com.welberia.wedding.data.model.common.City;
import com.welberia.wedding.data.model.post.Post;
import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.data.net.response.ListResultResponse;
import com.welberia.wedding.data.net.response.StatusResultResp;
import com.welberia.wedding.mvp.RxPresenter;
import com.welberia.wedding.ui.main.home.provider.TimelineEntry;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TimelinePresenter extends RxPresenter<TimelineContract.View> implements TimelineContract.Presenter {

    /**
     * Remote source for both requests; set once in the constructor.
     */
    public final WeddingApi api;

    /**
     * Next page to ask for on a non-refresh load. It is written only on success, as requestingPage
     * + 1, so a failed request leaves it unchanged and the same page is asked for again.
     */
    public int page = 0;
    /**
     * Number of items asked for per page; passed to the API as is.
     */
    public int pageSize = 16;
    /**
     * Sent with every timeline request as given; loadEntries does not change it.
     */
    public long cursor = 0L;
    /**
     * Copied from the last response's isEnd in the map step, then handed to the view with each
     * page.
     */
    public boolean endReached = false;

    public TimelinePresenter(WeddingApi api) {
        this.api = api;
    }

    @Override
    public void selectCity(City city) {
        // No paging state is touched here. onRefreshStart fires when the subscription starts, and
        // showEmpty runs when the stream ends, whether it succeeded or failed.
        Disposable disposable = api.getHomeInfo(city)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        view.onRefreshStart();
                    }
                })
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.showEmpty();
                    }
                })
                .subscribe(
                        new Consumer<StatusResultResp<HomeInfo>>() {
                            @Override
                            public void accept(@NonNull StatusResultResp<HomeInfo> resp) throws Exception {
                                // Only the payload's data field is handed to the view.
                                view.showHomeInfo(resp.data);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                view.showError(throwable);
                            }
                        }
                );

        // Registered so this request can be disposed together with the presenter's other
        // subscriptions.
        disposables.add(disposable);
    }

    @Override
    public void loadEntries(City city, final boolean refresh) {
        // A refresh always starts from page 0; any other load uses the stored page. Example: after
        // a refresh succeeds, page is 1, so the next load asks for page 1 and then sets page to 2.
        final int requestingPage = (refresh ? 0 : page);
        Disposable disposable = api.loadHomeTimeline(city, requestingPage, pageSize, cursor)
                .subscribeOn(Schedulers.io())
                .map(new Function<ListResultResponse<Post>, List<TimelineEntry>>() {
                    @Override
                    public List<TimelineEntry> apply(@NonNull ListResultResponse<Post> response) throws Exception {
                        // Written on the io thread before the list is passed on, so the subscriber
                        // below reads the flag for this same response.
                        endReached = response.isEnd;
                        final List<Post> items = response.items;
                        // A null or empty item list becomes an empty list, so the view still
                        // receives setItems or appendItems and page still advances.
                        if (items != null && items.size() > 0) {
                            final List<TimelineEntry> entries = new ArrayList<>();
                            for (Post post : items) {
                                // isPostTypeSupported accepts every type, so each post becomes one
                                // entry, in the server's order.
                                if (isPostTypeSupported(post.getPostType())) {
                                    TimelineEntry feed = new TimelineEntry(post);
                                    entries.add(feed);
                                }
                            }
                            return entries;
                        } else {
                            return new ArrayList<>();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // The page being requested picks the indicator. Page 0 shows the
                        // refreshing or loading indicator, and any later page calls
                        // onRequestIgnored. A non-refresh call while page is still 0 takes the
                        // loading branch.
                        if (requestingPage == 0) {
                            if (refresh) {
                                view.showRefreshing();
                            } else {
                                view.showLoading();
                            }
                        } else {
                            view.onRequestIgnored();
                        }
                    }
                })
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Mirrors the start branch, so whichever indicator was shown is cleared on
                        // success and on error alike.
                        if (requestingPage == 0) {
                            if (refresh) {
                                view.hideRefreshing();
                            } else {
                                view.hideLoading();
                            }
                        } else {
                            view.onLoadMoreFinished();
                        }
                    }
                })
                .subscribe(
                        new Consumer<List<TimelineEntry>>() {
                            @Override
                            public void accept(@NonNull List<TimelineEntry> items) throws Exception {
                                // A refresh replaces the list; any other load appends, including a
                                // first load made while page is 0.
                                if (refresh) {
                                    view.setItems(items, endReached);
                                } else {
                                    view.appendItems(items, endReached);
                                }
                                // Set from requestingPage rather than incremented, so a successful
                                // refresh resets paging to 1.
                                page = requestingPage + 1;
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

    /**
     * Filter applied while mapping posts; it returns true for every post type.
     */
    private boolean isPostTypeSupported(int postType) {
        return true;
    }

}
