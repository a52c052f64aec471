/*
 * Robolectric test of the full-screen picture viewer. It launches the viewer with two picture URLs
 * from the test server and a start index of 1. It then drives the pager with synthetic touch
 * events. `shown` finds the page at the pager's scroll offset, `swipeBack` drags a finger right
 * across part of the width, and `doubleTap` sends two quick taps at the centre. The test checks
 * the zoom scale, that a short swipe while zoomed moves the picture's rect but not the page, and
 * that after zooming out a long swipe turns to page 0.
 */
package com.welberia.wedding.ui.other.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.welberia.wedding.AppHost;
import com.welberia.wedding.R;
import com.welberia.wedding.widgets.Photo.PhotoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The full-screen gallery, opened as an article's image tap opens it (the article test covers that
 * tap): the tapped picture first, a double tap zooms in and a short swipe then pans the picture,
 * not the pages; zoomed out, a swipe turns the page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {

    /**
     * The pager holds more than one page view at once. The visible page is the child whose left
     * edge equals the pager's horizontal scroll.
     */
    private static PhotoView shown(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX()) {
                return (PhotoView) child;
            }
        }
        // Reached when no child lines up with `scrollX`, such as while a page is still scrolling.
        throw new AssertionError("no page shown");
    }

    /** A finger moving right over the given part of the width, from its tenth. */
    private static void swipeBack(ViewPager pager, float part) {
        float y = pager.getHeight() / 2f;
        // The drag starts at a tenth of the width. For a width of 1000 and `part` 0.8, the finger
        // goes from 100 to 900.
        float from = pager.getWidth() * 0.1f;
        float to = from + pager.getWidth() * part;
        long start = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, from, y, 0));
        // Ten moves are sent 10 ms apart, each a tenth of the way, followed by the up event at 110
        // ms. This arrives as a drag rather than a single jump.
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 10, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(start, start + 110, MotionEvent.ACTION_UP, to, y, 0));
        // Settling lets any page scroll or fling finish before the current item is read.
        AppHost.settle(1000);
    }

    /**
     * Two taps at the centre, each 50 ms long, start 120 ms apart so they arrive as one double
     * tap.
     */
    private static void doubleTap(ViewPager pager) {
        float x = pager.getWidth() / 2f;
        float y = pager.getHeight() / 2f;
        long start = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(start, start + 50, MotionEvent.ACTION_UP, x, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(start + 120, start + 120, MotionEvent.ACTION_DOWN, x, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(start + 120, start + 170, MotionEvent.ACTION_UP, x, y, 0));
        // Settling gives the zoom time to apply before the scale is read.
        AppHost.settle(400);
    }

    @Test
    public void zoomPanAndSwipeThroughTheServersPictures() throws Exception {
        AppHost.boot();
        // The API path of the test server's base URL is swapped for its image path, so both
        // pictures come from the test server.
        String img = AppHost.server.baseUrl().replace("/api/6/", "/img/");
        ArrayList<String> pictures = new ArrayList<>(Arrays.asList(img + "a.png", img + "b.png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewPagerActivity.class)
                .putExtra("list", pictures).putExtra("index", 1);
        ViewPagerActivity gallery = AppHost.launch(ViewPagerActivity.class, intent);
        ViewPager pager = gallery.findViewById(R.id.photo_viewer);
        assertEquals(1, pager.getCurrentItem());
        PhotoView second = shown(pager);
        // The test waits until the picture has loaded with a width above one pixel.
        assertTrue(AppHost.waitFor(() -> second.getDrawable() != null && second.getDrawable().getIntrinsicWidth() > 1));

        doubleTap(pager);
        // The scale must match exactly, with zero tolerance.
        assertEquals(PhotoView.DOUBLE_TAP_SCALE, second.scale, 0f);
        // zoomed in, a short swipe pans the picture (one past its edge would give the pager the swipe)
        float left = second.imageRect.left;
        // Zoomed in, the picture's left edge lies left of the view, leaving room to pan right.
        assertTrue(left < 0);
        // The swipe covers half the overhang. With `left` at -500 and a width of 1000, the part is
        // 0.25.
        swipeBack(pager, -left / 2 / pager.getWidth());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(second.imageRect.left > left);

        doubleTap(pager);
        // A second double tap returns the scale to exactly 1.
        assertEquals(1f, second.scale, 0f);
        // Unzoomed, a swipe over eight tenths of the width goes to the pager and turns back to the
        // first picture.
        swipeBack(pager, 0.8f);
        assertEquals(0, pager.getCurrentItem());
        // The first page also ends up with a drawable.
        assertNotNull(shown(pager).getDrawable());
    }
}
