/*
 * Stand-in for jude SwipeBackHelper (com.jude.swipbackhelper), written from this project's callers:
 * no registry serves it (see shared/gaps/deps.md, table C). A plain stand-in: it keeps the
 * settings the activities make, and offers no swipe gesture.
 * One SwipeBackPage per activity, from onCreate to onDestroy.
 */
package com.jude.swipbackhelper;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

public class SwipeBackHelper {
    private static final Map<Activity, SwipeBackPage> pages = new WeakHashMap<>();

    public static void onCreate(Activity activity) {
        pages.put(activity, new SwipeBackPage(activity));
    }

    public static SwipeBackPage getCurrentPage(Activity activity) {
        SwipeBackPage page = pages.get(activity);
        if (page == null) {
            page = new SwipeBackPage(activity);
            pages.put(activity, page);
        }
        return page;
    }

    public static void onPostCreate(Activity activity) {
        getCurrentPage(activity);
    }

    public static void onDestroy(Activity activity) {
        pages.remove(activity);
    }
}
