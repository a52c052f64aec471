/*
 * Classifies colours and bitmaps as light or dark, and shifts the lightness or alpha of packed
 * ARGB ints. Every lightness judgement ends in isDarkHsl, so a single colour, a palette's dominant
 * swatch and a bitmap's palette all share one threshold. adjustForContrast feeds isColorDark into
 * adjustLightness, so dark colours get darker and light ones get lighter.
 */
package com.welberia.wedding.util;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ColorUtils {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Lightness {}
    /**
     * These are the three results of getPaletteLightness; UNKNOWN arises only when
     * findDominantSwatch returns null.
     */
    public static final int LIGHT = 0;
    public static final int DARK = 1;
    public static final int UNKNOWN = 2;

    @CheckResult @ColorInt
    public static int multiplyAlpha(@ColorInt int color, @FloatRange(from = 0, to = 1) float alphaMod) {
        // The fraction is scaled to 0..255 and truncated, so 0.5 gives 127, not 128.
        return withAlpha(color, (int) (alphaMod * 255.0f));
    }

    @CheckResult @ColorInt
    public static int withAlpha(@ColorInt int color, @IntRange(from = 0, to = 255) int alpha) {
        // Keeps the low 24 RGB bits and puts alpha in the top byte; for example 0xFF336699 with
        // alpha 0x80 gives 0x80336699.
        return (alpha << 24) | (color & 0x00ffffff);
    }

    @Lightness
    public static int getPaletteLightness(Palette palette) {
        Palette.Swatch dominant = ColorUtils.findDominantSwatch(palette);
        return dominant == null ? UNKNOWN : isDarkHsl(dominant.getHsl()) ? DARK : LIGHT;
    }

    @Nullable
    public static Palette.Swatch findDominantSwatch(Palette palette) {
        Palette.Swatch maxPopulationSwatch = null;
        if (palette != null) {
            // Linear scan that replaces the kept swatch only when getPopulation() is strictly greater, so on
            // ties the first swatch wins. A null palette or an empty swatch list returns null.
            for (Palette.Swatch swatch : palette.getSwatches()) {
                if (maxPopulationSwatch == null
                        || swatch.getPopulation() > maxPopulationSwatch.getPopulation()) {
                    maxPopulationSwatch = swatch;
                }
            }
        }
        return maxPopulationSwatch;
    }

    @ColorInt
    public static int adjustForContrast(@ColorInt int color, @FloatRange(from = 0, to = 1) float percent) {
        return adjustLightness(color, ColorUtils.isColorDark(color), percent);
    }

    public static boolean isCenterDark(@NonNull Bitmap bitmap) {
        return isRegionDark(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    public static boolean isRegionDark(@NonNull Bitmap bitmap, int x, int y) {
        final Palette palette = Palette.from(bitmap).maximumColorCount(3).generate();
        // The pixel at (x, y) is read only when the palette has no swatches; otherwise the
        // palette's dominant swatch decides and x and y are unused.
        return palette != null && palette.getSwatches().size() > 0 ? (getPaletteLightness(palette) == DARK) : isColorDark(bitmap.getPixel(x, y));
    }

    public static boolean isDarkHsl(float[] hsl) {
        // Index 2 of an HSL triple is lightness in 0..1; exactly 0.5 counts as light.
        return hsl[2] < 0.5f;
    }

    public static boolean isColorDark(@ColorInt int color) {
        final float[] hsl = new float[3];
        androidx.core.graphics.ColorUtils.colorToHSL(color, hsl);
        return ColorUtils.isDarkHsl(hsl);
    }

    @ColorInt
    public static int adjustLightness(@ColorInt int color, boolean darker, @FloatRange(from = 0, to = 1) float percent) {
        final float[] hsl = new float[3];
        androidx.core.graphics.ColorUtils.colorToHSL(color, hsl);
        // Lightness is scaled, not shifted. With percent 0.2, lightness 0.4 becomes 0.32 when
        // darker and 0.48 when lighter. 0.9 lightened gives 1.08, which is then bounded by the
        // clamp to 0..1.
        final float mod = darker ? (1f - percent) : (1 + percent);
        hsl[2] = MathUtils.clamp(0, 1, hsl[2] * mod);
        return androidx.core.graphics.ColorUtils.HSLToColor(hsl);
    }

}
