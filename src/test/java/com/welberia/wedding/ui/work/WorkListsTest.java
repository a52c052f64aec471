/*
 * Tests three paged lists of posts against the stub backend, each scrolled until paging stops.
 * Before a screen opens, addCopies reaches into the server's post map by reflection and adds
 * numbered copies of a seed post, so a list grows past one page: the counts asserted show a first
 * page of 16, then a short last page. toTheEnd scrolls to the last row and settles, which is what
 * makes a list ask for its next page; a second call after the short page must load nothing. The
 * last test stops the server, lets the article list fail, restarts the server on the same port and
 * uses the error view's reload.
 */
package com.welberia.wedding.ui.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.welberia.wedding.AppHost;
import com.welberia.wedding.R;
import com.welberia.wedding.ui.article.detail.ArticleDetailActivity;
import com.welberia.wedding.ui.article.user.UserArticleListActivity;
import com.welberia.wedding.ui.article.user.UserArticleListFragment;
import com.welberia.wedding.ui.article.user.UserArticleListPresenter;
import com.welberia.wedding.ui.discover.widgets.CategoryItemView;
import com.welberia.wedding.ui.main.MainActivity;
import com.welberia.wedding.ui.user.UserCenterActivity;
import com.welberia.wedding.ui.work.category.WorkCategoryListActivity;
import com.welberia.wedding.ui.work.category.WorkCategoryListFragment;
import com.welberia.wedding.ui.work.detail.VendorWorkDetailFragment;
import com.welberia.wedding.ui.work.detail.WorkDetailActivity;
import com.welberia.wedding.ui.work.detail.entity.WorkDetailRecommendWorksEntity;
import com.welberia.wedding.ui.work.user.UserWorkListActivity;
import com.welberia.wedding.ui.work.user.UserWorkListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import stubserver.BackendServer;

