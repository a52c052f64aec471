package com.welberia.wedding.util;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import androidx.palette.graphics.Palette;

public class ViewUtils {

    /**
     * Dark status bar icons, for a light picture behind the bar (API 23+).
     */
    public static void setLightStatusBar(View view) {
        view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * A ripple in the picture's dominant colour: darkAlpha over a dark colour, lightAlpha over a
     * light one, the fallback colour when the palette has no swatch. A bounded ripple stays
     * inside the view.
     */
    public static RippleDrawable createRippleFromPalette(Palette palette, float darkAlpha, float lightAlpha,
                                                         int fallbackColor, boolean bounded) {
        int rippleColor = fallbackColor;
        Palette.Swatch swatch = ColorUtils.findDominantSwatch(palette);
        if (swatch != null) {
            float alpha = ColorUtils.isDarkHsl(swatch.getHsl()) ? darkAlpha : lightAlpha;
            rippleColor = ColorUtils.multiplyAlpha(swatch.getRgb(), alpha);
        }
        return new RippleDrawable(ColorStateList.valueOf(rippleColor), null,
                bounded ? new ColorDrawable(Color.WHITE) : null);
    }
}
