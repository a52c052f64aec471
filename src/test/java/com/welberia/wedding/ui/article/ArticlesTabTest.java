/*
 * Drives the 攻略 tab of MainActivity. Setup accepts the privacy dialog if it is shown, selects
 * bottom tab 2 and finds the ArticlesFragment. The tests then read its tab layout and the
 * ArticleCategoryListFragment pages held by its pager adapter. One test checks the titles, lazy
 * loading and opening a detail screen. The other adds posts to the server's state through
 * reflection to check paging and pull-to-refresh.
 */
package com.welberia.wedding.ui.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.welberia.wedding.AppHost;
import com.welberia.wedding.R;
import com.welberia.wedding.ui.article.category.ArticleCategoryListFragment;
import com.welberia.wedding.ui.article.detail.ArticleDetailActivity;
import com.welberia.wedding.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** The 攻略 tab: seven category tabs, each loading its articles from the server when first shown, paged. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArticlesTabTest {

    private MainActivity main;
    private ArticlesFragment articles;

    @Before
    public void openTheTab() throws Exception {
        AppHost.boot();
        main = AppHost.launch(MainActivity.class, null);
        // the privacy consent, shown until agreed (blankj's SPUtils keeps the answer in memory for the JVM)
        if (ShadowDialog.getLatestDialog() instanceof AlertDialog) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        ((TabLayout) main.findViewById(R.id.main_bottom_bar)).getTabAt(2).select();
        // The settle lets the fragment transaction and first load run before the fragment is
        // looked up; get() throws if no ArticlesFragment is attached.
        AppHost.settle(500);
        articles = (ArticlesFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ArticlesFragment).findFirst().get();
    }

    /**
     * The page index equals the tab index, since each tab is backed by the fragment at the same
     * position in the adapter's list.
     */
    private ArticleCategoryListFragment page(int index) {
        return ((ArticlesFragment.VendorsPagerAdapter) articles.mViewPager.getAdapter()).getFragments().get(index);
    }

    @Test
    public void eachCategoryListsItsArticlesWhenShownAndATapOpensOne() {
        String[] titles = {"精选", "真实婚礼", "探店", "盘点排行", "婚礼灵感", "情感婚姻", "访谈"};
        assertEquals(titles.length, articles.mTabLayout.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], articles.mTabLayout.getTabAt(i).getText().toString());
        }
        assertTrue(AppHost.waitFor(() -> AppHost.screen(main).contains("在草坪上说我愿意")));
        // the other pages load nothing until they are shown
        assertFalse(page(6).initialized);

        articles.mTabLayout.getTabAt(6).select();
        assertTrue(AppHost.waitFor(() -> AppHost.screen(main).contains("对话婚礼策划师")));
        // After tab 6 is shown, exactly one article is loaded for it.
        assertEquals(1, page(6).adapter.getData().size());

        AppHost.tapRow(page(6).mRecyclerView, 0);
        Activity detail = AppHost.next();
        assertTrue(detail instanceof ArticleDetailActivity);
        // The tapped row's article id is passed through to the detail screen.
        assertEquals(206, ((ArticleDetailActivity) detail).articleId);
        assertTrue(AppHost.waitFor(() -> AppHost.screen(detail).contains("对话婚礼策划师")));
    }

    @Test
    public void scrollingDownLoadsTheNextPageUntilTheLast() {
        // twenty more 探店 articles on the server: a page of 16, then the last 5
        Object state = ReflectionHelpers.getField(AppHost.server, "state");
        // The server keeps its posts in a map keyed by id, reached through reflection on its state
        // object.
        Map<Integer, JsonObject> posts = ReflectionHelpers.getField(state, "posts");
        for (int i = 0; i < 20; i++) {
            // Each copy of post 202 keeps that post's other fields, so it lands in the same
            // category; ids from 5000 do not clash with existing posts.
            JsonObject copy = posts.get(202).deepCopy();
            copy.addProperty("_id", 5000 + i);
            copy.addProperty("title", "探店笔记" + i);
            posts.put(5000 + i, copy);
        }
        articles.mTabLayout.getTabAt(2).select();
        ArticleCategoryListFragment page = page(2);
        // The first page holds 16 items.
        assertTrue(AppHost.waitFor(() -> page.adapter != null && page.adapter.getData().size() == 16));

        // Each scroll to the last item can trigger the next page. Three passes cover the remaining
        // 5 and leave spare passes that must fetch nothing more.
        for (int i = 0; i < 3; i++) {
            page.mRecyclerView.scrollToPosition(page.adapter.getItemCount() - 1);
            AppHost.settle(500);
        }
        // 21 = the category's original article + the 20 copies, loaded as 16 + 5.
        assertEquals(21, page.adapter.getData().size());
        // A short last page marks the list as ended, and the footer text shows it.
        assertTrue(page.isEnd);
        assertTrue(AppHost.screen(main).contains("没有更多数据了"));

        // pulling down starts again from the first page
        page.onRefresh();
        // Refresh restarts from page one: the list drops back to 16 items and the end flag is
        // cleared.
        assertTrue(AppHost.waitFor(() -> page.adapter.getData().size() == 16 && !page.isEnd));
    }
}
