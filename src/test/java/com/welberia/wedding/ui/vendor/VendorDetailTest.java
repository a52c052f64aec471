/*
 * Opens a vendor through VendorsTest.openVendor(0, 0) and checks its detail screen against the
 * server. It covers the shown data and reviews, follow and unfollow with counts read back through
 * the API, and guests sent to login. It also covers opening a work, dialling, sharing, the
 * contacts screen and the map screen. After another activity has started, steps set
 * AppHost.current back to the screen they act on and settle between taps.
 */
package com.welberia.wedding.ui.vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.blankj.utilcode.util.SPUtils;
import com.welberia.wedding.AppHost;
import com.welberia.wedding.R;
import com.welberia.wedding.ShadowShareAction;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.user.VendorUser;
import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.ui.auth.LoginActivity;
import com.welberia.wedding.ui.other.activity.MapActivity;
import com.welberia.wedding.ui.vendor.contact.ContactActivity;
import com.welberia.wedding.ui.vendor.detail.VendorDetailActivity;
import com.welberia.wedding.ui.work.detail.WorkDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/**
 * A vendor opened from its role list: its data, follow and unfollow on the server, a guest sent
 * to login, a work, dial, share; its contacts; its place on the map.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VendorDetailTest {

    /**
     * Taken from the repository singleton in setUp; the tests read vendor 11 through it to check
     * follow state and follower counts on the server.
     */
    private WeddingApi api;

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        SPUtils.getInstance("welberia_wedding").put("is_confirm_private_policy", true);
        api = RemoteRepository.getInstance(RuntimeEnvironment.getApplication()).getWeddingApi();
    }

    @Test
    public void showsTheVendorAndFollowsAndUnfollowsOnTheServer() {
        // 琪琪 does not follow 花间婚礼策划, which 2 users follow
        AppHost.loginAs("13800000004");
        VendorDetailActivity detail = VendorsTest.openVendor(0, 0);
        String screen = AppHost.screen(detail);
        // The screen text lists the name, city and three numbers before their three labels.
        assertTrue(screen, screen.startsWith("花间婚礼策划\n北京\n2\n4.5\n2\n粉丝\n评分\n作品"));
        assertEquals("电话:010-88880011\n微博:花间婚礼\n地址：北京市朝阳区花园路8号", detail.teamDetailTvContact.getText().toString());
        // Scrolls far down so the review rows are laid out and appear in the screen text.
        detail.activityTeamDetailScroll.scrollTo(0, 2000);
        AppHost.settle(300);
        screen = AppHost.screen(detail);
        assertTrue(screen, screen.contains("2条评论\n  [小雨 | 2024-05-22 | 策划很用心，现场执行到位]\n  [阿杰 | 2024-05-02 | 沟通顺畅]"));
        // The works adapter holds one item beyond the works, so two works give three items.
        assertEquals(2, detail.teamDetailRvWork.getAdapter().getItemCount() - 1);

        detail.teamDetailBtnCollect.performClick();
        // The shown follower count goes from 2 to 3 once the follow request returns.
        assertTrue(AppHost.waitFor(() -> "3".equals(detail.teamDetailTvCollect.getText().toString())));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        VendorUser onServer = api.getVendor(11).blockingFirst().data;
        assertTrue(onServer.isFollowed);
        // The server agrees: the vendor is marked followed and has 3 followers.
        assertEquals(3, onServer.stats.followers);

        AppHost.settle(600);
        detail.teamDetailBtnCollect.performClick();
        // Unfollowing brings both the shown count and the server's count back to 2.
        assertTrue(AppHost.waitFor(() -> "2".equals(detail.teamDetailTvCollect.getText().toString())));
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        onServer = api.getVendor(11).blockingFirst().data;
        assertFalse(onServer.isFollowed);
        assertEquals(2, onServer.stats.followers);
    }

    @Test
    public void aGuestIsSentToLoginToFollowReviewOrConsult() {
        // Without a login, follow, chat and query each open login. After each one, the detail
        // screen is made current again and settled before the next tap.
        VendorDetailActivity detail = VendorsTest.openVendor(0, 0);
        detail.teamDetailBtnCollect.performClick();
        assertTrue(AppHost.next() instanceof LoginActivity);
        AppHost.current = detail;
        AppHost.settle(600);
        detail.teamDetailBtnChat.performClick();
        assertTrue(AppHost.next() instanceof LoginActivity);
        AppHost.current = detail;
        AppHost.settle(600);
        detail.teamDetailBtnQuery.performClick();
        assertTrue(AppHost.next() instanceof LoginActivity);
        // None of the guest taps changed the follower count on the server.
        assertEquals(2, api.getVendor(11).blockingFirst().data.stats.followers);
    }

    @Test
    @Config(shadows = ShadowShareAction.class)
    public void aWorkOpensAndTheVendorIsDialledAndShared() {
        VendorDetailActivity detail = VendorsTest.openVendor(0, 0);
        // Clicks the service layout inside the first work row; the work screen receives that
        // work's id under "post_id".
        detail.teamDetailRvWork.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.home_item_service_lay).performClick();
        Activity work = AppHost.next();
        assertTrue(work instanceof WorkDetailActivity);
        assertEquals(detail.vendor.works.get(0).getId(), work.getIntent().getIntExtra("post_id", 0));

        AppHost.current = detail;
        // The phone button starts a dial Intent with the vendor's number, not a direct call.
        detail.teamDetailBtnPhone.performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-88880011", dial.getDataString());

        detail.contentHeaderRightImg.performClick();
        AppHost.settle(300);
        // The share board is an AlertDialog; its first item shares, and ShadowShareAction records
        // the url and title that were shared.
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppHost.screen(detail).contains("微信朋友圈"));
        shadowOf(board).clickOnItem(0);
        AppHost.settle(300);
        // The shared url carries the vendor id, 11, in its path.
        assertEquals("http://m.shop.example/v/11?appid=APP_ID", ShadowShareAction.shared.url);
        assertEquals("花间婚礼策划 在#喜事坊#上的最新作品案例", ShadowShareAction.shared.title);
    }

    @Test
    public void consultingOpensTheContactsThatAreDialledAndCopied() {
        // 阿杰 has a phone: 询价 opens the vendor's contacts
        AppHost.loginAs("13800000002");
        VendorDetailActivity detail = VendorsTest.openVendor(0, 0);
        // With a logged-in user, query opens the contacts screen instead of login.
        detail.teamDetailBtnQuery.performClick();
        ContactActivity contacts = (ContactActivity) AppHost.next();
        // The contacts screen shows a title, a cancel line, a phone line and a line that copies
        // the name.
        assertEquals("联系商家\n取消\n010-88880011(电话咨询）\n花间婚礼(复制名称）", AppHost.screen(contacts));
        contacts.phoneLay.performClick();
        assertEquals("tel:010-88880011", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        contacts.weiboLay.performClick();
        // The name line copies the vendor's name to the clipboard and confirms with a toast.
        assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) contacts.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("花间婚礼", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void contactsShowQqOrMailAndAFailedLoadSaysSo() {
        // Vendor 12 is opened directly by its id extra, and its contact lines differ from vendor
        // 11's.
        ContactActivity shanghai = AppHost.launch(ContactActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContactActivity.class).putExtra("id", 12));
        assertEquals("联系商家\n取消\n021-66660012(电话咨询）\n800012", AppHost.screen(shanghai));

        // With no "id" extra, the load fails: a toast reports it and the root view stays visible.
        ContactActivity none = AppHost.launch(ContactActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContactActivity.class));
        assertEquals("服务器数据获取失败", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, none.root.getVisibility());
    }

    @Test
    public void theMapOpensWithTheVendorsPlaceAndHandsItToAnotherMapApp() throws Exception {
        VendorDetailActivity detail = VendorsTest.openVendor(0, 0);
        // the first commit keeps the map button hidden; its click builds what the map is given
        detail.teamDetailIvMap.performClick();
        MapActivity map = (MapActivity) AppHost.next();
        assertEquals("花间婚礼策划", map.name);
        assertEquals("北京市朝阳区花园路8号", map.address);
        assertEquals("地图详情\n其他地图", AppHost.screen(map));
        assertTrue(map.mapView.isShown());

        // with a map app on the device, "其他地图" offers the place to it
        ComponentName mapApp = new ComponentName("maps.example", "maps.example.Map");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(mapApp);
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        packages.addIntentFilterForActivity(mapApp, geo);
        map.findViewById(R.id.content_header_tv_cancel).performClick();
        // The button starts a chooser, and its EXTRA_INTENT is a geo query that ends with the
        // address in parentheses.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent offered = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(offered.getDataString(), offered.getDataString().startsWith("geo:0,0?q=") && offered.getDataString().endsWith("(北京市朝阳区花园路8号)"));

        // the map view follows the screen's life to its end
        AppHost.leave(map);
        // Takes the map screen away and back, then finishes it and takes it away again before
        // destroying it, so the map view goes through each lifecycle step to a destroyed activity.
        AppHost.returnTo(map);
        map.finish();
        AppHost.leave(map);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(map);
        assertTrue(map.isDestroyed());
    }
}
