/*
 * Runs the notes feed, a NotesActivity holding a NotesFragment in fl_content, against the stub
 * backend: tags, likes, guest redirection, photo carousels and their detail screen, the swipe-back
 * gesture, comment and publish buttons, notes arriving over RxBus or EventBus, paging, and retry
 * after a failed first load. Each test logs in or stays a guest, launches the feed and waits for
 * its adapter to fill before touching rows. feed, row and photoAt locate views; serverNote and
 * publish talk to the server through the app's WeddingApi; swipe and dragFromLeftEdge build finger
 * gestures from MotionEvents.
 */
package com.welberia.wedding.ui.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.welberia.wedding.AppHost;
import com.welberia.wedding.R;
import com.welberia.wedding.WApplication;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.note.Note;
import com.welberia.wedding.data.model.note.PhotoNote;
import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.eventbus.EventBusManager;
import com.welberia.wedding.publish.PublishEngine;
import com.welberia.wedding.publish.event.PublishNoteEvent;
import com.welberia.wedding.rxbus.RxBus;
import com.welberia.wedding.ui.auth.LoginActivity;
import com.welberia.wedding.ui.comment.PublicCommentActivity;
import com.welberia.wedding.ui.main.MainActivity;
import com.welberia.wedding.ui.note.photosDetail.NotePhotosDetailActivity;
import com.welberia.wedding.ui.note.publish.photo.PublishPhotoNoteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.BackendServer;

