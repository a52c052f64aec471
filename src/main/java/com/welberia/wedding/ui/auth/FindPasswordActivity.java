/*
 * Runs the password-recovery screen on the shared login layout: it checks the phone, code and
 * password the user typed and hands them to FindPasswordPresenter, which answers through the
 * FindPasswordContact.View methods below. Asking for a code starts a countdown kept in countdown
 * and driven by countdownHandler, which re-posts itself each second until it reaches zero and
 * resets the label. A failed code request ends the countdown at once, and a successful reset
 * stores the login that comes back. onCreate must bind the views before setupViews touches them,
 * and onDestroy drops any pending ticks.
 */
package com.welberia.wedding.ui.auth;

import android.annotation.SuppressLint;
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

import com.welberia.wedding.R;
import com.welberia.wedding.common.AppManager;
import com.welberia.wedding.common.ui.BaseActivity;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.auth.LoginResult;
import com.welberia.wedding.util.LoginUtils;
import com.welberia.wedding.util.StringUtil;

/**
 * 找回密码
 */
public class FindPasswordActivity extends BaseActivity implements View.OnClickListener, FindPasswordContact.View {
    public FindPasswordPresenter presenter;

    @BindView(R.id.content_header_left_img)
    public ImageView loginBtnClose;
    @BindView(R.id.content_header_center_text)
    public TextView centerText;
    @BindView(R.id.login_et_phone)
    public EditText loginEtPhone;
    @BindView(R.id.login_et_vcode)
    public EditText loginEtVcode;
    @BindView(R.id.login_vcode_lay)
    public RelativeLayout loginVcodeLay;
    @BindView(R.id.login_et_password)
    public EditText loginEtPassWord;
    @BindView(R.id.login_password_lay)
    public LinearLayout loginPasswordLay;
    @BindView(R.id.password_line)
    public LinearLayout passwordLine;
    @BindView(R.id.login_tv_message)
    public TextView loginTvMessage;
    @BindView(R.id.login_btn_submit)
    public TextView loginBtnSubmit;
    @BindView(R.id.login_login_lay)
    public RelativeLayout loginLoginLay;
    @BindView(R.id.login_bind_lay)
    public LinearLayout loginBindLay;
    @BindView(R.id.root)
    public RelativeLayout root;
    @BindView(R.id.login_tv_vcode)
    public TextView loginTvVcode;

    /**
     * Seconds left before another code may be requested; each tick shows it and decrements it, and
     * the last tick puts it back to 60 for the next request.
     */
    public int countdown = 60;
    @SuppressLint("HandlerLeak")
    public Handler countdownHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            if (countdown > 0) {
                loginTvVcode.setText(countdown + "秒后重新获取");
                loginTvVcode.setTextColor(getResources().getColor(R.color.gray));
                countdown--;
                sendEmptyMessageDelayed(1, 1000);
            } else {
                loginTvVcode.setText("重新获取验证码");
                loginTvVcode.setTextColor(getResources().getColor(R.color.colorAccent));
                loginTvVcode.setClickable(true);
                countdown = 60;
            }
        }
    };

    public void initLayout() {
        // The login layout is reused here, and ButterKnife.bind must run after setContentView so
        // it can find the bound views in that layout.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    public void setupViews() {
        loginBtnClose.setImageResource(R.drawable.ico40_closed);
        loginBtnSubmit.setText("找回密码");
        centerText.setText("找回密码");
        // Only the code section is shown; the login and bind sections of the shared layout are
        // hidden.
        loginVcodeLay.setVisibility(View.VISIBLE);
        loginLoginLay.setVisibility(View.GONE);
        loginBindLay.setVisibility(View.GONE);
        loginTvVcode.setClickable(false);
        loginBtnSubmit.setClickable(false);
    }

    public void bindClickListeners() {
        loginBtnClose.setOnClickListener(this);
        loginBtnSubmit.setOnClickListener(this);
        loginTvVcode.setOnClickListener(this);
    }

    public void initData() {}

    @Override
    public void onClick(View v) {
        // Dispatches by view id; the three cases match the views given this listener in
        // bindClickListeners.
        switch (v.getId()) {
            case R.id.content_header_left_img:
                finish();
                break;
            case R.id.login_tv_vcode:
                requestVerifyCode();
                break;
            case R.id.login_btn_submit:
                submitResetPassword();
                break;
            default:
                break;
        }
    }

    private void requestVerifyCode() {
        String phone = loginEtPhone.getText().toString().trim();
        // A blank or non-matching number stops here with a message, so no countdown starts and no
        // request is sent.
        if (StringUtil.isBlank(phone) || !StringUtil.isMobilePhoneStrict(phone)) {
            loginTvMessage.setText("电话号码不正确");
            return;
        }
        // The label is disabled and the countdown started before the network call, so taps during
        // the countdown send no more requests.
        loginTvVcode.setClickable(false);
        countdownHandler.sendEmptyMessage(1);
        presenter.sendVerifyCode(phone);
    }

    private void submitResetPassword() {
        // Here the phone is trimmed, as in requestVerifyCode, so both checks see the same number.
        String phone = loginEtPhone.getText().toString().trim();
        if (StringUtil.isBlank(phone) || !StringUtil.isMobilePhoneStrict(phone)) {
            loginTvMessage.setText("电话号码不正确");
            return;
        }
        String verifyCode = loginEtVcode.getText().toString().trim();
        if (StringUtil.isBlank(verifyCode)) {
            loginTvMessage.setText("验证码不正确");
            return;
        }
        String password = loginEtPassWord.getText().toString().trim();
        // The trimmed password needs at least 6 characters: 12345 is rejected, 123456 passes.
        if (StringUtil.isBlank(password) || password.trim().length() < 6) {
            loginTvMessage.setText("请输入6位以上密码");
            return;
        }
        // Only values that passed all three checks reach the presenter, in the order phone, code,
        // password.
        presenter.resetPassword(phone, verifyCode, password);
    }

    @Override
    public void onVerifyCodeSent() {
        loginBtnSubmit.setClickable(true);
    }

    @Override
    public void onVerifyCodeFailed(Throwable throwable) {
        // The running countdown is stopped and ended at once through the handler's last tick,
        // which re-enables the label, so the user can ask again.
        countdownHandler.removeCallbacksAndMessages(null);
        // Zero makes the direct dispatch below take the reset branch, which also sets countdown
        // back to 60.
        countdown = 0;
        countdownHandler.dispatchMessage(countdownHandler.obtainMessage(1));
    }

    @Override
    public void onResetSuccess(LoginResult data) {
        // The reset response carries a login, so a successful reset signs the user in with its
        // user and token.
        LoginUtils.saveLogin(data.user, data.authToken);
        hideKeyboard(loginEtPassWord);
        AppManager.getInstance().finishAllExceptMain();
    }

    @Override
    public void onResetFailed(Throwable throwable) {
        // Both controls are made clickable again so the user can retry the reset or ask for a new
        // code.
        loginBtnSubmit.setClickable(true);
        loginTvVcode.setClickable(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and binding come first because setupViews and bindClickListeners use the bound
        // fields.
        initLayout();
        setupViews();
        bindClickListeners();
        // Attaching this activity lets the presenter's callbacks reach the View methods above.
        presenter = new FindPasswordPresenter(RemoteRepository.getInstance(this).getWeddingApi());
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        // Removing pending ticks stops the handler from updating the label after the activity is
        // gone.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
