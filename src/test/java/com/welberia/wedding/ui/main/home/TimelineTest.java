/*
 * Covers the home timeline of MainActivity against the server, whose state openHome edits through
 * reflection before launch. Ten copies of post 101, each with a new id, title and older date, make
 * a second feed page, and a fourth banner of href type TEAM is added. The tests scroll to load
 * that page, pull to refresh back to the first, and tap cards, authors, banners and the vendors
 * header. assertShows checks each opened screen, finishes it and makes main current again, so one
 * test can chain several taps.
 */
package com.welberia.wedding.ui.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welberia.wedding.AppHost;
import com.welberia.wedding.R;
import com.welberia.wedding.data.model.article.Article;
import com.welberia.wedding.data.model.post.Post;
import com.welberia.wedding.data.model.post.Work;
import com.welberia.wedding.ui.article.detail.ArticleDetailActivity;
import com.welberia.wedding.ui.h5.ActionWebActivity;
import com.welberia.wedding.ui.main.MainActivity;
import com.welberia.wedding.ui.main.home.provider.TimelineEntry;
import com.welberia.wedding.ui.user.UserCenterActivity;
import com.welberia.wedding.ui.vendor.VendorsActivity;
import com.welberia.wedding.ui.vendor.detail.VendorDetailActivity;
import com.welberia.wedding.ui.work.detail.WorkDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

