package com.welberia.wedding.ui.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.welberia.wedding.AppHost;
import com.welberia.wedding.ui.main.MainActivity;
import com.welberia.wedding.ui.main.home.TimelineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The in-app web page, opened by the home banner's page link, shows the page the server serves. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebPageTest {

    @Test
    public void theBannersPageOpensInTheWebScreen() throws Exception {
        AppHost.boot();
        SPUtils.getInstance("welberia_wedding").put("is_confirm_private_policy", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = AppHost.launch(MainActivity.class, null);
        TimelineFragment home = (TimelineFragment) main.fragments.get(0);
        assertTrue(AppHost.waitFor(() -> home.headerLayout != null));
        home.headerLayout.convenientBanner.stopTurning();
        // the first banner, "春季婚礼季", links to a page of the server
        home.headerLayout.convenientBanner.setcurrentitem(0);
        AppHost.settle(300);
        ViewPager pager = (ViewPager) home.headerLayout.convenientBanner.getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                page.performClick();
            }
        }
        AppHost.settle(100);
        ActionWebActivity web = (ActionWebActivity) AppHost.next();
        WebView view = web.webLayout.getWebView();
        String url = AppHost.server.baseUrl().replace("/api/6/", "/pages/spring.html?from=22");
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        String page = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("<title>春季婚礼季</title>"));

        // the screen's title follows the page's, as the browser reports it
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "春季婚礼季");
        assertEquals("春季婚礼季", web.mTitleTextView.getText().toString());
        // no page history: back closes the screen
        web.mBackImageView.performClick();
        assertTrue(web.isFinishing());
    }
}
