/*
 * Sizes a RecyclerView to fit its content rather than the space it is offered. Auto-measure is
 * turned off, so RecyclerView calls onMeasure. onMeasure binds and measures every adapter item
 * through measureChild and adds up their sizes along the orientation. The cross-axis size comes
 * from the first item. An EXACTLY spec still overrides the summed size.
 */
package com.welberia.wedding.widgets.layoutManager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FullyLinearLayoutManager extends LinearLayoutManager {

    public static final String TAG = "FullyLinearLayoutManager";

    /**
     * Scratch array reused by every measureChild call: index 0 holds the latest child's width plus
     * its left and right margins, and index 1 its height plus its top and bottom margins.
     */
    public int[] measuredDimensions = new int[2];
    public Context context;

    public FullyLinearLayoutManager(Context context) {
        super(context);
        this.context = context;
        // setAutoMeasureEnabled(false) is called by both constructors before any measuring takes place.
        setAutoMeasureEnabled(false);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.context = context;
        setAutoMeasureEnabled(false);
    }

    /**
     * LinearLayoutManager answers true here whatever setAutoMeasureEnabled was given, and then
     * RecyclerView calls onMeasure below before it has counted the adapter's items, so every
     * measureChild failed with IndexOutOfBoundsException. Answering false lets onMeasure measure.
     */
    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        // Every child is measured against the parent's own spec. For example, a horizontal list
        // whose items measure 100, 120 and 80 px wide gets width 300 and the first item's height.
        for (int i = 0; i < getItemCount(); i++) {
            // When measureChild throws internally, it does not update the array, so the previous
            // child's values are added again for this position.
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(widthSize, widthMode), View.MeasureSpec.makeMeasureSpec(heightSize, heightMode), measuredDimensions);

            if (getOrientation() == RecyclerView.HORIZONTAL) {
                width = width + measuredDimensions[0];
                if (i == 0) {
                    height = measuredDimensions[1];
                }
            } else {
                height = height + measuredDimensions[1];
                if (i == 0) {
                    width = measuredDimensions[0];
                }
            }
        }
        // The EXACTLY case falls through into empty cases that only end the switch. Under AT_MOST
        // and UNSPECIFIED the summed content size is used unchanged.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        setMeasuredDimension(width, height);
    }

    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension) {
        try {
            // getViewForPosition takes a view from the recycler and binds it if needed;
            // recycleView at the end hands it back, so measuring does not keep extra views.
            View view = recycler.getViewForPosition(position);
            if (view != null) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();

                // This layout manager's padding is removed from the parent spec before it is
                // combined with the child's layout-params width; the height works the same way.
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                        getPaddingLeft() + getPaddingRight(), p.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                        getPaddingTop() + getPaddingBottom(), p.height);

                view.measure(childWidthSpec, childHeightSpec);

                measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;

                recycler.recycleView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
