/*
 * Opens the gallery of case 102 by tapping its second picture, then checks swiping between pages,
 * liking and unliking on screen and on the server, a guest's tap leading to login, and the links
 * to the author, the case and its comments. openGallery walks from MainActivity through the cases
 * tab and the case's detail list to the picture row. swipe drives the pager with raw touch events
 * rather than by setting the page.
 */
package com.welberia.wedding.ui.work.detail.picsDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.welberia.wedding.AppHost;
import com.welberia.wedding.R;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.ui.auth.LoginActivity;
import com.welberia.wedding.ui.comment.PublicCommentActivity;
import com.welberia.wedding.ui.main.MainActivity;
import com.welberia.wedding.ui.vendor.detail.VendorDetailActivity;
import com.welberia.wedding.ui.work.WeddingListFragment;
import com.welberia.wedding.ui.work.detail.VendorWorkDetailFragment;
import com.welberia.wedding.ui.work.detail.WorkDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The pictures of 花间婚礼策划's 中式红色婚礼 (102), opened from its second picture: swipe, like on the
 * server and in the count, a guest sent to login, and the author, the case and its comments.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorkPicsDetailTest {

    /**
     * Read with blockingFirst to compare the server's like count with the gallery's label.
     */
    private WeddingApi api;

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        SPUtils.getInstance("welberia_wedding").put("is_confirm_private_policy", true);
        api = RemoteRepository.getInstance(RuntimeEnvironment.getApplication()).getWeddingApi();
    }

    @Test
    public void swipeAndLikeThePictures() {
        AppHost.loginAs("13800000004");
        WorkPicsDetailActivity gallery = openGallery();
        // Opened from the second picture, so the pager starts on index 1.
        assertEquals(1, gallery.viewPager.getCurrentItem());
        // A drag towards the right moves back one page, from index 1 to index 0.
        swipe(gallery.viewPager, 1);
        assertEquals(0, gallery.viewPager.getCurrentItem());
        // The page at index 0 has to be resumed, not just created, after the swipe.
        assertTrue(gallery.pagerAdapter.getItem(0).isResumed());
        // With no likes the label is empty. After one like and its undo it reads "0", as checked
        // below.
        assertEquals("", gallery.likeNumTv.getText().toString());

        gallery.btnLike.performClick();
        assertTrue(AppHost.waitFor(() -> "1".equals(gallery.likeNumTv.getText().toString())));
        assertEquals(1, api.getVendorWork(102).blockingFirst().data.stats.getLikes());
        gallery.btnLike.performClick();
        assertTrue(AppHost.waitFor(() -> "0".equals(gallery.likeNumTv.getText().toString())));
        assertEquals(0, api.getVendorWork(102).blockingFirst().data.stats.getLikes());
    }

    @Test
    public void aGuestIsSentToLoginToLike() {
        WorkPicsDetailActivity gallery = openGallery();
        gallery.btnLike.performClick();
        assertTrue(AppHost.next() instanceof LoginActivity);
        // The guest's tap only opened login, so case 102 still has no likes on the server.
        assertEquals(0, api.getVendorWork(102).blockingFirst().data.stats.getLikes());
    }

    @Test
    public void theAuthorTheCaseAndItsComments() {
        WorkPicsDetailActivity gallery = openGallery();
        gallery.userIcon.performClick();
        Activity author = AppHost.next();
        assertTrue(author instanceof VendorDetailActivity);
        assertTrue(AppHost.waitFor(() -> AppHost.screen(author).contains("花间婚礼策划")));

        // The gallery is made AppHost's current activity again before each link is tapped.
        AppHost.current = gallery;
        gallery.tvToDetail.performClick();
        WorkDetailActivity work = (WorkDetailActivity) AppHost.next();
        // The case screen is opened with the gallery's post id, 102.
        assertEquals(102, work.postId);
        assertTrue(AppHost.waitFor(() -> AppHost.screen(work).contains("中式红色婚礼")));

        AppHost.current = gallery;
        gallery.btnComment.performClick();
        PublicCommentActivity comments = (PublicCommentActivity) AppHost.next();
        // The comments screen gets the same post id as the gallery.
        assertEquals(102, comments.postId);
    }

    /** A finger drags across the pager: towards the right (1) shows the picture before. */
    private static void swipe(View pager, int direction) {
        float y = pager.getHeight() / 2f;
        // A drag towards the right starts at 20% of the width and ends at 80%, and the other
        // direction runs the reverse. For a width of 1000 that is x=200 to x=800.
        float from = pager.getWidth() * (direction > 0 ? 0.2f : 0.8f);
        float to = pager.getWidth() * (direction > 0 ? 0.8f : 0.2f);
        // All events share the down time t. The five moves are stamped 10 ms apart, from t+10 to
        // t+50, and each advances a fifth of the distance, 120 px in that example, before the
        // release at t+60.
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 5; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, from + (to - from) * i / 5, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, to, y, 0));
        // Gives the pager time to finish its page animation before the current item is read.
        AppHost.settle(800);
    }

    /** 婚礼案例 → 中式红色婚礼 → its second picture. */
    private WorkPicsDetailActivity openGallery() {
        MainActivity main = AppHost.launch(MainActivity.class, null);
        main.<TabLayout>findViewById(R.id.main_bottom_bar).getTabAt(1).select();
        WeddingListFragment cases = (WeddingListFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WeddingListFragment).findFirst().get();
        assertTrue(AppHost.waitFor(() -> cases.adapter != null && cases.adapter.getData().size() == 5));
        // Position 4 is the fourth case below the list header, case 102. It is scrolled into view
        // so that tapRow finds it laid out.
        cases.mRecyclerView.scrollToPosition(4);
        AppHost.settle(300);
        AppHost.tapRow(cases.mRecyclerView, 4);
        WorkDetailActivity detail = (WorkDetailActivity) AppHost.next();
        VendorWorkDetailFragment fragment = (VendorWorkDetailFragment) detail.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // Waits for the case's relations to load before the list is used.
        assertTrue(AppHost.waitFor(() -> fragment.workExtra != null));
        RecyclerView list = fragment.recyclerView;
        // Position 2 is the second picture (the header is 0), and tapping its image starts the
        // gallery read by AppHost.next.
        list.scrollToPosition(2);
        AppHost.settle(300);
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_pic).performClick();
        AppHost.settle(300);
        return (WorkPicsDetailActivity) AppHost.next();
    }
}
