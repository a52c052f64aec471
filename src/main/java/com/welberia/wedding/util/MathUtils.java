package com.welberia.wedding.util;

public class MathUtils {
    public static float clamp(float value, float a, float b) {
        return Math.max(value, Math.min(a, b));
    }
}
