/*
 * Checks the favorites and likes screens reached from the "我的" tab for a logged-in user. setUp
 * presets consent, grants storage permissions, logs in, launches MainActivity and selects the
 * fifth tab. open clicks an entry in that tab's fragment and returns the screen it starts.
 * shownList searches the window for the RecyclerView actually on screen, and tapFirstRow taps its
 * first row and returns the intent started, whose target and extras the tests compare. The
 * favorites test checks the works tab, then switches to the articles tab and checks it too.
 */
package com.welberia.wedding.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.welberia.wedding.AppHost;
import com.welberia.wedding.R;
import com.welberia.wedding.ui.article.detail.ArticleDetailActivity;
import com.welberia.wedding.ui.main.MainActivity;
import com.welberia.wedding.ui.work.detail.IdeaWorkDetailActivity;
import com.welberia.wedding.ui.work.detail.WorkDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** My favorites and my likes from "我的": what the user collected or liked on the server; a tap opens the post. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyPostsTest {

    private Application app;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        app = RuntimeEnvironment.getApplication();
        SPUtils.getInstance("welberia_wedding").put("is_confirm_private_policy", true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppHost.loginAs("13800000001");
        main = AppHost.launch(MainActivity.class, null);
        ((TabLayout) main.findViewById(R.id.main_bottom_bar)).getTabAt(4).select();
        AppHost.settle(300);
    }

    private Activity open(int entry) {
        // Index 4 is the "我的" tab's fragment, selected in setUp; its entries are looked up within
        // that view.
        main.fragments.get(4).getView().findViewById(entry).performClick();
        AppHost.settle(100);
        return AppHost.next();
    }

    /** The list on screen (a pager keeps its other pages beside it, off screen). */
    private static RecyclerView shownList(View view) {
        // A match must be a RecyclerView, shown with all its ancestors, and at least partly inside
        // the window; off-screen pager pages fail the last check.
        if (view instanceof RecyclerView && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            return (RecyclerView) view;
        }
        // Depth-first in child order: the first matching list wins, and null means none is on
        // screen.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView list = shownList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    private Intent tapFirstRow(Activity screen) {
        AppHost.tapRow(shownList(screen.getWindow().getDecorView()), 0);
        // The shadow application records the intent, so the test need not wait for the opened
        // activity.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void myFavoritesListTheCollectedWorksAndArticles() {
        Activity favorites = open(R.id.rlFavorite);
        String screen = AppHost.screen(favorites);
        // The works tab is shown first, with the collected work as its first row, and the article
        // is absent.
        assertTrue(screen, screen.contains("案例\n文章\n  [森系草坪婚礼 | 作品 | 花间婚礼策划"));
        assertFalse(screen.contains("三亚海边婚纱照"));
        Intent work = tapFirstRow(favorites);
        assertEquals(WorkDetailActivity.class.getName(), work.getComponent().getClassName());
        assertEquals(101, work.getIntExtra("post_id", 0));

        ((TabLayout) favorites.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // 1500 ms lets the pager switch and the articles load.
        AppHost.settle(1500);
        screen = AppHost.screen(favorites);
        assertTrue(screen, screen.contains("在草坪上说我愿意"));
        assertFalse(screen.contains("森系草坪婚礼"));
        // shownList now finds the articles page's list, since the works page is off screen.
        Intent article = tapFirstRow(favorites);
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        // The article screen receives its id as "articleid", unlike the works' "post_id".
        assertEquals(201, article.getIntExtra("articleid", 0));
    }

    @Test
    public void myLikesListTheLikedPosts() {
        Activity likes = open(R.id.rlLikeRecord);
        String screen = AppHost.screen(likes);
        assertTrue(screen, screen.contains("我的点赞\n  [森系草坪婚礼 | 作品 | 花间婚礼策划 | 2024-05-01 | 3 | 2 | 1]\n"
                + "  [三亚海边婚纱照 | 作品 | 光影婚纱摄影 | 2024-05-01 | 1 | 0 | 1]\n  [我的梦幻婚礼布置 | 作品 | 小雨]"));
        RecyclerView list = shownList(likes.getWindow().getDecorView());
        // Row 2 is the third liked post, which opens IdeaWorkDetailActivity with id 301 instead of
        // the work detail screen.
        AppHost.tapRow(list, 2);
        Intent idea = shadowOf(app).getNextStartedActivity();
        assertEquals(IdeaWorkDetailActivity.class.getName(), idea.getComponent().getClassName());
        assertEquals(301, idea.getIntExtra("post_id", 0));
    }
}
