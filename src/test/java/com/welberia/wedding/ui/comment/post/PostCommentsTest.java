/*
 * Covers comments on the works in the 婚礼案例 tab, the second bottom tab. openCase launches
 * MainActivity, finds the WeddingListFragment, waits for its five works and taps the row whose
 * work id matches, shifted by the header rows. writeOnIdeaWork then opens the comment screen of
 * work 302. Server data is seeded and read directly through WeddingApi with blockingFirst, and
 * PostCommentActivity's result is fed to the detail screen by hand with receiveResult.
 */
package com.welberia.wedding.ui.comment.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.welberia.wedding.AppHost;
import com.welberia.wedding.R;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.comment.PostComment;
import com.welberia.wedding.data.model.post.Work;
import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.ui.comment.post.list.PostCommentListActivity;
import com.welberia.wedding.ui.comment.post.list.PostCommentListFragment;
import com.welberia.wedding.ui.main.MainActivity;
import com.welberia.wedding.ui.work.WeddingListFragment;
import com.welberia.wedding.ui.work.detail.IdeaWorkDetailActivity;
import com.welberia.wedding.ui.work.detail.IdeaWorkDetailFragment;
import com.welberia.wedding.ui.work.detail.VendorWorkDetailFragment;
import com.welberia.wedding.ui.work.detail.WorkDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Comments on the works of the 婚礼案例 tab: one written in PostCommentActivity (kept by the server,
 * back on the work), and a work's comments all listed, page by page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostCommentsTest {

    private WeddingApi api;

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        SPUtils.getInstance("welberia_wedding").put("is_confirm_private_policy", true);
        // Each test takes the API from the repository, both to seed comments and to read back what
        // the server stored.
        api = RemoteRepository.getInstance(RuntimeEnvironment.getApplication()).getWeddingApi();
    }

    /** Taps the case of that id in the 婚礼案例 list and returns the screen it opens. */
    private static Activity openCase(int postId) {
        MainActivity main = AppHost.launch(MainActivity.class, null);
        main.<TabLayout>findViewById(R.id.main_bottom_bar).getTabAt(1).select();
        // The list fragment is found by type among main's fragments, and get() throws if none is
        // attached.
        WeddingListFragment cases = (WeddingListFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WeddingListFragment).findFirst().get();
        // The adapter is null until the fragment has built it, hence the null check before its
        // size is read.
        assertTrue(AppHost.waitFor(() -> cases.adapter != null && cases.adapter.getData().size() == 5));
        int row = 0;
        // postId has to be one of the five loaded works; otherwise get(row) runs past the end and
        // throws.
        while (((Work) cases.adapter.getData().get(row)).getId() != postId) {
            row++;
        }
        // Data index plus header rows gives the adapter position, for example data 2 with one
        // header row is row 3.
        row += cases.adapter.getHeaderLayoutCount();
        // Scrolls first so the row has a view holder that tapRow can click.
        cases.mRecyclerView.scrollToPosition(row);
        AppHost.settle(300);
        AppHost.tapRow(cases.mRecyclerView, row);
        return AppHost.next();
    }

    /** Opens the comment screen from the idea work 草坪求婚现场 (302), which has no comment yet. */
    private static PostCommentActivity writeOnIdeaWork(IdeaWorkDetailFragment[] work) {
        IdeaWorkDetailActivity detail = (IdeaWorkDetailActivity) openCase(302);
        // work[0] hands the fragment back to the caller together with the returned screen.
        work[0] = (IdeaWorkDetailFragment) detail.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // A non-null workExtra shows the work's details have loaded, so the comment button is
        // ready.
        assertTrue(AppHost.waitFor(() -> work[0].workExtra != null));
        detail.findViewById(R.id.bottom_comment_item).performClick();
        return (PostCommentActivity) AppHost.next();
    }

    @Test
    public void aWrittenCommentIsKeptAndShownOnTheWork() {
        AppHost.loginAs("13800000004");
        IdeaWorkDetailFragment[] work = new IdeaWorkDetailFragment[1];
        PostCommentActivity write = writeOnIdeaWork(work);
        Activity detail = work[0].getActivity();
        // The starting intent is kept so the result can later be matched to its request.
        Intent request = write.getIntent();
        write.commentInput.setText("求婚成功率满分");
        write.commentSubmit.performClick();
        // The screen finishes once the server has accepted the comment.
        assertTrue(AppHost.waitFor(write::isFinishing));

        // kept under the idea work's own post type
        List<PostComment> kept = api.loadPostComments(302, 10, 0, 16, 0).blockingFirst().items;
        assertEquals(1, kept.size());
        assertEquals("求婚成功率满分", kept.get(0).content.text);
        // User 4 is the signed-in 13800000004, and the row below shows that user as 琪琪.
        assertEquals(4, kept.get(0).user.id);

        // the system hands the result back as the screen closes
        AppHost.current = detail;
        // The detail receives write's result code and intent together with the original request.
        shadowOf(detail).receiveResult(request, shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());
        AppHost.settle(500);
        RecyclerView rows = work[0].recyclerView;
        // The comment row at commentPosition shows the author and the text joined by a full-width
        // colon.
        assertNotNull(AppHost.findText(rows.findViewHolderForAdapterPosition(work[0].commentPosition).itemView, "琪琪：求婚成功率满分"));
        // The work's comment total goes from 0 to 1 after the result is handled.
        assertEquals(1, work[0].workExtra.commentsTotal);
    }

    @Test
    public void aBlankCommentIsRefusedAndTheLengthCounted() {
        AppHost.loginAs("13800000004");
        PostCommentActivity write = writeOnIdeaWork(new IdeaWorkDetailFragment[1]);
        // An empty input leaves the full 140 characters.
        assertEquals("还可输入140个字", write.commentMsg.getText().toString());
        write.commentInput.setText("  ");
        write.commentSubmit.performClick();
        AppHost.settle(300);
        // Two spaces count as no content: the screen toasts, stays open, and the server keeps
        // nothing.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertFalse(write.isFinishing());
        assertTrue(api.loadPostComments(302, 10, 0, 16, 0).blockingFirst().items.isEmpty());

        write.commentInput.setText("求婚");
        // 求婚 has two characters, so 140 − 2 = 138 remain.
        assertEquals("还可输入138个字", write.commentMsg.getText().toString());
    }

    @Test
    public void allCommentsOfAWorkArePagedToTheEndAndARowOpensTheWork() {
        // 17 comments on 森系草坪婚礼 (101) beside its 2: two pages of 16
        AppHost.loginAs("13800000004");
        for (int i = 1; i <= 17; i++) {
            // Seeded as user 4 on work 101 with post type 1, so the list has 19 comments before
            // the screen opens.
            api.addPostComment(4, 101, 1, "第" + i + "条").blockingFirst();
        }
        WorkDetailActivity detail = (WorkDetailActivity) openCase(101);
        VendorWorkDetailFragment work = (VendorWorkDetailFragment) detail.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue(AppHost.waitFor(() -> work.workExtra != null));
        // Scrolls to the comment section so that its view holder exists before the label is
        // tapped.
        work.recyclerView.scrollToPosition(work.commentPosition);
        AppHost.settle(300);
        // The tv_comment_label in the comment section opens the full list.
        work.recyclerView.findViewHolderForAdapterPosition(work.commentPosition).itemView.findViewById(R.id.tv_comment_label).performClick();
        PostCommentListActivity activity = (PostCommentListActivity) AppHost.next();
        PostCommentListFragment list = activity.fragment;
        // The first page holds 16 comments and is not the end.
        assertTrue(AppHost.waitFor(() -> list.adapter.getData().size() == 16));
        assertFalse(list.isEnd);

        list.mRecyclerView.scrollToPosition(list.adapter.getItemCount() - 1);
        // The second page brings 19 − 16 = 3 more comments and sets isEnd.
        assertTrue(AppHost.waitFor(() -> list.adapter.getData().size() == 19));
        assertTrue(list.isEnd);
        // the end asks for no further page; the seed's two, the oldest, come last
        list.mRecyclerView.scrollToPosition(list.adapter.getItemCount() - 1);
        // Waits a second after scrolling to the end again, and the count stays at 19.
        AppHost.settle(1000);
        assertEquals(19, list.adapter.getData().size());
        String screen = AppHost.screen(activity);
        // The two seeded comments are shown, and no loading footer remains.
        assertTrue(screen, screen.contains("请问预算大概多少？") && screen.contains("太美了，想要同款") && !screen.contains("正在加载中..."));

        // a row opens the post the comment belongs to
        list.mRecyclerView.scrollToPosition(0);
        AppHost.settle(300);
        AppHost.tapRow(list.mRecyclerView, 0);
        // The tapped row opens WorkDetailActivity for work 101.
        assertEquals(101, ((WorkDetailActivity) AppHost.next()).postId);
    }
}
