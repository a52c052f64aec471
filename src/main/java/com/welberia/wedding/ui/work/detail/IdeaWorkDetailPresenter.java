/*
 * Runs the network calls behind a work detail screen and passes each result to the view it holds.
 * Every method builds one WeddingApi request, subscribes on the io scheduler and observes on the
 * Android main thread. It then adds the subscription to the disposables collection, which
 * RxPresenter supplies along with view. loadWork fetches the work by id and drives the loading
 * indicator. The other methods fetch extra data and relations, or send follow, like and collect
 * changes, each reporting through one view callback on success and one on failure.
 */
package com.welberia.wedding.ui.work.detail;

import com.welberia.wedding.data.model.post.Work;
import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.mvp.RxPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class IdeaWorkDetailPresenter extends RxPresenter<WorkDetailContract.View> implements WorkDetailContract.Presenter {

    /**
     * Set once in the constructor and used by every request below.
     */
    public final WeddingApi api;

    public IdeaWorkDetailPresenter(WeddingApi api) {
        this.api = api;
    }

    /**
     * 获取灵感作品详情
     */
    @Override
    public void loadWork(int postId, int postType) {
        // postType is not used.
        Disposable disposable = api.getIdeaWork(postId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable1 -> view.showLoading())
                .doOnTerminate(() -> view.hideLoading())
                .subscribe(resp -> {
                            // Only the response's data payload reaches the view. hideLoading runs
                            // after either success or failure, because doOnTerminate fires
                            // whichever way the stream ends.
                            view.showWork(resp.data);
                        },
                        e -> {
                            view.showLoadError(e);
                        });
        // Holding the subscription in disposables ties its lifetime to the presenter's shared
        // collection; each method below does the same.
        disposables.add(disposable);
    }

    /**
     * 获取作品额外信息
     */
    @Override
    public void renderWork(Work work) {
        // Sends the work's id, its author's id, category, sub-category, styles, colors and envs. A
        // Work with a null user or category throws here, before any request is built.
        Disposable disposable = api.getIdeaWorkExtra(work.getId(), work.user.id, work.category.getCategory(),
                work.category.getSubCategory(), work.styles, work.colors, work.envs)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable1 -> view.showEmptyState())
                .doOnTerminate(() -> view.onFollowUpdated())
                .subscribe(resp -> {
                            view.showExtra(resp.data);
                        },
                        e -> {
                            view.showFollowError(e);
                        });
        disposables.add(disposable);
    }

    /**
     * 获取作品关系状态
     */
    @Override
    public void loadPostRelations(int postId, int postType, int userId, int userType) {
        Disposable disposable = api.getPostRelations(postId, postType, userId, userType)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                            // Unlike loadWork, this request shows and hides no loading indicator.
                            view.showRelations(resp.data);
                        },
                        e -> {
                            view.showCommentError(e);
                        });
        disposables.add(disposable);
    }

    /**
     * 更新关注状态
     */
    @Override
    public void updateStatus(int bizId, int userId, int postType) {
        // Post types 1, 2 and 3 map to subject type 1, and every other value maps to 2. For
        // example, postType 2 gives 1 and postType 10 gives 2.
        int subjectType;
        switch (postType) {
            case 1:
            case 2:
            case 3:
                subjectType = 1;
                break;

            default:
                subjectType = 2;
                break;
        }
        // Success reports followed as true and any error reports false; the error itself is not
        // passed to the view.
        Disposable disposable = api.addFollowUser(userId, subjectType, bizId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp ->
                                view.setFollowed(true),
                        e -> view.setFollowed(false));
        disposables.add(disposable);
    }

    @Override
    public void addLike(int id, int type) {
        Disposable disposable = api.addLike(id, type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                            // The like and collect calls each report only a boolean: true on
                            // success, false on any error, with the error discarded.
                            view.setLiked(true);
                        },
                        e -> {
                            view.setLiked(false);
                        });
        disposables.add(disposable);
    }

    @Override
    public void removeLike(int id, int type) {
        Disposable disposable = api.removeLike(id, type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                            view.setLikeRemoved(true);
                        },
                        e -> {
                            view.setLikeRemoved(false);
                        });
        disposables.add(disposable);
    }

    @Override
    public void addCollect(int id, int type) {
        Disposable disposable = api.addCollect(id, type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                            view.setCollected(true);
                        },
                        e -> {
                            view.setCollected(false);
                        });
        disposables.add(disposable);
    }

    @Override
    public void removeCollect(int id, int type) {
        Disposable disposable = api.removeCollect(id, type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                            view.setEnabled(true);
                        },
                        e -> {
                            view.setEnabled(false);
                        });
        disposables.add(disposable);
    }
}
