/*
 * Clips a view to a rounded outline through ViewRoundRectOutlineProvider on API 21 and later and
 * does nothing on older versions; setRoundRadius passes a null rectangle, so the view's own bounds
 * are used.
 */
package com.welberia.wedding.videoplayer;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

public class StyleSetter {

    public View view;

    public StyleSetter(View view) {
        this.view = view;
    }

    public void setRoundRadius(int radius) {
        setRoundRect(null, radius);
    }

    public void setRoundRect(Rect rect, int radius) {
        if (isOutlineSupported()) {
            view.setClipToOutline(true);
            view.setOutlineProvider(new ViewRoundRectOutlineProvider(radius, rect));
        }
    }

    public static boolean isOutlineSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
