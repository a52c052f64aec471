/*
 * Sends like and unlike requests for a content item through the API on an IO thread and reports
 * the outcome to the attached view on the main thread. Each subscription is registered with the
 * inherited disposables container so it can be released along with the presenter's other work. A
 * request counts as successful whenever a response arrives; the body of the response is not
 * inspected.
 */
package com.welberia.wedding.ui.work.detail.picsDetail;

import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.data.net.response.SimpleStatusResultResp;
import com.welberia.wedding.mvp.RxPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class WorkPicsDetailPresenter extends RxPresenter<WorkPicsDetailContract.View> implements
    WorkPicsDetailContract.Presenter {

    public final WeddingApi weddingApi;

    public WorkPicsDetailPresenter(WeddingApi weddingApi) {
        this.weddingApi = weddingApi;
    }

    @Override
    public void addLike(int contentId, int contentType) {
        // Any emitted SimpleStatusResultResp is reported as true without checking its contents, so
        // only an error from the call yields false.
        Disposable disposable = weddingApi.addLike(contentId, contentType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<SimpleStatusResultResp>() {
                @Override
                public void accept(@NonNull SimpleStatusResultResp response) throws Exception {
                    view.onAddLikeResult(true);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable throwable) throws Exception {
                    view.onAddLikeResult(false);
                }
            });
        // Kept in the shared disposables so the request can be released with the presenter's other
        // subscriptions.
        disposables.add(disposable);
    }

    @Override
    public void removeLike(int contentId, int contentType) {
        // Same flow as addLike, reporting through onRemoveLikeResult instead.
        Disposable disposable = weddingApi.removeLike(contentId, contentType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<SimpleStatusResultResp>() {
                @Override
                public void accept(@NonNull SimpleStatusResultResp response) throws Exception {
                    view.onRemoveLikeResult(true);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable throwable) throws Exception {
                    view.onRemoveLikeResult(false);
                }
            });
        disposables.add(disposable);
    }
}
