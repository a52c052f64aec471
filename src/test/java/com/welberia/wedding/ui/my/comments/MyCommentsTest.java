/*
 * Checks the comment history screen reached from the profile tab: after a comment is posted on
 * article 203 through the app's API, the works tab and the articles tab each list only their own
 * kind of post, and tapping the article opens its detail. The test logs in, posts the comment,
 * launches MainActivity, selects tab index 4 and clicks the comment row, then reads the fragment
 * in fl_content and its child tab fragments.
 */
package com.welberia.wedding.ui.my.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.welberia.wedding.AppHost;
import com.welberia.wedding.R;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.ui.article.detail.ArticleDetailActivity;
import com.welberia.wedding.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** 我的 → 我的评论: the works and the articles the user commented on, each in its tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCommentsTest {

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        SPUtils.getInstance("welberia_wedding").put("is_confirm_private_policy", true);
    }

    @Test
    public void worksAndArticlesTabsListTheCommentedPostsAndOpenThem() {
        // 阿杰 commented on a case and an idea work in the seed; here on an article as well
        AppHost.loginAs("13800000002");
        // blockingFirst() waits for the server's reply, so the comment exists before any screen
        // loads the lists.
        RemoteRepository.getInstance(RuntimeEnvironment.getApplication()).getWeddingApi()
                .addPostComment(2, 203, 2, "配色太实用了").blockingFirst();
        Activity main = AppHost.launch(MainActivity.class, null);
        ((TabLayout) main.findViewById(R.id.main_bottom_bar)).getTabAt(4).select();
        AppHost.settle(300);
        main.findViewById(R.id.rlCommentRecord).performClick();
        // AppHost.next() is cast directly, so the click must have started MyCommentsActivity.
        MyCommentsActivity activity = (MyCommentsActivity) AppHost.next();
        MyCommentsFragment fragment = (MyCommentsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);

        // The list loads asynchronously; waiting for one known work title first keeps the negative
        // check below from passing on a still-empty list.
        assertTrue(AppHost.waitFor(() -> AppHost.screen(activity).contains("我的梦幻婚礼布置")));
        String works = AppHost.screen(activity);
        assertTrue(works, works.contains("森系草坪婚礼") && !works.contains("十大婚礼配色盘点"));

        fragment.mTabLayout.getTabAt(1).select();
        assertTrue(AppHost.waitFor(() -> AppHost.screen(activity).contains("十大婚礼配色盘点")));
        String articles = AppHost.screen(activity);
        assertFalse(articles, articles.contains("森系草坪婚礼"));

        // Child fragment 1 is taken as the articles list, matching tab 1 selected above.
        MyPostCommentListFragment list = (MyPostCommentListFragment) fragment.getChildFragmentManager().getFragments().get(1);
        AppHost.tapRow(list.mRecyclerView, 0);
        // Row 0 is the only article, 203, the post commented on at the start of the test.
        assertEquals(203, ((ArticleDetailActivity) AppHost.next()).articleId);
    }
}
