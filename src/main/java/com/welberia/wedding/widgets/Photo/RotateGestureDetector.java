/*
 * Turns two-finger touches into rotation steps. A pointer down or up event with exactly two
 * pointers records the slope of the line through pointers 0 and 1. Each later move with two or
 * more pointers takes the change in that line's angle and passes it to the listener, with the
 * midpoint of the two points as pivot.
 */
package com.welberia.wedding.widgets.Photo;

import android.view.MotionEvent;

public class RotateGestureDetector {

    public OnRotateListener listener;

    /**
     * Steps larger than this many degrees are dropped. atan gives -90 to 90, so a line turning
     * past vertical jumps: 89 to -89 gives -178, and that step is skipped.
     */
    public static final int MAX_ROTATION_DELTA = 120;

    /**
     * firstX作为比较多得点中第一个触摸点的x轴坐标
     */
    public float firstX;
    /**
     * firstY作为比较多得点中第一个触摸点的y轴坐标
     */
    public float firstY;
    /**
     * 作为比较多得点中第二个触摸点的x轴坐标
     */
    public float secondX;
    /**
     * 作为比较多得点中第二个触摸点的y轴坐标
     */
    public float secondY;
    public float currentAngle;
    public float lastAngle;

    public RotateGestureDetector(OnRotateListener rotateListener) {
        listener = rotateListener;
    }

    /**
     * If both points share an x, the result is ±Infinity and atan maps it to ±90 degrees.
     */
    private float computeSlope(MotionEvent event) {
        firstX = event.getX(0);
        firstY = event.getY(0);
        secondX = event.getX(1);
        secondY = event.getY(1);
        //计算两点间空间距离的斜率
        return (secondY - firstY) / (secondX - firstX);
    }

    public void onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            //当两点触摸（一根指头已放在屏幕 另一根指头也放在屏幕上）
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() == 2) {
                    lastAngle = computeSlope(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                //手指在屏幕上滑动时触发
                if (event.getPointerCount() > 1) {
                    currentAngle = computeSlope(event);
                    //反正切角度
                    double detalAngle = Math.toDegrees(Math.atan(currentAngle)) - Math.toDegrees(Math.atan(lastAngle));
                    if (Math.abs(detalAngle) <= MAX_ROTATION_DELTA)
                        listener.onRotate((float) detalAngle, ((secondX + firstX) / 2.0f),
                                ((secondY + firstY) / 2.0f));
                    // Set even when the step was dropped, so the next move measures from the
                    // current line.
                    lastAngle = currentAngle;
                }
                break;
        }
    }

}
