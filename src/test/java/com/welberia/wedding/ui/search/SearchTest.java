/*
 * Exercises the search screen opened from the main screen's header field. It covers hot keywords,
 * the five result tabs, new and repeated queries, empty input and the saved history. openFromHome
 * takes the Intent the header click started and builds SearchActivity through a Robolectric
 * controller, so a test can pause, stop and destroy it and then open a fresh one. The helpers
 * submit a keyword, find a tab fragment by class, and check that a tapped row opens the right
 * detail screen before returning. Another helper reads the history tags in display order.
 */
package com.welberia.wedding.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.welberia.wedding.AppHost;
import com.welberia.wedding.R;
import com.welberia.wedding.common.AppConfig;
import com.welberia.wedding.mvp.RefreshListFragment;
import com.welberia.wedding.ui.article.detail.ArticleDetailActivity;
import com.welberia.wedding.ui.board.BoardDetailActivity;
import com.welberia.wedding.ui.main.MainActivity;
import com.welberia.wedding.ui.pic.IdeaPicDetailActivity;
import com.welberia.wedding.ui.search.result.ArticleSearchResultFragment;
import com.welberia.wedding.ui.search.result.BoardSearchResultFragment;
import com.welberia.wedding.ui.search.result.PicSearchResultFragment;
import com.welberia.wedding.ui.search.result.VendorSearchResultFragment;
import com.welberia.wedding.ui.search.result.WorkSearchResultFragment;
import com.welberia.wedding.ui.vendor.detail.VendorDetailActivity;
import com.welberia.wedding.ui.work.detail.VendorWorkDetailFragment;
import com.welberia.wedding.ui.work.detail.WorkDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Search from the home header: hot keywords, the five result tabs, their taps, the history. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchTest {

    /**
     * Stays alive for the whole test; each reopening of search clicks its header field again.
     */
    private MainActivity main;
    /**
     * Kept so the history test can drive the search screen through pause, stop and destroy.
     */
    private ActivityController<SearchActivity> controller;
    private SearchActivity search;

    @Before
    public void openSearch() throws Exception {
        AppHost.boot();
        // Clears the static AppConfig instance before launch, so it is set up again in this run
        // rather than reused.
        AppConfig.instance = null;
        SPUtils.getInstance("welberia_wedding").put("is_confirm_private_policy", true);
        main = AppHost.launch(MainActivity.class, null);
        // Waits for the home content before the header field is used.
        assertTrue(AppHost.waitFor(() -> AppHost.screen(main).contains("花间婚礼策划")));
        openFromHome();
    }

    @Test
    public void aHotKeywordFillsTheFiveTabsFromTheServerAndARowOpensItsDetail() {
        // Clicks the hot keyword found in the search page's view tree; the next assertion shows
        // that it fills the query field and runs the search.
        AppHost.findText(search.getWindow().getDecorView(), "婚纱").performClick();
        AppHost.settle(300);
        assertEquals("婚纱", search.etSearch.getText().toString());
        TabLayout tabs = search.findViewById(R.id.tab_layout);
        // The arrays run parallel to the tab order. Index i gives the tab's fragment class, the
        // detail screen its first row opens, that row's text and the expected row count. For
        // example, index 3 is the board tab, with one row.
        Class<?>[] fragments = {WorkSearchResultFragment.class, VendorSearchResultFragment.class,
                ArticleSearchResultFragment.class, BoardSearchResultFragment.class, PicSearchResultFragment.class};
        Class<?>[] details = {WorkDetailActivity.class, VendorDetailActivity.class, ArticleDetailActivity.class,
                BoardDetailActivity.class, IdeaPicDetailActivity.class};
        String[] firstRows = {"三亚海边婚纱照", "光影婚纱摄影", "探访上海五家婚纱店", "我的婚纱灵感", "鱼尾婚纱"};
        int[] counts = {2, 2, 2, 1, 2};
        for (int i = 0; i < fragments.length; i++) {
            tabs.getTabAt(i).select();
            RefreshListFragment<?> tab = tab(fragments[i]);
            RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
            // Waits for both data and a bound view holder at position 0, since tapRow taps that
            // row's view.
            assertTrue(firstRows[i], AppHost.waitFor(() -> tab.adapter.getData().size() > 0
                    && list.findViewHolderForAdapterPosition(0) != null));
            assertEquals(firstRows[i], counts[i], tab.adapter.getData().size());
            assertTrue(firstRows[i], AppHost.screen(search).contains(firstRows[i]));
            AppHost.tapRow(list, 0);
            // assertOpens finishes the detail screen and makes search current again, so the next
            // loop step works on the search screen.
            assertOpens(details[i], firstRows[i]);
        }
    }

    @Test
    public void aNewKeywordReloadsTheShownTabAndAnEarlierOneAgain() {
        typeAndSearch("婚纱");
        // The works fragment is held across queries to show that the same instance is reloaded.
        RefreshListFragment<?> works = tab(WorkSearchResultFragment.class);
        assertTrue(AppHost.waitFor(() -> AppHost.screen(search).contains("三亚海边婚纱照")));
        typeAndSearch("甜品台");
        assertTrue(AppHost.waitFor(() -> AppHost.screen(search).contains("粉色甜品台")));
        // After the second keyword, the works tab holds one row.
        assertEquals(1, works.adapter.getData().size());
        typeAndSearch("婚纱");
        assertTrue(AppHost.waitFor(() -> AppHost.screen(search).contains("三亚海边婚纱照")));
        // Searching the first keyword again gives exactly its two rows, not rows added to the
        // previous list.
        assertEquals(2, works.adapter.getData().size());
    }

    @Test
    public void anEmptyQueryIsNotSearched() {
        // A query of spaces counts as empty: a toast shows, no result fragment is created and the
        // history stays empty.
        typeAndSearch("   ");
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        assertNull(search.searchResultFragment);
        assertTrue(history().isEmpty());
    }

    @Test
    public void theHistoryKeepsTheLast26KeywordsAndShowsThemAgain() {
        // Twenty-seven distinct keywords go in, then 词5 is repeated. The repeat moves 词5 to the
        // front instead of adding it twice. With room for 26, only the oldest, 词1, drops, so the
        // list ends at 词2.
        for (int i = 1; i <= 27; i++) {
            typeAndSearch("词" + i);
        }
        typeAndSearch("词5");
        search.onBackPressed();
        // Destroying the screen must detach the presenter's view, and the history must outlive
        // this SearchActivity instance.
        controller.pause().stop().destroy();
        assertNull(search.presenter.view);

        // A fresh search screen shows the stored history again.
        openFromHome();
        List<String> shown = history();
        assertEquals(26, shown.size());
        assertEquals(Arrays.asList("词5", "词27", "词26"), shown.subList(0, 3));
        assertEquals("词2", shown.get(25));
    }

    private void openFromHome() {
        // The header click belongs to the main screen, so AppHost.current points there first.
        AppHost.current = main;
        main.findViewById(R.id.content_header_center_edit).performClick();
        // The started Intent is taken from the shadow application rather than launched, then used
        // to build the activity under a controller.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        search = controller.get();
        AppHost.current = search;
        // Marks the new window visible through ViewRootImpl's hidden dispatchAppVisibility, called
        // by reflection because it is not public API.
        ReflectionHelpers.callInstanceMethod(search.getWindow().getDecorView().getViewRootImpl(), "dispatchAppVisibility",
                ClassParameter.from(boolean.class, true));
        // the server's hot keywords (below a long history they are further down the page)
        assertTrue(AppHost.waitFor(() -> AppHost.findText(search.findViewById(R.id.hotKeywords), "甜品台") != null));
    }

    /**
     * Sets the text, clicks the search button and settles briefly; it does not wait for results,
     * so callers wait for them on screen.
     */
    private void typeAndSearch(String keyword) {
        EditText field = search.findViewById(R.id.etSearch);
        field.setText(keyword);
        search.findViewById(R.id.tvSearch).performClick();
        AppHost.settle(100);
    }

    /**
     * Searches the result fragment's child fragments by class and fails with the class if none
     * matches. It needs searchResultFragment to exist, so it is only called after a search.
     */
    private RefreshListFragment<?> tab(Class<?> type) {
        for (Fragment fragment : search.searchResultFragment.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (RefreshListFragment<?>) fragment;
            }
        }
        throw new AssertionError(type);
    }

    /**
     * Work and picture details are checked through their loaded model because their text is not
     * readable on screen; other screens are checked by waiting for the text on screen. Each detail
     * screen is finished afterwards, and search becomes current again.
     */
    private void assertOpens(Class<?> type, String text) {
        Activity opened = AppHost.next();
        assertTrue(String.valueOf(opened), type.isInstance(opened));
        if (opened instanceof WorkDetailActivity) {
            // the work's tall cover keeps its title below the fold; the picture's text is not shown
            VendorWorkDetailFragment detail = (VendorWorkDetailFragment) ((WorkDetailActivity) opened)
                    .getSupportFragmentManager().findFragmentById(R.id.fl_content);
            assertTrue(AppHost.waitFor(() -> detail.work != null && text.equals(detail.work.getTitle())));
        } else if (opened instanceof IdeaPicDetailActivity) {
            IdeaPicDetailActivity detail = (IdeaPicDetailActivity) opened;
            assertTrue(AppHost.waitFor(() -> detail.pic != null && text.equals(detail.pic.getDescription())));
        } else {
            assertTrue(text, AppHost.waitFor(() -> AppHost.screen(opened).contains(text)));
        }
        opened.finish();
        AppHost.current = search;
        AppHost.settle(300);
    }

    /**
     * Returns the history tag texts in child order, the order the history test checks with the
     * newest first.
     */
    private List<String> history() {
        ViewGroup tags = search.findViewById(R.id.historyKeywords);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            texts.add(((TextView) tags.getChildAt(i)).getText().toString());
        }
        return texts;
    }
}
