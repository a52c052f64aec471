package com.welberia.wedding.core.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.welberia.wedding.R;

/**
 * ViewPager whose swiping can be switched off and which can stop parents from intercepting its
 * touches.
 */
public class WViewPager extends ViewPager {

    public boolean forbiddenScroll;
    public boolean interceptDisallowed;

    /**
     * No attributes are read here, so both flags start false.
     */
    public WViewPager(Context paramContext) {
        super(paramContext);
    }

    public WViewPager(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        // The numeric arguments below are indices into R.styleable.WViewPager.
        TypedArray localTypedArray = paramContext.obtainStyledAttributes(paramAttributeSet, R.styleable.WViewPager);
        this.forbiddenScroll = localTypedArray.getBoolean(1, false);
        this.interceptDisallowed = localTypedArray.getBoolean(0, false);
        localTypedArray.recycle();
    }

    public boolean dispatchTouchEvent(MotionEvent paramMotionEvent) {
        if (this.interceptDisallowed) {
            // Sent on every event, so ancestors cannot take over a gesture that starts here.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(paramMotionEvent);

    }

    public boolean isForbiddenScroll() {
        return this.forbiddenScroll;
    }

    public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent) {
        // Returning false both here and in onTouchEvent stops paging and leaves touches to the
        // children.
        if (this.forbiddenScroll) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(paramMotionEvent);
        } catch (Exception localException) {
        }
        return false;
    }

    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        if (this.forbiddenScroll) {
            return false;
        }
        try {
            return super.onTouchEvent(paramMotionEvent);
        } catch (Exception localException) {
        }
        return false;
    }

    public void setForbiddenScroll(boolean paramBoolean) {
        this.forbiddenScroll = paramBoolean;
    }
}
