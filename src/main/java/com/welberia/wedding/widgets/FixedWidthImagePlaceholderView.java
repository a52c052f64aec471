package com.welberia.wedding.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * An empty view that takes the space a fixed width image of the given original size would take:
 * full given width, height from the image's aspect ratio.
 */
public class FixedWidthImagePlaceholderView extends View {

    public int originalWidth;
    public int originalHeight;

    public FixedWidthImagePlaceholderView(Context context) {
        super(context);
    }

    public FixedWidthImagePlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOriginalSize(int width, int height) {
        originalWidth = width;
        originalHeight = height;
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (originalWidth > 0 && originalHeight > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, (int) ((long) width * originalHeight / originalWidth));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
