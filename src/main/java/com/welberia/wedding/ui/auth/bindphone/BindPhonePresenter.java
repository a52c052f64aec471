/*
 * Sends the verify-code and bind requests to the wedding API on an IO thread and reports each
 * outcome to the attached view on the main thread. The code request is signed from the account, a
 * fixed type and purpose, the device's Android ID and the current time. Any response that arrives
 * counts as success, and only an error counts as failure. Each subscription is added to the
 * inherited disposables.
 */
package com.welberia.wedding.ui.auth.bindphone;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.welberia.wedding.data.model.auth.SendVerifyCodeData;
import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.data.net.response.SimpleStatusResultResp;
import com.welberia.wedding.mvp.RxPresenter;
import com.welberia.wedding.util.SignUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Listens to user actions from the UI ({@link BindPhoneActivity}), retrieves the data and updates
 * the UI as required.
 */

public class BindPhonePresenter extends RxPresenter<BindPhoneContract.View> implements BindPhoneContract.Presenter {

    public final WeddingApi api;

    public BindPhonePresenter(WeddingApi api) {
        this.api = api;
    }

    @Override
    public void sendVerifyCode(String account) {
        // Type and purpose both feed the signature, but only the type is carried in the request
        // data next to it.
        int type = 3;

        String deviceId = DeviceUtils.getAndroidID();
        long ts = TimeUtils.getNowMills();
        String purpose = "22";
        String sign = SignUtil.signRequestWithCount(account, type, deviceId, ts, purpose);

        SendVerifyCodeData d = new SendVerifyCodeData(account, type, deviceId, ts, sign);


        Disposable disposable = api.sendVerifyCode(d)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe((Consumer<Disposable>) subscription -> view.showLoading())
                .doOnTerminate((Action) () -> view.hideLoading())
                .subscribe((Consumer<SimpleStatusResultResp>) simpleStatusResultResp -> {

                            view.onVerifyCodeResult(true, null);
                        },
                        throwable -> view.onVerifyCodeResult(false, throwable));

        disposables.add(disposable);
    }

    @Override
    public void bindPhone(int userId, String phone, String vcode) {
        // The API takes phone, code and user id in that order, unlike this method's parameters;
        // the submitted phone is echoed in both result callbacks so the view knows which number to
        // store.
        Disposable disposable = api.bindPhone(phone, vcode, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe((Consumer<Disposable>) subscription -> view.onBindStarted())
                .doOnTerminate((Action) () -> view.onBindFinished())
                .subscribe((Consumer<SimpleStatusResultResp>) simpleStatusResultResp -> {

                    view.onBindResult(true, phone, null);
                }, throwable -> view.onBindResult(false, phone, throwable));
        disposables.add(disposable);
    }
}
