/*
 * Loads a vendor's work for the detail view through getVendorWork. weddingApi, view and
 * disposables come from BaseWorkDetailPresenter, together with every other request.
 */
package com.welberia.wedding.ui.work.detail;

import com.welberia.wedding.data.net.WeddingApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class VendorWorkDetailPresenter extends BaseWorkDetailPresenter {
    public VendorWorkDetailPresenter(WeddingApi api) {
        super(api);
    }

    @Override
    public void loadWork(int postId, int postType) {
        // postType is not used. Loading shows on subscribe and hides on success or failure.
        Disposable disposable = weddingApi.getVendorWork(postId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable1 -> view.showLoading())
                .doOnTerminate(() -> view.hideLoading())
                .subscribe(resp -> {
                            // Only the response's data payload reaches the view. Any error goes to
                            // showLoadError, and in both cases the subscription is held in the
                            // base class's disposables.
                            view.showWork(resp.data);
                        },
                        e -> {
                            view.showLoadError(e);
                        });
        disposables.add(disposable);
    }
}
