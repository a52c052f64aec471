/*
 * Follows the start from SplashActivity to MainActivity and checks what the main screen does on
 * launch and destroy. Each test boots AppHost itself. The splash test leaves the consent flag
 * unset so the dialog shows and is accepted; it then selects every bottom tab in turn and waits
 * for a text expected on each. The other two tests preset the flag: one sends a push intent whose
 * type is not a message and checks its extras are consumed without closing the screen, the other
 * destroys the screen after only its first tab was shown.
 */
package com.welberia.wedding.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.test.platform.app.InstrumentationRegistry;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.welberia.wedding.AppHost;
import com.welberia.wedding.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The start's path: splash, the first-run consent, the home feed from the server, each tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void splashLeadsToMainWithItsFiveTabs() throws Exception {
        AppHost.boot();
        AppHost.launch(SplashActivity.class, null);
        // Two simulated seconds pass so the splash screen can hand over to the next activity.
        AppHost.settle(2000);
        Activity main = AppHost.next();
        assertTrue(main instanceof MainActivity);

        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(100);
        // Accepting writes the flag to the same preference file that the other tests preset.
        assertTrue(SPUtils.getInstance("welberia_wedding").getBoolean("is_confirm_private_policy", false));

        // the first card of the home timeline comes from the server's seed
        assertTrue(AppHost.waitFor(() -> AppHost.screen(main).contains("花间婚礼策划")));

        TabLayout tabs = main.findViewById(R.id.main_bottom_bar);
        assertEquals(5, tabs.getTabCount());
        // Expected text per tab, by index; the last tab shows the login prompt because no user is
        // signed in.
        String[] shows = {"全国", "颜色", "精选", "灵感板", "登录 / 注册"};
        for (int i = 0; i < shows.length; i++) {
            tabs.getTabAt(i).select();
            String text = shows[i];
            // The text is copied into an effectively final local so the lambda can capture it.
            assertTrue(text, AppHost.waitFor(() -> AppHost.screen(main).contains(text)));
        }
        assertNotNull(AppHost.findText(main.getWindow().getDecorView(), "登录 / 注册"));
    }

    @Test
    public void aPushTypeOtherThanMessageIsTakenOnceWithoutOpeningAnything() throws Exception {
        AppHost.boot();
        SPUtils.getInstance("welberia_wedding").put("is_confirm_private_policy", true);
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("type", "POST").putExtra("id", 101);
        MainActivity main = AppHost.launch(MainActivity.class, push);
        // The screen removes "type" from its intent once handled, so the push is taken only once.
        assertFalse(main.getIntent().hasExtra("type"));
        assertFalse(main.isFinishing());
    }

    @Test
    public void theMainScreenIsDestroyedWithOnlyItsFirstTabShown() throws Exception {
        AppHost.boot();
        SPUtils.getInstance("welberia_wedding").put("is_confirm_private_policy", true);
        MainActivity main = AppHost.launch(MainActivity.class, null);
        AppHost.leave(main);
        // Destroying through the instrumentation calls onDestroy directly while only the first tab
        // has ever been selected.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
        assertTrue(main.isDestroyed());
    }
}
