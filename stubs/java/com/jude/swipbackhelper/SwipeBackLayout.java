/*
 * Stand-in for jude SwipeBackHelper (com.jude.swipbackhelper), written from this project's callers:
 * no registry serves it. It does the library's work for the members the app calls.
 * The layout that takes the activity's content: a drag that starts within the page's edge share
 * of the width from the left slides the content with the finger, its shadow at the content's left
 * edge. Let go past the page's sensitivity share of the width, the activity finishes; else the
 * content slides back. The page's scrim colour covers what the content uncovers. With swipe-back
 * off it leaves every touch to the content.
 */
package com.jude.swipbackhelper;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    private final SwipeBackPage page;
    private View content;
    private Drawable shadow;
    private float downX;
    private boolean fromEdge;

    SwipeBackLayout(SwipeBackPage page) {
        super(page.activity);
        this.page = page;
        setWillNotDraw(false);
    }

    public void setShadow(int resId) {
        shadow = getResources().getDrawable(resId, null);
    }

    /** Puts the window's content into this layout. */
    void attach() {
        ViewGroup decor = (ViewGroup) page.activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!page.swipeBackEnable) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            fromEdge = downX <= getWidth() * page.swipeEdgePercent;
            return false;
        }
        return fromEdge && event.getActionMasked() == MotionEvent.ACTION_MOVE
                && event.getX() - downX > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!page.swipeBackEnable || !fromEdge) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(Math.max(0, event.getX() - downX));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                fromEdge = false;
                if (content.getTranslationX() > getWidth() * page.swipeSensitivity) {
                    content.setTranslationX(getWidth());
                    page.activity.finish();
                } else {
                    content.setTranslationX(0);
                }
                invalidate();
                break;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int left = (int) content.getTranslationX();
        if (left > 0) {
            canvas.save();
            canvas.clipRect(0, 0, left, getHeight());
            canvas.drawColor(page.scrimColor);
            canvas.restore();
            if (shadow != null) {
                shadow.setBounds(left - shadow.getIntrinsicWidth(), 0, left, getHeight());
                shadow.draw(canvas);
            }
        }
    }
}
