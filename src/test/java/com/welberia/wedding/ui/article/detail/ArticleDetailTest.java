/*
 * Exercises the article detail screen reached by tapping a row in a category of the 攻略 tab. Setup
 * launches MainActivity, accepts the consent dialog if shown and selects that tab. open() picks a
 * category, taps its first article and waits until the detail fragment has its extra data. Tests
 * then read rows of the fragment's RecyclerView (0 holds follow and share, 1 comments, 2 the
 * writer's other articles, 3 recommendations) and click the bottom bar. serverRelations checks the
 * results against server state. Tests that need a user call loginAs before open; the guest test
 * does not.
 */
package com.welberia.wedding.ui.article.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welberia.wedding.AppHost;
import com.welberia.wedding.R;
import com.welberia.wedding.ShadowShareAction;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.article.ArticleExtra;
import com.welberia.wedding.ui.article.ArticlesFragment;
import com.welberia.wedding.ui.auth.LoginActivity;
import com.welberia.wedding.ui.comment.post.PostCommentActivity;
import com.welberia.wedding.ui.comment.post.list.PostCommentListActivity;
import com.welberia.wedding.ui.main.MainActivity;
import com.welberia.wedding.ui.other.activity.ViewPagerActivity;
import com.welberia.wedding.ui.h5.ActionWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * Reading an article reached from the 攻略 tab: writer, comments, recommendations, like, collect,
 * follow, comment, all comments, images, links and share, against the server's state.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArticleDetailTest {

    /**
     * Used with shadowOf to read and clear the queue of started activities.
     */
    private Application app;
    private MainActivity main;

    @Before
    public void openTheTab() throws Exception {
        AppHost.boot();
        app = RuntimeEnvironment.getApplication();
        main = AppHost.launch(MainActivity.class, null);
        // the privacy consent, shown until agreed (blankj's SPUtils keeps the answer in memory for the JVM)
        if (ShadowDialog.getLatestDialog() instanceof AlertDialog) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        ((TabLayout) main.findViewById(R.id.main_bottom_bar)).getTabAt(2).select();
        AppHost.settle(300);
    }

    /** Shows the category tab, taps the first article there and waits for its comments and recommendations. */
    private ArticleDetailFragment open(int tab, String title) {
        // get() throws if the ArticlesFragment is not attached yet.
        ArticlesFragment articles = (ArticlesFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ArticlesFragment).findFirst().get();
        articles.mTabLayout.getTabAt(tab).select();
        // Waiting for the title ensures the list has loaded before row 0 is tapped.
        assertTrue(AppHost.waitFor(() -> AppHost.screen(main).contains(title)));
        AppHost.tapRow(((ArticlesFragment.VendorsPagerAdapter) articles.mViewPager.getAdapter()).getFragments().get(tab).mRecyclerView, 0);
        ArticleDetailActivity activity = (ArticleDetailActivity) AppHost.next();
        ArticleDetailFragment fragment = (ArticleDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // extraLoaded turns true once comments and recommendations arrive; the settle then lets
        // the rows bind.
        assertTrue(AppHost.waitFor(() -> fragment.extraLoaded));
        AppHost.settle(300);
        return fragment;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, which would
     * throw here.
     */
    private static View row(ArticleDetailFragment fragment, int position) {
        return fragment.mRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the like, collect and follow flags from the server for the current login, so
     * assertions check the server rather than the screen.
     */
    private ArticleExtra serverRelations(int articleId) {
        return RemoteRepository.getInstance(app).getWeddingApi().getArticleExtra(articleId, 3, 9, "", null).blockingFirst().data;
    }

    @Test
    public void showsTheArticleItsWriterCommentsAndRecommendations() {
        ArticleDetailFragment f = open(0, "在草坪上说我愿意");
        String screen = AppHost.screen(f.getActivity());
        // The screen dump is the failure message, so a mismatch shows what was on screen.
        assertTrue(screen, screen.contains("在草坪上说我愿意") && screen.contains("婚礼小编"));
        assertNotNull(AppHost.findText(row(f, 1), "琪琪：看哭了"));
        assertNotNull(AppHost.findText(row(f, 2), "婚礼小编的更多文章"));
        assertNotNull(AppHost.findText(row(f, 2), "十大婚礼配色盘点"));
        assertNotNull(AppHost.findText(row(f, 3), "你也可以看看这些文章"));

        // a recommended article opens its own detail
        AppHost.tapRow((RecyclerView) row(f, 3).findViewById(R.id.recyclerview), 0);
        // The tapped recommendation opens a new detail screen for article 206.
        Activity next = AppHost.next();
        assertEquals(206, ((ArticleDetailActivity) next).articleId);
        assertTrue(AppHost.waitFor(() -> AppHost.screen(next).contains("对话婚礼策划师")));
    }

    @Test
    public void likeCollectAndFollowChangeTheServerAndTheCounts() {
        // This user starts with no relations to article 201, so each count moves from 1 to 2.
        AppHost.loginAs("13800000004");
        ArticleDetailFragment f = open(0, "在草坪上说我愿意");
        Activity detail = f.getActivity();

        detail.findViewById(R.id.bottom_like_item).performClick();
        detail.findViewById(R.id.bottom_collect_item).performClick();
        row(f, 0).findViewById(R.id.tv_follow).performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.screen(detail).contains("赞 · 2") && AppHost.screen(detail).contains("收藏 · 2")));
        assertTrue(AppHost.waitFor(() -> AppHost.findText(row(f, 0), "已关注") != null));
        ArticleExtra relations = serverRelations(201);
        // isPinned is the flag the collect button sets.
        assertTrue(relations.isLiked && relations.isPinned && relations.isFollowed);

        // a second tap takes the like back
        detail.findViewById(R.id.bottom_like_item).performClick();
        // The second tap sends an unlike, so the count returns to 1 and the server flag clears.
        assertTrue(AppHost.waitFor(() -> AppHost.screen(detail).contains("赞 · 1")));
        assertFalse(serverRelations(201).isLiked);
    }

    @Test
    public void aGuestIsSentToLoginFirst() {
        ArticleDetailFragment f = open(0, "在草坪上说我愿意");
        // getNextStartedActivity removes the intent it returns, so each of the three clicks is
        // checked on its own.
        for (int id : new int[] {R.id.bottom_like_item, R.id.bottom_collect_item, R.id.bottom_comment_item}) {
            f.getActivity().findViewById(id).performClick();
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        }
        row(f, 0).findViewById(R.id.tv_follow).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The like count still reads 1, so the guest's click changed nothing.
        assertTrue(AppHost.screen(f.getActivity()).contains("赞 · 1"));
    }

    @Test
    public void aWrittenCommentIsKeptShownAndListed() {
        AppHost.loginAs("13800000002");
        ArticleDetailFragment f = open(3, "十大婚礼配色盘点");
        Activity detail = f.getActivity();

        detail.findViewById(R.id.bottom_comment_item).performClick();
        // peek leaves the intent queued, so AppHost.next can still open it; it is kept as the
        // request to match in receiveResult.
        Intent request = shadowOf(app).peekNextStartedActivity();
        PostCommentActivity write = (PostCommentActivity) AppHost.next();
        ((EditText) write.findViewById(R.id.comment_input)).setText("配色好用，收藏了");
        write.findViewById(R.id.comment_submit).performClick();
        assertTrue(AppHost.waitFor(write::isFinishing));
        // the host hands the result back, as the system does when the screen closes
        AppHost.current = detail;
        // Robolectric does not deliver the result on its own; this passes the write screen's
        // result code and intent to the detail screen against the original request.
        shadowOf(detail).receiveResult(request, shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());
        AppHost.settle(300);
        // The expected row text is the current user's name, a full-width colon, then the comment.
        String name = com.welberia.wedding.WApplication.getInstance().getUserCache().getUser().name;
        assertNotNull(AppHost.findText(row(f, 1), name + "：配色好用，收藏了"));

        // The comment label opens the full comment list, where the new comment must also appear.
        row(f, 1).findViewById(R.id.tv_comment_label).performClick();
        Activity list = AppHost.next();
        assertTrue(list instanceof PostCommentListActivity);
        assertTrue(AppHost.waitFor(() -> AppHost.screen(list).contains("配色好用，收藏了")));
    }

    @Test
    public void imagesOpenTheGalleryAndLinksTheirScreens() throws Exception {
        ArticleDetailFragment f = open(0, "在草坪上说我愿意");
        WebView web = f.mArticleWebView;
        // what the page's script does when an image is tapped
        ((ArticleDetailFragment.ArticleJSInterface) shadowOf(web).getJavascriptInterface("welberia"))
                .previewImage("http://img/b.png", "http://img/a.png|http://img/b.png");
        // previewImage takes the tapped URL and the whole list joined by '|'; the gallery splits
        // the list and starts at the tapped one, which is b.png at index 1.
        ViewPagerActivity gallery = (ViewPagerActivity) AppHost.next();
        ViewPager pager = gallery.findViewById(R.id.photo_viewer);
        assertEquals(Arrays.asList("http://img/a.png", "http://img/b.png"), gallery.photoPaths);
        assertEquals(1, pager.getCurrentItem());

        // links in the text: the app's own open in the app, others in the web page
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "welberia://article/203"));
        Intent article = shadowOf(app).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(203, article.getIntExtra(ArticleDetailActivity.ARTICLE_ID_KEY, 0));
        // Any other URL opens ActionWebActivity with the address under mUrl.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.org/guide");
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(ActionWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.example.org/guide", page.getStringExtra("mUrl"));
        // an id that is not a number opens nothing
        shadowOf(app).clearNextStartedActivities();
        // The malformed link is still consumed, but no screen is started.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "welberia://article/abc"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * ShadowShareAction stands in for the share service and keeps the last share in its static
     * field shared.
     */
    @Test
    @Config(shadows = ShadowShareAction.class)
    public void sharingHandsTheArticleToTheShareService() {
        ArticleDetailFragment f = open(0, "在草坪上说我愿意");
        row(f, 0).findViewById(R.id.lin_wx).performClick();
        AppHost.settle(100);
        // The URL carries article id 201 and the writer's user_id and user_type; the title is the
        // writer's name, a fixed phrase and the article title.
        assertEquals("http://www.bridalhub.example/article/201?user_id=3&user_type=9&appid=22", ShadowShareAction.shared.url);
        assertEquals("婚礼小编分享的作品 -- 在草坪上说我愿意", ShadowShareAction.shared.title);

        // shared is reset so the next assertion proves that the share board produced a share of
        // its own.
        ShadowShareAction.shared = null;
        View share = f.getActivity().findViewById(R.id.iv_share);
        assertTrue(share.isShown());
        share.performClick();
        AppHost.settle(100);
        // The share board is a platform AlertDialog, not the appcompat one used for consent.
        android.app.AlertDialog board = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppHost.screen(f.getActivity()).contains("微信朋友圈"));
        // Choosing item 1 of the board shares the same article URL.
        shadowOf(board).clickOnItem(1);
        AppHost.settle(100);
        assertEquals("http://www.bridalhub.example/article/201?user_id=3&user_type=9&appid=22", ShadowShareAction.shared.url);
    }
}
