/*
 * Submits a vendor review through WeddingApi and reports the outcome to the attached view. The
 * request is subscribed on the io scheduler and its result is delivered on the Android main
 * thread, so the view callbacks can touch widgets. The subscription is added to the disposables
 * inherited from RxPresenter.
 */
package com.welberia.wedding.ui.comment.vendor;

import com.welberia.wedding.data.model.comment.VendorComment;
import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.data.net.response.StatusResultResp;
import com.welberia.wedding.mvp.RxPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class VendorCommentPresenter extends RxPresenter<VendorCommentContact.View> implements VendorCommentContact.Presenter {

    public final WeddingApi api;

    public VendorCommentPresenter(WeddingApi api) {
        this.api = api;
    }

    @Override
    public void submitComment(int userId, int vendorId, String text, int score) {
        this.disposables.add(
                this.api.addVendorComment(userId,vendorId,text,score)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StatusResultResp<VendorComment>>() {
                    @Override
                    public void accept(@NonNull StatusResultResp<VendorComment> resp) throws Exception {
                        // Hands the view the comment from the response's data field; any error
                        // goes to onCommentFailed.
                        view.onCommentSuccess(resp.data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.onCommentFailed(throwable);
                    }
                })
        );
    }
}
