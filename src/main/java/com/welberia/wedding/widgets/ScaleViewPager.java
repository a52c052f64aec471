/*
 * Behaves as a standard ViewPager except that an IllegalArgumentException thrown while handling or
 * intercepting a touch event is caught and the event is reported as not consumed, so that gesture
 * is dropped rather than crashing the app.
 */
package com.welberia.wedding.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ScaleViewPager extends ViewPager {

    public ScaleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

}
