/*
 * Logs a user in, opens settings from the profile tab, taps logout and checks the result on the
 * server, in stored preferences and on the profile page kept in MainActivity. The token is read
 * before logout so the server can be asked afterwards whether it is still signed in. root is taken
 * from MainActivity's decor view before leaving it and searched again after
 * AppHost.returnTo(main).
 */
package com.welberia.wedding.ui.my.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.welberia.wedding.AppHost;
import com.welberia.wedding.R;
import com.welberia.wedding.WApplication;
import com.welberia.wedding.ui.main.MainActivity;
import com.welberia.wedding.util.SharedPrefenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Log out from "我的" → settings: the server drops the token and "我的" shows the guest layout. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LogoutTest {

    @Test
    public void logoutFromSettingsShowsTheGuestLayout() throws Exception {
        AppHost.boot();
        SPUtils.getInstance("welberia_wedding").put("is_confirm_private_policy", true);
        AppHost.loginAs("13800000001");
        // Saved before logout, so the server can still be asked about this token after the app has
        // dropped it.
        String token = WApplication.getInstance().getUserCache().getToken();
        MainActivity main = AppHost.launch(MainActivity.class, null);
        ((TabLayout) main.findViewById(R.id.main_bottom_bar)).getTabAt(4).select();
        AppHost.settle(300);
        View root = main.getWindow().getDecorView();
        assertNotNull(AppHost.findText(root, "小雨"));

        main.findViewById(R.id.ivSetting).performClick();
        AppHost.leave(main);
        SettingActivity setting = (SettingActivity) AppHost.next();
        setting.logoutButton.performClick();
        // Logout ends the settings screen, so the test waits on isFinishing rather than checking
        // at once.
        assertTrue(AppHost.waitFor(setting::isFinishing));
        assertFalse(AppHost.server.state().isSignedIn(token));
        // Both preference keys must be empty or missing; TextUtils.isEmpty is true for null as
        // well as for an empty string.
        assertTrue(TextUtils.isEmpty(SharedPrefenceUtil.getStringPref(setting, "usertoken")));
        assertTrue(TextUtils.isEmpty(SharedPrefenceUtil.getStringPref(setting, "userinfo")));
        // The logout button is hidden once the session is gone.
        assertEquals(View.GONE, setting.logoutButton.getVisibility());

        // Back on MainActivity, the same view tree must now show the guest login text and no
        // longer the nickname.
        AppHost.returnTo(main);
        assertNotNull(AppHost.findText(root, "登录 / 注册"));
        assertNull(AppHost.findText(root, "小雨"));
    }
}
