/*
 * Fetches a vendor's contacts from WeddingApi and reports the outcome to the attached
 * ContactContract.View. The view must be attached before loadContacts runs, since the pipeline
 * calls it directly.
 */
package com.welberia.wedding.ui.vendor.contact;

import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.mvp.RxPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ContactPresenter extends RxPresenter<ContactContract.View> implements ContactContract.Presenter {

    public final WeddingApi api;

    public ContactPresenter(WeddingApi api) { this.api = api; }

    @Override
    public void loadContacts(int vendorId) {
        // The request runs on the io scheduler and results are delivered on the main thread. The
        // loading indicator is shown on subscribe and hidden when the request ends on either path.
        // Success passes the response items to the view, and failure passes the throwable. The
        // subscription is kept in disposables.
        Disposable disposable = api.getVendorContacts(vendorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable1 -> view.showLoading())
                .doOnTerminate(() -> view.hideLoading())
                .subscribe(listResultResponse -> {
                    view.showContacts(true, listResultResponse.items, null);
                }, throwable -> {
                    view.showContacts(false, null, throwable);
                });
        disposables.add(disposable);
    }
}
