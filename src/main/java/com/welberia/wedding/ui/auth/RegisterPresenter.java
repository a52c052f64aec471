/*
 * Builds signed request bodies for the code and registration calls, runs them on the IO scheduler
 * and reports each outcome to the attached view on the main thread.
 */
package com.welberia.wedding.ui.auth;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.welberia.wedding.data.model.auth.LoginResult;
import com.welberia.wedding.data.model.auth.RegisterData;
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

public class RegisterPresenter extends RxPresenter<RegisterContact.View> implements RegisterContact.Presenter {
  public final WeddingApi api;

  public RegisterPresenter(WeddingApi api) {
    this.api = api;
  }

  @Override
  public void sendVerifyCode(String phone) {
    String deviceId = DeviceUtils.getAndroidID();
    long timestamp = TimeUtils.getNowMills();
    // The signature covers the phone, a count of 0, the Android ID and the current millisecond
    // timestamp, the same values placed in the request body, so the two must stay in step.
    String sign = SignUtil.signRequestWithCount(phone, 0, deviceId, timestamp, "22");
    SendVerifyCodeData sendVerifyCodeData = new SendVerifyCodeData(phone, 0, deviceId, timestamp, sign);
    // Subscriptions are added to the disposables held by RxPresenter rather than kept here.
    disposables.add(api.sendVerifyCode(sendVerifyCodeData)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<SimpleStatusResultResp>() {
          // Any emitted response is reported as sent; only a stream error reaches
          // onVerifyCodeError.
          @Override
          public void accept(@NonNull SimpleStatusResultResp response) throws Exception {
            view.onVerifyCodeSent();
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(@NonNull Throwable throwable) throws Exception {
            view.onVerifyCodeError(throwable);
          }
        }));
  }

  @Override
  public void register(String phone, String verifyCode, String password) {
    String deviceId = DeviceUtils.getAndroidID();
    long timestamp = TimeUtils.getNowMills();
    // Same scheme as sendVerifyCode, but the signature also covers password and code in the order
    // shown, and RegisterData carries those same values.
    String sign = SignUtil.signRequestExtended(phone, password, verifyCode, deviceId, timestamp, "22");
    RegisterData registerData = new RegisterData(phone, password, verifyCode, deviceId, timestamp, sign);
    disposables.add(api.register(registerData)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<StatusResultResp<LoginResult>>() {
          // Only the response's data field, the LoginResult, is handed to the view, which reads
          // its user and token.
          @Override
          public void accept(@NonNull StatusResultResp<LoginResult> loginResultStatusResultResp) throws Exception {
            view.onRegisterSuccess(loginResultStatusResultResp.data);
          }
        }, new Consumer<Throwable>() {
      @Override
      public void accept(@NonNull Throwable throwable) throws Exception {
        view.onRegisterError(throwable);
      }
    }));
  }
}
