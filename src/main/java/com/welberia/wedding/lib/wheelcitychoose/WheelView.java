/*
 * Draws a picker whose rows live in a detached vertical LinearLayout. That layout is filled by the
 * adapter's setItem, then measured, laid out and drawn by hand onto this view's canvas, shifted so
 * the current item lands between two lines. Drags reach doScroll directly through a
 * GestureDetector. Flings run a Scroller, which computeScroll turns into doScroll steps. When a
 * drag or fling ends, justify runs a short Scroller animation toward the nearest item.
 * currentItem, scrollingOffset, the cached itemHeight and rowsDirty are shared by all these paths,
 * and nothing is drawn until an adapter is set.
 */
package com.welberia.wedding.lib.wheelcitychoose;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items: the current item sits in the middle between two lines, with
 * its neighbours above and below. Dragging or flinging turns the wheel; when it stops it settles
 * on the nearest item, and each change of the current item is told to the changing listeners.
 */
public class WheelView extends View {

    /**
     * Number of item slots in the view. onMeasure asks for itemHeight times this value as the
     * height.
     */
    public static final int DEFAULT_VISIBLE_ITEMS = 5;
    /**
     * Duration of the settle animation in milliseconds, as passed to Scroller.startScroll.
     */
    public static final int SETTLE_DURATION = 300;

    public AbstractWheelTextAdapter viewAdapter;
    /**
     * Index into the adapter's items. It stays 0 while the adapter is empty or missing.
     */
    public int currentItem = 0;
    public int visibleItems = DEFAULT_VISIBLE_ITEMS;
    /**
     * 0 means not measured yet. getItemHeight fills it lazily, and setViewAdapter resets it for
     * the new adapter's rows.
     */
    public int itemHeight = 0;
    /**
     * How far the rows are moved from rest in pixels; positive moves them down, towards the
     * items before the current one. Always less than one item.
     */
    public int scrollingOffset = 0;
    /**
     * changeCurrentItem iterates over a copy, so a listener may add listeners during the callback
     * without breaking the loop.
     */
    public final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    /**
     * The rows drawn: the visible items and one more at each end, blank beyond the first and the
     * last item.
     */
    public final LinearLayout itemsLayout;
    /**
     * Adapter index of the first child of itemsLayout. With 5 visible items and currentItem 0 it
     * is -3, so the first three rows are blank.
     */
    public int firstRowIndex;
    /**
     * Set when the adapter or the current item changes. buildRows rebuilds the rows only while it
     * is true.
     */
    public boolean rowsDirty = true;

