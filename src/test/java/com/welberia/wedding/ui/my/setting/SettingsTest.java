/*
 * Opens SettingActivity from the profile tab of a logged-in user and checks its rows: the feedback
 * form and what it sends to the stub server, the about page, three pages opened in
 * ActionWebActivity with their loaded URLs, copying an id to the clipboard through a confirm
 * dialog, and clearing the image cache. setUp logs in and resolves the image cache directory
 * before settings() launches MainActivity, so a test can write files there before the settings
 * screen measures the cache. tap clicks a view on the given screen and returns the next activity
 * AppHost reports.
 */
package com.welberia.wedding.ui.my.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.welberia.wedding.AppHost;
import com.welberia.wedding.R;
import com.welberia.wedding.common.AppConfig;
import com.welberia.wedding.ui.h5.ActionWebActivity;
import com.welberia.wedding.ui.main.MainActivity;
import com.welberia.wedding.ui.report.ReportActivity;
import com.welberia.wedding.widgets.CommonDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Settings from "我的": feedback, about, the web pages, the WeChat id, clearing the image cache. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

    /**
     * The Robolectric application, used for the permissions, the cache directory and the clipboard
     * service.
     */
    private Application app;
    /**
     * Directory returned by StorageUtils.getOwnCacheDirectory for AppConfig.IMAGE_CACHE_DIR; the
     * cache test writes its file here.
     */
    private File imageCache;

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        app = RuntimeEnvironment.getApplication();
        SPUtils.getInstance("welberia_wedding").put("is_confirm_private_policy", true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppHost.loginAs("13800000001");
        // Resolved after the storage permissions are granted, because getOwnCacheDirectory checks
        // that permission when choosing where the directory lives.
        imageCache = StorageUtils.getOwnCacheDirectory(app, AppConfig.IMAGE_CACHE_DIR);
    }

    /**
     * Clicks ivSetting inside fragment 4's view and casts the next activity, so each call yields a
     * new settings screen.
     */
    private SettingActivity settings() {
        MainActivity main = AppHost.launch(MainActivity.class, null);
        ((TabLayout) main.findViewById(R.id.main_bottom_bar)).getTabAt(4).select();
        AppHost.settle(300);
        main.fragments.get(4).getView().findViewById(R.id.ivSetting).performClick();
        return (SettingActivity) AppHost.next();
    }

    /**
     * Settles for 100 after the click so the started activity can be picked up by AppHost.next().
     */
    private static Activity tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        AppHost.settle(100);
        return AppHost.next();
    }

    @Test
    public void feedbackIsSentWithItsTypeAndText() {
        ReportActivity feedback = (ReportActivity) tap(settings(), R.id.setting_surgest);
        String screen = AppHost.screen(feedback);
        assertTrue(screen, screen.contains("意见反馈") && screen.contains("反馈类型") && screen.contains("报告错误"));
        RadioGroup types = feedback.findViewById(R.id.rg_sex);
        // The feedback type group has four options; the tests choose index 1 and index 3.
        assertEquals(4, types.getChildCount());
        ((RadioButton) types.getChildAt(1)).performClick();
        feedback.et_intro.setText("希望多些中式婚礼案例");
        // The size before sending marks where the new report lands, since reports from earlier
        // tests may already be stored.
        int before = AppHost.server.state().reports().size();
        feedback.titleRightBtn.performClick();
        assertTrue(AppHost.waitFor(feedback::isFinishing));
        JsonObject sent = AppHost.server.state().reports().get(before);
        assertEquals("希望多些中式婚礼案例", sent.get("message").getAsString());
        // Option 1 sends report_type 22 and option 3 below sends 24; both are compared as strings.
        assertEquals("22", sent.get("report_type").getAsString());
        // The report carries the logged-in user's id, which is 1 on the server.
        assertEquals(1, sent.get("user_id").getAsInt());
    }

    @Test
    public void otherFeedbackIsSentUnderItsOwnType() {
        ReportActivity feedback = (ReportActivity) tap(settings(), R.id.setting_surgest);
        ((RadioButton) ((RadioGroup) feedback.findViewById(R.id.rg_sex)).getChildAt(3)).performClick();
        feedback.et_intro.setText("谢谢");
        int before = AppHost.server.state().reports().size();
        feedback.titleRightBtn.performClick();
        assertTrue(AppHost.waitFor(feedback::isFinishing));
        assertEquals("24", AppHost.server.state().reports().get(before).get("report_type").getAsString());
    }

    @Test
    public void aboutAndTheProtocolPrivacyAndWeiboPagesOpen() {
        SettingActivity settings = settings();
        Activity about = tap(settings, R.id.setting_about);
        // The whole screen dump is the failure message when the version line is missing.
        assertTrue(AppHost.screen(about), AppHost.screen(about).contains("当前版本：1.0.0"));

        // Ids are kept as strings so each row fits one String array with its expected URL; each is
        // parsed back to an int before the tap.
        String[][] pages = {
            {String.valueOf(R.id.tvShowUserProtocol), "https://m.wedding.example/pages/user_protocol.html?from=22"},
            {String.valueOf(R.id.tvShowPrivacyPolicy), "https://m.wedding.example/pages/privacy.html?from=22"},
            {String.valueOf(R.id.setting_weibo), "https://weibo.com/demo_official?from=22"},
        };
        for (String[] page : pages) {
            // Every page is opened from the same settings screen, not from the previous web page.
            ActionWebActivity web = (ActionWebActivity) tap(settings, Integer.parseInt(page[0]));
            WebView view = web.webLayout.getWebView();
            // The WebView's shadow reports the last URL loaded into it, query included.
            assertEquals(page[1], shadowOf(view).getLastLoadedUrl());
        }

        settings.findViewById(R.id.setting_weixin).performClick();
        // Settles so the confirm dialog is showing before the latest dialog is taken and its ok
        // button tapped.
        AppHost.settle(100);
        ((CommonDialog) ShadowDialog.getLatestDialog()).okButton.performClick();
        AppHost.settle(100);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first clip item holds the copied id as plain text, and a toast confirms the copy.
        assertEquals("demo_official", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearingTheCacheEmptiesTheImageCache() throws Exception {
        File cached = new File(imageCache, "cached-image");
        // Writes exactly 1048576 bytes, one MiB, so the size should read 1.0M; the patterns allow
        // one extra digit if other files already sit in the cache.
        Files.write(cached.toPath(), new byte[1048576]);
        SettingActivity settings = settings();
        TextView row = settings.findViewById(R.id.setting_clear);
        // The label before clearing opens with a full-width parenthesis, while the toast and the
        // label after clearing use a space and ASCII parentheses, so the patterns differ.
        assertTrue(row.getText().toString(), row.getText().toString().matches("清除缓存（1\\.0\\d?M\\)"));

        row.performClick();
        AppHost.settle(100);
        // The toast reports the size that was cleared, still about 1.0M, and the emptied label
        // then reads 0.0M.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().matches("清除缓存 \\(1\\.0\\d?M\\)"));
        assertFalse(cached.exists());
        assertEquals("清除缓存 (0.0M)", row.getText().toString());
    }
}
