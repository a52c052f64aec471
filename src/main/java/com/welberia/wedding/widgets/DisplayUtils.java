/*
 * Compares the screen's height-to-width ratio, taken from WApplication, with 16:9.
 */
package com.welberia.wedding.widgets;

import com.welberia.wedding.WApplication;

public class DisplayUtils {

    public static boolean isWiderThan16x9() {
        float ratio = ((float) WApplication.screenHeight) / WApplication.screenWidth;
        // True when height divided by width exceeds about 1.78; for example, 2340 / 1080 ≈ 2.17.
        return ratio > 16f / 9;
    }

    public static boolean isNarrowerThan16x9() {
        float ratio = ((float) WApplication.screenHeight) / WApplication.screenWidth;
        // Exactly 16:9, for example 1920 / 1080, is false here and in the other method.
        return ratio < 16f / 9;
    }
}
