package com.welberia.wedding.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.welberia.wedding.util.ColorUtils;

/**
 * A fixed width image that scrolls away behind the content at half speed (parallax), darkens
 * with a scrim of the given colour while it goes, and lifts (pins) once it reaches its minimum
 * height.
 */
public class ParallaxFixedWidthImageView extends FixedWidthImageView {

    public static final float PARALLAX_FACTOR = -0.5f;
    public static final long PIN_DURATION = 200L;

    public final Paint scrimPaint = new Paint();
    public final Rect clipBounds = new Rect();
    public int scrimColor;
    public float scrimAlpha;
    public int imageOffset;
    public int minOffset;
    public boolean immediatePin;
    public boolean pinned;
    public float pinnedElevation;

    public ParallaxFixedWidthImageView(Context context) {
        this(context, null);
    }

    public ParallaxFixedWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pinnedElevation = 4 * getResources().getDisplayMetrics().density;
    }

    /**
     * offset is the top of the content scrolling over the image: 0 at rest, negative once
     * scrolled up. It is clamped so the image never gets shorter than its minimum height.
     */
    public void setOffset(int offset) {
        offset = Math.max(minOffset, offset);
        if (offset != getTranslationY()) {
            setTranslationY(offset);
            imageOffset = (int) (offset * PARALLAX_FACTOR);
            clipBounds.set(0, -offset, getWidth(), getHeight());
            setClipBounds(clipBounds);
            setScrimAlpha(minOffset == 0 ? 0f : (float) offset / minOffset);
            postInvalidateOnAnimation();
        }
        setPinned(minOffset != 0 && offset == minOffset);
    }

    public void setScrimColor(int color) {
        scrimColor = color;
        scrimPaint.setColor(ColorUtils.multiplyAlpha(scrimColor, scrimAlpha));
        postInvalidateOnAnimation();
    }

    private void setScrimAlpha(float alpha) {
        scrimAlpha = alpha;
        scrimPaint.setColor(ColorUtils.multiplyAlpha(scrimColor, scrimAlpha));
    }

    /**
     * While true (a fling is settling) the elevation changes at once instead of animating.
     */
    public void setImmediatePin(boolean immediatePin) {
        this.immediatePin = immediatePin;
    }

    private void setPinned(boolean pinned) {
        if (this.pinned != pinned) {
            this.pinned = pinned;
            float z = pinned ? pinnedElevation : 0f;
            animate().cancel();
            if (immediatePin) {
                setTranslationZ(z);
            } else {
                animate().translationZ(z).setDuration(PIN_DURATION).start();
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        minOffset = Math.min(getMinimumHeight() - h, 0);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (imageOffset != 0) {
            canvas.save();
            canvas.translate(0, imageOffset);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
        if (scrimAlpha > 0f) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), scrimPaint);
        }
    }
}
