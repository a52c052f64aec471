/*
 * Splits the shown transform into two matrices: baseMatrix fits the drawable to the view by the
 * requested scale type, and suppMatrix holds the user's zoom and pan on top of it. applyMatrix
 * combines them into drawMatrix, maps the drawable's bounds into imageRect and sets the result as
 * the image matrix, while the real view stays in MATRIX scale type. Touches feed a
 * ScaleGestureDetector and a GestureDetector, which edit suppMatrix and scale; a release, a cancel
 * or a double tap ends in settle. The parent is told whether it may take the touch, so a
 * surrounding pager gets swipes only when the picture is not zoomed or is at an edge.
 */
package com.welberia.wedding.widgets.Photo;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose picture, once enable() is called, can be pinched to zoom (up to 3x),
 * dragged and double-tapped to zoom in or back. On release the picture settles: zoom back into 1x
 * to 3x, and no gap at an edge that can be filled. The requested scale type gives the resting fit.
 */
public class PhotoView extends AppCompatImageView {

    public static final float MAX_SCALE = 3f;
    public static final float DOUBLE_TAP_SCALE = 2f;

    public Matrix baseMatrix;
    public Matrix suppMatrix;
    public Matrix drawMatrix;
    /**
     * drawableRect is the drawable's intrinsic bounds; imageRect is where it currently lands in
     * the view, and the drag edge check and settle read it.
     */
    public RectF drawableRect;
    public RectF baseRect;
    public RectF imageRect;
    public ScaleType scaleType;
    public boolean enabled;
    /**
     * The zoom held in suppMatrix alone, relative to the resting fit; it is updated by hand, so
     * every scale change to suppMatrix must update it as well.
     */
    public float scale = 1f;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        baseMatrix = new Matrix();
        suppMatrix = new Matrix();
        drawMatrix = new Matrix();
        drawableRect = new RectF();
        baseRect = new RectF();
        imageRect = new RectF();
        // A scale type set from XML reaches the override below during the super constructor and
        // stays, because the field has no initializer; without one the resting fit is FIT_CENTER.
        if (scaleType == null) {
            scaleType = ScaleType.FIT_CENTER;
        }
        // Calls super to bypass the override, so the real view always draws through the image
        // matrix.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Each event multiplies the tracked zoom (1.2 then 1.1 gives 1.32); no limit
                // applies during the pinch, only later in settle.
                scale *= factor;
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale > 1f) {
                    // at the image's edge the pager may take the swipe
                    if ((distanceX < 0 && imageRect.left >= 0) || (distanceX > 0 && imageRect.right <= getWidth())) {
                        // distanceX < 0 means the finger moves right; if the left edge is already
                        // inside the view the picture cannot follow, so the parent may intercept.
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    // The distances are the previous position minus the current one, hence the
                    // negation.
                    suppMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom goes back to the resting fit; otherwise it zooms 2x about the tap
                // point, and settle then closes any gaps.
                if (scale > 1f) {
                    suppMatrix.reset();
                    scale = 1f;
                } else {
                    suppMatrix.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                    scale = DOUBLE_TAP_SCALE;
                }
                settle();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only once a double tap is ruled out, so click listeners still work.
                return performClick();
            }
        });
    }

    /**
     * Turns the gestures on; until then it is a plain image view.
     */
    public void enable() {
        enabled = true;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // The constructor's own MATRIX call goes to the real view; any other type is kept as the
        // resting fit and rebuilt into baseMatrix.
        if (scaleType == ScaleType.MATRIX) {
            super.setScaleType(scaleType);
            return;
        }
        this.scaleType = scaleType;
        updateBaseMatrix();
    }

    @Override
    public ScaleType getScaleType() {
        // Reports the requested fit, not the MATRIX type the view really uses.
        return scaleType;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The super constructor may set an XML image before suppMatrix exists; a new image drops
        // any zoom.
        if (suppMatrix != null) {
            suppMatrix.reset();
            scale = 1f;
        }
        updateBaseMatrix();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    private void updateBaseMatrix() {
        Drawable drawable = getDrawable();
        // also reached from the super constructor, before the matrices exist
        if (baseMatrix == null || drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // Drawables with no intrinsic size, such as colour drawables, return above and keep the
        // last matrix.
        float dw = drawable.getIntrinsicWidth();
        float dh = drawable.getIntrinsicHeight();
        float vw = getWidth();
        float vh = getHeight();
        drawableRect.set(0, 0, dw, dh);
        baseMatrix.reset();
        float s;
        switch (scaleType) {
            case CENTER:
                // No scaling: a 400x300 image in a 1080x1920 view moves by 340, 810.
                baseMatrix.setTranslate((vw - dw) / 2f, (vh - dh) / 2f);
                break;
            case CENTER_CROP:
                // The larger ratio covers both sides: 1600x900 in 1080x1920 takes max(0.675, 2.13)
                // = 2.13, about 3413 wide, shifted about -1167.
                s = Math.max(vw / dw, vh / dh);
                baseMatrix.setScale(s, s);
                baseMatrix.postTranslate((vw - dw * s) / 2f, (vh - dh * s) / 2f);
                break;
            case CENTER_INSIDE:
                // Like a centred fit, but capped at 1 so small images are never enlarged.
                s = Math.min(1f, Math.min(vw / dw, vh / dh));
                baseMatrix.setScale(s, s);
                baseMatrix.postTranslate((vw - dw * s) / 2f, (vh - dh * s) / 2f);
                break;
            case FIT_START:
                baseMatrix.setRectToRect(drawableRect, new RectF(0, 0, vw, vh), Matrix.ScaleToFit.START);
                break;
            case FIT_END:
                baseMatrix.setRectToRect(drawableRect, new RectF(0, 0, vw, vh), Matrix.ScaleToFit.END);
                break;
            case FIT_XY:
                baseMatrix.setRectToRect(drawableRect, new RectF(0, 0, vw, vh), Matrix.ScaleToFit.FILL);
                break;
            // In practice FIT_CENTER, since MATRIX is never stored.
            default:
                baseMatrix.setRectToRect(drawableRect, new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
                break;
        }
        baseMatrix.mapRect(baseRect, drawableRect);
        // Puts the current zoom back on top of the new base.
        applyMatrix();
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        // postConcat applies the base first and then the user's zoom in view coordinates, which is
        // why pinch and tap focus points are screen positions.
        drawMatrix.postConcat(suppMatrix);
        // imageRect is refreshed on every change, because the drag edge check and settle rely on
        // it.
        drawMatrix.mapRect(imageRect, drawableRect);
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // not zoomed: a swipe belongs to the pager
            getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        } else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            // A second finger means a pinch, which the view keeps even at 1x.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            settle();
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * Scale into 1..MAX_SCALE, then no avoidable gap at the edges (a side smaller than the view is
     * centred).
     */
    private void settle() {
        if (scale < 1f) {
            // Example: at 0.6 it scales by 1/0.6, about 1.67, around the view centre, back to 1x.
            suppMatrix.postScale(1f / scale, 1f / scale, getWidth() / 2f, getHeight() / 2f);
            scale = 1f;
        } else if (scale > MAX_SCALE) {
            // At 4x it scales by 0.75 around the picture's own centre.
            suppMatrix.postScale(MAX_SCALE / scale, MAX_SCALE / scale, imageRect.centerX(), imageRect.centerY());
            scale = MAX_SCALE;
        }
        // Refreshes imageRect after the clamp, so fix reads the clamped bounds.
        applyMatrix();
        suppMatrix.postTranslate(fix(imageRect.left, imageRect.right, getWidth()),
                fix(imageRect.top, imageRect.bottom, getHeight()));
        applyMatrix();
    }

    /**
     * Example in a 1080 view: a span of 100..900 fits, so it moves by 140 - 100 = 40 to centre;
     * 50..2050 moves by -50; -500..900 moves by 180.
     */
    private static float fix(float start, float end, float size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0f;
    }
}
