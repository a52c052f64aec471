/*
 * Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview), written from this project's
 * callers: only PhotoView 1.2.x (package uk.co.senab.photoview) is served.
 * A single tap on the drawn photo; x and y are fractions (0..1) of the photo'"'"'s width and height.
 */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
