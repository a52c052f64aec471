/*
 * Registration screen that reuses the login layout as a phone, verification code and password
 * form. Every click goes through onClick, which reads the phone field and then either requests a
 * code or validates and submits the form through RegisterPresenter. The presenter answers through
 * the RegisterContact.View callbacks. canSubmit is cleared before each request and set again by
 * each of those callbacks. countdownHandler runs the code button's sixty-second re-enable timer.
 */
package com.welberia.wedding.ui.auth;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
 * 注册页面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener, RegisterContact.View {
  @BindView(R.id.content_header_left_img)
  public ImageView loginBtnClose;
  @BindView(R.id.content_header_center_text)
  public TextView centerText;
  @BindView(R.id.login_et_phone)
  public EditText loginEtPhone;
  @BindView(R.id.iv_vcode)
  public ImageView ivVcode;
  @BindView(R.id.login_et_vcode)
  public EditText loginEtVcode;
  @BindView(R.id.login_vcode_lay)
  public RelativeLayout loginVcodeLay;
  @BindView(R.id.login_et_password)
  public EditText loginEtPassword;
  @BindView(R.id.login_tv_message)
  public TextView loginTvMessage;
  @BindView(R.id.login_btn_submit)
  public TextView loginBtnSubmit;
  @BindView(R.id.login_login_lay)
  public RelativeLayout loginLoginLay;
  @BindView(R.id.root)
  public RelativeLayout root;

  /**
   * Holds the last phone text read in onClick; requestVerifyCode validates and sends this value
   * rather than reading the field itself.
   */
  public String phone;
  public String cachedCode, cachedName, cachedPassword;
  public TextView vcodeButton;
  public RegisterPresenter mPresenter;

  public int countdown = 60;
  /**
   * False while a code or register request is pending; onClick ignores every click, including
   * close, until a presenter callback sets it back.
   */
  public boolean canSubmit = true;

  public Intent resultIntent = new Intent();

  // 验证码按钮倒计时，每秒刷新一次
  @SuppressLint("HandlerLeak")
  public Handler countdownHandler = new Handler() {
    // Each message shows the count, decrements it and posts the next message a second later, so
    // the text runs from 60 down to 1. The tick that finds 0 restores the text and colour, makes
    // the button clickable and resets the count to 60.
    @Override
    public void dispatchMessage(Message msg) {
      if (countdown > 0) {
        vcodeButton.setText(countdown + "秒后重新获取");
        vcodeButton.setTextColor(getResources().getColor(R.color.gray));
        countdown--;
        sendEmptyMessageDelayed(1, 1000);
      } else {
        vcodeButton.setText("重新获取验证码");
        vcodeButton.setTextColor(getResources().getColor(R.color.colorAccent));
        vcodeButton.setClickable(true);
        countdown = 60;
      }
    }
  };

  @Override
  public void bindContent() {
    setContentView(R.layout.activity_login);
    ButterKnife.bind(this); // MUST after setContentView()
  }

  @Override
  public void initViews() {
    loginBtnClose.setImageResource(R.drawable.ico40_closed);
    // Shows the code row and hides the login row so the shared login layout acts as a registration
    // form.
    loginVcodeLay.setVisibility(View.VISIBLE);
    loginLoginLay.setVisibility(View.GONE);
    centerText.setText("新用户注册");
    loginBtnSubmit.setText("注册");
    // The code button has no bound field, so it is looked up by id here; setListeners needs it set
    // first.
    vcodeButton = (TextView) findViewById(R.id.login_tv_vcode);
  }

  @Override
  public void setListeners() {
    loginBtnClose.setOnClickListener(this);
    vcodeButton.setOnClickListener(this);
    loginBtnSubmit.setOnClickListener(this);
  }

  @Override
  public void clearPendingState() {
  }

  @Override
  public void onClick(View v) {
    if (!canSubmit) {
      return;
    }
    // Read on every click, trimmed as in submitRegister, so requestVerifyCode sees the current field.
    phone = loginEtPhone.getText().toString().trim();
    switch (v.getId()) {
      case R.id.login_btn_submit:
        submitRegister();
        break;
      case R.id.content_header_left_img:
        finish();
        break;
      case R.id.login_tv_vcode:
        requestVerifyCode();
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    bindContent();
    // bindContent must run before initViews, which uses the bound views, and initViews before
    // setListeners, which needs vcodeButton.
    initViews();
    setListeners();
    mPresenter = new RegisterPresenter(RemoteRepository.getInstance(this).getWeddingApi());
    mPresenter.attachView(this);
  }

  @Override
  public void onDestroy() {
    // Dropping pending ticks stops the countdown from updating views after the activity is
    // destroyed.
    countdownHandler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  @Override
  public void onResume() {
    super.onResume();
    ButterKnife.bind(this);
  }

  @Override
  public void onVerifyCodeSent() {
    canSubmit = true;
  }

  @Override
  public void onVerifyCodeError(Throwable e) {
    canSubmit = true;
  }

  @Override
  public void onRegisterSuccess(LoginResult loginResult) {
    canSubmit = true;
    // Saves the returned user and token, reports RESULT_OK with a success extra, hides the
    // keyboard, then calls AppManager instead of finish().
    LoginUtils.saveLogin(loginResult.user, loginResult.authToken);
    resultIntent.putExtra("result", "success");
    setResult(RESULT_OK, resultIntent);
    hideKeyboard(loginEtPassword);
    AppManager.getInstance().finishAllExceptMain();
  }

  @Override
  public void onRegisterError(Throwable e) {
    canSubmit = true;
  }

  private void submitRegister() {
    // Checks run in the order phone, code, password; the first failure shows its message and
    // returns without sending anything.
    String phone = loginEtPhone.getText().toString().trim();
    //验证电话号
    if (StringUtil.isEmpty(phone) || !StringUtil.isMobilePhone(phone)) {
      loginTvMessage.setText("电话号码不正确");
      return;
    }

    String verifyCode = loginEtVcode.getText().toString().trim();
    //验证码不能为空
    if (StringUtil.isEmpty(verifyCode)) {
      loginTvMessage.setText("验证码不正确");
      return;
    }

    //验证密码是不是6位以上
    String password = loginEtPassword.getText().toString().trim();
    // The trimmed password needs at least six characters: "12345" is rejected, while " 123456 "
    // trims to six and passes.
    if (StringUtil.isEmpty(password) || !(password.trim().length() >= 6)) {
      loginTvMessage.setText("请输入6位以上密码");
      return;
    }
    // Cleared before the request so repeat taps are ignored until onRegisterSuccess or
    // onRegisterError runs.
    canSubmit = false;
    mPresenter.register(phone, verifyCode, password);
  }

  //向服务器请求发送验证码
  private void requestVerifyCode() {
    //验证电话号
    if (StringUtil.isEmpty(phone) || !StringUtil.isMobilePhone(phone)) {
      loginTvMessage.setText("电话号码不正确");
      return;
    }

    //开始倒计时，期间按钮不可点击
    countdownHandler.sendEmptyMessage(1);
    vcodeButton.setClickable(false);
    canSubmit = false;
    mPresenter.sendVerifyCode(phone);
  }
}
