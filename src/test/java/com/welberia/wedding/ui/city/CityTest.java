/*
 * Tests the city chooser opened from the home header. MainActivity is driven through an
 * ActivityController so that it can be paused, stopped, restarted and resumed around the chooser.
 * openHome clears the static AppConfig instance, marks the window visible and waits for the feed.
 * openChooser pauses and stops home before it takes the chooser, and the tests bring home back
 * with restart, start and resume once the chooser is done.
 */
package com.welberia.wedding.ui.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.welberia.wedding.AppHost;
import com.welberia.wedding.R;
import com.welberia.wedding.common.AppConfig;
import com.welberia.wedding.data.model.post.Work;
import com.welberia.wedding.ui.main.MainActivity;
import com.welberia.wedding.ui.main.home.TimelineFragment;
import com.welberia.wedding.ui.main.home.provider.TimelineEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The home header's city chooser: the open cities from the server, the choice saved and the feed reloaded. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CityTest {

    private ActivityController<MainActivity> home;
    private MainActivity main;

    @Before
    public void openHome() throws Exception {
        AppHost.boot();
        // Nulling the static instance makes getInstance build AppConfig again instead of returning
        // one that already holds a city.
        AppConfig.instance = null;
        SPUtils.getInstance("welberia_wedding").put("is_confirm_private_policy", true);
        // setup runs create, start and resume, and the kept controller lets the tests drive the
        // later lifecycle steps.
        home = Robolectric.buildActivity(MainActivity.class).setup();
        main = home.get();
        // Main was not started through AppHost.launch, so it is made current by hand.
        AppHost.current = main;
        // Calls ViewRootImpl.dispatchAppVisibility(true) by reflection so that the window counts
        // as visible before the feed text is awaited.
        ReflectionHelpers.callInstanceMethod(main.getWindow().getDecorView().getViewRootImpl(), "dispatchAppVisibility",
                ClassParameter.from(boolean.class, true));
        assertTrue(AppHost.waitFor(() -> AppHost.screen(main).contains("花间婚礼策划")));
    }

    @Test
    public void pickingACitySavesItAndReloadsTheFeedForIt() {
        CityActivity chooser = openChooser();
        RecyclerView cities = chooser.findViewById(R.id.activity_city_recyclerView);
        assertTrue(AppHost.screen(chooser).contains("上海"));
        // Row 1 is 上海; tapping it stores city_id 31_3101 and city_name 上海 and finishes the
        // chooser.
        AppHost.tapRow(cities, 1);
        assertTrue(chooser.isFinishing());
        AppConfig config = AppConfig.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("31_3101", config.getProperty("city_id"));
        assertEquals("上海", config.getProperty("city_name"));

        // back home
        home.restart().start().resume();
        // The chooser had become current, so main is made current again before its screen is read.
        AppHost.current = main;
        RecyclerView feed = main.findViewById(R.id.homeFragment_rv);
        // The header now starts with the chosen city, and the feed holds 10 entries again.
        assertTrue(AppHost.waitFor(() -> AppHost.screen(main).startsWith("上海")
                && ((TimelineFragment.TimelineAdapter) feed.getAdapter()).getData().size() == 10));
        // of the vendors' works only those of the Shanghai studio (seed user 12) are left
        for (TimelineEntry entry : ((TimelineFragment.TimelineAdapter) feed.getAdapter()).getData()) {
            // Only entries of post type 1 are cast to Work and checked for their owner.
            if (entry.post.getPostType() == 1) {
                assertEquals(12, ((Work) entry.post).user.id);
            }
        }
    }

    @Test
    public void aSecondVisitListsEachCityOnce() {
        // The first visit loads the city list once; the chooser is then closed and home is brought
        // back.
        openChooser().finish();
        home.restart().start().resume();
        AppHost.current = main;
        CityActivity chooser = openChooser();
        RecyclerView cities = chooser.findViewById(R.id.activity_city_recyclerView);
        // After two visits the list holds five rows, so reopening the chooser did not add the
        // cities a second time.
        assertEquals(5, cities.getAdapter().getItemCount());
    }

    private CityActivity openChooser() {
        main.findViewById(R.id.content_header_left_lay).performClick();
        // The controller does not react to the started chooser, so home is paused and stopped by
        // hand.
        home.pause().stop();
        Activity chooser = AppHost.next();
        // If the check fails, the message shows which activity actually opened.
        assertTrue(String.valueOf(chooser), chooser instanceof CityActivity);
        // Waiting for 成都 ensures the city list is on screen before it is used.
        assertTrue(AppHost.waitFor(() -> AppHost.screen(chooser).contains("成都")));
        return (CityActivity) chooser;
    }
}
