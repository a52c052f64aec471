/*
 * Fetches pages of a post's comments and publishes and deletes comments through WeddingApi. Each
 * request runs on the io scheduler, and its result reaches the attached view on the Android main
 * thread. loadComments keeps the next page index in page and advances it only after a successful
 * response; it also sends the first page and later pages to different view loading hooks. Every
 * subscription is added to RxPresenter's disposables.
 */
package com.welberia.wedding.ui.comment;

import com.welberia.wedding.data.model.comment.PostComment;
import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.data.net.response.ListResultResponse;
import com.welberia.wedding.data.net.response.SimpleStatusResultResp;
import com.welberia.wedding.data.net.response.StatusResultResp;
import com.welberia.wedding.mvp.RxPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class PublicCommentPresenter extends RxPresenter<PublicCommentContract.View> implements PublicCommentContract.Presenter {

    public final WeddingApi api;
    /**
     * Index of the next page to request; refresh loads ignore it and set it to 1 on success.
     */
    public int page = 0;
    public int pageSize = 16;
    /**
     * Sent with every page request; nothing shown here changes it from 0.
     */
    public long cursor = 0L;

    public PublicCommentPresenter(WeddingApi api) {

        this.api = api;
    }

    @Override
    public void loadComments(int postId, int postType, boolean refresh) {
        // The local page shadows the field. Example: after two successful loads the field is 2, so
        // a load-more requests page 2 and a refresh requests page 0; success then stores 3 or 1.
        int page = refresh ? 0 : this.page;
        Disposable disposable = api
                .loadPostComments(postId, postType, page, pageSize, cursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable subscription) throws Exception {
                        // Page 0 maps to the full loading or refreshing UI. Later pages report
                        // onRequestIgnored at start and finish through onLoadMoreFinished.
                        if (page == 0) {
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
                        // Runs when the request ends with either success or an error, so the
                        // loading indicators started in doOnSubscribe are taken down in both
                        // cases.
                        if (page == 0) {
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
                .subscribe(new Consumer<ListResultResponse<PostComment>>() {
                    @Override
                    public void accept(@NonNull ListResultResponse<PostComment> response) throws Exception {
                        // A refresh replaces the list and any other load appends to it, including
                        // the first load.
                        if (refresh) {
                            view.setItems(response.items, response.isEnd);
                        } else {
                            view.appendItems(response.items, response.isEnd);
                        }

                        // An error skips this line, so the same page is requested again on the
                        // next load.
                        PublicCommentPresenter.this.page = page + 1;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.showError(throwable);
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void publishComment(int userId, int postId, int postType, String text) {
        Disposable disposable = api.addPostComment(userId, postId, postType, text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StatusResultResp<PostComment>>() {
                    @Override
                    public void accept(@NonNull StatusResultResp<PostComment> commentStatusResultResp) throws Exception {
                        // The response's data is handed to the view as the newly published
                        // comment.
                        view.onCommentPublished(commentStatusResultResp.data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.onCommentError(throwable);
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void deleteComment(int postId, int postType, int commentId) {
        Disposable disposable = api.deletePostComment(postId, postType, commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SimpleStatusResultResp>() {
                    @Override
                    public void accept(@NonNull SimpleStatusResultResp simpleStatusResultResp) throws Exception {
                        // commentId is the argument captured by this lambda, so the view removes
                        // exactly the comment that was deleted.
                        view.removeDeletedComment(commentId);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.onDeleteError(throwable);
                    }
                });
        disposables.add(disposable);
    }

}
