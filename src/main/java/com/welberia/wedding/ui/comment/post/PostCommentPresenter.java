/*
 * Presenter that posts one comment through the wedding API and reports the outcome to its attached
 * view.
 */
package com.welberia.wedding.ui.comment.post;

import com.welberia.wedding.data.model.comment.PostComment;
import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.data.net.response.StatusResultResp;
import com.welberia.wedding.mvp.RxPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class PostCommentPresenter extends RxPresenter<PostCommentContact.View> implements PostCommentContact.Presenter {
    public final WeddingApi api;

    public PostCommentPresenter(WeddingApi api) {
        this.api = api;
    }

    @Override
    public void addComment(int userId, int postId, int postType, String content) {
        // The request runs on the IO scheduler and its result arrives on the main thread, so the
        // view callbacks can touch widgets; the subscription is held in the inherited disposables
        // container.
        disposables.add(api.addPostComment(userId, postId, postType, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StatusResultResp<PostComment>>() {
                               @Override
                               public void accept(@NonNull StatusResultResp<PostComment> resp) throws Exception {
                                   // The view receives resp.data, the created comment that the
                                   // activity hands back to its caller.
                                   view.onCommentSuccess(resp.data);
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(@NonNull Throwable error) throws Exception {
                                   view.onCommentError(error);
                               }
                           }
                ));

    }
}
