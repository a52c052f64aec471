package com.welberia.wedding.util;

import static org.junit.Assert.assertEquals;

import com.welberia.wedding.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** TimeAgo's ranges: 刚刚 under a minute (and for the future), then minutes, hours, days, months, years. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TimeAgoTest {

    private static String ago(long seconds) {
        return TimeAgo.format(System.currentTimeMillis() - seconds * 1000L);
    }

    @Test
    public void eachRangeHasItsUnit() throws Exception {
        AppHost.boot();
        long minute = 60, hour = 60 * minute, day = 24 * hour;
        assertEquals("刚刚", ago(-10 * minute));
        assertEquals("刚刚", ago(59));
        assertEquals("1分钟前", ago(90));
        assertEquals("59分钟前", ago(hour - 30));
        assertEquals("2小时前", ago(2 * hour + 5));
        assertEquals("1天前", ago(25 * hour));
        assertEquals("29天前", ago(29 * day + hour));
        assertEquals("1个月前", ago(31 * day));
        assertEquals("12个月前", ago(364 * day));
        assertEquals("2年前", ago(800 * day));
    }
}
