/*
 * Stand-in for jude SwipeBackHelper (com.jude.swipbackhelper), written from this project's callers:
 * no registry serves it. It does the library's work for the members the app calls.
 * The swipe-back settings of one activity and the layout that slides its content. The scrim is
 * drawn over the uncovered part while the content slides; the previous activity does not slide
 * along here, so the relate settings are only kept.
 */
package com.jude.swipbackhelper;

import android.app.Activity;

public class SwipeBackPage {
    public final Activity activity;
    public final SwipeBackLayout swipeBackLayout;
    public boolean swipeBackEnable = true;
    public float swipeEdgePercent;
    public float swipeSensitivity;
    public boolean swipeRelateEnable;
    public int swipeRelateOffset;
    public int scrimColor;
    private boolean attached;

    SwipeBackPage(Activity activity) {
        this.activity = activity;
        this.swipeBackLayout = new SwipeBackLayout(this);
    }

    /** Once, after the activity has its content. */
    void attach() {
        if (!attached) {
            attached = true;
            swipeBackLayout.attach();
        }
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
