/*
 * Registration tests that reach RegisterActivity from the login screen with LoginTest's helpers,
 * then read the SMS code from the backend state the way a user would read the message. requestCode
 * has to run before submit if the code is to be valid, and it waits until canSubmit is true before
 * reading the code. Each outcome is checked in three places: the activity stack, the app's user
 * cache and the user record that the backend stores.
 */
package com.welberia.wedding.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welberia.wedding.AppHost;
import com.welberia.wedding.WApplication;
import com.welberia.wedding.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.BackendState;

/** Register with an SMS code from "我的" → 登录 → 注册新账号, and the checks of that screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegisterTest {

    private MainActivity main;
    private LoginActivity login;
    private RegisterActivity register;
    // the server lives as long as the JVM: each test takes a number of its own
    private BackendState server;

    @Before
    public void setUp() throws Exception {
        main = LoginTest.launchMain();
        login = LoginTest.openLoginFromMyTab(main);
        login.loginBtnRegister.performClick();
        register = (RegisterActivity) AppHost.next();
        // Each test uses a different phone number (…678, …679, …670), so no test sees a user or
        // code left by another.
        server = AppHost.server.state();
    }

    /** Asks for a code and reads it from the SMS, as the user does. */
    private String requestCode(String phone) {
        register.loginEtPhone.setText(phone);
        register.vcodeButton.performClick();
        // The code is read only after canSubmit turns true.
        assertTrue(AppHost.waitFor(() -> register.canSubmit));
        return server.smsCode(phone);
    }

    private void submit(String code, String password) {
        register.loginEtVcode.setText(code);
        register.loginEtPassword.setText(password);
        register.loginBtnSubmit.performClick();
    }

    @Test
    public void registerWithSmsCodeLogsInAndReturnsToMain() {
        String code = requestCode("13712345678");
        // While the countdown runs, the button's text ends with 秒后重新获取 and the button is not
        // clickable.
        assertTrue(register.vcodeButton.getText().toString().endsWith("秒后重新获取"));
        assertFalse(register.vcodeButton.isClickable());

        submit(code, "abcdef");
        assertTrue(AppHost.waitFor(register::isFinishing));
        // Registering finishes both the register screen and the login screen, and main stays open.
        assertTrue(login.isFinishing());
        assertFalse(main.isFinishing());
        // The backend stores the password exactly as it was typed.
        assertEquals("abcdef", server.user("13712345678").get("password").getAsString());
        assertEquals("13712345678", WApplication.getInstance().getUserCache().getUser().phone);

        AppHost.returnTo(main);
        // The default nickname is 新人 followed by the phone's last four digits: 13712345678 gives
        // 新人5678.
        assertNotNull(AppHost.findText(main.getWindow().getDecorView(), "新人5678"));
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        // A 0 is put in front of the real code, so the code cannot match.
        submit("0" + requestCode("13712345679"), "abcdef");
        // canSubmit turns true again after the refusal, and the server holds no user for the
        // number.
        assertTrue(AppHost.waitFor(() -> register.canSubmit));
        assertFalse(register.isFinishing());
        assertFalse(WApplication.getInstance().getUserCache().isLoggedIn());
        assertNull(server.user("13712345679"));
    }

    @Test
    public void badPhoneNoCodeOrShortPasswordShowTheAppsMessage() {
        // 1371234 has only seven digits, so the request is refused on the screen and the server
        // stores no code for it.
        register.loginEtPhone.setText("1371234");
        register.vcodeButton.performClick();
        assertEquals("电话号码不正确", register.loginTvMessage.getText().toString());
        AppHost.settle(500);
        assertNull(server.smsCode("1371234"));

        register.loginEtPhone.setText("13712345670");
        submit("", "abcdef");
        assertEquals("验证码不正确", register.loginTvMessage.getText().toString());
        // abc12 has five characters, which is below the six the screen requires.
        submit("123456", "abc12");
        assertEquals("请输入6位以上密码", register.loginTvMessage.getText().toString());
        // After the wait the server still holds no user, so both refusals stayed on the screen.
        AppHost.settle(500);
        assertNull(server.user("13712345670"));
    }
}
