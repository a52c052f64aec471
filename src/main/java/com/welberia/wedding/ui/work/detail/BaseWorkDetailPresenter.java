/*
 * Fetches an idea work, its extra data and the post's relations to a user from WeddingApi, and
 * hands each result or error to the WorkDetailContract view. Each method builds one request and
 * passes the response's data field to a matching view method. The first two requests also report
 * their start and end through view hooks. Callbacks use the inherited view field without a null
 * check, so a view must be attached while a response can still arrive.
 */
package com.welberia.wedding.ui.work.detail;

import com.welberia.wedding.data.model.post.IdeaWork;
import com.welberia.wedding.data.model.post.PostRelations;
import com.welberia.wedding.data.model.post.Work;
import com.welberia.wedding.data.model.post.WorkExtra;
import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.data.net.response.StatusResultResp;
import com.welberia.wedding.mvp.RxPostPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Post presenter
 * Handle post info and actions.
 */
public class BaseWorkDetailPresenter extends RxPostPresenter<WorkDetailContract.View> implements WorkDetailContract.Presenter {

    /**
     * Every request below runs on Schedulers.io(), delivers results on
     * AndroidSchedulers.mainThread(), and hands its Disposable to disposables.
     */
    public BaseWorkDetailPresenter(WeddingApi weddingApi){
        super(weddingApi);
    }

    /**
     * Only postId goes into the request. The view shows loading during the call, then gets
     * statusResultResp.data through showWork, or the throwable through showLoadError.
     */
    @Override
    public void loadWork(int postId, int postType) {
        Disposable disposable = weddingApi.getIdeaWork(postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // Runs on the calling thread as soon as the chain is subscribed, before
                        // the request is sent.
                        view.showLoading();
                    }
                })
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doOnTerminate fires on success or error but not on disposal, so a
                        // request disposed midway never calls hideLoading.
                        view.hideLoading();
                    }
                })
                .subscribe(new Consumer<StatusResultResp<IdeaWork>>() {
                    @Override
                    public void accept(@NonNull StatusResultResp<IdeaWork> statusResultResp) throws Exception {
                        view.showWork(statusResultResp.data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.showLoadError(throwable);
                    }
                });
        // Adding the subscription to disposables ties its lifetime to that container, so disposing
        // the container also cancels this request and its callbacks.
        disposables.add(disposable);
    }

    @Override
    public void renderWork(Work post) {
        // Sends the post's id and type, its author's id and type, its category and subcategory,
        // and its style, color and environment lists in one call. post, post.user and
        // post.category must be non-null, or this line throws before any request starts.
        Disposable disposable = weddingApi.getWorkExtra(post.getId(), post.getPostType(), post.user.id, post.user.type, post.category.getCategory(), post.category.getSubCategory(), post.styles, post.colors, post.envs)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // The empty state is shown on subscription, and onFollowUpdated runs when
                        // the call finishes with either outcome. A failure goes to
                        // showFollowError, and a success goes to showExtra.
                        view.showEmptyState();
                    }
                })
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Like hideLoading in loadWork, this is skipped if the subscription is
                        // disposed before the call ends.
                        view.onFollowUpdated();
                    }
                })
                .subscribe(new Consumer<StatusResultResp<WorkExtra>>() {
                    @Override
                    public void accept(@NonNull StatusResultResp<WorkExtra> statusResultResp) throws Exception {
                        view.showExtra(statusResultResp.data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.showFollowError(throwable);
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Fetches the post's relations to the user; unlike the other two requests it has no subscribe
     * or terminate hooks, so the view gets only showRelations or showCommentError.
     */
    @Override
    public void loadPostRelations(int postId, int postType, int userId, int userType) {
        // The four ids pass straight through in this order: postId, postType, userId, userType.
        Disposable disposable = weddingApi.getPostRelations( postId, postType, userId, userType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StatusResultResp<PostRelations>>() {
                    @Override
                    public void accept(@NonNull StatusResultResp<PostRelations> statusResultResp) throws Exception {
                        // Runs on the main thread, and the response's data is forwarded without
                        // any checks.
                        view.showRelations(statusResultResp.data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.showCommentError(throwable);
                    }
                });
        disposables.add(disposable);
    }


}
