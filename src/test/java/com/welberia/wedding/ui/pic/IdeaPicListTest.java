/*
 * Drives the picture list opened from the main screen's fourth bottom tab. It checks that the
 * first load brings six pictures and three themes, and that choosing a theme and then a subtheme
 * opens new, narrower list screens. It also checks that scrolling to the end stops paging. Each
 * test starts from the list that setUp opens and waits on. The two helpers read the adapter's
 * descriptions in order and click a theme by its exact title.
 */
package com.welberia.wedding.ui.pic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.welberia.wedding.AppHost;
import com.welberia.wedding.R;
import com.welberia.wedding.data.model.idea.Pic;
import com.welberia.wedding.ui.discover.widgets.ThemeItemView;
import com.welberia.wedding.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 发现 → 图片: the editor's pictures with the theme bar from the server, a theme, paging. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IdeaPicListTest {

    /**
     * The list opened by setUp once both its pictures and its theme bar have loaded; the tests
     * read its adapter, theme bar and presenter fields directly.
     */
    private IdeaPicListActivity pics;

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        // Stores the privacy-policy confirmation flag in the app's preferences before launch, so
        // the main screen starts from an already confirmed state.
        SPUtils.getInstance("welberia_wedding").put("is_confirm_private_policy", true);
        Activity main = AppHost.launch(MainActivity.class, null);
        ((TabLayout) main.findViewById(R.id.main_bottom_bar)).getTabAt(3).select();
        AppHost.settle(300);
        main.findViewById(R.id.tv_stick_pics).performClick();
        pics = (IdeaPicListActivity) AppHost.next();
        // Waits for both the six pictures and the three theme items, so no test acts on a
        // half-loaded screen.
        assertTrue(AppHost.waitFor(() -> pics.picAdapter.getData().size() == 6 && pics.themeBarView.container.getChildCount() == 3));
    }

    private static List<String> descriptions(IdeaPicListActivity list) {
        List<String> names = new ArrayList<>();
        for (Pic pic : list.picAdapter.getData()) {
            names.add(pic.getDescription());
        }
        return names;
    }

    /**
     * Clicks the cover, not the title, of the bar child whose title matches exactly. The click
     * opens a new list screen, which is returned. A name with no match fails the test with that
     * name in the message.
     */
    private static IdeaPicListActivity chooseTheme(IdeaPicListActivity list, String name) {
        ViewGroup bar = list.themeBarView.container;
        for (int i = 0; i < bar.getChildCount(); i++) {
            ThemeItemView item = (ThemeItemView) bar.getChildAt(i);
            if (name.equals(item.titleView.getText().toString())) {
                item.coverView.performClick();
                return (IdeaPicListActivity) AppHost.next();
            }
        }
        throw new AssertionError("no theme " + name);
    }

    @Test
    public void choosingAThemeAndThenOneOfItsSubthemesNarrowsThePictures() {
        IdeaPicListActivity theme = chooseTheme(pics, "婚纱礼服");
        // The theme's own list holds two of the six pictures, in the order checked below.
        assertTrue(AppHost.waitFor(() -> theme.picAdapter.getData().size() == 2));
        assertEquals(Arrays.asList("鱼尾婚纱", "红色敬酒礼服"), descriptions(theme));
        // the bar now offers the theme's own subthemes
        assertTrue(AppHost.screen(theme).contains("婚纱 | 礼服"));

        // Chooses from the theme screen's bar, not the first one, since each choice opens its own
        // list activity.
        IdeaPicListActivity sub = chooseTheme(theme, "礼服");
        assertTrue(AppHost.waitFor(() -> sub.picAdapter.getData().size() == 1));
        assertEquals(Arrays.asList("红色敬酒礼服"), descriptions(sub));
    }

    @Test
    public void pagingStopsAtTheLastPage() {
        RecyclerView list = pics.findViewById(R.id.rv_pics);
        // Scrolling to the last of the six loaded rows triggers the request for the next page.
        list.scrollToPosition(pics.picAdapter.getItemCount() - 1);
        assertTrue(AppHost.waitFor(() -> AppHost.screen(pics).contains("没有更多数据了")));
        assertEquals(6, pics.picAdapter.getData().size());
        // Once the end-of-data text shows, the adapter still holds six pictures and the
        // presenter's page index stands at 2, so reaching the last page added no rows.
        assertEquals(2, pics.presenter.pageIndex);
    }
}
