/*
 * Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview), written from this project's
 * callers: only PhotoView 1.2.x (package uk.co.senab.photoview) is served.
 * A single tap anywhere on the view, in view coordinates.
 */
package com.github.chrisbanes.photoview;

import android.view.View;

public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
