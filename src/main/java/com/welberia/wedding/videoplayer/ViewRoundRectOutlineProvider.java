/*
 * Supplies a rounded-rectangle outline for clipping: the fixed clipRect when one was given,
 * otherwise the view's current bounds from 0,0 to its width and height, in both cases with the
 * stored corner radius.
 */
package com.welberia.wedding.videoplayer;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

public class ViewRoundRectOutlineProvider extends ViewOutlineProvider {

    public float radius;
    public Rect clipRect;

    public ViewRoundRectOutlineProvider(float radius) {
        this.radius = radius;
    }

    public ViewRoundRectOutlineProvider(float radius, Rect clipRect) {
        this.radius = radius;
        this.clipRect = clipRect;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        Rect rectSelf = new Rect(0, 0, view.getWidth(), view.getHeight());
        outline.setRoundRect((this.clipRect != null) ? this.clipRect : rectSelf, radius);
    }
}
