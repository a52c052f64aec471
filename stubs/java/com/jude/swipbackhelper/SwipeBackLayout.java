/*
 * Stand-in for jude SwipeBackHelper (com.jude.swipbackhelper), written from this project's callers:
 * no registry serves it (see shared/gaps/deps.md, table C). A plain stand-in: it keeps the
 * settings the activities make, and offers no swipe gesture.
 * Holds the edge shadow drawable of a page.
 */
package com.jude.swipbackhelper;

public class SwipeBackLayout {
    public int shadowResId;

    public void setShadow(int resId) {
        this.shadowResId = resId;
    }
}
