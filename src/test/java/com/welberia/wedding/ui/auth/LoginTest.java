/*
 * Drives the login screen end to end under Robolectric. setUp boots the app through AppHost,
 * stores is_confirm_private_policy as true, launches MainActivity and reaches LoginActivity
 * through the fifth bottom tab. Each test fills the phone and password through submit and then
 * checks three things: whether the screen finishes, what the app's user cache and shared
 * preferences hold, and what the backend state behind AppHost.server records. RegisterTest reuses
 * the two static helpers, so both suites start from the same guest screen.
 */
package com.welberia.wedding.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.welberia.wedding.AppHost;
import com.welberia.wedding.R;
import com.welberia.wedding.WApplication;
import com.welberia.wedding.cache.CurrentUserCache;
import com.welberia.wedding.ui.main.MainActivity;
import com.welberia.wedding.util.SharedPrefenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Log in with phone and password, or through QQ/Weibo, from "我的" → 登录, and the rules of that screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginTest {

    private MainActivity main;
    private LoginActivity login;

    /** The guest's "我的" tab → "登录 / 注册" (shared by the register and reset tests). */
    static LoginActivity openLoginFromMyTab(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.main_bottom_bar)).getTabAt(4).select();
        // Waits 300 ms so the selected tab's page is laid out before findText searches the window
        // for the button text.
        AppHost.settle(300);
        AppHost.findText(main.getWindow().getDecorView(), "登录 / 注册").performClick();
        // Main is left before the started screen is taken, and the cast fails at once if the tap
        // opened anything other than LoginActivity.
        AppHost.leave(main);
        return (LoginActivity) AppHost.next();
    }

    static MainActivity launchMain() throws Exception {
        AppHost.boot();
        // The flag is written into the welberia_wedding preferences before launch, so MainActivity
        // starts with the policy already confirmed.
        SPUtils.getInstance("welberia_wedding").put("is_confirm_private_policy", true);
        return AppHost.launch(MainActivity.class, null);
    }

    @Before
    public void setUp() throws Exception {
        main = launchMain();
        // Each test gets a fresh LoginActivity that is reached through the UI rather than by
        // intent.
        login = openLoginFromMyTab(main);
    }

    /**
     * Only the two fields are filled here; the privacy tick is a separate tap on
     * loginProtocolLinearLayout, which each test decides on.
     */
    private void submit(String phone, String password) {
        login.loginEtPhone.setText(phone);
        login.loginEtPassword.setText(password);
        login.loginBtnSubmit.performClick();
    }

    /**
     * Reads the signed-in state the app keeps locally, as opposed to the session held by the
     * backend state.
     */
    private static CurrentUserCache cache() {
        return WApplication.getInstance().getUserCache();
    }

    @Test
    public void phoneAndPasswordLogInAndMyTabShowsTheUser() {
        // Ticks the privacy box first; without the tick the submit is refused, as
        // untickedPrivacyBoxSendsNothing shows.
        login.loginProtocolLinearLayout.performClick();
        submit("13800000001", "123456");
        assertTrue(AppHost.waitFor(login::isFinishing));
        assertEquals("success", shadowOf(login).getResultIntent().getStringExtra("result"));
        // The token saved under usertoken must match a session the backend counts as signed in, so
        // the local state and the server state agree.
        String token = SharedPrefenceUtil.getStringPref(login, "usertoken");
        assertTrue(AppHost.server.state().isSignedIn(token));
        assertTrue(SharedPrefenceUtil.getStringPref(login, "userinfo").contains("小雨"));

        // Back on main, the 我的 tab shows the nickname 小雨 and no longer offers 登录 / 注册.
        AppHost.returnTo(main);
        View root = main.getWindow().getDecorView();
        assertNotNull(AppHost.findText(root, "小雨"));
        assertNull(AppHost.findText(root, "登录 / 注册"));
    }

    @Test
    public void untickedPrivacyBoxSendsNothing() {
        submit("13800000001", "123456");
        // a toast of the app's own look: the text sits in its view
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(login.getString(R.string.check_privacy), toast.getText().toString());
        // Waits 2 s so that any late request would have had time to finish the screen or log the
        // user in.
        AppHost.settle(2000);
        assertFalse(login.isFinishing());
        assertFalse(cache().isLoggedIn());

        // the tick is kept for the next visit
        login.loginProtocolLinearLayout.performClick();
        // The tick is written to login_privacy_check in the same preference file that the launch
        // flag uses.
        assertTrue(SPUtils.getInstance("welberia_wedding").getBoolean("login_privacy_check"));
    }

    @Test
    public void emptyPhoneOrPasswordShowsTheAppsMessage() {
        login.loginProtocolLinearLayout.performClick();
        // An empty phone with a filled password shows the account message, and a filled phone with
        // an empty password then shows the password message.
        submit("", "123456");
        assertEquals("登录账号不能为空", login.loginTvMessage.getText().toString());
        submit("13800000001", "");
        assertEquals("登录密码不能为空", login.loginTvMessage.getText().toString());
        // After a pause the cache still shows no login, so neither empty submit produced a
        // session.
        AppHost.settle(1000);
        assertFalse(cache().isLoggedIn());
    }

    @Test
    public void wrongPasswordFailsAndStaysOnLogin() {
        login.loginProtocolLinearLayout.performClick();
        submit("13800000001", "654321");
        // 654321 differs from the password 123456 that succeeds above, so the login is refused and
        // the app toasts 登录失败.
        assertTrue(AppHost.waitFor(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
        assertFalse(cache().isLoggedIn());
    }

    @Test
    public void qqAndWeiboSignInUnderTheirOwnSource() {
        // QQ is tapped without ticking the privacy box, and the signed-in user's oauth value
        // starts with qq:.
        login.loginBtnQq.performClick();
        assertTrue(AppHost.waitFor(login::isFinishing));
        assertTrue(AppHost.server.state().user(cache().getUserId()).get("oauth").getAsString().startsWith("qq:"));

        // guests' taps elsewhere open the login screen by intent
        LoginActivity again = AppHost.launch(LoginActivity.class, null);
        // Weibo on a second screen signs in a user whose oauth value starts with weibo:; that user
        // is looked up through the cache's current user id.
        again.loginBtnWeibo.performClick();
        assertTrue(AppHost.waitFor(again::isFinishing));
        assertTrue(AppHost.server.state().user(cache().getUserId()).get("oauth").getAsString().startsWith("weibo:"));
    }
}
