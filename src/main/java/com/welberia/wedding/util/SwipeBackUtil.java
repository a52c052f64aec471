/*
 * Wraps SwipeBackHelper for one Activity at a time. initSwipeBack calls SwipeBackHelper.d, then
 * configures the SwipeBackPage returned by SwipeBackHelper.c with fixed values and a transparent
 * left shadow. setSwipeBackEnabled passes its flag to the same b(boolean) call that initSwipeBack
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
         SwipeBackHelper.c(activity).b(enabled);
    }

    public static void initSwipeBack(Activity activity) {
        SwipeBackHelper.d(activity);

        SwipeBackHelper.c(activity)
                .b(true)  // 是否可滑动
                .b(0.2f)
                .c(0.5f)
                .c(true)
                .a(0)
                .c(300)
                .a().setShadow(R.drawable.bg_transparent_left);
    }

    public static void onPostCreate(Activity activity) {
        SwipeBackHelper.e(activity);
    }

    public static void onDestroy(Activity activity) {
        SwipeBackHelper.f(activity);
    }

    public static SwipeBackPage getSwipeBackPage(Activity activity) {
        return SwipeBackHelper.c(activity);
    }
}
