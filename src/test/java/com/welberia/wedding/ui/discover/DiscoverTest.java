/*
 * Drives the discover tab of MainActivity under Robolectric against the server that AppHost boots.
 * Before each test, setUp marks the privacy policy as confirmed so no consent dialog covers the
 * tabs, and openDiscover selects the fourth bottom tab and waits for a category title. Category
 * tests find a text, climb to its CategoryItemView, click it, and take the screen that opens from
 * AppHost.next(). The notes entry is checked for a guest and for two logged-in users, one shown
 * the entry and one not.
 */
package com.welberia.wedding.ui.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.welberia.wedding.AppHost;
import com.welberia.wedding.R;
import com.welberia.wedding.ui.discover.widgets.CategoryItemView;
import com.welberia.wedding.ui.main.MainActivity;
import com.welberia.wedding.ui.note.NotesActivity;
import com.welberia.wedding.ui.work.category.WorkCategoryListActivity;
import com.welberia.wedding.ui.work.category.WorkCategoryListFragment;
import com.welberia.wedding.ui.work.detail.VideoWorkDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The 发现 tab: the server's category groups, a category's works, the notes entry by user. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiscoverTest {

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        // Without this flag the first-run consent dialog would show over the main screen, as
        // PrivacyConsentTest shows when the key is removed.
        SPUtils.getInstance("welberia_wedding").put("is_confirm_private_policy", true);
    }

    private static Activity openDiscover() {
        Activity main = AppHost.launch(MainActivity.class, null);
        ((TabLayout) main.findViewById(R.id.main_bottom_bar)).getTabAt(3).select();
        // Waiting for a known category title makes sure the server's groups have loaded before any
        // test reads the screen; the assertion fails if the wait gives up.
        assertTrue(AppHost.waitFor(() -> AppHost.screen(main).contains("户外婚礼")));
        return main;
    }

    @Test
    public void categoryGroupsFromTheServerAndACategoryOpensItsWorks() {
        Activity main = openDiscover();
        String screen = AppHost.screen(main);
        assertTrue(screen, screen.contains("教堂婚礼") && screen.contains("婚礼布置"));
        // a guest is not offered the notes
        assertFalse(main.findViewById(R.id.tv_notes).isShown());

        // findText returns the view holding the text, which sits inside the category item, so the
        // loop climbs parents until it reaches the CategoryItemView that takes the click.
        View outdoor = AppHost.findText(main.getWindow().getDecorView(), "户外婚礼");
        // Precondition: the text must sit inside a CategoryItemView, or the climb runs past the
        // view tree.
        while (!(outdoor instanceof CategoryItemView)) {
            outdoor = (View) outdoor.getParent();
        }
        outdoor.performClick();
        Activity works = AppHost.next();
        assertTrue(works instanceof WorkCategoryListActivity);
        // The works arrive from the server after the screen opens, hence the wait for a work's
        // title.
        assertTrue(AppHost.waitFor(() -> AppHost.screen(works).contains("森系草坪婚礼")));
    }

    @Test
    public void theVideoCategoryListsTheVideosAndOneOpensInThePlayer() {
        Activity main = openDiscover();
        View videos = AppHost.findText(main.getWindow().getDecorView(), "婚礼视频");
        while (!(videos instanceof CategoryItemView)) {
            videos = (View) videos.getParent();
        }
        videos.performClick();
        WorkCategoryListActivity works = (WorkCategoryListActivity) AppHost.next();
        // The list screen's fragment is the first in its fragment manager; the test reads its
        // adapter and RecyclerView directly.
        WorkCategoryListFragment list = (WorkCategoryListFragment) works.getSupportFragmentManager().getFragments().get(0);
        // The null check lets the wait poll before the adapter exists, without throwing.
        assertTrue(AppHost.waitFor(() -> list.adapter != null && list.adapter.getData().size() > 0));
        assertTrue(AppHost.screen(works).contains("婚礼快剪视频"));
        AppHost.tapRow(list.mRecyclerView, 0);
        VideoWorkDetailActivity video = (VideoWorkDetailActivity) AppHost.next();
        // The wait covers the player being set up after the detail screen opens; the vid must
        // match the expected id.
        assertTrue(AppHost.waitFor(() -> "XMzQ1NjA0".equals(video.youkuPlayerView.vid)));
    }

    @Test
    public void theNotesEntryShowsForAUserWhoMayTagPicturesAndOpensTheNotes() {
        // Logging in before the launch means the main screen starts with this user signed in.
        AppHost.loginAs("13800000001");
        Activity main = openDiscover();
        View notes = main.findViewById(R.id.tv_notes);
        assertTrue(notes.isShown());
        notes.performClick();
        // The exact class is compared, so a subclass of NotesActivity would not pass.
        assertEquals(NotesActivity.class, AppHost.next().getClass());
    }

    @Test
    public void theNotesEntryStaysHiddenForAUserWhoMayNot() {
        AppHost.loginAs("13800000002");
        Activity main = openDiscover();
        assertFalse(main.findViewById(R.id.tv_notes).isShown());
    }
}
