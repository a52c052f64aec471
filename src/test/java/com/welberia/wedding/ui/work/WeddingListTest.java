package com.welberia.wedding.ui.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.welberia.wedding.AppHost;
import com.welberia.wedding.R;
import com.welberia.wedding.data.model.post.Work;
import com.welberia.wedding.ui.main.MainActivity;
import com.welberia.wedding.ui.work.detail.IdeaWorkDetailActivity;
import com.welberia.wedding.ui.work.detail.WorkDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** The 婚礼案例 tab: the filter header and sticky panel reload the list, the end of the list, a tap opens the case. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeddingListTest {

    private MainActivity main;
    private WeddingListFragment list;

    @Before
    public void openTheTab() throws Exception {
        AppHost.boot();
        SPUtils.getInstance("welberia_wedding").put("is_confirm_private_policy", true);
        main = AppHost.launch(MainActivity.class, null);
        main.<TabLayout>findViewById(R.id.main_bottom_bar).getTabAt(1).select();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WeddingListFragment) {
                list = (WeddingListFragment) fragment;
            }
        }
        // the seed's five wedding-planning cases, works and idea works
        assertTrue(AppHost.waitFor(() -> list.adapter != null && list.adapter.getData().size() == 5));
    }

    @Test
    public void filtersReloadTheListAndTheEndStopsPaging() {
        // 颜色 → 白色 in the header
        AppHost.tapRow(headerRow(0), 1);
        assertTrue(AppHost.waitFor(() -> titles().equals(List.of("森系草坪婚礼", "草坪求婚现场", "教堂白色婚礼"))));
        assertEquals("白色", list.tvFilterTags.getText().toString());

        // the header scrolled away: the sticky bar opens the panel, 排序 → 最热 there
        list.mRecyclerView.scrollToPosition(list.adapter.getItemCount() - 1);
        AppHost.settle(500);
        assertEquals(View.VISIBLE, list.rlTag.getVisibility());
        list.rlSelecter.performClick();
        AppHost.settle(300);
        assertEquals(View.VISIBLE, list.llFilter.getVisibility());
        AppHost.tapRow(list.listSorts, 1);
        assertTrue(AppHost.waitFor(() -> "白色 · 最热".equals(list.tvFilterTags.getText().toString())));
        assertEquals("最热", list.selectedFilters.get("sort"));
        // the header marks the same choice: its 排序 row shows 最热 selected
        AppHost.settle(300);
        assertTrue(headerRow(4).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_tag).isSelected());
        // 最热 orders by likes, collects and clicks: the church wedding moves before the proposal
        assertTrue(AppHost.waitFor(() -> titles().equals(List.of("森系草坪婚礼", "教堂白色婚礼", "草坪求婚现场"))));

        // one page held them all: scrolling to the end asks for no further page
        WeddingListPresenter presenter = (WeddingListPresenter) list.presenter;
        assertTrue(presenter.end);
        list.mRecyclerView.scrollToPosition(list.adapter.getItemCount() - 1);
        AppHost.settle(1000);
        assertEquals(2, presenter.page);
        assertFalse(AppHost.screen(main).contains("正在加载中..."));
    }

    @Test
    public void aTapOpensTheCaseOrTheIdeaWork() {
        AppHost.tapRow(list.mRecyclerView, 1);
        WorkDetailActivity work = (WorkDetailActivity) AppHost.next();
        assertEquals(101, work.postId);
        assertTrue(AppHost.waitFor(() -> AppHost.screen(work).contains("森系草坪婚礼")));

        // 来源 → 用户: the users' idea works, which open in the idea detail
        AppHost.current = main;
        AppHost.tapRow(headerRow(3), 2);
        assertTrue(AppHost.waitFor(() -> titles().equals(List.of("我的梦幻婚礼布置", "草坪求婚现场"))));
        list.mRecyclerView.scrollToPosition(2);
        AppHost.settle(300);
        AppHost.tapRow(list.mRecyclerView, 2);
        IdeaWorkDetailActivity idea = (IdeaWorkDetailActivity) AppHost.next();
        assertTrue(AppHost.waitFor(() -> AppHost.screen(idea).contains("草坪求婚现场")));
    }

    /** The tag list of the header's row for one filter category (0 colour ... 4 sort). */
    private RecyclerView headerRow(int index) {
        return (RecyclerView) ((ViewGroup) list.headerLayout.getChildAt(index)).getChildAt(1);
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (Work work : list.adapter.getData()) {
            titles.add(work.getTitle());
        }
        return titles;
    }
}
