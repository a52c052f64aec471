package com.welberia.wedding.common;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// WApplication is still out of the build (README); the plain Application hosts the test till then.
@Config(application = Application.class)
public class AppConfigTest {

    @Test
    public void propertiesSurviveANewInstance() {
        Context context = RuntimeEnvironment.getApplication();
        AppConfig.getInstance(context).setProperty("city_name", "上海");
        AppConfig.instance = null;
        assertEquals("上海", AppConfig.getInstance(context).getProperty("city_name"));
    }
}
