/*
 * Receives one rotation step in degrees and the point it turns around.
 */
package com.welberia.wedding.widgets.Photo;

public interface OnRotateListener {
    void onRotate(float deltaAngle, float px, float py);
}
