/*
 * Reaches BoardListActivity through the fourth bottom tab and checks the board list, one board's
 * detail and paging. setUp waits until three boards are loaded, so both tests start from a filled
 * first page. Each test ends by finishing and destroying one screen and checking that its
 * presenter's view reference has been cleared.
 */
package com.welberia.wedding.ui.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.welberia.wedding.AppHost;
import com.welberia.wedding.R;
import com.welberia.wedding.data.model.idea.Pic;
import com.welberia.wedding.ui.main.MainActivity;
import com.welberia.wedding.ui.pic.IdeaPicDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 发现 → 灵感板: the boards, paging to the end, a board with its header and pictures. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BoardsTest {

    private BoardListActivity boards;

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        SPUtils.getInstance("welberia_wedding").put("is_confirm_private_policy", true);
        Activity main = AppHost.launch(MainActivity.class, null);
        ((TabLayout) main.findViewById(R.id.main_bottom_bar)).getTabAt(3).select();
        AppHost.settle(300);
        main.findViewById(R.id.tv_boards).performClick();
        boards = (BoardListActivity) AppHost.next();
        // Three boards is the full seeded list, and pagingStopsAtTheLastPage depends on no fourth
        // board arriving.
        assertTrue(AppHost.waitFor(() -> boards.adapter.getData().size() == 3));
    }

    @Test
    public void aBoardOpensWithItsHeaderAndPicturesAndAPictureOpensItsDetail() {
        // Non-breaking spaces in the screen dump are replaced with plain spaces before the header
        // text is matched.
        assertTrue(AppHost.waitFor(() -> AppHost.screen(boards).replace('\u00a0', ' ').contains("布置与甜品台 | 由@婚礼小编 创建 • 3张图片")));
        assertEquals("布置与甜品台", boards.adapter.getData().get(0).getName());
        AppHost.tapRow(boards.mRecyclerView, 0);
        BoardDetailActivity board = (BoardDetailActivity) AppHost.next();
        assertTrue(AppHost.waitFor(() -> board.adapter.getData().size() == 3));
        assertTrue(AppHost.waitFor(() -> AppHost.screen(board).contains("布置与甜品台 | 3张图片 | · 2年前更新 | 婚礼小编 | 仪式区和甜品台布置")));
        List<String> names = new ArrayList<>();
        for (Pic pic : board.adapter.getData()) {
            names.add(pic.getDescription());
        }
        assertEquals(Arrays.asList("白色花艺仪式拱门", "粉色马卡龙甜品台", "白玫瑰手捧花"), names);

        // Header rows come before the pictures, so picture 1, 粉色马卡龙甜品台, sits at position 1 plus
        // the header count.
        AppHost.tapRow(board.mRecyclerView, 1 + board.adapter.getHeaderLayoutCount());
        IdeaPicDetailActivity detail = (IdeaPicDetailActivity) AppHost.next();
        assertEquals("粉色马卡龙甜品台", detail.pic.getDescription());

        // a closed board lets go of its presenter's requests
        board.finish();
        // finish only marks the board as finishing, so onDestroy is run through the
        // instrumentation and the presenter's view can then be checked.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(board);
        assertNull(board.presenter.view);
    }

    @Test
    public void pagingStopsAtTheLastPage() {
        RecyclerView list = boards.mRecyclerView;
        // Scrolling to the last row asks for the next page, and that page adds no rows.
        list.scrollToPosition(boards.adapter.getItemCount() - 1);
        assertTrue(AppHost.waitFor(() -> AppHost.screen(boards).contains("没有更多数据了")));
        AppHost.settle(500);
        assertEquals(3, boards.adapter.getData().size());
        // The presenter's page stops at 2, and the 500 ms settle shows that no further load adds
        // boards.
        assertEquals(2, boards.presenter.page);

        boards.finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(boards);
        assertNull(boards.presenter.view);
    }
}
