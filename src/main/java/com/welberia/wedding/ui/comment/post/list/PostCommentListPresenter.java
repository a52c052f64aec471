/*
 * Presenter that loads a post's comments page by page and drives the list view's refresh, loading
 * and load-more indicators. offset holds the next page index and moves forward only after a
 * successful response, so a failed load-more retries the same page. Each request is added to the
 * inherited disposables container.
 */
package com.welberia.wedding.ui.comment.post.list;

import com.welberia.wedding.data.model.comment.PostComment;
import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.data.net.response.ListResultResponse;
import com.welberia.wedding.mvp.RxPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class PostCommentListPresenter extends RxPresenter<PostCommentListContract.View> implements PostCommentListContract.Presenter {

    public final WeddingApi api;
    /**
     * Page index, not a row count: after page n loads it becomes n + 1. Example: the first load
     * sends 0 and sets 1, load-more sends 1 and sets 2, and a refresh sends 0 and sets 1 again.
     */
    public int offset = 0;
    public int pageSize = 16;
    public long lastCommentId = 0;

    public PostCommentListPresenter(WeddingApi api) {
        this.api = api;
    }

    @Override
    public void loadComments(int postId, int postType, final boolean refresh) {
        // A refresh always restarts from page 0; other calls continue from offset.
        final int requestOffset = refresh ? 0 : offset;
        Disposable disposable = api.loadPostComments(postId, postType, requestOffset, pageSize, lastCommentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // Offset 0 covers both the first load and a refresh, which show different
                        // indicators; later pages call onRequestIgnored because the adapter's
                        // load-more footer already shows progress.
                        if (requestOffset == 0) {
                            if (refresh) view.showRefreshing();
                            else view.showLoading();
                        } else {
                            view.onRequestIgnored();
                        }
                    }
                })
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (requestOffset == 0) {
                            if (refresh) view.hideRefreshing();
                            else view.hideLoading();
                        } else {
                            view.onLoadMoreFinished();
                        }
                    }
                })
                .subscribe(new Consumer<ListResultResponse<PostComment>>() {
                               @Override
                               public void accept(@NonNull ListResultResponse<PostComment> resp) throws Exception {
                                   if (refresh) {
                                       view.setItems(resp.items, resp.isEnd);
                                   } else {
                                       view.appendItems(resp.items, resp.isEnd);
                                   }
                                   offset = requestOffset + 1;
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(@NonNull Throwable error) throws Exception {
                                   view.showError(error);
                               }
                           }
                );
        disposables.add(disposable);
    }
}
