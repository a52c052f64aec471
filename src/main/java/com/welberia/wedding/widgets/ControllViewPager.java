/*
 * A ViewPager whose swiping can be turned off from outside through a SuperOnTouchEvent callback.
 * Both the intercept step and the touch step ask touchInterceptor first. With no callback set, the
 * pager behaves as a normal ViewPager.
 */
package com.welberia.wedding.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import java.io.Serializable;

public class ControllViewPager extends ViewPager implements Serializable{
    public static final long serialVersionUID = -641446992168271432L;

    public int lastTouchX;
    public int lastTouchY;

    public interface SuperOnTouchEvent {
        public boolean isSwipeAllowed();
    }

    public SuperOnTouchEvent touchInterceptor;

    public ControllViewPager(Context context) {
        super(context);
    }

    public ControllViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }



    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A refusing callback makes the pager return false here, so it never takes the gesture
        // from its children.
        if (touchInterceptor == null || touchInterceptor.isSwipeAllowed()) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The same check here keeps the pager from consuming drags on its own surface while
        // swiping is refused.
        if (touchInterceptor == null || touchInterceptor.isSwipeAllowed()) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    public void setSuperOnTouchEvent(SuperOnTouchEvent listener) {
        touchInterceptor = listener;
    }
}
