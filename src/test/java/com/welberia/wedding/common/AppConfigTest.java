package com.welberia.wedding.common;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    @Test
    public void propertiesSurviveANewInstance() {
        Context context = RuntimeEnvironment.getApplication();
        AppConfig.getInstance(context).setProperty("city_name", "上海");
        AppConfig.instance = null;
        assertEquals("上海", AppConfig.getInstance(context).getProperty("city_name"));
    }
}
