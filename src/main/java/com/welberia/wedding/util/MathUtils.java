/*
 * Clamps value into the range between a and b, accepting the bounds in either order.
 */
package com.welberia.wedding.util;

public class MathUtils {
    public static float clamp(float value, float a, float b) {
        return Math.max(Math.min(a, b), Math.min(value, Math.max(a, b)));
    }
}
