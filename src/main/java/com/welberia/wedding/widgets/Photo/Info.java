/*
 * Holds one snapshot of geometry: base, image, crop and frame rectangles, a center point, and the
 * scale, rotation and scale type values.
 */
package com.welberia.wedding.widgets.Photo;

import android.graphics.PointF;
import android.graphics.RectF;
import android.widget.ImageView;

public class Info {
    public RectF baseRect = new RectF();
    public RectF imageRect = new RectF();
    public RectF cropRect = new RectF();
    public RectF frameRect = new RectF();
    public PointF center = new PointF();
    public float scale;
    public ImageView.ScaleType scaleType;
    public float rotation;

    /**
     * Copies each rectangle and the point into this object's own instances with set, so later
     * edits to the caller's objects leave the snapshot unchanged.
     */
    public Info(RectF baseRect, RectF imageRect, RectF cropRect, RectF frameRect, PointF center, float scale, float rotation, ImageView.ScaleType scaleType) {
        this.baseRect.set(baseRect);
        this.imageRect.set(imageRect);
        this.cropRect.set(cropRect);
        this.scale = scale;
        this.scaleType = scaleType;
        this.rotation = rotation;
        this.frameRect.set(frameRect);
        this.center.set(center);
    }
}
