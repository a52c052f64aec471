/*
 * Runs the vendor detail screen's network calls and reports each outcome back to the attached
 * view. Every method runs a WeddingApi call on the IO scheduler and switches to the Android main
 * thread for its callbacks. It then adds the subscription to the `disposables` inherited from
 * RxPresenter. All callbacks use the inherited `view` field, so a view must be set before any
 * method is called. Only loadVendor drives the loading indicator.
 */
package com.welberia.wedding.ui.vendor.detail;

import com.welberia.wedding.data.model.user.VendorUser;
import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.data.net.response.SimpleStatusResultResp;
import com.welberia.wedding.data.net.response.StatusResultResp;
import com.welberia.wedding.mvp.RxPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class VendorDetailPresenter extends RxPresenter<VendorDetailContact.View>
        implements VendorDetailContact.Presenter {

    /**
     * Source of every request. It is passed in rather than created here.
     */
    public final WeddingApi api;

    public VendorDetailPresenter(WeddingApi api) {
        this.api = api;
    }

    @Override
    public void loadVendor(int vendorId) {
        // Callback order: showLoading when the subscription starts, hideLoading on both success
        // and error, then onVendorLoaded. If the subscription is disposed before it finishes,
        // neither hideLoading nor onVendorLoaded runs.
        Disposable disposable =
                api.getVendor(vendorId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(@NonNull Disposable disposable) throws Exception {
                                // doOnSubscribe comes after observeOn, so this runs on the thread
                                // that calls subscribe, which is the caller of loadVendor.
                                view.showLoading();
                            }
                        })
                        .doOnTerminate(new Action() {
                            @Override
                            public void run() throws Exception {
                                view.hideLoading();
                            }
                        })
                        .subscribe(new Consumer<StatusResultResp<VendorUser>>() {
                                       @Override
                                       public void accept(@NonNull StatusResultResp<VendorUser> respObj) throws Exception {
                                           // Success here means only that the stream emitted
                                           // without error. The response's own status is not
                                           // checked before `data` is handed over, and `data` may
                                           // be whatever the server returned.
                                           view.onVendorLoaded(true,respObj.data,null);
                                       }
                                   },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(@NonNull Throwable throwable) throws Exception {
                                        // On failure the vendor is null. The view should rely on
                                        // the flag and the Throwable.
                                        view.onVendorLoaded(false,null,throwable);
                                    }
                                });
        // Tracking the subscription alongside the others lets the base class's collection cancel
        // it with the rest.
        disposables.add(disposable);
    }

    @Override
    public void removeFollow(int userId, int vendorId) {
        Disposable disposable =
                api.removeFollowUser(userId, 1, vendorId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<SimpleStatusResultResp>() {
                                       @Override
                                       public void accept(@NonNull SimpleStatusResultResp baseStatusResp) throws Exception {
                                           // The response body is ignored. Any emission counts as
                                           // success, and no loading indicator is shown for follow
                                           // changes.
                                           view.onFollowRemoved(true,null);
                                       }
                                   },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(@NonNull Throwable throwable) throws Exception {
                                        view.onFollowRemoved(false,throwable);
                                    }
                                });
        // Each call adds a new subscription, so repeated taps issue repeated requests.
        disposables.add(disposable);
    }

    @Override
    public void addFollow(int userId, int vendorId) {
        Disposable disposable =
                api.addFollowUser(userId, 1, vendorId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<SimpleStatusResultResp>() {
                                       @Override
                                       public void accept(@NonNull SimpleStatusResultResp baseStatusResp) throws Exception {
                                           // Like removeFollow, this reports success without
                                           // reading the response.
                                           view.onFollowAdded(true,null);
                                       }
                                   },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(@NonNull Throwable throwable) throws Exception {
                                        // Errors reach the view unchanged as the Throwable
                                        // argument.
                                        view.onFollowAdded(false,throwable);
                                    }
                                });
        disposables.add(disposable);
    }
}
