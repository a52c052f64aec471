/*
 * A ViewPager that can stop its parents from intercepting its touches and whose swipe paging can
 * be switched off, both from XML; paging can also be switched at runtime. With forbiddenScroll
 * set, both touch hooks report the event as unhandled, so the pager never moves by swipe.
 * Otherwise they defer to ViewPager and treat any exception it throws as unhandled.
 */
package com.welberia.wedding.core.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.welberia.wedding.R;

public class WViewPager extends ViewPager {

    public boolean forbiddenScroll;
    public boolean interceptDisallowed;

    public WViewPager(Context context) {
        // Without attributes, both flags keep their false defaults.
        super(context);
    }

    public WViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WViewPager);
        this.forbiddenScroll = typedArray.getBoolean(R.styleable.WViewPager_wvpForbiddenScroll, false);
        this.interceptDisallowed = typedArray.getBoolean(R.styleable.WViewPager_wvpInterceptDisallowed, false);
        typedArray.recycle();
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        if (this.interceptDisallowed) {
            // The request is made on every event, so an enclosing scroll container cannot take
            // over the gesture midway.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(event);

    }

    public boolean isForbiddenScroll() {
        return this.forbiddenScroll;
    }

    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.forbiddenScroll) {
            // Returning false lets the pager's children still receive the touches.
            return false;
        }
        try {
            // An exception from ViewPager is swallowed, and the event counts as not intercepted.
            return super.onInterceptTouchEvent(event);
        } catch (Exception ignored) {
        }
        return false;
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (this.forbiddenScroll) {
            return false;
        }
        try {
            return super.onTouchEvent(event);
        } catch (Exception ignored) {
        }
        return false;
    }

    public void setForbiddenScroll(boolean forbidden) {
        this.forbiddenScroll = forbidden;
    }
}
