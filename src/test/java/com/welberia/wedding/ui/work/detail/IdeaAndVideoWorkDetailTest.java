/*
 * Drives the app under Robolectric from the main screen to an idea work, opened from the cases tab
 * with a source filter, and to a video case, opened from the home feed. The tests then tap the
 * bottom bar, the header and the footer rows, and check both the screen text and what the
 * WeddingApi reports on the server side. Each test starts from setUp, then logs in or stays a
 * guest, opens a screen through openIdeaWork or openVideoFromHome, and picks up each newly started
 * activity with AppHost.next. backFromLogin replays a successful return from LoginActivity,
 * including a pause and a resume, so the detail screen reloads the account's relations.
 */
package com.welberia.wedding.ui.work.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
import com.welberia.wedding.ui.main.MainActivity;
import com.welberia.wedding.ui.main.home.TimelineFragment;
import com.welberia.wedding.ui.user.UserCenterActivity;
import com.welberia.wedding.ui.vendor.detail.VendorDetailActivity;
import com.welberia.wedding.ui.work.WeddingListFragment;
import com.welberia.wedding.ui.work.detail.entity.WorkDetailCommentEntity;
import com.welberia.wedding.ui.work.detail.entity.WorkDetailRecommendWorksEntity;
import com.welberia.wedding.ui.work.user.UserWorkListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * An idea work from the 婚礼案例 tab (来源 → 用户) and the video case from the home feed: likes,
 * collects and follows on the server and in the counts, a guest sent to login and back, a comment,
 * share, the author.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IdeaAndVideoWorkDetailTest {

    /**
     * The same WeddingApi the app talks to, read with blockingFirst so that assertions check the
     * server's state after a tap and not only the redrawn screen.
     */
    private WeddingApi api;
    /**
     * Set by openIdeaWork and openVideoFromHome and read by fragment(), so fragment() works only
     * after one of them has launched MainActivity.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        // Stored before any activity is launched, so the app already finds the privacy policy
        // confirmed when MainActivity starts.
        SPUtils.getInstance("welberia_wedding").put("is_confirm_private_policy", true);
        api = RemoteRepository.getInstance(RuntimeEnvironment.getApplication()).getWeddingApi();
    }

    @Test
    @Config(shadows = ShadowShareAction.class)
    public void anIdeaWorkIsLikedCollectedAndItsAuthorFollowed() {
        // 琪琪 has no like, collect or follow on 小雨's 我的梦幻婚礼布置 (301)
        AppHost.loginAs("13800000004");
        IdeaWorkDetailActivity detail = openIdeaWork();
        // The detail content lives in a fragment hosted in R.id.fl_content, and it carries the
        // loaded work, its relations (workExtra), the header and the list.
        IdeaWorkDetailFragment fragment = (IdeaWorkDetailFragment) detail.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertEquals(301, fragment.work.getId());
        assertTrue(AppHost.screen(detail).contains("我的梦幻婚礼布置 | 小雨 | 紫色灯光和纱幔"));
        // Read from the loaded work so the expectation follows whatever count the server holds.
        // For example, a stored count of 5 means the label must read "赞 · 6" after the tap.
        int likes = fragment.work.stats.getLikes();

        detail.findViewById(R.id.bottom_like_item).performClick();
        // The request and the redraw are asynchronous, so the result of waitFor is asserted and a
        // label that never appears fails the test.
        assertTrue(AppHost.waitFor(() -> AppHost.screen(detail).contains("赞 · " + (likes + 1))));
        detail.findViewById(R.id.bottom_collect_item).performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.screen(detail).contains("收藏 · 1")));
        fragment.header.mTvFollow.performClick();
        assertTrue(AppHost.waitFor(() -> fragment.work.user.isFollowed));
        // Fetched with the same account still logged in, so all three flags must be set on the
        // server and not only in the fragment.
        PostRelations relations = api.getPostRelations(301, 10, 1, 0).blockingFirst().data;
        assertTrue(relations.isLiked && relations.isPinned && relations.isFollowed);
        assertEquals(likes + 1, api.getIdeaWork(301).blockingFirst().data.stats.getLikes());
        assertEquals(1, api.getIdeaWork(301).blockingFirst().data.stats.getFavorites());

        // a second tap takes the collect back
        detail.findViewById(R.id.bottom_collect_item).performClick();
        // After the collect, the pinned flag matched relations.isPinned above, so a cleared flag
        // here shows the second tap undid the collect.
        assertTrue(AppHost.waitFor(() -> !fragment.workExtra.isPinned));
        assertEquals(0, api.getIdeaWork(301).blockingFirst().data.stats.getFavorites());

        // share to WeChat from the footer, whose author row opens 小雨's page
        RecyclerView list = fragment.recyclerView;
        // Position 0 is the header, followed by one row per picture, so with 3 pictures the footer
        // sits at position 4.
        int footer = fragment.work.pics.size() + 1;
        list.scrollToPosition(footer);
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out, so
        // the list is scrolled and given time to settle before the footer is read.
        AppHost.settle(300);
        list.findViewHolderForAdapterPosition(footer).itemView.findViewById(R.id.lin_wx).performClick();
        AppHost.settle(500);
        // The footer share completes a request recorded in ShadowShareAction.shared, whose URL
        // carries the post id 301.
        assertEquals("http://idea.example/post/301?content_type=1&appid=22", ShadowShareAction.shared.url);
        assertEquals("小雨分享的作品 -- 我的梦幻婚礼布置", ShadowShareAction.shared.title);
        list.findViewHolderForAdapterPosition(footer).itemView.findViewById(R.id.ll_user).performClick();
        // Returns the activity that the author-row click started.
        Activity author = AppHost.next();
        assertTrue(author instanceof UserCenterActivity);
        assertTrue(AppHost.waitFor(() -> AppHost.screen(author).contains("明年五月的新娘")));
    }

    @Test
    public void aGuestIsSentToLoginFromAnIdeaWorkAndComesBackToTheirRelations() {
        // No loginAs call comes first, so this detail screen is opened as a guest.
        IdeaWorkDetailActivity detail = openIdeaWork();
        IdeaWorkDetailFragment fragment = (IdeaWorkDetailFragment) detail.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        int likes = fragment.work.stats.getLikes();
        detail.findViewById(R.id.bottom_like_item).performClick();
        Activity login = AppHost.next();
        assertTrue(login instanceof LoginActivity);
        // The server count is unchanged, so a guest's tap must send no like before it redirects to
        // login.
        assertEquals(likes, api.getIdeaWork(301).blockingFirst().data.stats.getLikes());

        // 小雨 logs in there (she likes her own 301); back on it her like loads, so her tap takes it back
        AppHost.loginAs("13800000001");
        backFromLogin(detail, login);
        assertTrue(AppHost.waitFor(() -> fragment.workExtra.isLiked));
        detail.findViewById(R.id.bottom_like_item).performClick();
        assertTrue(AppHost.waitFor(() -> !fragment.workExtra.isLiked));
        // This account's like was already part of the starting count, so taking it back leaves one
        // fewer. For example, 4 becomes 3.
        assertEquals(likes - 1, api.getIdeaWork(301).blockingFirst().data.stats.getLikes());
    }

    @Test
    public void theVideoCaseOpensInThePlayerAndTakesLikesAndAComment() {
        AppHost.loginAs("13800000004");
        // The account has neither liked nor collected case 104, so both labels below go from 0 to
        // 1.
        VideoWorkDetailActivity video = openVideoFromHome();
        // the player stand-in is asked for the case's video; the list shows its data
        assertEquals("XMzQ1NjA0", video.youkuPlayerView.vid);
        String screen = AppHost.screen(video);
        assertTrue(screen, screen.contains("婚礼快剪视频") && screen.contains("三分钟记录一天") && screen.contains("婚礼视频"));

        video.findViewById(R.id.bottom_like_item).performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.screen(video).contains("赞 · 1")));
        video.findViewById(R.id.bottom_collect_item).performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.screen(video).contains("收藏 · 1")));
        assertEquals(1, api.getVendorWork(104).blockingFirst().data.stats.getLikes());
        assertEquals(1, api.getVendorWork(104).blockingFirst().data.stats.getFavorites());

        // the first comment comes back as the comment row after the header and footer
        video.findViewById(R.id.bottom_comment_item).performClick();
        // The comment item in the bottom bar starts PostCommentActivity, and its input and submit
        // button are driven directly.
        PostCommentActivity write = (PostCommentActivity) AppHost.next();
        write.commentInput.setText("求拍摄档期");
        write.commentSubmit.performClick();
        // The writer finishes once the submit has gone through, and only then are its result code
        // and intent final.
        assertTrue(AppHost.waitFor(write::isFinishing));
        // Robolectric does not hand an activity result back by itself, so the writer's result is
        // delivered to the video screen, which then inserts the comment row.
        shadowOf(video).receiveResult(write.getIntent(), shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());
        // The video screen is made AppHost's current activity again before the steps that follow
        // use it.
        AppHost.current = video;
        // The video detail has no picture rows: 0 is the header, 1 the footer and 2 the comment
        // row.
        assertTrue(video.adapter.getData().get(2) instanceof WorkDetailCommentEntity);
        video.recyclerView.scrollToPosition(2);
        AppHost.settle(300);
        TextView comment = video.recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_comment);
        assertEquals("琪琪：求拍摄档期", comment.getText().toString());
        assertEquals(1, api.getVendorWork(104).blockingFirst().data.stats.getComments());

        // 作者 opens the author's page
        video.recyclerView.scrollToPosition(0);
        AppHost.settle(300);
        // The header's user row is at position 0, so the list is scrolled back to the top first.
        video.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_user).performClick();
        Activity author = AppHost.next();
        assertTrue(author instanceof VendorDetailActivity);
        assertTrue(AppHost.waitFor(() -> AppHost.screen(author).contains("光影婚纱摄影")));
    }

    @Test
    @Config(shadows = ShadowShareAction.class)
    public void theVideoCaseFollowsItsAuthorSharesItselfAndOpensTheAuthorsCases() {
        AppHost.loginAs("13800000004");
        VideoWorkDetailActivity video = openVideoFromHome();
        // the footer row after the header: 关注 follows 光影婚纱摄影 (12) on the server and in the button
        video.recyclerView.scrollToPosition(1);
        AppHost.settle(300);
        // The follow button sits in the footer at position 1, straight after the header.
        video.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_follow).performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.screen(video).contains("已关注")));
        // Checked on the server, which shows the button's "已关注" state came from a completed follow
        // request.
        assertTrue(api.getPostRelations(104, 1, 12, 1).blockingFirst().data.isFollowed);

        // 朋友圈 hands the case's own page to the share service
        video.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lin_wxcircle).performClick();
        // The assertion follows the click with no settle step, so the share request is recorded
        // during the click itself.
        assertEquals("http://www.sharehost.example/post/104?content_type=2&appid=22", ShadowShareAction.shared.url);
        assertEquals("光影婚纱摄影分享的作品 -- 婚礼快剪视频", ShadowShareAction.shared.title);

        // "…的更多案例" opens the author's works
        int more = 2;
        // Scans forward from the first row after the footer. If no recommend block exists, get
        // throws IndexOutOfBoundsException and the test fails.
        while (!(video.adapter.getData().get(more) instanceof WorkDetailRecommendWorksEntity)) {
            more++;
        }
        video.recyclerView.scrollToPosition(more);
        AppHost.settle(300);
        video.recyclerView.findViewHolderForAdapterPosition(more).itemView.findViewById(R.id.tv_recommend_title).performClick();
        Activity works = AppHost.next();
        assertTrue(works instanceof UserWorkListActivity);
        assertTrue(AppHost.waitFor(() -> AppHost.screen(works).contains("三亚海边婚纱照")));
    }

    @Test
    public void aGuestLogsInFromTheVideoCaseAndGetsTheirRelations() {
        VideoWorkDetailActivity video = openVideoFromHome();
        video.findViewById(R.id.bottom_like_item).performClick();
        Activity login = AppHost.next();
        assertTrue(login instanceof LoginActivity);

        // 琪琪 logs in there; she liked the case elsewhere before: back here her like loads
        AppHost.loginAs("13800000004");
        // The like is added through the API after login but before the return, so the reload has
        // to pick up a like the screen never sent.
        api.addLike(104, 1).blockingFirst();
        backFromLogin(video, login);
        assertTrue(AppHost.waitFor(() -> video.workExtra.isLiked));
        // so her tap takes it back
        video.findViewById(R.id.bottom_like_item).performClick();
        assertTrue(AppHost.waitFor(() -> !video.workExtra.isLiked));
        // The like added above was the case's only one, so taking it back brings the count to 0.
        assertEquals(0, api.getVendorWork(104).blockingFirst().data.stats.getLikes());
        assertFalse(api.getPostRelations(104, 1, 12, 1).blockingFirst().data.isLiked);
    }

    /** The login screen answers success to the screen that opened it, which comes back to the front. */
    private static void backFromLogin(Activity screen, Activity login) {
        // Delivers the OK result, with a "result" extra of "success", to the screen that started
        // LoginActivity, through the request in the login intent.
        shadowOf(screen).receiveResult(login.getIntent(), Activity.RESULT_OK, new Intent().putExtra("result", "success"));
        // performPause runs before performResume so that the screen goes through the same pause
        // and resume it would on a real return, and its resume code reloads the relations.
        ReflectionHelpers.callInstanceMethod(screen, "performPause");
        ReflectionHelpers.callInstanceMethod(screen, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back from login"));
        // The returned screen becomes AppHost's current activity again for the taps and waits that
        // follow.
        AppHost.current = screen;
    }

    /** 婚礼案例 → 来源: 用户 → the first idea work, 小雨's 我的梦幻婚礼布置. */
    private IdeaWorkDetailActivity openIdeaWork() {
        main = AppHost.launch(MainActivity.class, null);
        // Bottom-bar tab 1 is the cases tab that holds WeddingListFragment.
        main.<TabLayout>findViewById(R.id.main_bottom_bar).getTabAt(1).select();
        WeddingListFragment list = fragment(WeddingListFragment.class);
        assertTrue(AppHost.waitFor(() -> list.adapter != null && list.adapter.getData().size() > 1));
        // The list header's fourth child holds the filter RecyclerView as its second child.
        // Tapping that filter's row 2 narrows the list to the idea works.
        AppHost.tapRow((RecyclerView) ((ViewGroup) list.headerLayout.getChildAt(3)).getChildAt(1), 2);
        // Waiting for exactly 2 rows confirms that the filter has been applied before a work is
        // tapped.
        assertTrue(AppHost.waitFor(() -> list.adapter.getData().size() == 2));
        AppHost.tapRow(list.mRecyclerView, 1);
        IdeaWorkDetailActivity detail = (IdeaWorkDetailActivity) AppHost.next();
        IdeaWorkDetailFragment fragment = (IdeaWorkDetailFragment) detail.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // workExtra is set once the relations have loaded, and every test reads it or its counts
        // right after this returns.
        assertTrue(AppHost.waitFor(() -> fragment.workExtra != null));
        return detail;
    }

    /** The home feed's row of the video case 婚礼快剪视频 (104), tapped. */
    private VideoWorkDetailActivity openVideoFromHome() {
        main = AppHost.launch(MainActivity.class, null);
        TimelineFragment home = fragment(TimelineFragment.class);
        // The feed is expected to hold exactly 16 entries. A smaller count that never grows makes
        // waitFor fail here.
        assertTrue(AppHost.waitFor(() -> home.adapter != null && home.adapter.getData().size() == 16));
        // row is an adapter position, and the data index is row minus the header count. With one
        // header, data index 0 sits at row 1, so the loop stops at the first row whose post id is
        // 104.
        int row = home.adapter.getHeaderLayoutCount();
        while (home.adapter.getData().get(row - home.adapter.getHeaderLayoutCount()).post.getId() != 104) {
            row++;
        }
        home.mRecyclerView.scrollToPosition(row);
        AppHost.settle(500);
        AppHost.tapRow(home.mRecyclerView, row);
        VideoWorkDetailActivity video = (VideoWorkDetailActivity) AppHost.next();
        assertTrue(AppHost.waitFor(() -> video.workExtra != null));
        return video;
    }

    private <T extends Fragment> T fragment(Class<T> type) {
        // Returns the first attached fragment of that type. If none is attached, get throws
        // NoSuchElementException.
        return main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).map(type::cast).findFirst().get();
    }
}
