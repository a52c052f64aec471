/*
 * Drives the Settings screen. onCreate builds the header bar, makes this activity the click
 * listener for each setting row, shows the current image-cache size and creates a SettingPresenter
 * bound to this view. onClick sends each click by view id to navigation, dialing, a
 * copy-to-clipboard dialog, cache clearing or logout. Logout goes through the presenter, which
 * calls onLogoutResult on the main thread; there local login state is cleared and the screen
 * closes. The presenter is attached in onCreate, before the logout button can reach it.
 */
package com.welberia.wedding.ui.my.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welberia.wedding.R;
import com.welberia.wedding.cache.UserManager;
import com.welberia.wedding.WApplication;
import com.welberia.wedding.common.AppConfig;
import com.welberia.wedding.common.ui.BaseActivity;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.router.RouterHelper;
import com.welberia.wedding.util.FileUtils;
import com.welberia.wedding.util.LoginUtils;
import com.welberia.wedding.util.UIUtil;
import com.welberia.wedding.widgets.CommonDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.math.BigDecimal;

/**
 * 设置 对应的Activity
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, SettingContact.View {

    public TextView suggestView, kefuView, aboutView, weixinView, weiboView, clearCacheView;
    public Button logoutButton;
    public TextView userProtocolView;
    public TextView privacyPolicyView;

    /**
     * Message codes that the handler below turns into follow-result toasts. Each what value maps
     * to one fixed text, and any other value shows nothing.
     */
    private static final int MSG_SUCCESS = 1;
    private static final int MSG_CANCEL = 2;
    private static final int MSG_FAILURE = 3;

    /**
     * The handler is created on the thread that constructs the activity, so handleMessage runs on
     * the main thread and can show toasts. The HandlerLeak lint warning, which is raised for
     * non-static inner Handler classes that hold the outer activity, is suppressed here.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String message = "";
            switch (msg.what) {
                case MSG_SUCCESS:
                    message = "关注“婚礼素材收集者”成功";
                    Toast.makeText(SettingActivity.this, message, Toast.LENGTH_SHORT).show();
                    break;
                case MSG_CANCEL:
                    message = "取消关注“婚礼素材收集者";
                    Toast.makeText(SettingActivity.this, message, Toast.LENGTH_SHORT).show();
                    break;
                case MSG_FAILURE:
                    message = "关注“婚礼素材收集者”失败";
                    Toast.makeText(SettingActivity.this, message, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    public SettingPresenter presenter;

    /**
     * Launches this screen from another activity and passes the caller's simple class name under
     * the pre_page extra.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        intent.putExtra("pre_page", activity.getClass().getSimpleName());
        activity.startActivity(intent);
    }

    /**
     * The presenter calls this for both success and error. Neither argument is checked, so local
     * session data is cleared and the screen finishes in either case.
     */
    @Override
    public void onLogoutResult(boolean success, Throwable throwable) {
        LoginUtils.logout(this.getApplicationContext());

        WApplication.getInstance().clearUserInfo();

        // Login state is read again after it is cleared, so the button hides if UserManager no
        // longer reports a login, just before the activity finishes.
        logoutButton.setVisibility(UserManager.getInstance().isLogin() ? View.VISIBLE : View.GONE);

        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content_header_left_img:
                finish();
                break;
            case R.id.setting_logout:
                // The id comes from the cached user at click time. The presenter sends it to the
                // server and reports back through onLogoutResult.
                int userId = UserManager.getInstance().getUserId();

                presenter.logout(userId);
                break;
            case R.id.setting_surgest:
                RouterHelper.navigateToReport(this, null, 0, true);
                break;
            case R.id.setting_about:
                UIUtil.startActivity(this, AboutActivity.class, null);
                break;
            case R.id.setting_kefu:
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "010-55501234"));
                startActivity(intent);
                break;

            case R.id.setting_weixin:
                // The dialog variable is final so the copy listener can dismiss this same instance
                // after it writes the account name to the clipboard under the label weixin.
                final CommonDialog dialog = new CommonDialog(this, true);
                dialog.showConfigured(true, true, false, "官方微信公众号", "demo_official", "复制", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText("weixin", "demo_official"));

                        UIUtil.showToast(SettingActivity.this, "复制成功");

                        dialog.dismiss();

                    }
                }, null);
                break;
            case R.id.setting_weibo:
                RouterHelper.navigateToReportFrom(this, "https://weibo.com/demo_official");

                break;
            case R.id.setting_clear:
                // The size is measured before anything is deleted, so the toast reports how much
                // was there. The ImageLoader disk cache is cleared next, then the memory cache,
                // then the temp and file cache directories if they exist, and last UserManager's
                // cache.
                File cacheDir = StorageUtils.getOwnCacheDirectory(this.getApplicationContext(), AppConfig.IMAGE_CACHE_DIR); // 获取到缓存的目录地址
                // Dividing bytes by 1048576 (1024 × 1024) gives megabytes, rounded half-up to two
                // decimals. For example, 1500000 bytes gives 1.4305..., which becomes 1.43.
                float freedMb = new BigDecimal(getFolderSize(cacheDir) / 1048576F).setScale(2,
                        BigDecimal.ROUND_HALF_UP).floatValue();
                ImageLoader.getInstance().clearDiskCache();
                ImageLoader.getInstance().clearMemoryCache();

                File tempCacheDir = StorageUtils.getOwnCacheDirectory(this.getApplicationContext(), AppConfig.TEMP_CACHE_DIR);
                if (tempCacheDir.exists())
                    FileUtils.deleteDir(tempCacheDir);

                File fileCacheDir = StorageUtils.getOwnCacheDirectory(this.getApplicationContext(), AppConfig.FILE_CACHE_DIR);
                if (fileCacheDir.exists())
                    FileUtils.deleteDir(fileCacheDir);
                UserManager.clearCache();
                UIUtil.showToast(this, "清除缓存 (" + freedMb + "M)");

                // The size is measured again after clearing, so the row label shows what is left
                // in the image cache directory rather than the amount freed.
                float remainingMb = new BigDecimal(getFolderSize(cacheDir) / 1048576F).setScale(2,
                        BigDecimal.ROUND_HALF_UP).floatValue();
                clearCacheView.setText("清除缓存 (" + remainingMb + "M)");
                break;
            case R.id.tvShowUserProtocol:
                RouterHelper.navigateToReportFrom(this, "https://m.wedding.example/pages/user_protocol.html");
                break;
            case R.id.tvShowPrivacyPolicy:
                RouterHelper.navigateToReportFrom(this, "https://m.wedding.example/pages/privacy.html");
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        RelativeLayout root = (RelativeLayout) findViewById(R.id.root);
        LinearLayout left_lay = (LinearLayout) findViewById(R.id.content_header_left_lay);
        LinearLayout right_lay = (LinearLayout) findViewById(R.id.content_header_right_lay);
        left_lay.setOnClickListener(this);
        right_lay.setOnClickListener(this);
        ((AutoCompleteTextView) this.findViewById(R.id.content_header_center_edit)).setVisibility(View.GONE);

        ImageView left_img = (ImageView) findViewById(R.id.content_header_left_img);
        left_img.setOnClickListener(this);
        left_img.setImageResource(R.drawable.back_selector);
        ImageView right_img = (ImageView) findViewById(R.id.content_header_right_img);
        right_img.setVisibility(View.GONE);

        TextView center_text = (TextView) findViewById(R.id.content_header_center_text);
        center_text.setText("设置");
        ((TextView) findViewById(R.id.content_header_right_text)).setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.content_header_center_text2)).setVisibility(View.GONE);

        suggestView = (TextView) findViewById(R.id.setting_surgest);
        kefuView = (TextView) findViewById(R.id.setting_kefu);
        aboutView = (TextView) findViewById(R.id.setting_about);
        logoutButton = (Button) findViewById(R.id.setting_logout);
        weixinView = (TextView) findViewById(R.id.setting_weixin);
        weiboView = (TextView) findViewById(R.id.setting_weibo);
        clearCacheView = (TextView) findViewById(R.id.setting_clear);
        // Uses the same megabyte calculation as the clear-cache branch, run once at creation so
        // the row shows the current image-cache size.
        File cacheDir = StorageUtils.getOwnCacheDirectory(this.getApplicationContext(), AppConfig.IMAGE_CACHE_DIR); // 获取到缓存的目录地址
        float cache = new BigDecimal(getFolderSize(cacheDir) / 1048576F).setScale(2,
                BigDecimal.ROUND_HALF_UP).floatValue();

        clearCacheView.setText("清除缓存（" + cache + "M)");
        suggestView.setOnClickListener(this);
        kefuView.setOnClickListener(this);
        aboutView.setOnClickListener(this);
        weixinView.setOnClickListener(this);
        weiboView.setOnClickListener(this);
        clearCacheView.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        // The logout button is shown only while a user is logged in, so a guest cannot click
        // logout.
        logoutButton.setVisibility(UserManager.getInstance().isLogin() ? View.VISIBLE : View.GONE);

        //服务协议
        userProtocolView = (TextView) findViewById(R.id.tvShowUserProtocol);
        privacyPolicyView = (TextView) findViewById(R.id.tvShowPrivacyPolicy);
        userProtocolView.setOnClickListener(this);
        privacyPolicyView.setOnClickListener(this);

        // The presenter is attached here, after the views exist. Logout clicks need it to be
        // non-null, and its callbacks reach this activity as the view.
        presenter = new SettingPresenter(RemoteRepository.getInstance(this).getWeddingApi());
        presenter.attachView(this);

    }


    /**
     * Sums file lengths recursively: each subdirectory adds its own total by calling this method
     * again, and each plain file adds its length, so an empty directory gives 0.
     */
    private long getFolderSize(File file) {
        long size = 0;
        File[] fileList = file.listFiles();
        for (int i = 0; i < fileList.length; i++) {
            if (fileList[i].isDirectory()) {
                size = size + getFolderSize(fileList[i]);
            } else {
                size = size + fileList[i].length();
            }
        }
        return size;
    }

    /**
     * The loading hooks required by SettingContact.View do nothing here, so the logout request
     * shows no progress indicator.
     */
    @Override
    public void showLoading() {

    }

    public void showMessage(String message) {

    }

    @Override
    public void hideLoading() {

    }
}
