/*
 * Turns the activity's requests into WeddingApi calls and routes the results back to the attached
 * view. Each call runs on an io thread, delivers on the Android main thread, and its subscription
 * is kept in disposables from RxPresenter. A code request is signed with the device id and the
 * current time; a reset sends the phone, password and code as given.
 */
package com.welberia.wedding.ui.auth;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.welberia.wedding.data.model.auth.FindPasswordData;
import com.welberia.wedding.data.model.auth.LoginResult;
import com.welberia.wedding.data.model.auth.SendVerifyCodeData;
import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.data.net.response.SimpleStatusResultResp;
import com.welberia.wedding.data.net.response.StatusResultResp;
import com.welberia.wedding.mvp.RxPresenter;
import com.welberia.wedding.util.SignUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class FindPasswordPresenter extends RxPresenter<FindPasswordContact.View> implements FindPasswordContact.Presenter {

    /**
     * Supplied by the activity from RemoteRepository and used for both requests.
     */
    public final WeddingApi api;

    public FindPasswordPresenter(WeddingApi api) {
        this.api = api;
    }

    @Override
    public void sendVerifyCode(String phone) {
        // The device id and timestamp are read once and used both in the signature and in the
        // payload, so the two carry the same values.
        String deviceId = DeviceUtils.getAndroidID();
        long timestamp = TimeUtils.getNowMills();
        int cat = 4; // 找回密码
        // SignUtil combines phone, category, device id, timestamp and the fixed last argument into
        // sig; the same values then go into SendVerifyCodeData so payload and signature stay in
        // step.
        String sig = SignUtil.signRequestWithCount(phone, cat, deviceId, timestamp, "22");
        SendVerifyCodeData data = new SendVerifyCodeData(phone, cat, deviceId, timestamp, sig);
        disposables.add(
                api.sendVerifyCode(data)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<SimpleStatusResultResp>() {
                            @Override
                            public void accept(@NonNull SimpleStatusResultResp resp) throws Exception {
                                // The response object is not read; any emitted response is
                                // reported to the view as a sent code.
                                view.onVerifyCodeSent();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                // Errors go to onVerifyCodeFailed, which in the activity ends the
                                // countdown.
                                view.onVerifyCodeFailed(throwable);
                            }
                        })
        );
    }

    @Override
    public void resetPassword(String phone, String verifyCode, String password) {
        // FindPasswordData takes the password before the code, the reverse of this method's
        // parameter order.
        FindPasswordData data = new FindPasswordData(phone, password, verifyCode);
        disposables.add(
                api.findPassword(data)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<StatusResultResp<LoginResult>>() {
                            @Override
                            public void accept(@NonNull StatusResultResp<LoginResult> result) throws Exception {
                                // Only result.data, the login payload, is passed on to the view.
                                view.onResetSuccess(result.data);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                view.onResetFailed(throwable);
                            }
                        })
        );
    }
}
