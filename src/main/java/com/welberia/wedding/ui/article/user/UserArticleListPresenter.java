/*
 * Loads a user's articles one page at a time from WeddingApi and hands each page to the attached
 * view, either replacing the list on refresh or appending to it. Paging state lives in offset,
 * which counts successful loads rather than items. Each request's start and end callbacks choose
 * between full-load and load-more UI by whether its starting offset is 0.
 */
package com.welberia.wedding.ui.article.user;

import com.welberia.wedding.data.model.article.Article;
import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.data.net.response.ListResultResponse;
import com.welberia.wedding.mvp.RxPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class UserArticleListPresenter extends RxPresenter<UserArticleListContract.View>
        implements UserArticleListContract.Presenter {

    public final WeddingApi api;

    public static final int PAGE_SIZE = 16;

    /**
     * Example: the first load sends 0 and leaves 1; the next load-more sends 1 and leaves 2; a
     * refresh sends 0 again and leaves 1.
     */
    public int offset = 0;
    public boolean endReached = false;
    public long cursor = 0;

    public UserArticleListPresenter(WeddingApi api) {
        this.api = api;
    }

    @Override
    public void loadArticles(final int userId, final int userType, final boolean isRefresh) {
        final int startOffset = isRefresh ? 0 : this.offset;
        Disposable disposable = api.loadArticlesByUser(
                userId,userType,startOffset, PAGE_SIZE,cursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // This check uses startOffset, not isRefresh. The fragment's first load
                        // has isRefresh false but offset 0, so it still gets the full loading UI.
                        if (startOffset == 0) {
                            view.showLoading();
                        } else {
                            view.onRequestIgnored();
                        }
                    }
                })
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs when the stream ends, whether it succeeded or failed, so the
                        // loading indicator or load-more state is always settled.
                        if (startOffset == 0) {
                            view.hideLoading();
                        } else {
                            view.onLoadMoreFinished();
                        }
                    }
                })
                .subscribe(new Consumer<ListResultResponse<Article>>() {
                    @Override
                    public void accept(@NonNull ListResultResponse<Article> listResultResponse) throws Exception {
                        // endReached is passed on to the view, which keeps it as isEnd for its
                        // finishing callbacks.
                        endReached = listResultResponse.isEnd;
                        if (isRefresh) {
                            view.showArticles(listResultResponse.items,endReached);
                        } else {
                            view.appendItems(listResultResponse.items,endReached);
                        }
                        // Only a success advances offset; after a failure, the next load-more asks
                        // for the same page again.
                        offset = startOffset + 1;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.showError(throwable);
                    }
                });

        disposables.add(disposable);
    }
}
