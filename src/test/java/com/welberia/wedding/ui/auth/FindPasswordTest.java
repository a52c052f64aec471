/*
 * Opens login from the 我的 tab and taps 忘记密码 to reach FindPasswordActivity. requestCode enters a
 * phone, taps send and reads the code from the server's state; submit enters the code and a new
 * password. The tests check the server's stored password and the user cache, and whether a fresh
 * LoginActivity finishes, which marks a successful login.
 */
package com.welberia.wedding.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welberia.wedding.AppHost;
import com.welberia.wedding.WApplication;
import com.welberia.wedding.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendState;

/** Reset the password with an SMS code from "我的" → 登录 → 忘记密码, then log in with the new one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FindPasswordTest {

    private MainActivity main;
    private LoginActivity login;
    private FindPasswordActivity reset;
    // the server lives as long as the JVM: each test takes an account of its own
    private BackendState server;

    @Before
    public void setUp() throws Exception {
        main = LoginTest.launchMain();
        login = LoginTest.openLoginFromMyTab(main);
        login.loginBtnFindPass.performClick();
        reset = (FindPasswordActivity) AppHost.next();
        server = AppHost.server.state();
    }

    /** Asks for a code and reads it from the SMS, as the user does. */
    private String requestCode(String phone) {
        reset.loginEtPhone.setText(phone);
        reset.loginTvVcode.performClick();
        // The code exists only after the server has handled the request.
        assertTrue(AppHost.waitFor(() -> server.smsCode(phone) != null));
        return server.smsCode(phone);
    }

    private void submit(String code, String password) {
        reset.loginEtVcode.setText(code);
        reset.loginEtPassWord.setText(password);
        reset.loginBtnSubmit.performClick();
    }

    /**
     * Opens a fresh login screen and ticks consent only if it is unchecked, since tapping the row
     * toggles it.
     */
    private LoginActivity logIn(String phone, String password) {
        LoginActivity again = AppHost.launch(LoginActivity.class, null);
        if (!again.loginPrivacyCheckout.isChecked()) {
            again.loginProtocolLinearLayout.performClick();
        }
        again.loginEtPhone.setText(phone);
        again.loginEtPassword.setText(password);
        again.loginBtnSubmit.performClick();
        // The fixed settle lets the login request finish; callers read isFinishing as the outcome.
        AppHost.settle(1500);
        return again;
    }

    @Test
    public void resetPasswordWithSmsCodeThenLogInWithTheNewOne() {
        submit(requestCode("13800000002"), "newpass1");
        assertTrue(AppHost.waitFor(reset::isFinishing));
        // A successful reset closes the login screen too and signs the user in, as the cached name
        // shows.
        assertTrue(login.isFinishing());
        assertEquals("newpass1", server.user("13800000002").get("password").getAsString());
        assertEquals("阿杰", WApplication.getInstance().getUserCache().getUserName());

        // The old password 123456 is now refused with the failure toast.
        assertFalse(logIn("13800000002", "123456").isFinishing());
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertTrue(logIn("13800000002", "newpass1").isFinishing());
    }

    @Test
    public void wrongSmsCodeKeepsTheOldPassword() {
        // A leading "0" turns the real code into a wrong one.
        submit("0" + requestCode("13800000004"), "newpass1");
        AppHost.settle(1500);
        assertFalse(reset.isFinishing());
        // A failed reset leaves nobody logged in.
        assertFalse(WApplication.getInstance().getUserCache().isLoggedIn());
        assertEquals("123456", server.user("13800000004").get("password").getAsString());
    }
}
