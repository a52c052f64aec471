/*
 * Reaches another user's home page by calling the onClick of the single @mention span in note
 * 403's description. It then checks the profile header, the article cards, the full article list
 * and following. openEditorsHome is the shared entry, and it waits for the page's profile text
 * before returning. One test destroys the page and checks that both the activity's presenter and
 * the embedded home fragment's presenter have dropped their views. The other collapses the app bar
 * and taps follow, first as a guest and then logged in.
 */
package com.welberia.wedding.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welberia.wedding.AppHost;
import com.welberia.wedding.R;
import com.welberia.wedding.publish.PhotoSteps;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.article.Article;
import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.mvp.RxPresenter;
import com.welberia.wedding.ui.article.detail.ArticleDetailActivity;
import com.welberia.wedding.ui.article.user.UserArticleListActivity;
import com.welberia.wedding.ui.auth.LoginActivity;
import com.welberia.wedding.ui.user.userhome.UserHomeFragment;
import com.welberia.wedding.widgets.textview.MoreAtUserTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Another user's home page, reached from an @mention in a note: the user, their articles, the full list, follow. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserCenterTest {

    /**
     * Only boots the app, sets the policy flag and grants storage permissions; the tests log in
     * after opening the page, where needed.
     */
    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        SPUtils.getInstance("welberia_wedding").put("is_confirm_private_policy", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void aMentionOpensTheUsersHomeWithTheirArticles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserCenterActivity center = openEditorsHome();
        String screen = AppHost.screen(center);
        assertTrue(screen, screen.contains("婚礼小编"));
        // The article count and its label appear as adjacent lines of the screen text.
        assertTrue(screen, screen.contains("4\n文章"));
        assertTrue(screen, screen.contains("TA的文章"));

        // the home list's cards of the user's articles (their titles below this small screen's fold); a tap opens one
        RecyclerView articles = center.findViewById(R.id.recyclerview);
        // The titles lie below the fold, so the cards are checked through the adapter: four
        // articles, the first written by user 3.
        BaseQuickAdapter<?, ?> cards = (BaseQuickAdapter<?, ?>) articles.getAdapter();
        assertEquals(4, cards.getItemCount());
        Article first = (Article) cards.getItem(0);
        assertEquals(3, first.writer.id);
        // The first row's holder is bound even though it is off screen, so its title view can be
        // compared with the model.
        assertEquals(first.title, ((TextView) articles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText().toString());
        AppHost.tapRow(articles, 0);
        // The tap is checked only through the started Intent, which carries the article id under
        // "articleid".
        Intent article = shadowOf(app).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(first.getId(), article.getIntExtra("articleid", 0));

        // the articles count leads to the full list
        center.findViewById(R.id.ll_articles).performClick();
        AppHost.settle(100);
        UserArticleListActivity all = (UserArticleListActivity) AppHost.next();
        assertTrue(AppHost.waitFor(() -> AppHost.screen(all).contains("在草坪上说我愿意")));
        assertTrue(AppHost.screen(all), AppHost.waitFor(() -> AppHost.screen(all).contains("婚礼小编的文章")));

        // a closed home page lets go of its presenters' requests
        NormalUserCenterFragment page = (NormalUserCenterFragment) center.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // The home fragment sits among the page fragment's child fragments and is fetched before
        // the activity is destroyed.
        UserHomeFragment home = (UserHomeFragment) page.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UserHomeFragment).findFirst().get();
        center.finish();
        // Drives onDestroy through the instrumentation so that the presenters' detach can be
        // checked right after.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(center);
        assertNull(((RxPresenter<?>) center.presenter).view);
        assertNull(((RxPresenter<?>) home.presenter).view);
    }

    @Test
    public void theCollapsedToolbarFollowsTheUserAndSendsAGuestToLogin() {
        UserCenterActivity center = openEditorsHome();
        NormalUserCenterFragment page = (NormalUserCenterFragment) center.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // Collapses the bar without animation, so the toolbar's follow button is shown once the
        // screen settles.
        page.mAppBar.setExpanded(false, false);
        AppHost.settle(300);
        TextView follow = page.header_toolbar.mTvFollow;
        assertTrue(follow.isShown());
        follow.performClick();
        // A guest's tap on follow opens login instead of following.
        assertTrue(AppHost.next() instanceof LoginActivity);

        // 小雨 logs in: her tap follows 婚礼小编 on the server and hides the button
        AppHost.loginAs("13800000001");
        // Points AppHost back at the user page before the second tap.
        AppHost.current = center;
        follow.performClick();
        assertTrue(AppHost.waitFor(() -> !follow.isShown()));
        WeddingApi api = RemoteRepository.getInstance(RuntimeEnvironment.getApplication()).getWeddingApi();
        // Confirms the follow by reading the user back through the API rather than the screen.
        assertTrue(api.getUserInfo(3, 9).blockingFirst().data.isFollowed);
    }

    /** 发现 → 笔记 → the @婚礼小编 of note 403. */
    private static UserCenterActivity openEditorsHome() {
        TextView text = PhotoSteps.feedRow(PhotoSteps.openNotes(), 403).findViewById(R.id.tv_photo_describe);
        // Expects exactly one mention span; calling its onClick stands for a tap on that span.
        MoreAtUserTextView.AtUserSpan[] mentions = ((Spanned) text.getText()).getSpans(0, text.length(), MoreAtUserTextView.AtUserSpan.class);
        assertEquals(1, mentions.length);
        mentions[0].onClick(text);

        UserCenterActivity center = (UserCenterActivity) AppHost.next();
        assertTrue(AppHost.waitFor(() -> AppHost.screen(center).contains("每天分享婚礼灵感")));
        return center;
    }
}
