/*
 * Tests the vendors screen reached from the home header, with the city taken from app config.
 * openVendors stores the city, launches the main screen, taps the header entry and returns the
 * pager fragment once its first page has an adapter; openVendor builds on it to select a tab, tap
 * a row and wait for the detail's vendor to load, and VendorReviewTest reuses it. page reads a
 * tab's list fragment from the pager adapter by position, which assumes fragment order matches tab
 * order. The tests check the city list followed by the nationwide header, the list with no city,
 * lazy tab loading, and the "成为商家" web page.
 */
package com.welberia.wedding.ui.vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.welberia.wedding.AppHost;
import com.welberia.wedding.R;
import com.welberia.wedding.WApplication;
import com.welberia.wedding.ui.main.MainActivity;
import com.welberia.wedding.ui.vendor.detail.VendorDetailActivity;
import com.welberia.wedding.ui.vendor.role.VendorRoleListFragment;
import com.welberia.wedding.ui.h5.ActionWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * 严选商家 from the home header: a role lists the city's vendors, then the nationwide ones under
 * their header; a vendor opens its detail; "成为商家" opens its web page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VendorsTest {

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        SPUtils.getInstance("welberia_wedding").put("is_confirm_private_policy", true);
    }

    @Test
    public void aRoleListsTheCitysVendorsThenNationwideOnesAndATapOpensOne() {
        VendorsFragment vendors = openVendors("北京");
        VendorRoleListFragment planners = page(vendors, 0);
        assertTrue(AppHost.waitFor(() -> AppHost.screen(vendors.getActivity()).contains("乐声婚礼主持")));
        String screen = AppHost.screen(vendors.getActivity());
        // The header shows the city name, then the 成为商家 entry, then the first tab's title.
        assertTrue(screen, screen.contains("北京\n成为商家\n婚庆策划"));
        // The city's vendor comes first, then the header row, then the nationwide vendor; a score
        // of 4.5 is the mean of the seed reviews 5 and 4.
        assertTrue(screen, screen.contains("  [花间婚礼策划 | 评分：4.5  关注：2  作品：2 | 北京 | ￥8000起]\n"
                + "  [你还可以看看以下服务全国的商家]\n"
                + "  [乐声婚礼主持 | 评分：0.0  关注：0  作品：1 | 广州 | ￥3000起]"));

        // Row 0 is the city's vendor; its id 11 is the vendor that VendorReviewTest reviews.
        AppHost.tapRow(planners.mRecyclerView, 0);
        VendorDetailActivity detail = (VendorDetailActivity) AppHost.next();
        assertEquals(11, detail.mVendorId);
        assertTrue(AppHost.waitFor(() -> AppHost.screen(detail).contains("花间婚礼策划")));
    }

    @Test
    public void withNoCityEachVendorIsListedOnce() {
        VendorsFragment vendors = openVendors(null);
        // With no city, the adapter holds only the two vendors, with no header row between them.
        assertTrue(AppHost.waitFor(() -> page(vendors, 0).adapter.getData().size() == 2));
        String screen = AppHost.screen(vendors.getActivity());
        assertTrue(screen, screen.contains("全国\n成为商家"));
        assertTrue(screen, screen.contains("[花间婚礼策划 | 评分：4.5  关注：2  作品：2 | 北京 | ￥8000起]\n"
                + "  [乐声婚礼主持 | 评分：0.0  关注：0  作品：1 | 广州 | ￥3000起]"));
        // After a further second of settling the count is still two, so no later load appended the
        // vendors again.
        AppHost.settle(1000);
        assertEquals(2, page(vendors, 0).adapter.getData().size());
    }

    @Test
    public void aRoleTwoTabsAwayLoadsWhenShownAndTheFirstKeepsItsList() {
        VendorsFragment vendors = openVendors("北京");
        // With a city, three rows: the city's vendor, the nationwide header and the nationwide
        // vendor.
        assertTrue(AppHost.waitFor(() -> page(vendors, 0).adapter.getData().size() == 3));
        // 婚礼主持: nobody in 北京, so the nationwide list alone, under its header
        vendors.mTabLayout.getTabAt(6).select();
        assertTrue(AppHost.waitFor(() -> AppHost.screen(vendors.getActivity()).contains("[乐声婚礼主持")));
        assertTrue(AppHost.screen(vendors.getActivity()).contains("[你还可以看看以下服务全国的商家]"));
        // Returning to tab 0 still finds its vendor rows.
        vendors.mTabLayout.getTabAt(0).select();
        assertTrue(AppHost.waitFor(() -> AppHost.screen(vendors.getActivity()).contains("[花间婚礼策划")));
    }

    @Test
    public void becomeAVendorOpensItsWebPage() {
        VendorsFragment vendors = openVendors("北京");
        vendors.getView().findViewById(R.id.ivNote).performClick();
        // The web screen's intent is read from Robolectric's record of started activities; the
        // page address travels in the "mUrl" extra.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActionWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://m.site.example/pages/about_vendor.html", web.getStringExtra("mUrl"));
    }

    /** The vendors screen from the home header's 严选商家, with the city chosen before (null: none). */
    static VendorsFragment openVendors(String city) {
        // Any non-null city gets the same fixed city id; only the name differs. Null stores empty
        // strings in both keys instead of removing them.
        WApplication.getInstance().putConfig("city_id", city == null ? "" : "11_1101");
        WApplication.getInstance().putConfig("city_name", city == null ? "" : city);
        MainActivity main = AppHost.launch(MainActivity.class, null);
        main.findViewById(R.id.home_header_vendors_lay).performClick();
        AppHost.leave(main);
        VendorsActivity activity = (VendorsActivity) AppHost.next();
        VendorsFragment vendors = (VendorsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // Later steps read page(vendors, 0).adapter, which stays null until the first page has
        // been set up.
        assertTrue(AppHost.waitFor(() -> page(vendors, 0).adapter != null));
        return vendors;
    }

    /** The vendor at this row of the role tab (北京 chosen), opened with a tap. */
    static VendorDetailActivity openVendor(int tab, int row) {
        VendorsFragment vendors = openVendors("北京");
        vendors.mTabLayout.getTabAt(tab).select();
        // Waits until the tab's adapter exists and holds more than row items, so the tap below
        // hits a loaded row.
        assertTrue(AppHost.waitFor(() -> page(vendors, tab).adapter != null && page(vendors, tab).adapter.getData().size() > row));
        // Settling lets the rows lay out; tapRow needs a view for the row.
        AppHost.settle(300);
        AppHost.tapRow(page(vendors, tab).mRecyclerView, row);
        AppHost.leave(vendors.getActivity());
        VendorDetailActivity detail = (VendorDetailActivity) AppHost.next();
        // The detail counts as open only once its vendor has loaded; the 600 ms settle then lets
        // the reviews and other parts render.
        assertTrue(AppHost.waitFor(() -> detail.vendor != null));
        AppHost.settle(600);
        return detail;
    }

    static VendorRoleListFragment page(VendorsFragment vendors, int position) {
        // The tab position indexes the pager adapter's fragment list directly; the cast fails if
        // the pager uses any other adapter.
        return ((VendorsFragment.VendorsPagerAdapter) vendors.mViewPager.getAdapter()).getFragments().get(position);
    }
}
