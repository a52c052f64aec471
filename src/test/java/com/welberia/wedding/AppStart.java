package com.welberia.wedding;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;
import com.welberia.wedding.ui.main.MainActivity;
import com.welberia.wedding.ui.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The start (README): the app in Robolectric from its manifest, against the backend replacement
 * server. Splash, then Main and each of its five tabs; prints what every screen shows and saves a
 * PNG of it under target/screens. Run by name only; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHost.boot();
        System.out.println("backend: " + AppHost.server.baseUrl());
        Activity splash = AppHost.launch(SplashActivity.class, null);
        show("1-splash", "Splash", splash);
        AppHost.settle(2000);
        Activity main = AppHost.next();
        show("2-main", "Main, first run", main);
        // the privacy consent: agree, as a user would
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(500);
        TabLayout tabs = main.findViewById(R.id.main_bottom_bar);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            AppHost.settle(3000);
            show("3-tab" + i, "Main, tab " + MainActivity.tabTitles[i], main);
        }
    }

    private static void show(String name, String title, Activity activity) throws Exception {
        System.out.println("\n===== " + title + " (" + activity.getClass().getSimpleName() + ") =====");
        System.out.println(AppHost.screen(activity));
        File png = AppHost.savePng(activity, new File("target/screens/" + name + ".png"));
        System.out.println("(picture: " + png.getPath() + ")");
    }
}
