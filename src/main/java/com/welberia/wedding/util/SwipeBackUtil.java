/*
 * Wraps SwipeBackHelper for one Activity at a time. initSwipeBack calls SwipeBackHelper.onCreate, then
 * configures the SwipeBackPage returned by SwipeBackHelper.getCurrentPage with fixed values and a transparent
 * left shadow. setSwipeBackEnabled passes its flag to the same setSwipeBackEnable(boolean) call that initSwipeBack
 * makes with true.
 */
package com.welberia.wedding.util;

import android.app.Activity;

import com.jude.swipbackhelper.SwipeBackHelper;
import com.jude.swipbackhelper.SwipeBackPage;
import com.welberia.wedding.R;

/**
 * Description: 控制全局滑屏返回
 */
public class SwipeBackUtil {
    public static void setSwipeBackEnabled(Activity activity, boolean enabled) {
         SwipeBackHelper.getCurrentPage(activity).setSwipeBackEnable(enabled);
    }

    public static void initSwipeBack(Activity activity) {
        SwipeBackHelper.onCreate(activity);

        SwipeBackHelper.getCurrentPage(activity)
                .setSwipeBackEnable(true)  // 是否可滑动
                .setSwipeEdgePercent(0.2f)
                .setSwipeSensitivity(0.5f)
                .setSwipeRelateEnable(true)
                .setScrimColor(0)
                .setSwipeRelateOffset(300)
                .getSwipeBackLayout().setShadow(R.drawable.bg_transparent_left);
    }

    public static void onPostCreate(Activity activity) {
        SwipeBackHelper.onPostCreate(activity);
    }

    public static void onDestroy(Activity activity) {
        SwipeBackHelper.onDestroy(activity);
    }

    public static SwipeBackPage getSwipeBackPage(Activity activity) {
        return SwipeBackHelper.getCurrentPage(activity);
    }
}
