/*
 * Exercises the version check MainActivity runs at launch against the app info the server returns.
 * setUp grants storage and install permissions, sets the server to offer version 1 with minimum 1,
 * and clears SettingCache.instance so each launch starts without a remembered answer; tests change
 * the offer with serverOffers before launching. offer() yields the latest showing AlertDialog or
 * null. The cases are an ignored version, a forced offer whose download is queued and whose
 * finished file is rejected, back on a forced offer, and the "我的" tab when no newer version
 * exists.
 */
package com.welberia.wedding.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.welberia.wedding.AppHost;
import com.welberia.wedding.R;
import com.welberia.wedding.cache.SettingCache;
import com.welberia.wedding.util.SharedPrefenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The upgrade check at start (appinfo): a newer version is offered, forced below the server's
 * minimum version code, or ignorable and then not offered again; the download is queued with the
 * DownloadManager; "我的" marks and offers a newer version and says when there is none.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UpgradeTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        app = RuntimeEnvironment.getApplication();
        SPUtils.getInstance("welberia_wedding").put("is_confirm_private_policy", true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.REQUEST_INSTALL_PACKAGES);
        // Offering versionCode 1 equals the installed version, so by default no dialog appears, as
        // myTabSaysWhenTheAppIsTheLatest asserts.
        serverOffers(1, 1);
        // the app's memory of the last answer, as a new process starts without it
        SettingCache.instance = null;
    }

    /** The installed app is version 1; the server offers version 2 as "1.1.0". */
    private static void serverOffers(int versionCode, int minVersionCode) {
        // The properties are written into the server state's app info object, which the launches
        // below then receive.
        JsonObject info = AppHost.server.state().appInfo();
        info.addProperty("versionCode", versionCode);
        info.addProperty("versionName", "1.1.0");
        info.addProperty("versionDesc", "新的灵感板");
        info.addProperty("minVersionCode", minVersionCode);
    }

    private static AlertDialog offer() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing AlertDialog counts; a dismissed one left from an earlier step gives null.
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    @Test
    public void anIgnoredVersionIsNotOfferedAgain() {
        // Version 2 is above the installed 1, and minimum 1 does not exceed it, so the offer is
        // optional with all its buttons.
        serverOffers(2, 1);
        MainActivity main = AppHost.launch(MainActivity.class, null);
        AlertDialog offer = offer();
        assertNotNull(offer);
        assertTrue(AppHost.screen(main), AppHost.screen(main).contains("发现新版本 1.1.0\n更新内容：新的灵感板"));
        assertTrue(offer.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        // The neutral button ignores this version: the stored ignore_upgrade_version becomes 2,
        // the offered versionCode.
        offer.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        AppHost.settle(100);
        assertEquals(2, SharedPrefenceUtil.getIntPref(app, "ignore_upgrade_version", 0));

        // Reset so offer() sees only dialogs from the second launch.
        ShadowDialog.reset();
        MainActivity again = AppHost.launch(MainActivity.class, null);
        assertNull(offer());
        // "我的" still marks the newer version
        ((TabLayout) again.findViewById(R.id.main_bottom_bar)).getTabAt(4).select();
        AppHost.settle(300);
        // The marker on the "我的" tab still shows although the dialog was suppressed by the ignore
        // setting.
        assertTrue(again.findViewById(R.id.tvNewVersion).isShown());
    }

    @Test
    public void belowTheMinimumVersionTheOfferIsForcedAndItsDownloadQueued() {
        // Minimum 2 is above the installed 1, so the offer is forced and only the positive button
        // stays visible.
        serverOffers(2, 2);
        MainActivity main = AppHost.launch(MainActivity.class, null);
        AlertDialog offer = offer();
        assertNotNull(offer);
        assertFalse(offer.getButton(DialogInterface.BUTTON_NEUTRAL).isShown());
        assertFalse(offer.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());

        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(300);
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(downloads);
        // Exactly one request shows the positive click queued a single download; main.downloadId
        // is the id the activity kept for it.
        assertEquals(1, shadow.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadow.getRequest(main.downloadId));
        // Expected URI: the server's base URL with "/api/6/" replaced, so a base ending in
        // "/api/6/" ends in "/pages/download.html" instead.
        assertEquals(AppHost.server.baseUrl().replace("/api/6/", "/pages/download.html"), request.getUri().toString());
        // The file name carries the offered versionName 1.1.0.
        assertTrue(request.getDestination().toString().endsWith("/welberia_weddings_1.1.0.apk"));

        // the finished download is checked before it is installed: this one is no APK of this app
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, main.downloadId));
        // Settling lets the completion receiver check the file and post its error toast.
        AppHost.settle(300);
        // blankj's toast: the text sits in its view
        assertEquals("更新包下载出错", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void backOnTheForcedOfferClosesTheApp() {
        serverOffers(2, 2);
        MainActivity main = AppHost.launch(MainActivity.class, null);
        // Back on the forced dialog finishes the whole activity rather than only dismissing the
        // dialog.
        offer().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void myTabSaysWhenTheAppIsTheLatest() {
        MainActivity main = AppHost.launch(MainActivity.class, null);
        // With the default offer of version 1 no dialog appears.
        assertNull(offer());
        ((TabLayout) main.findViewById(R.id.main_bottom_bar)).getTabAt(4).select();
        AppHost.settle(300);
        // Index 4 of fragments is the "我的" tab's fragment; searching its view keeps the ids within
        // that tab.
        View tab = main.fragments.get(4).getView();
        assertFalse(tab.findViewById(R.id.tvNewVersion).isShown());
        // The check-update row asks again and, with nothing newer, puts the up-to-date text on
        // screen.
        tab.findViewById(R.id.rlCheckUpdate).performClick();
        AppHost.settle(100);
        assertTrue(AppHost.screen(main), AppHost.screen(main).contains("你的应用为最新版本"));
    }
}
