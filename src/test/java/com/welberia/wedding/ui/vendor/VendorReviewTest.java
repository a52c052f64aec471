/*
 * Drives the vendor review flow through the app's screens and checks the result both on screen and
 * directly on the stub backend, using the app's own API client. Setup boots the host, confirms the
 * privacy policy, takes the API client and then logs in, so every test starts signed in as the
 * same user. The first test walks the review form through its two validation toasts before a valid
 * submit and then hands the review's result back to the vendor detail by hand. The second test
 * seeds seven reviews over the API and follows the detail's link to the full list.
 */
package com.welberia.wedding.ui.vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.blankj.utilcode.util.SPUtils;
import com.welberia.wedding.AppHost;
import com.welberia.wedding.R;
import com.welberia.wedding.WApplication;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.comment.VendorComment;
import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.ui.comment.vendor.VendorCommentActivity;
import com.welberia.wedding.ui.comment.vendor.list.VendorCommentListActivity;
import com.welberia.wedding.ui.comment.vendor.list.VendorCommentListFragment;
import com.welberia.wedding.ui.vendor.detail.VendorDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * A vendor reviewed from its detail (score and text kept by the server, shown first there), and
 * the full list of a vendor's reviews from the detail's "查看更多点评".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VendorReviewTest {

    /**
     * Client straight to the server, used to seed reviews and to read back what the server kept,
     * without going through any screen.
     */
    private WeddingApi api;

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        SPUtils.getInstance("welberia_wedding").put("is_confirm_private_policy", true);
        api = RemoteRepository.getInstance(RuntimeEnvironment.getApplication()).getWeddingApi();
        // The account logged in here is the one whose user id the first test expects (4) on the
        // review it posts.
        AppHost.loginAs("13800000004");
    }

    @Test
    public void aReviewNeedsTextAndAScoreAndIsKeptAndShown() {
        // 花间婚礼策划 has reviews of 5 and 4
        VendorDetailActivity detail = VendorsTest.openVendor(0, 0);
        // On this screen the button named teamDetailBtnChat opens the review form, as the cast of
        // the next activity shows.
        detail.teamDetailBtnChat.performClick();
        VendorCommentActivity review = (VendorCommentActivity) AppHost.next();
        // Submitting with neither text nor score: the text check runs first, so its toast is the
        // one shown.
        review.gradeSubmit.performClick();
        AppHost.settle(100);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        review.commentInput.setText("布置很美，性价比高");
        review.gradeSubmit.performClick();
        AppHost.settle(100);
        // With text but still no score, the score check now rejects the submit.
        assertEquals("请进行评分", ShadowToast.getTextOfLatestToast());
        // Both rejected submits stayed on the device: the vendor still has only its two seed
        // reviews.
        assertEquals(2, reviews(11).size());

        review.pinglunRatingbar.setRating(3);
        review.gradeSubmit.performClick();
        // A valid submit finishes the review screen once the server has answered; waitFor polls
        // until then.
        assertTrue(AppHost.waitFor(review::isFinishing));
        // Robolectric does not route results between activities by itself, so the review's result
        // code and intent are handed to the detail here, which then reloads its reviews.
        shadowOf(detail).receiveResult(review.getIntent(), shadowOf(review).getResultCode(), shadowOf(review).getResultIntent());
        // The review screen is finished, so the host is pointed back at the detail before settling
        // and reading its screen.
        AppHost.current = detail;
        AppHost.settle(600);
        String screen = AppHost.screen(detail);
        // The new review is listed first under the new count of three; its date is left out of the
        // match because it is the day the test runs.
        assertTrue(screen, screen.contains("3条评论\n  [琪琪 | "));
        assertTrue(screen, screen.contains(" | 布置很美，性价比高]\n  [小雨 | 2024-05-22 | 策划很用心，现场执行到位]"));

        List<VendorComment> kept = reviews(11);
        assertEquals("布置很美，性价比高", kept.get(0).content.text);
        // The first kept review belongs to the logged-in user, so the server takes the author from
        // the session.
        assertEquals(4, kept.get(0).user.id);
        // the score counts: (5 + 4 + 3) / 3
        assertEquals(4.0, api.getVendor(11).blockingFirst().data.score, 0.001);
    }

    /**
     * Seven reviews, each scored 5, are posted for vendor 14 before its detail opens, so the
     * detail reads all seven on its first load.
     */
    @Test
    public void sixReviewsLeadToTheFullListWhoseRowsTakeATap() {
        // 美妆造型工作室 (婚礼跟妆 in 北京) gets seven reviews: the detail shows six and the link
        int user = WApplication.getInstance().getUserCache().getUserId();
        for (int i = 1; i <= 7; i++) {
            api.addVendorComment(user, 14, "第" + i + "次跟妆很满意", 5).blockingFirst();
        }
        VendorDetailActivity detail = VendorsTest.openVendor(3, 0);
        // The detail's adapter holds six rows although the server has seven reviews.
        assertEquals(6, detail.teamDetailRvComment.getAdapter().getItemCount());
        // Scrolling far down brings the sixth row into the layout so that its view holder exists
        // for the tap below.
        detail.activityTeamDetailScroll.scrollTo(0, 5000);
        AppHost.settle(300);
        assertTrue(AppHost.screen(detail).contains("查看更多点评"));
        // The "more" button sits in the view of the sixth row (position 5).
        detail.teamDetailRvComment.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.item_comment_btn_more).performClick();
        VendorCommentListActivity list = (VendorCommentListActivity) AppHost.next();
        assertEquals(14, list.postId);
        VendorCommentListFragment fragment = (VendorCommentListFragment) list.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        AppHost.waitFor(() -> fragment.adapter.getData().size() == 7);
        assertEquals(AppHost.screen(list), 7, fragment.adapter.getData().size());
        assertTrue(AppHost.screen(list).contains("评论列表"));
        // A TreeSet sorts the texts and merges duplicates, so the check holds for any server order
        // but still fails if a review is missing or repeated; the single-digit numbers make string
        // order match 1 to 7.
        Set<String> texts = new TreeSet<>();
        for (VendorComment comment : fragment.adapter.getData()) {
            texts.add(comment.content.text);
        }
        assertEquals("[第1次跟妆很满意, 第2次跟妆很满意, 第3次跟妆很满意, 第4次跟妆很满意, 第5次跟妆很满意, 第6次跟妆很满意, 第7次跟妆很满意]",
                texts.toString());
        assertTrue(AppHost.screen(list).contains(" | " + fragment.adapter.getData().get(0).content.text + "]"));

        // a review has nothing to open: the tap leaves the list as it is
        AppHost.tapRow(fragment.mRecyclerView, 0);
        assertNull(AppHost.next());
        assertFalse(list.isFinishing());
    }

    /**
     * Reads a vendor's reviews straight from the server, blocking on the first emission and
     * returning its items; the first test reads index 0 of this list as the newest review.
     */
    private List<VendorComment> reviews(int vendorId) {
        return api.loadVendorComments(vendorId, 0, 16, 0).blockingFirst().items;
    }
}
