/*
 * Calls RouterHelper's navigation methods with the application as context and reads each intent it
 * starts from Robolectric's shadow application. started() takes the next started intent and checks
 * its target class. Each check then reads an extra under the key constant the target screen
 * declares, with a default that makes a missing extra fail. Every navigation is checked right
 * after it is made, since started() takes intents one at a time in start order.
 */
package com.welberia.wedding.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.welberia.wedding.AppHost;
import com.welberia.wedding.data.model.article.Article;
import com.welberia.wedding.data.model.post.Work;
import com.welberia.wedding.ui.article.detail.ArticleDetailActivity;
import com.welberia.wedding.ui.comment.vendor.list.VendorCommentListActivity;
import com.welberia.wedding.ui.h5.ActionWebActivity;
import com.welberia.wedding.ui.my.draft.DraftsActivity;
import com.welberia.wedding.ui.my.favorites.MyFavoritesActivity;
import com.welberia.wedding.ui.user.UserCenterActivity;
import com.welberia.wedding.ui.vendor.detail.VendorDetailActivity;
import com.welberia.wedding.ui.work.detail.IdeaWorkDetailActivity;
import com.welberia.wedding.ui.work.detail.WorkDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** RouterHelper: each route opens its screen with the extras under the keys that screen reads. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RouterHelperTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        app = RuntimeEnvironment.getApplication();
    }

    private Intent started(Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so each call here reads the next
        // navigation in order.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void pagesGetTheIdsTheyRead() {
        RouterHelper.navigateToFavorites(app, 7);
        // The default of 0 differs from 7, so the assertion fails if the extra is missing.
        assertEquals(7, started(MyFavoritesActivity.class).getIntExtra(MyFavoritesActivity.KEY_USER_ID, 0));
        RouterHelper.navigateToDrafts(app, 7, true);
        Intent drafts = started(DraftsActivity.class);
        assertEquals(7, drafts.getIntExtra(DraftsActivity.EXTRA_USER_ID, 0));
        assertTrue(drafts.getBooleanExtra(DraftsActivity.EXTRA_DRAFT_CAN_DELETE, false));
        RouterHelper.navigateToVendorComments(app, 11);
        assertEquals(11, started(VendorCommentListActivity.class).getIntExtra(VendorCommentListActivity.POST_ID_KEY, 0));
        // The report page address is read under the literal key "mUrl", not a constant of
        // ActionWebActivity.
        RouterHelper.navigateToReportFrom(app, "http://127.0.0.1/pages/privacy.html");
        assertEquals("http://127.0.0.1/pages/privacy.html", started(ActionWebActivity.class).getStringExtra("mUrl"));
    }

    @Test
    public void aUserOpensByItsType() {
        // The user type picks the screen: 1 opens the vendor detail with both id and type.
        RouterHelper.navigateToVendorByUserType(app, 11, 1);
        Intent vendor = started(VendorDetailActivity.class);
        assertEquals(11, vendor.getIntExtra(VendorDetailActivity.EXTRA_ID, 0));
        assertEquals(1, vendor.getIntExtra(VendorDetailActivity.EXTRA_USER_TYPE, 0));
        // Type 0 opens the user centre instead.
        RouterHelper.navigateToVendorByUserType(app, 2, 0);
        Intent user = started(UserCenterActivity.class);
        assertEquals(2, user.getIntExtra(UserCenterActivity.EXTRA_USER_ID, 0));
        // The default here is -1, not 0, so the expected 0 can only come from an extra that is
        // really present.
        assertEquals(0, user.getIntExtra(UserCenterActivity.EXTRA_USER_TYPE, -1));
        // Type 5 matches neither case, and nothing is started, so the next started intent is null.
        RouterHelper.navigateToVendorByUserType(app, 2, 5);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aPostOpensByItsPostAndContentType() {
        Article article = new Article();
        article.id = 201;
        // An Article with postType 2 goes to the article detail, keyed by its id only.
        article.postType = 2;
        RouterHelper.navigateToPost(app, article);
        assertEquals(201, started(ArticleDetailActivity.class).getIntExtra(ArticleDetailActivity.ARTICLE_ID_KEY, 0));

        Work idea = new Work();
        idea.id = 301;
        // A Work with postType 10 goes to the idea detail, which receives both the id and the post
        // type.
        idea.postType = 10;
        RouterHelper.navigateToPost(app, idea);
        Intent ideaDetail = started(IdeaWorkDetailActivity.class);
        assertEquals(301, ideaDetail.getIntExtra(IdeaWorkDetailActivity.EXTRA_POST_ID, 0));
        assertEquals(10, ideaDetail.getIntExtra(IdeaWorkDetailActivity.EXTRA_POST_TYPE, 0));

        Work work = new Work();
        work.id = 101;
        // A Work with postType left unset goes to the plain work detail with its id.
        RouterHelper.navigateToPost(app, work);
        assertEquals(101, started(WorkDetailActivity.class).getIntExtra(WorkDetailActivity.EXTRA_POST_ID, 0));
    }
}
