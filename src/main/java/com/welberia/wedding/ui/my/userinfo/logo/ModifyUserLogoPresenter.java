/*
 * Runs the two network calls of a logo change on an IO thread and delivers their outcomes on the
 * main thread. requestUploadParameters signs a request for upload credentials and hands the data
 * to the view; after the screen uploads the file, updateLogoUrl saves the new address as a single
 * user field. Each call is wrapped with show and hide progress callbacks, and each subscription is
 * added to the inherited disposables.
 */
package com.welberia.wedding.ui.my.userinfo.logo;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.mvp.RxPresenter;
import com.welberia.wedding.util.SignUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ModifyUserLogoPresenter extends RxPresenter<ModifyUserLogoContact.View> implements ModifyUserLogoContact.Presenter {

    public final WeddingApi api;

    public ModifyUserLogoPresenter(WeddingApi api) {
        this.api = api;
    }

    @Override
    public void updateLogoUrl(int userId, String field, String value) {
        // Success means a response whose status is 0; any other status is reported as failure, as
        // a network error is. The hide callback runs on both the success and the error path.
        Disposable disposable = api.updateUserInfo(userId, field, value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> {
                    view.showSavingProgress();
                })
                .doOnTerminate(() -> {
                    view.hideSavingProgress();
                })
                .subscribe(simpleResultResp -> {
                            view.onSaveResult(simpleResultResp.status == 0, null);
                        }
                        , e -> {
                            view.onSaveResult(false, e);
                        }
                );
        disposables.add(disposable);
    }

    @Override
    public void requestUploadParameters(int mUserId) {
        // The nonce and the millisecond timestamp are sent along with the signature computed from
        // them, so the request arguments and the signing arguments have to stay in step.
        String signatureNonce = DeviceUtils.getAndroidID();
        long timestamp = TimeUtils.getNowMills();
        String signature = SignUtil.signRequestPaged(mUserId, 1, signatureNonce, timestamp, "22");

        Disposable disposable = api.getUploadParameters(mUserId, 1, signatureNonce, timestamp, signature)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> {
                    view.showUploadProgress();
                })
                .doOnTerminate(() -> {
                    view.hideUploadProgress();
                })
                .subscribe(result -> {
                            // result.data is passed on even when it is null; the screen treats
                            // null as failure.
                            view.onUploadParametersResult(true, result.data, null);
                        }
                        , e -> {
                            view.onUploadParametersResult(false, null, e);
                        });
        disposables.add(disposable);
    }
}
