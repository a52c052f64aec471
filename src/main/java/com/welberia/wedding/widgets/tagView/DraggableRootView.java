package com.welberia.wedding.widgets.tagView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The layer over a photo that holds its tags. DraggableViewHelper places each tag with
 * setLeft/setTop before adding it, and layout keeps those positions. When dragging is enabled a
 * tag follows the finger, kept inside the layer; a tap on a tag goes to the child click listener
 * and a tap on empty space to the root click listener.
 */
public class DraggableRootView extends FrameLayout {

    public interface ChildClickListener {
        void onChildClick(View child, float x, float y);
    }

    public interface RootViewClickListener {
        void onRootViewClick(float x, float y);
    }

    public ChildClickListener childClickListener;
    public RootViewClickListener rootViewClickListener;
    public boolean dragEnable = true;
    public int touchSlop;
    public View touchedChild;
    public boolean dragging;
    public float downX;
    public float downY;
    public float lastX;
    public float lastY;

    public DraggableRootView(Context context) {
        this(context, null);
    }

    public DraggableRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setChildClick(ChildClickListener listener) {
        this.childClickListener = listener;
    }

    public void setRootViewClick(RootViewClickListener listener) {
        this.rootViewClickListener = listener;
    }

    public void setDragEnable(boolean dragEnable) {
        this.dragEnable = dragEnable;
    }

    /**
     * Tags come without layout params and keep their own size.
     */
    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(child.getLeft(), child.getTop(),
                    child.getLeft() + child.getMeasuredWidth(), child.getTop() + child.getMeasuredHeight());
        }
    }

    private View findChildAt(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && x >= child.getLeft() && x < child.getRight()
                    && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    private void onDown(MotionEvent event) {
        downX = lastX = event.getX();
        downY = lastY = event.getY();
        touchedChild = findChildAt(downX, downY);
        dragging = false;
    }

    private boolean passedSlop(MotionEvent event) {
        return Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop;
    }

    /**
     * Taps inside a tag's own clickable parts (its dot, its delete icon) stay with them; a tag is
     * taken over from them only once it is dragged.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragEnable && touchedChild != null && passedSlop(event)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // nothing under the finger took the touch
                onDown(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && dragEnable && touchedChild != null && passedSlop(event)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    moveChild(touchedChild, event.getX() - lastX, event.getY() - lastY);
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging && !passedSlop(event)) {
                    if (touchedChild != null) {
                        if (childClickListener != null) {
                            childClickListener.onChildClick(touchedChild, event.getX(), event.getY());
                        }
                    } else if (rootViewClickListener != null) {
                        rootViewClickListener.onRootViewClick(event.getX(), event.getY());
                    }
                }
                dragging = false;
                touchedChild = null;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                touchedChild = null;
                return true;
        }
        return true;
    }

    private void moveChild(View child, float dx, float dy) {
        int left = (int) Math.max(0, Math.min(child.getLeft() + dx, getWidth() - child.getWidth()));
        int top = (int) Math.max(0, Math.min(child.getTop() + dy, getHeight() - child.getHeight()));
        child.offsetLeftAndRight(left - child.getLeft());
        child.offsetTopAndBottom(top - child.getTop());
    }
}
