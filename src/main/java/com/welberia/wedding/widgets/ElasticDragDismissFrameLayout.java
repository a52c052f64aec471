package com.welberia.wedding.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.welberia.wedding.util.ColorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A frame that follows an over-scroll of its nested scrolling child (dragging the list past its
 * top or bottom) with an elastic pull and a slight shrink; let go beyond the dismiss distance and
 * the listeners hear onDragDismissed, otherwise it springs back.
 */
public class ElasticDragDismissFrameLayout extends FrameLayout {

    public float dragDismissDistance;
    public float dragDismissScale = 0.95f;
    public float dragElasticity = 0.8f;
    public float totalDrag;
    public boolean draggingDown;
    public boolean draggingUp;
    public List<SystemChromeFader> listeners;

    public ElasticDragDismissFrameLayout(Context context) {
        this(context, null);
    }

    public ElasticDragDismissFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragDismissDistance = 112 * getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return (nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // scrolling back the other way first undoes the drag
        if ((draggingDown && dy > 0) || (draggingUp && dy < 0)) {
            dragScale(dy);
            consumed[1] = dy;
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        dragScale(dyUnconsumed);
    }

    @Override
    public void onStopNestedScroll(View child) {
        if (Math.abs(totalDrag) >= dragDismissDistance) {
            if (listeners != null) {
                for (SystemChromeFader listener : new ArrayList<>(listeners)) {
                    listener.onDragDismissed();
                }
            }
        } else {
            animate().translationY(0f).scaleX(1f).scaleY(1f).setDuration(200L)
                    .setInterpolator(new FastOutSlowInInterpolator()).start();
            totalDrag = 0;
            draggingDown = draggingUp = false;
            dispatchDrag(0f, 0f, 0f, 0f);
        }
    }

    /**
     * scroll is the list's unconsumed scroll: negative when pulled down past its top.
     */
    private void dragScale(int scroll) {
        if (scroll == 0) return;
        totalDrag += scroll;
        if (!draggingDown && !draggingUp) {
            draggingDown = scroll < 0;
            draggingUp = scroll > 0;
            // shrink towards the edge the user pulls away from
            setPivotY(draggingDown ? getHeight() : 0f);
        }
        // 0 at rest, about 0.3 at the dismiss distance: the further, the harder it pulls
        float dragFraction = (float) Math.log10(1 + (Math.abs(totalDrag) / dragDismissDistance));
        float dragTo = dragFraction * dragDismissDistance * dragElasticity * (draggingUp ? -1 : 1);
        // back past the start: the drag is over
        if ((draggingDown && totalDrag >= 0) || (draggingUp && totalDrag <= 0)) {
            totalDrag = dragTo = dragFraction = 0;
            draggingDown = draggingUp = false;
        }
        setTranslationY(dragTo);
        float scale = 1 - ((1 - dragDismissScale) * dragFraction);
        setScaleX(scale);
        setScaleY(scale);
        dispatchDrag(dragFraction, dragTo, Math.min(1f, Math.abs(totalDrag) / dragDismissDistance), totalDrag);
    }

    private void dispatchDrag(float elasticOffset, float elasticOffsetPixels, float rawOffset, float rawOffsetPixels) {
        if (listeners != null) {
            for (SystemChromeFader listener : listeners) {
                listener.onDrag(elasticOffset, elasticOffsetPixels, rawOffset, rawOffsetPixels);
            }
        }
    }

    public void addListener(SystemChromeFader listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    public void removeListener(SystemChromeFader listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Fades the status bar while the content is pulled down and the navigation bar while it is
     * pulled up; by default a dismiss finishes the activity with its return transition.
     */
    public static class SystemChromeFader {

        public final Activity activity;
        public final int statusBarAlpha;
        public final int navBarAlpha;

        public SystemChromeFader(Activity activity) {
            this.activity = activity;
            statusBarAlpha = Color.alpha(activity.getWindow().getStatusBarColor());
            navBarAlpha = Color.alpha(activity.getWindow().getNavigationBarColor());
        }

        public void onDrag(float elasticOffset, float elasticOffsetPixels, float rawOffset, float rawOffsetPixels) {
            Window window = activity.getWindow();
            if (elasticOffsetPixels >= 0) {
                window.setStatusBarColor(ColorUtils.withAlpha(window.getStatusBarColor(),
                        (int) ((1f - rawOffset) * statusBarAlpha)));
            }
            if (elasticOffsetPixels <= 0) {
                window.setNavigationBarColor(ColorUtils.withAlpha(window.getNavigationBarColor(),
                        (int) ((1f - rawOffset) * navBarAlpha)));
            }
        }

        public void onDragDismissed() {
            activity.finishAfterTransition();
        }
    }
}
