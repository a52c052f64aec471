/*
 * A LinearLayoutManager whose scrolling can be switched off: while scrollDisabled is true both
 * canScroll methods answer false, so RecyclerView ignores scroll gestures in either direction;
 * when it is false the orientation decides as usual.
 */
package com.welberia.wedding.widgets.layoutManager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class DisableScrollLayoutManager extends LinearLayoutManager {
    public boolean scrollDisabled;



    public DisableScrollLayoutManager(Context context) {
        super(context);
    }

    public DisableScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }


    @Override
    public boolean canScrollHorizontally() {
        return !scrollDisabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return !scrollDisabled && super.canScrollVertically();
    }

    public void setScrollDisabled(boolean disabled) {
        scrollDisabled = disabled;
    }
}
