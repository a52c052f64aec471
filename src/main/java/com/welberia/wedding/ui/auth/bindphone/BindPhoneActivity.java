/*
 * Runs the phone-binding screen for the signed-in user by reusing the login layout, hiding its
 * password and login sections and showing the code and bind sections. Clicks are routed through
 * onClick. The code button checks the number, starts a one-minute countdown on a Handler and asks
 * the presenter to send a code. The submit button checks the number and code and asks the
 * presenter to bind them to the cached user id. A successful bind writes the new phone into the
 * cached user, saves the login and closes the screen.
 */
package com.welberia.wedding.ui.auth.bindphone;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.BarUtils;
import com.welberia.wedding.R;
import com.welberia.wedding.WApplication;
import com.welberia.wedding.cache.CurrentUserCache;
import com.welberia.wedding.common.AppManager;
import com.welberia.wedding.common.ui.BaseActivity;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.user.User;
import com.welberia.wedding.util.LoginUtils;
import com.welberia.wedding.util.StringUtil;
import com.welberia.wedding.util.UIUtil;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener, BindPhoneContract.View {
    /**
     * Seconds left before another code can be requested; the handler counts it down from 60 and
     * sets it back to 60 once it reaches zero.
     */
    public int countdownSeconds = 60;//秒数

    @BindView(R.id.login_et_phone)
    public EditText loginEtPhone;

    @BindView(R.id.login_et_vcode)
    public EditText loginEtVcode;
    @BindView(R.id.login_vcode_lay)
    public RelativeLayout loginVcodeLay;
    @BindView(R.id.login_password_lay)
    public LinearLayout loginPasswordLay;
    @BindView(R.id.password_line)
    public LinearLayout passwordLine;

    @BindView(R.id.login_tv_message)
    public TextView loginTvMessage;
    /**
     * Not annotated, so the binder never sets it; initViews looks it up by id, which must happen
     * before setListeners or the countdown touch it.
     */
    public TextView vcodeTv;

    @BindView(R.id.content_header_left_img)
    public ImageView loginBtnClose;
    @BindView(R.id.content_header_center_text)
    public TextView headerTv;
    @BindView(R.id.login_btn_submit)
    public TextView loginBtnSubmit;
    @BindView(R.id.login_login_lay)
    public RelativeLayout loginLoginLay;
    @BindView(R.id.login_bind_lay)
    public LinearLayout loginBindLay;
    @BindView(R.id.root)
    public RelativeLayout root;

    /**
     * Each message shows the remaining seconds and reschedules itself one second later; at zero it
     * re-enables the code button and resets the counter. Pending messages are removed in
     * onDestroy.
     */
    @SuppressLint("HandlerLeak")
    public Handler countdownHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // Trace: the first message shows 60 and leaves 59, each later one a second apart shows
            // one less, and the message that finds 0 arrives 60 seconds after the click, so the
            // button stays disabled for one minute.
            if (countdownSeconds > 0) {
                vcodeTv.setText(countdownSeconds + "秒后重新获取");
                vcodeTv.setTextColor(getResources().getColor(R.color.gray));
                countdownSeconds--;
                sendEmptyMessageDelayed(1, 1000);
            } else {
                vcodeTv.setText("重新获取验证码");
                vcodeTv.setTextColor(getResources().getColor(R.color.colorAccent));
                vcodeTv.setClickable(true);
                countdownSeconds = 60;
            }
        }
    };

    public BindPhoneContract.Presenter presenter;

    public String phone;

    public Dialog loadingDialog;

    @Override
    public void showLoading() {
        // Only the verify-code request calls this; the dialog is kept in a field so hideLoading
        // dismisses the same instance.
        loadingDialog = UIUtil.showLoadingDialog(this, "提交中，请稍后...", false);
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    /**
     * Switches the shared login layout into bind mode, so it needs the views bound by
     * initContentView first.
     */
    public void initViews() {
        loginBtnClose.setImageResource(R.drawable.ico40_closed);
        loginBtnSubmit.setText("绑定手机");
        headerTv.setText("用户手机绑定");
        loginVcodeLay.setVisibility(View.VISIBLE);
        loginPasswordLay.setVisibility(View.GONE);
        passwordLine.setVisibility(View.GONE);
        loginLoginLay.setVisibility(View.GONE);
        loginBindLay.setVisibility(View.VISIBLE);
        vcodeTv = findViewById(R.id.login_tv_vcode);
    }

    public void initContentView() {
        setContentView(R.layout.activity_login);

        ButterKnife.bind(this);
    }

    public void setListeners() {
        loginBtnClose.setOnClickListener(this);
        loginBtnSubmit.setOnClickListener(this);
        vcodeTv.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BarUtils.setStatusBarLightMode(this, true);
        app = (WApplication) getApplication();
        AppManager.getInstance().addActivity(this);
        // Order matters: the layout must be set and bound before initViews touches views, and the
        // presenter must be attached before setListeners so no click reaches a null presenter.
        initContentView();
        initViews();
        presenter = new BindPhonePresenter(RemoteRepository.getInstance(this).getWeddingApi());
        presenter.attachView(this);
        setListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending countdown messages so the handler stops rescheduling itself and updating
        // views of a destroyed activity.
        countdownHandler.removeCallbacksAndMessages(null);
        presenter.detachView();
    }

    @Override
    public void onClick(View v) {
        // Read once here and passed to both request paths; the close button ignores it.
        String phone = loginEtPhone.getText().toString();

        switch (v.getId()) {
            case R.id.login_btn_submit:
                submitBind(phone);
                break;
            case R.id.login_tv_vcode:
                requestVerifyCode(phone);
                break;
            case R.id.content_header_left_img:
                finish();
                break;
            default:
                break;
        }
    }

    private void submitBind(String phone) {
        // A blank or badly formed number stops here with a message and no request; the code is
        // only checked for being non-blank, its content is left to the server.
        if (StringUtil.isBlank(phone) || !StringUtil.isMobilePhoneStrict(phone)) {
            loginTvMessage.setText("电话号码不正确");
            return;
        }
        String vcode = loginEtVcode.getText().toString();
        if (StringUtil.isBlank(vcode)) {
            loginTvMessage.setText("验证码不正确");
            return;
        }

        // The user id comes from the application's user cache, so binding relies on someone being
        // signed in.
        int userId = app.getUserCache().getUserId();

        presenter.bindPhone(userId, phone, vcode);
    }

    private void requestVerifyCode(String phone) {
        if (StringUtil.isBlank(phone) || !StringUtil.isMobilePhoneStrict(phone)) {
            loginTvMessage.setText("电话号码不正确");
            return;
        }

        // The countdown starts and the button is disabled before the request goes out, so it
        // cannot be tapped again during the next minute whatever the request's outcome.
        countdownHandler.sendEmptyMessage(1);
        vcodeTv.setClickable(false);
        presenter.sendVerifyCode(phone);
    }


    /**
     * Neither outcome changes the screen; the countdown keeps running either way.
     */
    @Override
    public void onVerifyCodeResult(boolean ok, Throwable error) {

    }

    @Override
    public void onBindStarted() {

    }


    /**
     * On success the cached user gets the new phone and is saved with the existing token; on
     * failure a message is shown and the screen stays open.
     */
    @Override
    public void onBindResult(boolean ok, String phone, Throwable error) {
        if (ok) {
            CurrentUserCache cache = app.getUserCache();

            User u = cache.getUser();
            // The phone passed back is the number that was submitted for this bind.
            u.phone = phone;

            LoginUtils.saveLogin(u, cache.getToken());

            finish();
        } else {
            loginTvMessage.setText("绑定失败");
        }
    }

    @Override
    public void onBindFinished() {

    }
}
