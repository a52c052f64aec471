/*
 * Turns login requests into WeddingApi calls and reports each outcome to the attached view. Phone
 * login builds a signed payload from the phone, password, Android ID, current time and a fixed
 * platform code; OAuth login forwards its data unchanged. Requests run on the io scheduler and
 * report on the main thread. Each subscription is added to the disposables inherited from
 * RxPresenter.
 */
package com.welberia.wedding.ui.auth;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.welberia.wedding.data.model.auth.LoginResult;
import com.welberia.wedding.data.model.auth.OAuthLoginData;
import com.welberia.wedding.data.model.auth.PhoneLoginData;
import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.data.net.response.StatusResultResp;
import com.welberia.wedding.mvp.RxPresenter;
import com.welberia.wedding.util.SignUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 登录 Presenter
 */
public class LoginPresenter extends RxPresenter<LoginContact.View> implements LoginContact.Presenter {
    public final WeddingApi api;

    public LoginPresenter(WeddingApi api) {
        this.api = api;
    }

    @Override
    public void loginWithPhone(String phone, String verifyCode) {

        // The same timestamp goes into both the signature and the payload, so the two agree.
        String safeId = DeviceUtils.getAndroidID();
        // 获取此时的时间戳
        long readCredTime = TimeUtils.getNowMills();

        String platform = "22";

        // 对参数签名
        String sign = SignUtil.signRequest(phone, verifyCode, safeId, readCredTime, platform);

        // The signature covers phone, secret, device id, time and platform code. The platform code
        // is signed but is not passed to PhoneLoginData here.
        PhoneLoginData data = new PhoneLoginData(phone, verifyCode, safeId, readCredTime, sign);

        Disposable disposable = api.phoneLogin(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StatusResultResp<LoginResult>>() {
                    @Override
                    public void accept(@NonNull StatusResultResp<LoginResult> response) throws Exception {
                        // "phone" becomes the type, which the activity stores as loginSource.
                        view.onLoginSuccess(response.data, "phone");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        // Any error emitted by the request goes to onLoginError, which dismisses
                        // the dialog and shows a failure toast.
                        view.onLoginError(e);
                    }
                });


        disposables.add(disposable);
    }

    @Override
    public void oauthLogin(final String source, OAuthLoginData oAuthLoginData) {
        Disposable disposable = api.ouathLogin(source, oAuthLoginData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StatusResultResp<LoginResult>>() {
                    @Override
                    public void accept(@NonNull StatusResultResp<LoginResult> response) throws Exception {
                        // The source string, such as "wechat", is echoed back as the type.
                        view.onLoginSuccess(response.data, source);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        view.onLoginError(e);
                    }
                });

        disposables.add(disposable);
    }

}
