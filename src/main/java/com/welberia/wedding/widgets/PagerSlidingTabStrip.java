/*
 * Holds the tabs as TextViews in one horizontal LinearLayout and links them to a ViewPager. addTab
 * appends a tab whose click opens the page at its index, and setViewPager registers the strip as
 * the pager's page change listener. Page scroll callbacks store currentPosition and
 * currentPositionOffset, scroll the strip to follow, and redraw. onDraw reads the same two fields
 * to draw an underline that slides from the current tab toward the next. Tabs are marked selected
 * only in updateTabs, which runs on page select, tab add and pager set.
 */
package com.welberia.wedding.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * A scrolling row of tabs for a ViewPager: tapping a tab opens its page, the current tab is
 * selected and underlined, and the underline follows the pager while it scrolls.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    public final LinearLayout tabsContainer;
    public final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ViewPager pager;
    /**
     * currentPosition and currentPositionOffset are written by the pager callbacks and read by
     * onDraw; the offset is the fraction of the way from that page to the next.
     */
    public int currentPosition;
    public float currentPositionOffset;
    public int indicatorHeight;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the container to the strip's width when the tabs are narrower than the strip.
        setFillViewport(true);
        // Scroll views skip onDraw by default, so without this line the underline would never be
        // drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // 2dp, truncated to whole pixels.
        indicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
        indicatorPaint.setColor(Color.parseColor("#ff7066"));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(this);
        currentPosition = pager.getCurrentItem();
        updateTabs();
    }

    /**
     * Appends a tab for the next page.
     */
    public void addTab(TextView tab) {
        // The index is captured when the tab is added, so tabs must be added in page order and
        // must keep their places, or a click opens another page.
        final int position = tabsContainer.getChildCount();
        tab.setGravity(Gravity.CENTER);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tabs can exist before setViewPager is called; until then their clicks do
                // nothing.
                if (pager != null) {
                    pager.setCurrentItem(position);
                }
            }
        });
        // Tabs keep their natural width, so the row scrolls once they are wider than the strip
        // together.
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setSelected(i == currentPosition);
        }
        invalidate();
    }

    private void scrollToChild(int position, float offset) {
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // keeps the current tab in the middle
            int x = tab.getLeft() + (int) (offset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
            // Example: a tab at 300 that is 200 wide, offset 0.5, strip 1080 wide gives x = 300 +
            // 100 - 440 = -40; HorizontalScrollView.scrollTo clamps this to the scrollable range.
            scrollTo(x, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        // Example: offset 0.25 from a tab spanning 0..200 to a next tab spanning 200..360 gives an
        // underline from 50 to 240.
        if (currentPositionOffset > 0f && next != null) {
            left += (next.getLeft() - left) * currentPositionOffset;
            right += (next.getRight() - right) * currentPositionOffset;
        }
        int bottom = getHeight();
        canvas.drawRect(left, bottom - indicatorHeight, right, bottom, indicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The tabs' selected state is left alone here; it changes only once onPageSelected fires.
        currentPosition = position;
        currentPositionOffset = positionOffset;
        scrollToChild(position, positionOffset);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        updateTabs();
    }

    /**
     * Empty: the strip responds only to scroll offsets and selections.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
