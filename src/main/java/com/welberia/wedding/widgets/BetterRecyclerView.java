/*
 * A RecyclerView that makes its own interception decision before delegating: it records where the
 * active pointer went down and, on moves, intercepts only once that pointer has travelled past
 * touchSlop along an axis the layout manager can scroll. Taps and off-axis drags, such as vertical
 * swipes in a horizontal list, therefore stay with children instead of being claimed by the list.
 * touchSlop follows the value chosen through setScrollingTouchSlop, so both checks use the same
 * threshold.
 */
package com.welberia.wedding.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

public class BetterRecyclerView extends RecyclerView {

  public static final int NO_POINTER_ID = -1;
  public int activePointerId = NO_POINTER_ID;
  public int lastTouchX;
  public int lastTouchY;
  public int touchSlop;

  public BetterRecyclerView(Context context) {
    this(context, null);
  }

  public BetterRecyclerView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BetterRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent e) {
    final int action = e.getActionMasked();
    final int actionIndex = e.getActionIndex();

    switch (action) {
      case MotionEvent.ACTION_DOWN:
        // Adding 0.5f rounds to the nearest pixel before truncation; each new down or extra
        // pointer resets the reference point, so distances are measured from the latest touch.
        activePointerId = MotionEventCompat.getPointerId(e, 0);
        lastTouchX = (int) (e.getX() + 0.5f);
        lastTouchY = (int) (e.getY() + 0.5f);
        return super.onInterceptTouchEvent(e);

      case MotionEventCompat.ACTION_POINTER_DOWN:
        activePointerId = e.getPointerId(actionIndex);
        lastTouchX = (int) (e.getX(actionIndex) + 0.5f);
        lastTouchY = (int) (e.getY(actionIndex) + 0.5f);
        return super.onInterceptTouchEvent(e);

      case MotionEvent.ACTION_MOVE: {
        final int pointerIndex = e.findPointerIndex(activePointerId);
        // If the tracked pointer is no longer in the event, nothing is intercepted.
        if (pointerIndex < 0) {
          return false;
        }

        final int x = (int) (e.getX(pointerIndex) + 0.5f);
        final int y = (int) (e.getY(pointerIndex) + 0.5f);
        // Once a drag has started, the default logic keeps handling the gesture.
        if (getScrollState() == SCROLL_STATE_DRAGGING) {
          return super.onInterceptTouchEvent(e);
        }

        final int dx = x - lastTouchX;
        final int dy = y - lastTouchY;
        final boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
        final boolean canScrollVertically = getLayoutManager().canScrollVertically();

        // Example with touchSlop 8 in a horizontal-only list: dx 10 and dy 20 pass the slop, but
        // |dx| < |dy| and there is no vertical scrolling, so nothing is intercepted. When both
        // axes scroll, passing the slop on either axis is enough.
        boolean startScroll = false;
        if (canScrollHorizontally
            && Math.abs(dx) > touchSlop
            && (Math.abs(dx) >= Math.abs(dy) || canScrollVertically)) {
          startScroll = true;
        }
        if (canScrollVertically
            && Math.abs(dy) > touchSlop
            && (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally)) {
          startScroll = true;
        }
        return startScroll && super.onInterceptTouchEvent(e);
      }

      default:
        return super.onInterceptTouchEvent(e);
    }

  }

  @Override
  public void setScrollingTouchSlop(int slopConstant) {
    super.setScrollingTouchSlop(slopConstant);
    final ViewConfiguration vc = ViewConfiguration.get(getContext());
    // Only the two known constants update the local threshold.
    switch (slopConstant) {
      case TOUCH_SLOP_DEFAULT:
        touchSlop = vc.getScaledTouchSlop();
        break;

      case TOUCH_SLOP_PAGING:
        touchSlop = vc.getScaledPagingTouchSlop();
        break;
      default:
        break;
    }
  }
}