/**
 * Paged lists of works: a Discover category, one user's works and one user's articles, each paged
 * to its end, a row opening its post.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorkListsTest {

    /**
     * Set by each test when it launches the main screen; setUp only boots and confirms the privacy
     * policy.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        SPUtils.getInstance("welberia_wedding").put("is_confirm_private_policy", true);
    }

    @Test
    public void aCategoryPagesToItsEndAndOpensACase() {
        // 教堂白色婚礼 and 16 more church weddings of 乐声婚礼主持, older ones
        addCopies(106, 16);
        main = AppHost.launch(MainActivity.class, null);
        // The bottom tab at index 3 holds the Discover categories.
        main.<TabLayout>findViewById(R.id.main_bottom_bar).getTabAt(3).select();
        assertTrue(AppHost.waitFor(() -> AppHost.findText(main.getWindow().getDecorView(), "教堂婚礼") != null));
        View item = AppHost.findText(main.getWindow().getDecorView(), "教堂婚礼");
        // The text found is a child view; this walks up to the enclosing CategoryItemView, whose
        // click opens the category.
        while (!(item instanceof CategoryItemView)) {
            item = (View) item.getParent();
        }
        item.performClick();
        WorkCategoryListActivity activity = (WorkCategoryListActivity) AppHost.next();
        WorkCategoryListFragment list = (WorkCategoryListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue(AppHost.waitFor(() -> list.adapter.getData().size() == 16));
        assertTrue(AppHost.screen(activity).contains("教堂婚礼"));
        // The seed post sorts first, ahead of its copies, which are all dated older.
        assertEquals("教堂白色婚礼", list.adapter.getData().get(0).getTitle());

        // Reaching the last row loads the second page, which holds the one remaining post (16 + 1
        // = 17).
        toTheEnd(list.mRecyclerView);
        assertTrue(AppHost.waitFor(() -> list.adapter.getData().size() == 17));
        // A further scroll to the end finds nothing more and shows the end-of-data footer.
        toTheEnd(list.mRecyclerView);
        assertTrue(AppHost.waitFor(() -> AppHost.screen(activity).contains("没有更多数据了")));
        assertEquals(17, list.adapter.getData().size());

        list.mRecyclerView.scrollToPosition(0);
        AppHost.settle(300);
        AppHost.tapRow(list.mRecyclerView, 0);
        WorkDetailActivity work = (WorkDetailActivity) AppHost.next();
        // Row 0 is the seed post itself, so its detail opens with id 106.
        assertEquals(106, work.postId);
    }

    @Test
    public void aUsersWorksPageToTheirEnd() {
        // 花间婚礼策划's two cases and 16 more: a full first page, two on the second
        addCopies(101, 16);
        // 婚礼案例 → 森系草坪婚礼 → the header of its author's other cases
        main = AppHost.launch(MainActivity.class, null);
        main.<TabLayout>findViewById(R.id.main_bottom_bar).getTabAt(1).select();
        WeddingListFragment cases = (WeddingListFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WeddingListFragment).findFirst().get();
        // More than one row must be loaded because row 1 is the one tapped.
        assertTrue(AppHost.waitFor(() -> cases.adapter != null && cases.adapter.getData().size() > 1));
        AppHost.tapRow(cases.mRecyclerView, 1);
        WorkDetailActivity detail = (WorkDetailActivity) AppHost.next();
        VendorWorkDetailFragment fragment = (VendorWorkDetailFragment) detail.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // workExtra being set marks the detail's extra data as loaded, which the recommend block
        // is built from.
        assertTrue(AppHost.waitFor(() -> fragment.workExtra != null));
        // The recommend-works block's position depends on the detail's other blocks, so it is
        // searched for by type instead of using a fixed index.
        int block = 0;
        while (!(fragment.adapter.getData().get(block) instanceof WorkDetailRecommendWorksEntity)) {
            block++;
        }
        fragment.recyclerView.scrollToPosition(block);
        AppHost.settle(300);
        // The block's title opens the author's full list of works.
        fragment.recyclerView.findViewHolderForAdapterPosition(block).itemView.findViewById(R.id.tv_recommend_title).performClick();
        UserWorkListActivity activity = (UserWorkListActivity) AppHost.next();
        UserWorkListFragment list = (UserWorkListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue(AppHost.waitFor(() -> list.adapter.getData().size() == 16));
        toTheEnd(list.mRecyclerView);
        // One scroll to the end adds the last two (16 + 2 = 18).
        assertTrue(AppHost.waitFor(() -> list.adapter.getData().size() == 18));
        // A page shorter than 16 marks the list as ended.
        assertTrue(list.isEnd);
        // the last page ends the paging
        toTheEnd(list.mRecyclerView);
        AppHost.settle(1000);
        // No loading footer appears, so the second scroll to the end started no request.
        assertFalse(AppHost.screen(activity).contains("正在加载中..."));
        assertEquals(18, list.adapter.getData().size());
    }

    @Test
    public void theArticlesOfAnArticlesAuthorPageToTheirEnd() {
        // 婚礼小编's four articles and 14 more: 16 on the first page (0), two on the next
        addCopies(201, 14);
        // 婚礼小编 logged in: 我的 → her page → 文章
        AppHost.loginAs("13800000003");
        main = AppHost.launch(MainActivity.class, null);
        main.<TabLayout>findViewById(R.id.main_bottom_bar).getTabAt(4).select();
        AppHost.settle(500);
        main.findViewById(R.id.llUser).performClick();
        Activity center = AppHost.next();
        assertTrue(center instanceof UserCenterActivity);
        // The articles entry appears only once the user page has loaded.
        assertTrue(AppHost.waitFor(() -> center.findViewById(R.id.ll_articles) != null));
        center.findViewById(R.id.ll_articles).performClick();
        UserArticleListActivity activity = (UserArticleListActivity) AppHost.next();
        UserArticleListFragment list = (UserArticleListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue(AppHost.waitFor(() -> list.adapter.getData().size() == 16));
        assertTrue(AppHost.screen(activity).contains("婚礼小编的文章"));
        toTheEnd(list.mRecyclerView);
        assertTrue(AppHost.waitFor(() -> list.adapter.getData().size() == 18));
        // the last page ends the paging
        toTheEnd(list.mRecyclerView);
        AppHost.settle(1000);
        assertFalse(AppHost.screen(activity).contains("正在加载中..."));
        assertEquals(18, list.adapter.getData().size());

        list.mRecyclerView.scrollToPosition(0);
        AppHost.settle(300);
        AppHost.tapRow(list.mRecyclerView, 0);
        assertTrue(AppHost.next() instanceof ArticleDetailActivity);
    }

    @Test
    public void anArticleListThatFailsToLoadIsReloaded() throws Exception {
        AppHost.loginAs("13800000003");
        main = AppHost.launch(MainActivity.class, null);
        main.<TabLayout>findViewById(R.id.main_bottom_bar).getTabAt(4).select();
        AppHost.settle(500);
        main.findViewById(R.id.llUser).performClick();
        Activity center = AppHost.next();
        assertTrue(AppHost.waitFor(() -> center.findViewById(R.id.ll_articles) != null));

        // the server gone: the list shows the error; once it is back, 重新加载 loads the first page
        int port = Integer.parseInt(AppHost.server.baseUrl().replaceAll(".*:(\\d+)/.*", "$1"));
        AppHost.server.stop();
        center.findViewById(R.id.ll_articles).performClick();
        UserArticleListActivity activity = (UserArticleListActivity) AppHost.next();
        UserArticleListFragment list = (UserArticleListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue(AppHost.waitFor(() -> AppHost.findText(activity.getWindow().getDecorView(), "重新加载") != null));
        // Restarted on the same port, so the app's existing client reaches the new server without
        // being rebuilt.
        AppHost.server = BackendServer.start(port);
        AppHost.findText(activity.getWindow().getDecorView(), "重新加载").performClick();
        // Four rows are the author's seed articles; this test adds no copies.
        assertTrue(AppHost.waitFor(() -> list.adapter.getData().size() == 4));
        // offset is 1 after the reload, so the reload fetched the first page, not a page after it.
        assertEquals(1, ((UserArticleListPresenter) list.presenter).offset);
    }

    private static void toTheEnd(RecyclerView list) {
        // Scrolling to the last adapter position (the footer included) is what makes the list ask
        // for its next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHost.settle(500);
    }

    /** Adds copies of a seed post to the server, each a day older than the last (once per JVM). */
    private static void addCopies(int id, int count) {
        // The stub server keeps posts in a private "posts" map; reflection returns that live map,
        // so changes reach the server's later answers.
        Map<Integer, JsonObject> posts = ReflectionHelpers.getField(AppHost.server.state(), "posts");
        for (int i = 1; i <= count; i++) {
            JsonObject copy = posts.get(id).deepCopy();
            // Copy ids are id * 100 + i: copies of 106 are 10601 to 10616.
            copy.add("_id", new JsonPrimitive(id * 100 + i));
            copy.add("title", new JsonPrimitive(copy.get("title").getAsString() + i));
            // Copy i is dated day 28 - i of the month: copy 1 on the 27th, copy 16 on the 12th,
            // each a day older than the one before.
            copy.add("publish_at", new JsonPrimitive(String.format("2023-01-%02dT10:00:00Z", 28 - i)));
            // putIfAbsent leaves a copy already present untouched, so a second call in the same
            // JVM adds nothing.
            posts.putIfAbsent(id * 100 + i, copy);
        }
    }
}
