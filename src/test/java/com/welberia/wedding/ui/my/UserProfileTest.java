/*
 * Drives the fifth bottom tab of MainActivity under Robolectric and checks what the profile page
 * shows and which activity each of its entries starts. setUp boots the app host, marks the privacy
 * policy as confirmed and grants storage permissions before any test launches an activity. myTab
 * then selects tab index 4 and lets the UI settle, and tap clicks a view inside that tab's
 * fragment and reads the next started intent from the shadow application. Tests that need a user
 * call AppHost.loginAs before myTab, so the page is built for that user.
 */
package com.welberia.wedding.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.welberia.wedding.AppHost;
import com.welberia.wedding.R;
import com.welberia.wedding.ui.auth.LoginActivity;
import com.welberia.wedding.ui.h5.ActionWebActivity;
import com.welberia.wedding.ui.main.MainActivity;
import com.welberia.wedding.ui.my.comments.MyCommentsActivity;
import com.welberia.wedding.ui.my.cover.UserCoversActivity;
import com.welberia.wedding.ui.my.draft.DraftsActivity;
import com.welberia.wedding.ui.my.favorites.MyFavoritesActivity;
import com.welberia.wedding.ui.my.likes.MyLikesActivity;
import com.welberia.wedding.ui.my.likes.MyLikesFragment;
import com.welberia.wedding.ui.my.setting.SettingActivity;
import com.welberia.wedding.ui.my.userinfo.UserInfoActivity;
import com.welberia.wedding.ui.user.UserCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** "我的": the guest and logged-in layouts, each entry's screen, the cover list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserProfileTest {

    /**
     * The Robolectric application, set again in each setUp and read by tap to pop the intents the
     * app started.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        app = RuntimeEnvironment.getApplication();
        // Set before any activity is launched, so each test starts with the privacy policy already
        // confirmed in this preferences file.
        SPUtils.getInstance("welberia_wedding").put("is_confirm_private_policy", true);
        // Granted up front on the shadow application, so permission checks made by the launched
        // screens find both storage permissions held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Launches MainActivity with no intent, selects index 4 of the bottom bar and settles for 300,
     * so the tab's fragment has a view for tap and screen to read.
     */
    private static MainActivity myTab() {
        MainActivity main = AppHost.launch(MainActivity.class, null);
        ((TabLayout) main.findViewById(R.id.main_bottom_bar)).getTabAt(4).select();
        AppHost.settle(300);
        return main;
    }

    /** Taps the view of "我的" (the home feed's cards have some of the same ids). */
    private Intent tap(MainActivity main, int id) {
        // Only the next started intent is returned; if the click started nothing the result is
        // null and the callers fail on getComponent().
        main.fragments.get(4).getView().findViewById(id).performClick();
        AppHost.settle(100);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aGuestIsOfferedLoginAndNoneOfTheUsersEntries() {
        MainActivity main = myTab();
        String screen = AppHost.screen(main);
        assertTrue(screen, screen.contains("登录 / 注册"));
        assertFalse(screen.contains("我的收藏"));
        // The favorites row exists in the guest layout too, so isShown(), which also checks its
        // parents, is tested rather than only the missing text.
        assertFalse(main.fragments.get(4).getView().findViewById(R.id.rlFavorite).isShown());
        assertEquals(LoginActivity.class.getName(), tap(main, R.id.tvLogin).getComponent().getClassName());
    }

    @Test
    public void eachEntryOpensItsScreenForTheUser() {
        AppHost.loginAs("13800000001");
        MainActivity main = myTab();
        // The nickname of the seeded user must come right before the home-page link, on the next
        // line of the screen dump.
        assertTrue(AppHost.screen(main).contains("小雨\n个人主页 >"));
        // Each row holds the view id to tap, the activity it must start, and the int extra key
        // that must carry the user id, or null when no user id is checked; the key spelling
        // differs from screen to screen and each is checked as written.
        Object[][] entries = {
            {R.id.iv_avatar, UserInfoActivity.class, null},
            {R.id.llUser, UserCenterActivity.class, "userid"},
            {R.id.iv_to_usercenter, UserCenterActivity.class, "userid"},
            {R.id.rlFavorite, MyFavoritesActivity.class, "user_id"},
            {R.id.rlLikeRecord, MyLikesActivity.class, "user_id"},
            {R.id.rlCommentRecord, MyCommentsActivity.class, "user_id"},
            {R.id.rlDraft, DraftsActivity.class, "userId"},
            {R.id.ivCoverSetting, UserCoversActivity.class, null},
            {R.id.ivSetting, SettingActivity.class, null},
            {R.id.rlAccountUpgrade, ActionWebActivity.class, null},
        };
        // Each tap pops the next started intent, so the intents are checked in the order the rows
        // are tapped, all on the same MainActivity.
        for (Object[] entry : entries) {
            Intent opened = tap(main, (Integer) entry[0]);
            assertEquals(((Class<?>) entry[1]).getName(), opened.getComponent().getClassName());
            if (entry[2] != null) {
                // With 0 as the default a missing extra fails, since the logged-in user's id is
                // expected to be 1.
                assertEquals(1, opened.getIntExtra((String) entry[2], 0));
            }
        }
    }

    @Test
    public void theLikesScreenIsRecreatedWithItsList() {
        AppHost.loginAs("13800000001");
        Intent opened = tap(myTab(), R.id.rlLikeRecord);
        // Built from the very intent the row started; recreate() destroys and rebuilds the
        // activity as after a configuration change, and the likes fragment must still sit in
        // fl_content afterwards.
        MyLikesActivity likes = Robolectric.buildActivity(MyLikesActivity.class, opened).setup().recreate().get();
        assertTrue(likes.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof MyLikesFragment);
    }

    @Test
    public void theCoverListShowsTheServersCoversAndATapClosesIt() {
        AppHost.loginAs("13800000001");
        MainActivity main = myTab();
        Intent opened = tap(main, R.id.ivCoverSetting);
        // Launched from the tapped intent, so the covers screen gets whatever extras the profile
        // page put in it.
        UserCoversActivity covers = AppHost.launch(UserCoversActivity.class, opened);
        String screen = AppHost.screen(covers);
        // Both cover titles must follow the heading in this order, each on its own indented line
        // of the dump.
        assertTrue(screen, screen.contains("更换封面\n  [粉色花墙]\n  [海边日落]"));
        // as the code has it: a tap only closes the list, nothing is saved
        AppHost.tapRow((RecyclerView) covers.findViewById(R.id.recyclerView), 1);
        assertTrue(covers.isFinishing());
        // user(1) is the server's record for the logged-in account; has() checks that the tap
        // wrote no cover_url field there.
        assertFalse(AppHost.server.state().user(1).has("cover_url"));
    }
}