/** The home tab: the mixed feed paged from the server, pull to refresh, card, author and banner taps (the web page). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TimelineTest {

    private MainActivity main;
    private RecyclerView list;

    @Before
    public void openHome() throws Exception {
        AppHost.boot();
        // The seed's 16 feed posts fill one page: ten older works make a second one, and a TEAM
        // banner joins the seed's HTML, ARTICLE and WORK ones.
        Object state = ReflectionHelpers.getField(AppHost.server, "state");
        // posts maps ids to post JSON; entries put here are served like the seeded ones.
        Map<Integer, JsonObject> posts = ReflectionHelpers.getField(state, "posts");
        for (int i = 1; i <= 10; i++) {
            // deepCopy leaves post 101 unchanged while each copy takes its own id, title and date.
            JsonObject work = posts.get(101).deepCopy();
            work.addProperty("_id", 9000 + i);
            work.addProperty("title", "旧作品" + i);
            // For i from 1 to 10 the day runs from 29 down to 20, so 旧作品10 is the oldest, matching
            // the last entry the scroll test expects.
            work.addProperty("publish_at", "2020-01-" + (30 - i) + "T10:00:00Z");
            posts.put(9000 + i, work);
        }
        JsonObject seed = ReflectionHelpers.getField(state, "seed");
        // Adding only when exactly three ads are present keeps the TEAM banner from being appended
        // twice.
        if (seed.getAsJsonArray("ads").size() == 3) {
            seed.getAsJsonArray("ads").add(JsonParser.parseString("{\"_id\": 4, \"title\": \"光影\", \"href_type\": \"TEAM\","
                    + " \"link\": \"12\", \"image\": {\"_id\": 4, \"url\": \"/img/ad1.png\", \"width\": 750, \"height\": 400}}"));
        }
        SPUtils.getInstance("welberia_wedding").put("is_confirm_private_policy", true);
        main = AppHost.launch(MainActivity.class, null);
        list = main.findViewById(R.id.homeFragment_rv);
        // The first card's author on screen shows the first page has loaded.
        assertTrue(AppHost.waitFor(() -> AppHost.screen(main).contains("花间婚礼策划")));
    }

    @Test
    public void scrollingPagesToTheEndAndPullingRefreshes() {
        TimelineFragment.TimelineAdapter adapter = (TimelineFragment.TimelineAdapter) list.getAdapter();
        // The first page holds the 16 seeded posts.
        assertEquals(16, adapter.getData().size());
        // Scrolls by 600 px steps, at most 60, until the second page arrives: 16 plus the ten
        // copies gives 26.
        for (int i = 0; i < 60 && adapter.getData().size() < 26; i++) {
            list.scrollBy(0, 600);
            AppHost.settle(100);
        }
        List<TimelineEntry> entries = adapter.getData();
        assertEquals(26, entries.size());
        assertEquals("旧作品10", ((Work) entries.get(25).post).getTitle());
        // the last card ends the list: no row loads a further page
        list.scrollToPosition(26);
        // Adapter positions are data indexes plus one, as in articlePosition, so position 26 is
        // the last card.
        AppHost.settle(300);
        assertTrue(AppHost.screen(main).contains("旧作品10"));
        // No loading text and a size still at 26 show no third page was requested.
        assertFalse(AppHost.screen(main).contains("正在加载中..."));
        assertEquals(26, adapter.getData().size());

        list.scrollToPosition(0);
        AppHost.settle(300);
        SwipeRefreshLayout refresh = main.findViewById(R.id.swipeRefreshLayout);
        pullDown(refresh);
        // The wait ends when the reload from the server finishes and the spinner stops.
        assertTrue(AppHost.waitFor(() -> !refresh.isRefreshing()));
        // the first page again, with the next one to come at its end
        assertEquals(16, adapter.getData().size());
        // Reaching the last item loads the second page again, bringing the size back to 26.
        list.scrollToPosition(adapter.getItemCount() - 1);
        assertTrue(AppHost.waitFor(() -> adapter.getData().size() == 26));
    }

    @Test
    public void cardsOpenTheirDetailAndAuthorsTheirPage() {
        // Row 1 is the first card, since adapter position 0 comes before the entries.
        AppHost.tapRow(list, 1);
        assertShows(WorkDetailActivity.class, "森系草坪婚礼");

        // The card's author view opens the author's page, here a vendor.
        tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.user_view));
        assertShows(VendorDetailActivity.class, "花间婚礼策划");

        // articlePosition already returns the adapter position, ready for scrolling and tapping.
        int article = articlePosition("在草坪上说我愿意");
        list.scrollToPosition(article);
        AppHost.settle(300);
        AppHost.tapRow(list, article);
        assertShows(ArticleDetailActivity.class, "在草坪上说我愿意");

        // the article's writer (seed user 3) is an editor, type 9: the user center
        tap(list.findViewHolderForAdapterPosition(article).itemView.findViewById(R.id.user_view));
        // Reading the started intent, not the activity, gives its extras.
        Intent userCenter = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), userCenter.getComponent().getClassName());
        // userid 3 and usertype 9 are the writer's id and editor type from the seed.
        assertEquals(3, userCenter.getIntExtra("userid", 0));
        assertEquals(9, userCenter.getIntExtra("usertype", 0));
    }

    @Test
    public void bannersOpenWhatTheirHrefTypeSays() throws Exception {
        ConvenientBanner banner = main.findViewById(R.id.convenientBanner);

        // the first, "春季婚礼季", opens its page of the server in the web screen
        tapPage(banner, 0);
        // The first banner's HTML href opens ActionWebActivity.
        ActionWebActivity web = (ActionWebActivity) AppHost.next();
        WebView view = web.webLayout.getWebView();
        // Expected URL: the base URL with "/api/6/" replaced by the banner's page path and its
        // from parameter.
        assertEquals(AppHost.server.baseUrl().replace("/api/6/", "/pages/spring.html?from=22"), shadowOf(view).getLastLoadedUrl());
        // the screen's title follows the page's, as the browser reports it
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "春季婚礼季");
        assertEquals("春季婚礼季", web.mTitleTextView.getText().toString());
        // no page history: back closes the screen
        web.mBackImageView.performClick();
        assertTrue(web.isFinishing());
        // Finishing does not move AppHost.current back, so it is pointed at main again, as
        // assertShows does.
        AppHost.current = main;
        AppHost.settle(600);

        tapPage(banner, 1);
        // Banner indexes follow the seed's ads: HTML, ARTICLE, WORK, then the added TEAM one.
        assertShows(ArticleDetailActivity.class, "在草坪上说我愿意");

        tapPage(banner, 2);
        assertShows(WorkDetailActivity.class, "森系草坪婚礼");

        tapPage(banner, 3);
        // The TEAM banner's link 12 leads to that vendor's detail.
        assertShows(VendorDetailActivity.class, "光影婚纱摄影");
    }

    @Test
    public void selectedVendorsOpenTheVendorsScreen() {
        main.findViewById(R.id.home_header_vendors_lay).performClick();
        AppHost.settle(300);
        assertShows(VendorsActivity.class, "乐声婚礼主持");
    }

    /** Checks the screen the app opened and goes back home. */
    private Activity assertShows(Class<? extends Activity> type, String text) {
        Activity opened = AppHost.next();
        // String.valueOf puts the opened activity, or null, in the failure message.
        assertTrue(String.valueOf(opened), type.isInstance(opened));
        // A null text skips the content wait.
        if (text != null) {
            assertTrue(text, AppHost.waitFor(() -> AppHost.screen(opened).contains(text)));
        }
        // Finishing the screen and resetting current lets the next tap happen on the home screen.
        opened.finish();
        AppHost.current = main;
        AppHost.settle(600);
        return opened;
    }

    private int articlePosition(String title) {
        List<TimelineEntry> entries = ((TimelineFragment.TimelineAdapter) list.getAdapter()).getData();
        for (int i = 0; i < entries.size(); i++) {
            Post post = entries.get(i).post;
            if (post instanceof Article && title.equals(((Article) post).getTitle())) {
                // Adding one turns a data index into an adapter position, since one row precedes
                // the entries.
                return i + 1;
            }
        }
        // Failing with the title names the missing article.
        throw new AssertionError(title);
    }

    /** Shows the page (again, if the banner turned meanwhile) and taps it. */
    private static void tapPage(ConvenientBanner banner, int index) {
        // The banner's first child is its ViewPager.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        do {
            banner.setcurrentitem(index);
            AppHost.settle(200);
        } while (pager.getCurrentItem() % 4 != index);
        tap(banner);
    }

    private static void tap(View view) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the centre go through the view's own touch handling
        // rather than calling its click listener directly.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.settle(300);
    }

    private static void pullDown(SwipeRefreshLayout layout) {
        float x = layout.getWidth() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down at y 20, then moves every 40 px down to 600, fifteen in all, then up at 600: a drag
        // of 580 px.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 20, 0));
        for (int y = 40; y <= 600; y += 40) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 700, MotionEvent.ACTION_UP, x, 600, 0));
        AppHost.settle(300);
        // Robolectric runs the spinner's animation without calling the view's onAnimationEnd,
        // where a device's drawing starts the refresh.
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(layout, "mCircleView"), "onAnimationEnd");
    }
}
