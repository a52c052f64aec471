/*
 * Signs in through WeChat from the 我的 tab using LoginTest's helpers, then opens vendor 11 through
 * the router and taps 询价. For a user without a phone, that opens BindPhoneActivity. The tests fill
 * its phone and code fields and read the SMS code from BackendState. They then compare the user
 * cache, the saved preference and the server's user record.
 */
package com.welberia.wedding.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.welberia.wedding.AppHost;
import com.welberia.wedding.R;
import com.welberia.wedding.WApplication;
import com.welberia.wedding.cache.CurrentUserCache;
import com.welberia.wedding.router.RouterHelper;
import com.welberia.wedding.ui.auth.bindphone.BindPhoneActivity;
import com.welberia.wedding.ui.main.MainActivity;
import com.welberia.wedding.ui.vendor.contact.ContactActivity;
import com.welberia.wedding.util.SharedPrefenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.BackendState;

/**
 * Sign in through WeChat from "我的" → 登录, then a vendor's "询价" leads the user without a phone
 * to bind one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BindPhoneTest {

    // the server lives as long as the JVM: each test takes a number of its own
    private static final String PHONE = "13711112222";

    private Activity vendor;
    private BindPhoneActivity bind;
    private CurrentUserCache cache;
    private BackendState server;

    @Before
    public void setUp() throws Exception {
        MainActivity main = LoginTest.launchMain();
        LoginActivity login = LoginTest.openLoginFromMyTab(main);
        // Tapping the protocol row ticks consent before the WeChat button is pressed.
        login.loginProtocolLinearLayout.performClick();
        login.loginBtnWeixin.performClick();
        assertTrue(AppHost.waitFor(login::isFinishing));
        AppHost.returnTo(main);
        cache = WApplication.getInstance().getUserCache();
        server = AppHost.server.state();

        // a vendor, as a tap on it opens it
        RouterHelper.navigateToVendorDetail(main, 11, 3);
        AppHost.leave(main);
        // The vendor detail screen started by navigateToVendorDetail.
        vendor = AppHost.next();
        vendor.findViewById(R.id.team_detail_btn_query).performClick();
        // For a user without a phone, 询价 opens the bind screen; any other screen fails this cast.
        bind = (BindPhoneActivity) AppHost.next();
    }

    private void submit(String phone, String code) {
        bind.loginEtPhone.setText(phone);
        bind.loginEtVcode.setText(code);
        bind.loginBtnSubmit.performClick();
    }

    @Test
    public void wechatUserWithoutPhoneBindsOneFromVendorConsult() {
        JsonObject user = server.user(cache.getUserId());
        // The precondition is a WeChat-linked account with no phone on the server.
        assertTrue(user.get("oauth").getAsString().startsWith("wechat:"));
        assertFalse(user.has("phone"));

        bind.loginEtPhone.setText(PHONE);
        bind.vcodeTv.performClick();
        // A code appears on the server only once the request has reached it.
        assertTrue(AppHost.waitFor(() -> server.smsCode(PHONE) != null));
        submit(PHONE, server.smsCode(PHONE));
        assertTrue(AppHost.waitFor(bind::isFinishing));
        assertEquals(PHONE, cache.getUser().phone);
        // The phone is also written into the saved userinfo preference, not only the in-memory
        // cache.
        assertTrue(SharedPrefenceUtil.getStringPref(bind, "userinfo").contains(PHONE));
        assertEquals(PHONE, server.user(cache.getUserId()).get("phone").getAsString());

        // with a phone, "询价" leads to the vendor's contacts
        AppHost.settle(600);
        // Once a phone is bound, the same button leads to the vendor's contacts instead.
        vendor.findViewById(R.id.team_detail_btn_query).performClick();
        assertTrue(AppHost.next() instanceof ContactActivity);
    }

    @Test
    public void badPhoneOrWrongCodeBindsNothing() {
        // A seven-digit number is rejected before any request, and the message shows on screen.
        bind.loginEtPhone.setText("1371111");
        bind.vcodeTv.performClick();
        assertEquals("电话号码不正确", bind.loginTvMessage.getText().toString());

        bind.loginEtPhone.setText("13711113333");
        bind.vcodeTv.performClick();
        assertTrue(AppHost.waitFor(() -> server.smsCode("13711113333") != null));
        // A leading "0" makes the code differ from the one that was sent.
        submit("13711113333", "0" + server.smsCode("13711113333"));
        // The settle gives the failed request time to return before the checks.
        AppHost.settle(1500);
        assertFalse(bind.isFinishing());
        assertNull(cache.getUser().phone);
        assertFalse(server.user(cache.getUserId()).has("phone"));
    }
}
