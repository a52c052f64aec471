/*
 * Stand-in for jude SwipeBackHelper (com.jude.swipbackhelper), written from this project's callers:
 * no registry serves it (see shared/gaps/deps.md, table C). A plain stand-in: it keeps the
 * settings the activities make, and offers no swipe gesture.
 * The swipe-back settings of one activity.
 */
package com.jude.swipbackhelper;

import android.app.Activity;

public class SwipeBackPage {
    public final Activity activity;
    public final SwipeBackLayout swipeBackLayout = new SwipeBackLayout();
    public boolean swipeBackEnable = true;
    public float swipeEdgePercent;
    public float swipeSensitivity;
    public boolean swipeRelateEnable;
    public int swipeRelateOffset;
    public int scrimColor;

    SwipeBackPage(Activity activity) {
        this.activity = activity;
    }

    public SwipeBackPage setSwipeBackEnable(boolean enable) {
        this.swipeBackEnable = enable;
        return this;
    }

    public SwipeBackPage setSwipeEdgePercent(float swipeEdgePercent) {
        this.swipeEdgePercent = swipeEdgePercent;
        return this;
    }

    public SwipeBackPage setSwipeSensitivity(float sensitivity) {
        this.swipeSensitivity = sensitivity;
        return this;
    }

    public SwipeBackPage setSwipeRelateEnable(boolean enable) {
        this.swipeRelateEnable = enable;
        return this;
    }

    public SwipeBackPage setSwipeRelateOffset(int offset) {
        this.swipeRelateOffset = offset;
        return this;
    }

    public SwipeBackPage setScrimColor(int color) {
        this.scrimColor = color;
        return this;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}
