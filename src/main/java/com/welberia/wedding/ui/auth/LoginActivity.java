/*
 * Runs the login screen: phone-and-password sign-in, plus third-party sign-in through the Umeng
 * share SDK. Both kinds are handed to a LoginPresenter, which reports back through onLoginSuccess
 * or onLoginError. onCreate inflates and binds the views, sets a default "fail" result, wires the
 * clicks and attaches the presenter; onDestroy detaches it. A privacy-agreement checkbox, saved in
 * shared preferences and restored in onResume, must be ticked before a phone login is sent. On
 * success the login is saved, the result extra becomes "success" and the screen closes with a
 * slide-down animation.
 */
package com.welberia.wedding.ui.auth;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.welberia.wedding.R;
import com.welberia.wedding.common.ui.BaseActivity;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.auth.LoginResult;
import com.welberia.wedding.data.model.auth.OAuthLoginData;
import com.welberia.wedding.router.RouterHelper;
import com.welberia.wedding.util.LoginUtils;
import com.welberia.wedding.util.StringUtil;
import com.welberia.wedding.util.UIUtil;
import com.welberia.wedding.util.wrapper.AppLog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginContact.View {

    public static final int MODE_PHONE = 2;
    public static final int MODE_OAUTH = 3;
    public static final int MODE_REGISTER = 4;

    @BindView(R.id.content_header_center_text)
    public TextView centerText;
    @BindView(R.id.content_header_left_img)
    public ImageView loginBtnClose;

    @BindView(R.id.login_et_phone)
    public EditText loginEtPhone;

    @BindView(R.id.login_et_password)
    public EditText loginEtPassword;
    @BindView(R.id.login_tv_message)
    public TextView loginTvMessage;


    @BindView(R.id.login_btn_submit)
    public TextView loginBtnSubmit;
    @BindView(R.id.login_btn_register)
    public TextView loginBtnRegister;
    @BindView(R.id.login_btn_findPass)
    public TextView loginBtnFindPass;


    @BindView(R.id.login_btn_weixin)
    public ImageView loginBtnWeixin;
    @BindView(R.id.login_btn_qq)
    public ImageView loginBtnQq;
    @BindView(R.id.login_btn_weibo)
    public ImageView loginBtnWeibo;

    @BindView(R.id.root)
    public RelativeLayout root;


    @BindView(R.id.llProtocol)
    public LinearLayout loginProtocolLinearLayout;
    @BindView(R.id.cbPrivate)
    public CheckBox loginPrivacyCheckout;
    @BindView(R.id.tvProtocol)
    public TextView tvProtocol;
    @BindView(R.id.tvPrivacy)
    public TextView tvPrivacy;

    public Dialog loadingDialog;
    public LoginPresenter presenter;

    /**
     * Result extras returned to the caller; the same Intent is reused, so initDefaults and
     * onLoginSuccess write the same "result" key.
     */
    public Intent resultIntent = new Intent();


    /**
     * Checked first in onClick; while it is false, every click is ignored.
     */
    public boolean clickEnabled = true;

    public String unusedSource = "";
    /**
     * 登录来源
     */
    public String loginSource = "";
    public String pendingSource;

    /**
     * Needs bound views, so it must run after initContent. It sets RESULT_OK with "result" =
     * "fail" up front, so a caller whose user closes or backs out still gets RESULT_OK and must
     * read the extra to tell failure from success.
     */
    public void initDefaults() {
        loginBtnClose.setImageResource(R.drawable.ico40_closed);
        centerText.setText("用户登录");
        resultIntent.putExtra("result", "fail");
        setResult(RESULT_OK, resultIntent);
    }

    public void initContent() {
        // The layout has to be inflated before ButterKnife.bind, which looks the annotated fields
        // up in it.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    /**
     * Every listed view routes to onClick, which dispatches on the view id.
     */
    public void bindClickListeners() {
        loginBtnClose.setOnClickListener(this);
        loginBtnFindPass.setOnClickListener(this);
        loginBtnRegister.setOnClickListener(this);
        loginBtnSubmit.setOnClickListener(this);
        loginBtnQq.setOnClickListener(this);
        loginBtnWeixin.setOnClickListener(this);
        loginBtnWeibo.setOnClickListener(this);
        loginProtocolLinearLayout.setOnClickListener(this);
        tvProtocol.setOnClickListener(this);
        tvPrivacy.setOnClickListener(this);
    }

    @Override
    public void finish() {
        super.finish();
        // 下滑动画
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
    }


    /**
     * 晃动协议
     */
    public final void shakeProtocol() {
        // Rotation keyframes every tenth of the timeline alternate between -3 and +3 degrees and
        // return to 0 at the end. With the 1000 ms duration below, each swing lasts 100 ms, giving
        // nine swings in one second.
        PropertyValuesHolder shakeFrom = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0),
                Keyframe.ofFloat(.1f, -3),
                Keyframe.ofFloat(.2f, 3),
                Keyframe.ofFloat(.3f, -3),
                Keyframe.ofFloat(.4f, 3),
                Keyframe.ofFloat(.5f, -3),
                Keyframe.ofFloat(.6f, 3),
                Keyframe.ofFloat(.7f, -3),
                Keyframe.ofFloat(.8f, 3),
                Keyframe.ofFloat(.9f, -3),
                Keyframe.ofFloat(1f, 0f));
        ObjectAnimator.ofPropertyValuesHolder(loginProtocolLinearLayout, shakeFrom).setDuration(1000)
                .start();
    }

    /**
     * Receives the outcome of getPlatformInfo for QQ, Weibo and WeChat. Only onComplete goes on to
     * a server login; error and cancel are just logged and leave the screen as it is.
     */
    public UMAuthListener shareAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            AppLog.logObject("login start -- platform:" + platform.getName());
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            AppLog.logObject("login complete -- platform:" + platform.getName() + ", action:" + action);

            // Maps the SDK platform to the source name that is passed on as the login type and
            // later stored in loginSource; for example, WEIXIN becomes "wechat".
            String source;
            switch (platform) {
                case SINA:
                    source = "weibo";
                    break;
                case QQ:
                    source = "qq";
                    break;
                case WEIXIN:
                    source = "wechat";
                    break;
                default:
                    // Any other platform stops here without a server call.
                    AppLog.logVerbose("not supported platform:" + platform);
                    return;
            }
            // The platform's "uid" value goes in as the first argument, which loginWithOAuth
            // stores as the uid; the whole map travels along as extra data.
            loginWithOAuth(data.get("uid"), data, source);

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            AppLog.logError(t, "login error -- platform:" + platform.getName());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            AppLog.logObject("login cancel -- platform:" + platform.getName());
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the Umeng SDK, which needs them to finish an authorization
        // started through another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (!clickEnabled) {
            return;
        }
        // Both fields are read on every click, though only the submit case uses them.
        String phone = loginEtPhone.getText().toString();
        String password = loginEtPassword.getText().toString();
        switch (v.getId()) {
            case R.id.llProtocol:
                // Flips the checkbox and stores the new state under "login_privacy_check", so
                // onResume can restore it when the screen is shown again.
                if (loginPrivacyCheckout.isChecked()) {
                    SPUtils.getInstance("welberia_wedding").put("login_privacy_check", false);
                    loginPrivacyCheckout.setChecked(false);
                } else {
                    SPUtils.getInstance("welberia_wedding").put("login_privacy_check", true);
                    loginPrivacyCheckout.setChecked(true);
                }
                break;

            case R.id.tvPrivacy:
                RouterHelper.navigateToReportFrom(this, "https://m.bridal-site.example/pages/privacy.html");
                break;
            case R.id.tvProtocol:
                RouterHelper.navigateToReportFrom(this, "https://m.bridal-site.example/pages/user_protocol.html");
                break;
            case R.id.login_btn_register:
                startActivity(new Intent(this, RegisterActivity.class));

                break;
            case R.id.login_btn_findPass:
                startActivity(new Intent(this, FindPasswordActivity.class));
                break;
            case R.id.login_btn_submit:
                // Checks run in order: empty account, then empty password, then the privacy tick.
                // Only the first failing check is reported, and a login is sent only when all
                // three pass.
                if (StringUtil.isEmpty(phone)) {
                    loginTvMessage.setText("登录账号不能为空");
                } else if (StringUtil.isEmpty(password)) {
                    loginTvMessage.setText("登录密码不能为空");
                } else {
                    if (loginPrivacyCheckout.isChecked()) {
                        login(phone, password);
                    } else {
                        // When the agreement is unticked, a short centred toast and the shake
                        // animation point the user at the protocol row instead of logging in.
                        com.blankj.utilcode.util.ToastUtils.make().setGravity(Gravity.CENTER_VERTICAL, 0, 0)
                                .setDurationIsLong(false)
                                .show((CharSequence) StringUtils.getString(R.string.check_privacy));
                        shakeProtocol();
                    }
                }
                // Runs after every outcome of the submit branch, so the keyboard is hidden whether
                // or not a request was sent.
                KeyboardUtils.hideSoftInput(this);
                break;
            case R.id.login_btn_qq:
                // Starts the third-party authorization; the result comes back through
                // shareAuthListener.
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, shareAuthListener);
                break;
            case R.id.login_btn_weibo:
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, shareAuthListener);
                break;
            case R.id.login_btn_weixin:
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, shareAuthListener);
                break;
            case R.id.content_header_left_img:
                finish();
                break;
            default:
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: views are bound before initDefaults and bindClickListeners touch them,
        // and the presenter is attached in the same call before any click can reach it.
        initContent();
        initDefaults();
        bindClickListeners();
        presenter = new LoginPresenter(RemoteRepository.getInstance(this).getWeddingApi());
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        // Detaches the presenter before the activity's own teardown, reversing the attachView call
        // in onCreate.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        ButterKnife.bind(this);

        // Restores the agreement state saved by onClick, defaulting to unticked when nothing has
        // been stored.
        boolean checked = SPUtils.getInstance("welberia_wedding").getBoolean("login_privacy_check", false);
        loginPrivacyCheckout.setChecked(checked);
    }

    private void login(String phone, String password) {
        // Only the phone path opens a loading dialog; it is kept in loadingDialog so that
        // onLoginSuccess or onLoginError can dismiss it.
        loadingDialog = UIUtil.showLoadingDialog(this, "登录中，请稍后...", false);
        presenter.loginWithPhone(phone, password);
    }

    /**
     * 第三方登录
     */
    public void loginWithOAuth(String source, Map<String, String> extendInfo, String type) {

        // Logs only the map's keys, not its values.
        AppLog.logInfo("source:" + type + " \ndata:", extendInfo.keySet());
        // Wraps the uid and the SDK's data map and sends them to the presenter together with the
        // type, such as "qq".
        OAuthLoginData oAuthLoginData = new OAuthLoginData();
        oAuthLoginData.setUid(source);
        oAuthLoginData.setData(extendInfo);

        presenter.oauthLogin(type, oAuthLoginData);
    }

    @Override
    public void onLoginError(Throwable e) {
        // The null check matters because OAuth logins never create a dialog. After dismissing, the
        // field is cleared so a later callback cannot dismiss the same dialog twice.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        UIUtil.showToast(this, "登录失败");
    }

    @Override
    public void onLoginSuccess(LoginResult resp, String type) {
        AppLog.logInfo("login user:\n", resp.user);
        UIUtil.showToast(this, " 登录成功");

        // 保存登录信息
        LoginUtils.saveLogin(resp.user, resp.authToken);

        // Records which path succeeded: "phone" or the OAuth source name.
        loginSource = type;

        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

        // Overwrites the "fail" set in initDefaults, then closes through finish, which plays the
        // slide-down transition.
        resultIntent.putExtra("result", "success");
        setResult(RESULT_OK, resultIntent);
        finish();
    }
}