/** The notes feed and a note's photos, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotesTest {

    /**
     * The app's own API client, used to seed and read notes on the server without going through
     * screens.
     */
    private WeddingApi api;

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        SPUtils.getInstance("welberia_wedding").put("is_confirm_private_policy", true);
        // Fetched after boot, so it is the client of the repository of this test's app.
        api = RemoteRepository.getInstance(RuntimeEnvironment.getApplication()).getWeddingApi();
    }

    /**
     * Discover → 笔记 → the feed, its photo tags (the switch hides them); like and unlike reach the
     * server and the row's count; the user's own like shows.
     */
    @Test
    public void feedFromDiscoverShowsTagsAndTogglesLikes() {
        AppHost.loginAs("13800000004");
        MainActivity main = AppHost.launch(MainActivity.class, null);
        ((TabLayout) main.findViewById(R.id.main_bottom_bar)).getTabAt(3).select();
        AppHost.settle(500);
        main.findViewById(R.id.tv_notes).performClick();
        NotesActivity notes = (NotesActivity) AppHost.next();
        // Rows are looked up only once the first page is in the adapter, since row() indexes into
        // getData().
        assertTrue(AppHost.waitFor(() -> feed(notes).adapter.getData().size() > 0));
        View row = row(notes, 401);
        assertTrue(AppHost.screen(notes).contains("白纱礼服馆"));
        assertTrue(AppHost.screen(notes).contains("复古蕾丝"));
        // The first tap on the switch hides the shop tag and the second shows it again.
        row.findViewById(R.id.rl_tag_switch).performClick();
        assertFalse(AppHost.screen(notes).contains("白纱礼服馆"));
        row.findViewById(R.id.rl_tag_switch).performClick();
        assertTrue(AppHost.screen(notes).contains("白纱礼服馆"));
        TextView like = row.findViewById(R.id.tvLike);
        // Note 401 starts with one like that this user has not given; one tap selects the button
        // and makes it 2.
        assertEquals("1", like.getText().toString());
        assertFalse(like.isSelected());
        like.performClick();
        AppHost.settle(500);
        assertTrue(like.isSelected());
        assertEquals("2", like.getText().toString());
        // serverNote reads a fresh copy through the API, so these checks see the server's state
        // rather than the adapter's.
        assertTrue(serverNote(401).isLiked);
        assertEquals(2, serverNote(401).stats.likes);

        // A second tap undoes the like: the button is unselected and the count is back to 1 on
        // screen and on the server.
        like.performClick();
        AppHost.settle(500);
        assertFalse(like.isSelected());
        assertEquals("1", like.getText().toString());
        assertFalse(serverNote(401).isLiked);
        assertEquals(1, serverNote(401).stats.likes);

        // 琪琪 liked 402 before: it opens liked, with its two likes
        TextView liked = row(notes, 402).findViewById(R.id.tvLike);
        assertTrue(liked.isSelected());
        assertEquals("2", liked.getText().toString());
    }

    /** A guest who reaches the feed is sent to login by the like button, and nothing is liked. */
    @Test
    public void guestLikeGoesToLogin() {
        // Launched without login, straight into the feed.
        NotesActivity notes = AppHost.launch(NotesActivity.class, null);
        // The wait's result isn't asserted; row() fails later if nothing loaded.
        AppHost.waitFor(() -> feed(notes).adapter.getData().size() > 0);
        row(notes, 401).findViewById(R.id.tvLike).performClick();
        // A guest's like tap starts LoginActivity, and the server count for 401 stays at 1.
        assertTrue(AppHost.next() instanceof LoginActivity);
        assertEquals(1, serverNote(401).stats.likes);
    }

    /**
     * The carousel of a two-photo note pages by swipe; a tap on its second photo opens the note's
     * photos at that photo, where swiping goes back to the first.
     */
    @Test
    public void photoOpensTheNotesPhotosAtTheSwipedPhoto() {
        AppHost.loginAs("13800000001");
        NotesActivity notes = AppHost.launch(NotesActivity.class, null);
        AppHost.waitFor(() -> feed(notes).adapter.getData().size() > 0);
        View row = row(notes, 402);
        // tv_page shows the current page over the photo count, starting at 1 / 2 for the two-photo
        // note 402.
        TextView page = row.findViewById(R.id.tv_page);
        assertEquals("1 / 2", page.getText().toString());
        // The ViewPager is the first child of the banner view, so swipes are sent to it directly.
        ViewPager carousel = (ViewPager) ((ViewGroup) row.findViewById(R.id.bannerPhotos)).getChildAt(0);
        swipe(carousel, true);
        assertEquals("2 / 2", page.getText().toString());

        // After the swipe, photoAt picks the page laid out one pager width from the left, page
        // index 1.
        View photo = photoAt(carousel, 1);
        photo.performClick();
        AppHost.settle(700);
        NotePhotosDetailActivity detail = (NotePhotosDetailActivity) AppHost.next();
        assertEquals(402, detail.note.getId());
        // The detail screen opens at 2 / 2, the page tapped; a backward swipe brings it to 1 / 2.
        assertEquals("2 / 2", detail.tvTitle.getText().toString());
        swipe(detail.vpBigImg, false);
        assertEquals("1 / 2", detail.tvTitle.getText().toString());
    }

    /** A finger's drag from the left edge closes the note's photos; the comment sheet, which turns swiping back off, stays. */
    @Test
    public void aDragFromTheLeftEdgeClosesThePhotosButNotTheCommentSheet() {
        AppHost.loginAs("13800000001");
        NotesActivity notes = AppHost.launch(NotesActivity.class, null);
        AppHost.waitFor(() -> feed(notes).adapter.getData().size() > 0);
        // Taps the first photo of note 402 to open its photo screen.
        photoAt((ViewPager) ((ViewGroup) row(notes, 402).findViewById(R.id.bannerPhotos)).getChildAt(0), 0).performClick();
        AppHost.settle(700);
        Activity photos = AppHost.next();
        assertTrue(photos instanceof NotePhotosDetailActivity);
        // The drag starts 5 pixels from the left edge; on the photo screen it finishes the
        // activity.
        dragFromLeftEdge(photos);
        assertTrue(photos.isFinishing());

        AppHost.current = notes;
        row(notes, 401).findViewById(R.id.tvComment).performClick();
        Activity comments = AppHost.next();
        // The comment sheet gets the same drag and must stay open.
        dragFromLeftEdge(comments);
        assertFalse(comments.isFinishing());
    }

    /** The comment button opens the note's comment sheet; "发布" the photo-note publishing. */
    @Test
    public void commentAndPublishButtonsOpenTheirScreens() {
        AppHost.loginAs("13800000002");
        NotesActivity notes = AppHost.launch(NotesActivity.class, null);
        AppHost.waitFor(() -> feed(notes).adapter.getData().size() > 0);
        row(notes, 401).findViewById(R.id.tvComment).performClick();
        Activity comments = AppHost.next();
        assertTrue(comments instanceof PublicCommentActivity);
        // The sheet is opened for note 401 through the postId extra; 0 is returned if the extra is
        // missing.
        assertEquals(401, comments.getIntent().getIntExtra("postId", 0));
        // Waits for a seeded comment on note 401 to appear in the sheet.
        assertTrue(AppHost.waitFor(() -> AppHost.screen(comments).contains("这件好适合你")));

        AppHost.current = notes;
        // Storage permissions are granted just before the publish button, which must open the
        // photo-note publishing screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        notes.findViewById(R.id.fab_publish_panel).performClick();
        AppHost.settle(300);
        assertTrue(AppHost.next() instanceof PublishPhotoNoteActivity);
    }

    /** A note published while the feed is open (RxBus, as PublishEngine posts it) shows at the top. */
    @Test
    public void notePublishedMeanwhileAppearsAtTheTop() {
        AppHost.loginAs("13800000002");
        NotesActivity notes = AppHost.launch(NotesActivity.class, null);
        AppHost.waitFor(() -> feed(notes).adapter.getData().size() > 0);
        PhotoNote published = publish("今天去看了场地");
        // A PublishNoteEvent with STATUS_SUCCESS and the note attached, posted on RxBus, puts that
        // note at position 0.
        PublishNoteEvent event = new PublishNoteEvent(PublishEngine.STATUS_SUCCESS);
        event.setNote(published);
        RxBus.getInstance().post(event);
        AppHost.settle(500);
        assertEquals(published.getId(), feed(notes).adapter.getData().get(0).getId());
        assertTrue(AppHost.screen(notes).contains("今天去看了场地"));

        // another status is not a publish, and EventBus carries a bare note the same way
        RxBus.getInstance().post(new PublishNoteEvent(PublishEngine.STATUS_SUCCESS + 1));
        PhotoNote other = publish("定了婚期");
        EventBusManager.getInstance().post(other);
        AppHost.settle(500);
        // The EventBus note is now first and the RxBus note second; the event with the other
        // status added nothing between them.
        assertEquals(other.getId(), feed(notes).adapter.getData().get(0).getId());
        assertEquals(published.getId(), feed(notes).adapter.getData().get(1).getId());
    }

    /** Scrolling to the end loads the next page, until the server says it is the end. */
    @Test
    public void scrollingPagesToTheEnd() {
        AppHost.loginAs("13800000003");
        // Sixteen extra notes make the feed longer than one page; the test expects the first page
        // to hold 16 items and the rest to come with the next.
        for (int i = 0; i < 16; i++) {
            publish("婚礼筹备第" + (i + 1) + "天");
        }
        // total counts every note a 100-item request returns, the feed's full length for this
        // test.
        int total = api.loadNotes(1, 100, 0).blockingFirst().items.size();
        NotesActivity notes = AppHost.launch(NotesActivity.class, null);
        NotesFragment feed = feed(notes);
        AppHost.waitFor(() -> feed.adapter.getData().size() > 0);
        assertEquals(16, feed.adapter.getData().size());
        // Scrolling to the last row loads the next page; the wait ends when the adapter holds all
        // notes.
        feed.mRecyclerView.scrollToPosition(feed.adapter.getItemCount() - 1);
        assertTrue(AppHost.waitFor(() -> feed.adapter.getData().size() == total));
        // isEnd is set once the server signals the last page, and a further scroll then adds
        // nothing.
        assertTrue(feed.isEnd);
        feed.mRecyclerView.scrollToPosition(feed.adapter.getItemCount() - 1);
        AppHost.settle(500);
        assertEquals(total, feed.adapter.getData().size());
    }

    /** With the server gone the first page fails and offers a retry, which loads the notes once it is back. */
    @Test
    public void aFailedFirstPageIsRetried() throws Exception {
        AppHost.loginAs("13800000001");
        // The regex keeps the digits between a colon and the following slash, e.g. ':51234/' gives
        // 51234, so the restarted server listens on the port the app already uses.
        int port = Integer.parseInt(AppHost.server.baseUrl().replaceAll(".*:(\\d+)/.*", "$1"));
        // With the server stopped the first page fails, and the feed must show the 重新加载 retry
        // text.
        AppHost.server.stop();
        NotesActivity notes = AppHost.launch(NotesActivity.class, null);
        assertTrue(AppHost.waitFor(() -> AppHost.findText(notes.getWindow().getDecorView(), "重新加载") != null));

        // After restarting on the same port, the retry must bring exactly 3 notes.
        AppHost.server = BackendServer.start(port);
        AppHost.findText(notes.getWindow().getDecorView(), "重新加载").performClick();
        assertTrue(AppHost.waitFor(() -> feed(notes).adapter.getData().size() == 3));
        // The retry text is gone once the notes show.
        assertNull(AppHost.findText(notes.getWindow().getDecorView(), "重新加载"));
    }

    /**
     * The feed fragment the activity placed in fl_content.
     */
    private static NotesFragment feed(NotesActivity notes) {
        return (NotesFragment) notes.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    /** The feed's row of the note, scrolled into view (paging on as a user would, if need be). */
    private static View row(NotesActivity notes, int noteId) {
        NotesFragment feed = feed(notes);
        int position = 0;
        // Walks the adapter's data until the id matches; when the index reaches the loaded size it
        // scrolls to the last row and waits for another page, and if no page comes get() throws an
        // index error.
        while (feed.adapter.getData().get(position).getId() != noteId) {
            int size = feed.adapter.getData().size();
            if (++position == size) {
                feed.mRecyclerView.scrollToPosition(feed.adapter.getItemCount() - 1);
                AppHost.waitFor(() -> feed.adapter.getData().size() > size);
            }
        }
        // Scrolls to the row and settles so a view holder is bound at that position before it is
        // looked up.
        feed.mRecyclerView.scrollToPosition(position);
        AppHost.settle(300);
        return feed.mRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Loads one 100-item page through the API and returns the note with this id, or fails with an
     * AssertionError.
     */
    private Note serverNote(int id) {
        for (Note note : api.loadNotes(1, 100, 0).blockingFirst().items) {
            if (note.getId() == id) {
                return note;
            }
        }
        throw new AssertionError("no note " + id);
    }

    /** Publishes a one-photo note on the server through the app's API, as PublishEngine does. */
    private PhotoNote publish(String text) {
        // The user id comes from the app's cache, so callers log in first.
        int userId = WApplication.getInstance().getUserCache().getUserId();
        // A single photo entry, 600 by 600 with a fixed server path, as a JSON array string.
        String photos = "[{\"url\":\"/img/n403a.png\",\"width\":600,\"height\":600}]";
        // The other arguments are fixed values; the created note is taken from the response's
        // data.
        return api.publishPhotoNote(userId, 0, text, photos, 1, "[]", 0).blockingFirst().data;
    }

    /** A finger's swipe across the pager: to the next page or back to the previous one. */
    private static void swipe(ViewPager pager, boolean toNext) {
        // Swipes along the pager's vertical middle between 90% and 10% of its width, right to left
        // for the next page and left to right for the previous; with a 1000-pixel pager, toNext
        // runs from 900 to 100.
        float y = pager.getHeight() / 2f;
        float from = toNext ? pager.getWidth() * 0.9f : pager.getWidth() * 0.1f;
        float to = toNext ? pager.getWidth() * 0.1f : pager.getWidth() * 0.9f;
        long start = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, from, y, 0));
        // Ten moves 10 ms apart, then the up at 110 ms, make a steady drag; in the example each
        // move covers 80 pixels.
        for (int i = 1; i <= 10; i++) {
            float x = from + (to - from) * i / 10;
            pager.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(start, start + 110, MotionEvent.ACTION_UP, to, y, 0));
        // Settles for 1000 so the page change completes before the caller reads the page label.
        AppHost.settle(1000);
    }

    /** A finger drags the screen from its left edge across most of its width. */
    private static void dragFromLeftEdge(Activity activity) {
        // Starts at x = 5 and moves 8% of the width per step, so ten steps cover 80%; on a
        // 1080-pixel screen the last move and the up are both at 869.
        View decor = activity.getWindow().getDecorView();
        float y = decor.getHeight() / 2f;
        long start = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 5, y, 0));
        for (int i = 1; i <= 10; i++) {
            decor.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 10, MotionEvent.ACTION_MOVE, 5 + decor.getWidth() * 0.08f * i, y, 0));
        }
        decor.dispatchTouchEvent(MotionEvent.obtain(start, start + 110, MotionEvent.ACTION_UP, 5 + decor.getWidth() * 0.8f, y, 0));
        AppHost.settle(300);
    }

    private static View photoAt(ViewPager pager, int index) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // A page is matched by its left offset, index times the pager width, e.g. page 1 at
            // 1080 in a 1080-wide pager, because the pager's child order need not follow page
            // order; no child at that offset ends in an AssertionError.
            if (child.getLeft() == index * pager.getWidth()) {
                return child.findViewById(R.id.rlPhoto);
            }
        }
        throw new AssertionError("no page " + index);
    }
}
