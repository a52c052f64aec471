package com.welberia.wedding.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that keeps the width its parent gives it and takes its height from the size of
 * the image it will show, so the row has its final height before the picture arrives.
 */
public class FixedWidthImageView extends AppCompatImageView {

    public int imageWidth;
    public int imageHeight;

    public FixedWidthImageView(Context context) {
        super(context);
    }

    public FixedWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedWidthImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The expected size of the image in pixels; only the ratio counts. 0 in either falls back to
     * the normal image view measuring.
     */
    public void setImageSize(int width, int height) {
        if (width != imageWidth || height != imageHeight) {
            imageWidth = width;
            imageHeight = height;
            requestLayout();
        }
    }

    public void setOriginalSize(int width, int height) {
        setImageSize(width, height);
    }

    public void setSize(int width, int height) {
        setImageSize(width, height);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (imageWidth > 0 && imageHeight > 0) {
            // e.g. width 1080 for a 1600x900 image gives height 607
            int width = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, (int) ((long) width * imageHeight / imageWidth));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
