/*
 * Opens a vendor's case from the cases tab of MainActivity and checks likes, collects, a follow, a
 * guest's trip to login, comments, the gallery, the author's other cases and sharing, both on
 * screen and through the WeddingApi. openCase taps a list position and waits until the detail
 * fragment has loaded its relations. fragment, clickInRow and comment keep the steps short:
 * clickInRow scrolls, waits, clicks and waits again, and comment writes a comment in
 * PostCommentActivity and hands its result back to the case. After any step that starts another
 * screen, AppHost.current is set back to the case before the next interaction.
 */
package com.welberia.wedding.ui.work.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.welberia.wedding.AppHost;
import com.welberia.wedding.R;
import com.welberia.wedding.ShadowShareAction;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.post.PostRelations;
import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.ui.auth.LoginActivity;
import com.welberia.wedding.ui.comment.post.PostCommentActivity;
import com.welberia.wedding.ui.comment.post.list.PostCommentListActivity;
import com.welberia.wedding.ui.main.MainActivity;
import com.welberia.wedding.ui.work.WeddingListFragment;
import com.welberia.wedding.ui.work.detail.entity.WorkDetailCommentEntity;
import com.welberia.wedding.ui.work.detail.entity.WorkDetailRecommendWorksEntity;
import com.welberia.wedding.ui.work.detail.picsDetail.WorkPicsDetailActivity;
import com.welberia.wedding.ui.work.user.UserWorkListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * A vendor's case from the 婚礼案例 tab: likes, collects and follows on the server and in the
 * counts, a guest sent to login, a comment, the gallery, the author's works, share.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VendorWorkDetailTest {

    /**
     * Read with blockingFirst to check the server's counts and relations after each tap.
     */
    private WeddingApi api;

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        SPUtils.getInstance("welberia_wedding").put("is_confirm_private_policy", true);
        api = RemoteRepository.getInstance(RuntimeEnvironment.getApplication()).getWeddingApi();
    }

    @Test
    public void likeCollectAndFollowChangeTheServerAndTheCounts() {
        // 琪琪 has no like, collect or follow on 花间婚礼策划's 中式红色婚礼 (102), the 4th case
        AppHost.loginAs("13800000004");
        // Position 4 in the cases list is the fourth case, case 102, as the id check below
        // confirms.
        WorkDetailActivity detail = openCase(4);
        VendorWorkDetailFragment fragment = fragment(detail);
        assertEquals(102, fragment.work.getId());

        detail.findViewById(R.id.bottom_like_item).performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.screen(detail).contains("赞 · 1")));
        detail.findViewById(R.id.bottom_collect_item).performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.screen(detail).contains("收藏 · 1")));
        // The follow button is in the footer, which comes after the header and one row per
        // picture.
        clickInRow(fragment.recyclerView, fragment.work.pics.size() + 1, R.id.tv_follow);
        assertTrue(AppHost.waitFor(() -> fragment.work.user.isFollowed));
        // Uses relations(), whose extra arguments are fixed for every lookup in this class.
        PostRelations relations = relations(102);
        assertTrue(relations.isLiked && relations.isPinned && relations.isFollowed);
        assertEquals(1, api.getVendorWork(102).blockingFirst().data.stats.getLikes());
        assertEquals(1, api.getVendorWork(102).blockingFirst().data.stats.getFavorites());

        // a second tap takes the like back
        detail.findViewById(R.id.bottom_like_item).performClick();
        assertTrue(AppHost.waitFor(() -> !fragment.workExtra.isLiked));
        // With no likes left, the bar shows "赞" with no count, so the screen text has the label
        // followed directly by a line break.
        assertTrue(AppHost.screen(detail).contains("赞\n"));
        assertEquals(0, api.getVendorWork(102).blockingFirst().data.stats.getLikes());
    }

    @Test
    public void aGuestIsSentToLoginAndComesBackToTheirRelations() {
        WorkDetailActivity detail = openCase(1);
        VendorWorkDetailFragment fragment = fragment(detail);
        detail.findViewById(R.id.bottom_like_item).performClick();
        Activity login = AppHost.next();
        assertTrue(login instanceof LoginActivity);
        // A guest's tap only opens login, so case 101 keeps its stored 3 likes.
        assertEquals(3, api.getVendorWork(101).blockingFirst().data.stats.getLikes());

        // 小雨 logs in there (she likes 101 already); back on the case her relations load
        AppHost.loginAs("13800000001");
        // Delivers a successful login result to the case, then runs a pause and a resume so the
        // fragment reloads its relations for the newly logged-in account.
        shadowOf(detail).receiveResult(login.getIntent(), Activity.RESULT_OK, new Intent().putExtra("result", "success"));
        ReflectionHelpers.callInstanceMethod(detail, "performPause");
        ReflectionHelpers.callInstanceMethod(detail, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back from login"));
        // The case becomes AppHost's current activity again after the login screen.
        AppHost.current = detail;
        assertTrue(AppHost.waitFor(() -> fragment.workExtra.isLiked));
        // so her tap now takes the like back
        detail.findViewById(R.id.bottom_like_item).performClick();
        // The account's like was one of the 3, so taking it back shows 2.
        assertTrue(AppHost.waitFor(() -> AppHost.screen(detail).contains("赞 · 2")));
        assertEquals(2, api.getVendorWork(101).blockingFirst().data.stats.getLikes());
    }

    @Test
    @Config(shadows = ShadowShareAction.class)
    public void commentGalleryAuthorsWorksAndShare() {
        AppHost.loginAs("13800000004");
        WorkDetailActivity detail = openCase(4);
        VendorWorkDetailFragment fragment = fragment(detail);

        // the first comment, written in PostCommentActivity, comes back into the case as its comment row
        comment(detail, "想问问档期");
        // commentPosition is where the fragment puts its comment row. The wait lasts until a
        // WorkDetailCommentEntity fills that slot.
        assertTrue(AppHost.waitFor(() -> fragment.adapter.getData().get(fragment.commentPosition) instanceof WorkDetailCommentEntity));
        fragment.recyclerView.scrollToPosition(fragment.commentPosition);
        AppHost.settle(300);
        View commentRow = fragment.recyclerView.findViewHolderForAdapterPosition(fragment.commentPosition).itemView;
        assertEquals("琪琪：想问问档期", ((TextView) commentRow.findViewById(R.id.tv_comment)).getText().toString());
        // The fragment's own stats are updated as well as the server's, so both read 1.
        assertEquals(1, fragment.work.stats.getComments());
        assertEquals(1, api.getVendorWork(102).blockingFirst().data.stats.getComments());
        // a second comment goes first in that row
        AppHost.settle(600);
        comment(detail, "还有档期吗");
        AppHost.settle(300);
        LinearLayout lines = fragment.recyclerView.findViewHolderForAdapterPosition(fragment.commentPosition).itemView.findViewById(R.id.lin_comment);
        // The row now holds both comment lines, and the newest, read from child 0, comes first.
        assertEquals(2, lines.getChildCount());
        assertEquals("琪琪：还有档期吗", ((TextView) lines.getChildAt(0).findViewById(R.id.tv_comment)).getText().toString());
        // The row's label opens the full comment list, which includes the first comment.
        clickInRow(fragment.recyclerView, fragment.commentPosition, R.id.tv_comment_label);
        Activity comments = AppHost.next();
        assertTrue(comments instanceof PostCommentListActivity);
        assertTrue(AppHost.waitFor(() -> AppHost.screen(comments).contains("想问问档期")));

        // the second picture opens the gallery there
        AppHost.current = detail;
        // Position 2 is the second picture (position 1 is the first), so the gallery opens at
        // index 1 of its 2 pages.
        clickInRow(fragment.recyclerView, 2, R.id.iv_pic);
        WorkPicsDetailActivity gallery = (WorkPicsDetailActivity) AppHost.next();
        assertEquals(1, gallery.viewPager.getCurrentItem());
        assertEquals(2, gallery.pagerAdapter.getCount());

        // the author's other cases: the header of that block opens all of them
        AppHost.current = detail;
        // Keeps the index of the last recommend entity whose position is 1. If none exists, block
        // stays -1 and clickInRow fails on the missing row.
        int block = -1;
        for (int i = 0; i < fragment.adapter.getData().size(); i++) {
            Object row = fragment.adapter.getData().get(i);
            if (row instanceof WorkDetailRecommendWorksEntity && ((WorkDetailRecommendWorksEntity) row).getPosition() == 1) {
                block = i;
            }
        }
        clickInRow(fragment.recyclerView, block, R.id.tv_recommend_title);
        UserWorkListActivity works = (UserWorkListActivity) AppHost.next();
        assertTrue(AppHost.waitFor(() -> AppHost.screen(works).contains("花间婚礼策划的案例")
                && AppHost.screen(works).contains("森系草坪婚礼")));

        // share: to WeChat from the footer, and the board from the toolbar
        AppHost.current = detail;
        // The footer share completes a request recorded in ShadowShareAction.shared, with post 102
        // in the URL and the author and title in the share title.
        clickInRow(fragment.recyclerView, fragment.work.pics.size() + 1, R.id.lin_wx);
        assertEquals("http://m.sharehost.example/post/102?content_type=1&appid=22", ShadowShareAction.shared.url);
        assertEquals("花间婚礼策划分享的作品 -- 中式红色婚礼", ShadowShareAction.shared.title);
        fragment.header.mShare.performClick();
        AppHost.settle(300);
        // The toolbar share does not share straight away; it opens a dialog listing the targets.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AppHost.screen(detail).contains("微信朋友圈"));
    }

    /** Writes a comment from the bottom bar and hands its result back to the case. */
    private static void comment(WorkDetailActivity detail, String text) {
        // The bottom bar's comment item starts PostCommentActivity, whose input and submit button
        // are filled and clicked directly.
        detail.findViewById(R.id.bottom_comment_item).performClick();
        PostCommentActivity write = (PostCommentActivity) AppHost.next();
        write.commentInput.setText(text);
        write.commentSubmit.performClick();
        // The writer finishes once the comment is sent, and only then are its result code and
        // intent final.
        assertTrue(AppHost.waitFor(write::isFinishing));
        // Robolectric does not return an activity result by itself, so the writer's result is
        // handed to the case, which then updates its comment row.
        shadowOf(detail).receiveResult(write.getIntent(), shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());
        AppHost.current = detail;
    }

    /** The case at this position of the 婚礼案例 list (1 is the first below the filters), opened with a tap. */
    private WorkDetailActivity openCase(int position) {
        MainActivity main = AppHost.launch(MainActivity.class, null);
        main.<TabLayout>findViewById(R.id.main_bottom_bar).getTabAt(1).select();
        WeddingListFragment cases = (WeddingListFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WeddingListFragment).findFirst().get();
        // The unfiltered cases list is expected to hold 5 entries before any row is tapped.
        assertTrue(AppHost.waitFor(() -> cases.adapter != null && cases.adapter.getData().size() == 5));
        RecyclerView list = cases.mRecyclerView;
        // Position 0 is the list header, so a position of n taps the n-th case. The row is
        // scrolled into view first so that tapRow finds it laid out.
        list.scrollToPosition(position);
        AppHost.settle(300);
        AppHost.tapRow(list, position);
        WorkDetailActivity detail = (WorkDetailActivity) AppHost.next();
        // workExtra is set once the case's relations have loaded, and every test reads it right
        // away.
        assertTrue(AppHost.waitFor(() -> fragment(detail).workExtra != null));
        return detail;
    }

    private static VendorWorkDetailFragment fragment(WorkDetailActivity detail) {
        // The case's content is a VendorWorkDetailFragment hosted in R.id.fl_content.
        return (VendorWorkDetailFragment) detail.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    private static void clickInRow(RecyclerView list, int position, int viewId) {
        list.scrollToPosition(position);
        AppHost.settle(300);
        // The scroll and the wait before the click keep findViewHolderForAdapterPosition from
        // returning null, and the wait after it lets the click's requests and redraws finish.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
        AppHost.settle(500);
    }

    private PostRelations relations(int postId) {
        // Looks up the logged-in account's relations to a post, with the remaining arguments
        // fixed.
        return api.getPostRelations(postId, 1, 11, 3).blockingFirst().data;
    }
}
