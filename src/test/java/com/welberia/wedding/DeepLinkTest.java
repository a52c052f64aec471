/*
 * Boots the app host, then follows links through WApplication.openUri from a bare activity and
 * reads the screen each one starts with AppHost.next. assertShows checks the started screen's type
 * and, where given, waits until its shown text contains the expected title. It then finishes that
 * screen. The http, https and non-numeric cases check the built web address, or that nothing
 * opened at all.
 */
package com.welberia.wedding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;

import com.welberia.wedding.ui.article.detail.ArticleDetailActivity;
import com.welberia.wedding.ui.h5.ActionWebActivity;
import com.welberia.wedding.ui.other.activity.ViewPagerActivity;
import com.welberia.wedding.ui.vendor.detail.VendorDetailActivity;
import com.welberia.wedding.ui.work.detail.WorkDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;

/** WApplication.openUri: each welberia:// form and an http link open the screen they name. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeepLinkTest {

    private WApplication app;
    /** The screen the link is followed from, as a banner on the home screen is. */
    private Activity from;

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        app = (WApplication) RuntimeEnvironment.getApplication();
        // A plain Activity, not one of the app's screens, gives openUri an activity to start the
        // linked screens from.
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void eachLinkOpensTheScreenItNames() {
        open("welberia://team/12");
        assertShows(VendorDetailActivity.class, "光影婚纱摄影");
        open("welberia://article/202");
        assertShows(ArticleDetailActivity.class, "探访上海五家婚纱店");
        open("welberia://work/101");
        assertShows(WorkDetailActivity.class, "森系草坪婚礼");

        // The image link carries index 1 and a list of two paths, so the gallery should open on
        // the second path, /img/b.png.
        app.openUri(from, Uri.parse("welberia://img/1"), new ArrayList<>(Arrays.asList("/img/a.png", "/img/b.png")));
        ViewPagerActivity gallery = (ViewPagerActivity) assertShows(ViewPagerActivity.class, null);
        assertEquals(1, gallery.viewPager.getCurrentItem());

        open("http://example.com/pages/a.html");
        ActionWebActivity web = (ActionWebActivity) assertShows(ActionWebActivity.class, null);
        // The web screen gets the link as given with "?from=22" appended, compared as an exact
        // string.
        assertEquals("http://example.com/pages/a.html?from=22", web.getWebUrl());
    }

    @Test
    public void anHttpsLinkStaysHttpsAndANonNumericIdOpensNothing() {
        open("https://example.com/pages/a.html");
        ActionWebActivity web = (ActionWebActivity) assertShows(ActionWebActivity.class, null);
        assertEquals("https://example.com/pages/a.html?from=22", web.getWebUrl());

        // A work link whose id is not a number must start no screen, so the next started activity
        // is null.
        open("welberia://work/abc");
        assertNull(AppHost.next());
    }

    private void open(String uri) {
        app.openUri(from, Uri.parse(uri), null);
    }

    /**
     * Fails unless the next started activity is of this type; with text, it waits until the screen
     * shows that text. The screen is finished before it is returned, but callers can still read
     * its fields.
     */
    private static Activity assertShows(Class<? extends Activity> type, String text) {
        Activity opened = AppHost.next();
        // The failure message is the opened activity as a string, or "null" when nothing was
        // started.
        assertTrue(String.valueOf(opened), type.isInstance(opened));
        if (text != null) {
            assertTrue(text, AppHost.waitFor(() -> AppHost.screen(opened).contains(text)));
        }
        opened.finish();
        return opened;
    }
}
