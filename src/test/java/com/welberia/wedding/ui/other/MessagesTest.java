/*
 * Robolectric test of the home header's right button. Home is launched with the private-policy
 * flag already stored, and the test waits for its title before clicking. As a guest, the click
 * leads to the login screen. After `loginAs`, the same home activity's click leads to the
 * conversation list, whose header left button finishes it.
 */
package com.welberia.wedding.ui.other;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;
import com.welberia.wedding.AppHost;
import com.welberia.wedding.R;
import com.welberia.wedding.ui.auth.LoginActivity;
import com.welberia.wedding.ui.main.MainActivity;
import com.welberia.wedding.ui.other.activity.ConversationListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The home header's messages button: a guest is sent to login, a user gets the messages screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessagesTest {

    private MainActivity main;

    @Before
    public void openHome() throws Exception {
        AppHost.boot();
        // The flag is written to the app's preferences before launch, so home starts with the
        // policy marked as confirmed.
        SPUtils.getInstance("welberia_wedding").put("is_confirm_private_policy", true);
        main = AppHost.launch(MainActivity.class, null);
        // Waiting for the title ensures the header is in place before the test clicks it.
        assertTrue(AppHost.waitFor(() -> AppHost.screen(main).contains("花间婚礼策划")));
    }

    @Test
    public void aGuestIsSentToLoginAndAUserGetsTheMessages() {
        main.findViewById(R.id.content_header_right_img).performClick();
        Activity login = AppHost.next();
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        // Login is closed unused; `loginAs` below sets the user directly instead.
        login.finish();

        AppHost.loginAs("13800000001");
        // The host's current activity is pointed back at home, because the login screen opened
        // above was the latest one.
        AppHost.current = main;
        main.findViewById(R.id.content_header_right_img).performClick();
        Activity messages = AppHost.next();
        assertTrue(String.valueOf(messages), messages instanceof ConversationListActivity);
        assertTrue(AppHost.screen(messages).contains("我的消息"));
        messages.findViewById(R.id.content_header_left_img).performClick();
        // The header's left button finishes the messages screen.
        assertTrue(messages.isFinishing());
    }
}
