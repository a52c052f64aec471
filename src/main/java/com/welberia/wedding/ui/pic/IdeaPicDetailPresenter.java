/*
 * Turns detail-screen actions into WeddingApi requests. Each method subscribes on a background
 * scheduler and delivers on the Android main thread. It then hands either the response's data
 * field or the error to the attached view through the matching callback pair. Every subscription
 * is added to the inherited disposables container, so the presenter's view must be attached before
 * any of these methods is called.
 */
package com.welberia.wedding.ui.pic;

import com.welberia.wedding.data.model.idea.Pic;
import com.welberia.wedding.data.model.idea.PicLike;
import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.data.net.response.StatusResultResp;
import com.welberia.wedding.mvp.RxPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class IdeaPicDetailPresenter extends RxPresenter<IdeaPicDetailContact.View> implements IdeaPicDetailContact.Presenter {

    public final WeddingApi weddingApi;

    public IdeaPicDetailPresenter(WeddingApi weddingApi) {
        this.weddingApi = weddingApi;
    }

    @Override
    public void loadPicExtra(int picId) {
        // subscribeOn moves the request off the main thread, and observeOn brings both callbacks
        // back to the main thread so the view can update widgets directly.
        Disposable disposable = weddingApi.loadPicExtra(picId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StatusResultResp<Pic>>() {
                    @Override
                    public void accept(@NonNull StatusResultResp<Pic> picStatusResultResp) throws Exception {
                        // Only the response's data field is passed on, so the view receives
                        // whatever that field holds.
                        view.showPic(picStatusResultResp.data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.showPicError(throwable);
                    }
                });
        // The Disposable goes into the same inherited container that addLike and removeLike use,
        // so all three requests are tracked together.
        disposables.add(disposable);
    }

    @Override
    public void addLike(int picId, int userId) {
        Disposable disposable = weddingApi.addPicLike(picId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StatusResultResp<PicLike>>() {
                    @Override
                    public void accept(@NonNull StatusResultResp<PicLike> picLikeStatusResultResp) throws Exception {
                        view.showLike(picLikeStatusResultResp.data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.showLikeError(throwable);
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Follows the same steps as addLike but calls removePicLike and reports through showUnlike or
     * showUnlikeError. It is public on the class but not declared in the Presenter contract, so
     * callers need a reference typed as IdeaPicDetailPresenter.
     */
    public void removeLike(int picId, int userId) {
        Disposable disposable = weddingApi.removePicLike(picId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StatusResultResp<PicLike>>() {
                    @Override
                    public void accept(@NonNull StatusResultResp<PicLike> picLikeStatusResultResp) throws Exception {
                        view.showUnlike(picLikeStatusResultResp.data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.showUnlikeError(throwable);
                    }
                });
        disposables.add(disposable);
    }
}