    public final GestureDetector gestureDetector;
    public final Scroller scroller;
    /**
     * Last Scroller Y seen by computeScroll. It is reset to 0 before each fling or settle, because
     * both start the Scroller at 0.
     */
    public int lastScrollY;
    /**
     * True while a fling's Scroller runs. onTouchEvent then skips justify on release, and
     * computeScroll settles once the fling stops.
     */
    public boolean flinging;
    public final Paint linePaint = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any running fling or settle, so the finger catches the wheel
                // where it is.
                scroller.forceFinished(true);
                flinging = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // GestureDetector reports distanceY as previous minus current Y. Negating it makes
                // a downward finger move a positive delta, which moves the rows down.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                flinging = true;
                // The fling starts at 0 with a nearly unbounded Y range. doScroll does the
                // clamping at the first and last item.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                invalidate();
                return true;
            }
        });
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        // Line width of one density unit, which is 1dp on any screen.
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    /**
     * A new adapter starts again at its first item.
     */
    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        viewAdapter = adapter;
        currentItem = 0;
        scrollingOffset = 0;
        // Cleared so the new adapter's first row is measured afresh. Without this, rows would keep
        // the old adapter's height.
        itemHeight = 0;
        scroller.forceFinished(true);
        rowsDirty = true;
        // Width and height both depend on the rows, so a new layout pass is needed, not just a
        // redraw.
        requestLayout();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * An index outside the items is ignored.
     */
    public void setCurrentItem(int index) {
        // No listener is told and nothing moves for a bad index, including when there is no
        // adapter.
        if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount()) {
            return;
        }
        // Any partial drag offset is dropped, so the chosen item sits exactly in the middle.
        scrollingOffset = 0;
        changeCurrentItem(index);
        invalidate();
    }

    private void changeCurrentItem(int index) {
        // Listeners are told only on a real change. rowsDirty makes the next measure or draw
        // rebuild the rows around the new item.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            rowsDirty = true;
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /**
     * The height of one row, taken from the first item's row (the height its layout gives, if any).
     */
    private int getItemHeight() {
        // The height is cached after the first non-zero result. With no items it returns 0, which
        // doScroll treats as nothing to scroll.
        if (itemHeight == 0 && getItemsCount() > 0) {
            View sample = viewAdapter.setItem(0, null, itemsLayout);
            ViewGroup.LayoutParams params = sample.getLayoutParams();
            // Measured with an unspecified width. The height is taken exactly from the row's
            // LayoutParams when they give a positive fixed height, otherwise the row sizes itself.
            sample.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), params != null && params.height > 0
                    ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = sample.getMeasuredHeight();
        }
        return itemHeight;
    }

    private void buildRows() {
        if (!rowsDirty) {
            return;
        }
        itemsLayout.removeAllViews();
        // Rows run from currentItem - half to currentItem + half. For 5 visible items half is 3,
        // giving 7 rows: one extra at each end for the rows that slide in while dragging.
        int half = visibleItems / 2 + 1;
        firstRowIndex = currentItem - half;
        for (int i = firstRowIndex; i <= currentItem + half; i++) {
            View row = viewAdapter.setItem(i, null, itemsLayout);
            // setItem returns null outside the items, so a blank View keeps each slot's position.
            if (row == null) {
                row = new View(getContext());
            }
            // Every row, blank or not, is forced to the measured item height so the rows line up
            // with the centre slot.
            itemsLayout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getItemHeight()));
        }
        rowsDirty = false;
    }

    /**
     * Moves the rows by delta pixels. Every whole item passed makes the next item the current
     * one; the rows stop at the first and at the last item.
     */
    public void doScroll(int delta) {
        int ih = getItemHeight();
        if (ih == 0) {
            return;
        }
        scrollingOffset += delta;
        // Integer division truncates toward zero. With ih 40, currentItem 5 and offset 95, 95/40 =
        // 2, so pos becomes 3.
        int pos = currentItem - scrollingOffset / ih;
        pos = Math.max(0, Math.min(pos, getItemsCount() - 1));
        // Removes the distance of the items actually passed. In the example the offset becomes 95
        // - 2*40 = 15, which keeps it under one item.
        scrollingOffset -= (currentItem - pos) * ih;
        changeCurrentItem(pos);
        // At the first or last item, any offset past the end is dropped and a running fling is
        // stopped, so the wheel cannot drift beyond its items.
        if ((currentItem == 0 && scrollingOffset > 0)
                || (currentItem == getItemsCount() - 1 && scrollingOffset < 0)) {
            scrollingOffset = 0;
            scroller.forceFinished(true);
        }
        invalidate();
    }

    /**
     * Settles on the item nearest the middle.
     */
    public void justify() {
        int ih = getItemHeight();
        int offset = scrollingOffset;
        // Positive offset means the rows have moved toward the item before the current one. Beyond
        // half an item, the target becomes that item. With ih 40 and offset 25, the target offset
        // is -15, so the animation scrolls 15 more and doScroll steps back one item to offset 0.
        if (offset > ih / 2 && currentItem > 0) {
            offset -= ih;
        } else if (offset < -ih / 2 && currentItem < getItemsCount() - 1) {
            offset += ih;
        }
        if (offset != 0) {
            lastScrollY = 0;
            flinging = false;
            // The Scroller runs from 0 to -offset. computeScroll feeds each difference into
            // doScroll, so the whole remaining offset is consumed.
            scroller.startScroll(0, 0, 0, -offset, SETTLE_DURATION);
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        // The framework calls this while drawing. Each frame applies only the movement since
        // lastScrollY.
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            int delta = y - lastScrollY;
            lastScrollY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            // The fling ran to its natural end, so the wheel settles on the nearest item.
            // postInvalidate keeps frames coming while the Scroller is active.
            if (scroller.isFinished() && flinging) {
                flinging = false;
                justify();
            }
            postInvalidate();
        } else if (flinging) {
            flinging = false;
            justify();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or empty wheel still consumes the touch, but nothing moves.
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        // This must come before the release check. On ACTION_UP, onFling sets flinging first, so a
        // fling is not interrupted by justify.
        gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !flinging) {
            justify();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        if (getItemsCount() > 0) {
            buildRows();
            // Measured unspecified, so the width is that of the widest row.
            itemsLayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            width = itemsLayout.getMeasuredWidth();
        }
        // The height is itemHeight times visibleItems, adjusted by the parent's constraints
        // through resolveSize.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(getItemHeight() * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getItemsCount() == 0) {
            return;
        }
        buildRows();
        int ih = getItemHeight();
        // itemsLayout is never attached as a child, so it is measured and laid out here at the
        // view's width on every draw.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, getWidth(), itemsLayout.getMeasuredHeight());

        // Top of the middle slot. With height 200 and ih 40, it is 80.
        int centerTop = (getHeight() - ih) / 2;
        canvas.save();
        // The current item's row sits at (currentItem - firstRowIndex) * ih inside the layout,
        // which is 120 for 5 visible items. Shifting by 80 - 120 + scrollingOffset puts it at 80
        // plus the drag offset.
        canvas.translate(0, centerTop - (currentItem - firstRowIndex) * ih + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();

        // The two lines mark the top and bottom of the middle slot.
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + ih, getWidth(), centerTop + ih, linePaint);
    }
}
