/*
 * Checks the first-run privacy dialog of MainActivity. firstRun removes the stored consent flag
 * before launching, so each test starts with the dialog showing and its title on screen. Each test
 * presses one button and lets the looper run. Declining must finish the activity and leave the
 * flag unset; agreeing must close the dialog, keep the activity, and leave a second launch without
 * any dialog.
 */
package com.welberia.wedding.ui.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.SPUtils;
import com.welberia.wedding.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The first-run consent: declining closes the app; an agreement is kept and not asked for again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrivacyConsentTest {

    private MainActivity main;
    private AlertDialog consent;

    @Before
    public void firstRun() throws Exception {
        AppHost.boot();
        // Removing the key, not setting it false, reproduces a fresh install.
        SPUtils.getInstance("welberia_wedding").remove("is_confirm_private_policy");
        main = AppHost.launch(MainActivity.class, null);
        consent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertTrue(AppHost.screen(main).contains("用户协议和隐私政策"));
    }

    @Test
    public void decliningClosesTheApp() {
        consent.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.settle(100);
        assertTrue(main.isFinishing());
        assertFalse(SPUtils.getInstance("welberia_wedding").getBoolean("is_confirm_private_policy", false));
    }

    @Test
    public void anAgreementIsNotAskedForAgain() {
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(100);
        assertFalse(consent.isShowing());
        assertFalse(main.isFinishing());

        // Clearing the shadow's latest dialog makes the null check below see only the second
        // launch.
        ShadowDialog.reset();
        AppHost.launch(MainActivity.class, null);
        assertTrue(ShadowDialog.getLatestDialog() == null);
    }
}
