/*
 * Applies color tints and fixed pixel bounds to drawables held by views: an ImageView's image, any
 * view's background, and a TextView's four compound drawables. tintDrawable and setDrawableBounds
 * are the two shared building blocks. Each view-level method reads the drawable from the view,
 * runs it through one or both of them, and sets the result back on the view. For TextViews, the
 * left/top/right/bottom slots are used when any of them is set; otherwise the code falls back to
 * the start/top/end/bottom relative slots.
 */
package com.welberia.wedding.util;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

public class IconUtils {

    public static Drawable tintDrawable(Drawable drawable, int color){
        if (drawable != null) {
            // wrap lets DrawableCompat apply tints on older platform levels. mutate gives this
            // drawable its own state, so the tint does not spread to other drawables loaded from
            // the same resource.
            drawable = DrawableCompat.wrap(drawable).mutate();
            DrawableCompat.setTint(drawable, color);
            // SRC_IN keeps the drawable's alpha shape and replaces its colors with the tint, so a
            // transparent icon with dark pixels becomes a solid icon of the given color.
            DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN);
        }
        // A null drawable is returned unchanged. Callers can therefore pass empty
        // compound-drawable slots or a missing background without checking first.
        return drawable;
    }

    public static void setImageSquareBounds(View v,int bounds){
        setImageBounds(v, bounds, bounds);
    }

    public static void setBackgroundTint(View v, int color){
        if(v != null){
            v.setBackground(tintDrawable(v.getBackground(), color));
        }
    }

    public static void setTextDrawablesTint(View v, int color){
        if(v != null && v instanceof TextView) {
            TextView tv = (TextView) v;
            Drawable drawables[] = tv.getCompoundDrawables();
            // Only when all four absolute slots are empty does the code read the relative slots.
            // An icon set with a start or end position is still reached this way.
            if (drawables[0] != null || drawables[1] != null || drawables[2] != null || drawables[3] != null) {
                for (int i = 0; i < 4; i++) {
                    drawables[i] = tintDrawable(drawables[i], color);
                }
                // setCompoundDrawables draws each drawable at its current bounds rather than its
                // intrinsic size. Tinting therefore keeps whatever bounds the icons already had.
                tv.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
            } else {
                drawables = tv.getCompoundDrawablesRelative();
                for (int i = 0; i < 4; i++) {
                    drawables[i] = tintDrawable(drawables[i], color);
                }
                tv.setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3]);
            }
        }
    }

    public static void setImageColorFilter(View v,int color){
        // instanceof is false for null, so a null view is ignored here without a separate check.
        if(v instanceof ImageView){
            ((ImageView)v).setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    public static void setImageDrawableTint(View v,int color){
        if(v instanceof ImageView){
            ((ImageView) v).setImageDrawable(tintDrawable(((ImageView) v).getDrawable(), color));
        }
    }

    public static void setTextDrawablesTintSquare(View v,int bounds,int color){
        setTextDrawablesTintBounds(v, bounds, bounds, color);
    }


    public static void setImageBounds(View v,int width,int height){
        if (v != null && v instanceof ImageView) {
            ImageView iv = (ImageView) v;
            iv.setImageDrawable(setDrawableBounds(iv.getDrawable(), width, height));
        }
    }

    public static Drawable setDrawableBounds(Drawable drawable,int width,int height){
        if(drawable!=null){
            // Bounds are anchored at the origin. For example, width 48 and height 24 give the
            // rectangle (0, 0, 48, 24), so the drawable is drawn at exactly that size.
            drawable.setBounds(0, 0, width, height);
        }
        return drawable;
    }

    public static void setTextDrawablesSquareBounds(View v,int bounds){
        setTextDrawablesBounds(v,bounds,bounds);
    }

    public static void setTextDrawablesBounds(View v,int width,int height){
        if(v != null && v instanceof TextView){
            TextView tv = (TextView) v;
            Drawable drawables[] = tv.getCompoundDrawables();
            if(drawables[0] != null || drawables[1] != null || drawables[2] != null || drawables[3] != null) {
                for (int i = 0; i < 4; i++) {
                    drawables[i] = setDrawableBounds(drawables[i], width, height);
                }
                tv.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
            }else{
                drawables = tv.getCompoundDrawablesRelative();
                for(int i=0;i<4;i++){
                    drawables[i] = setDrawableBounds(drawables[i], width, height);
                }
                tv.setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3]);
            }
        }
    }

    public static void setTextDrawablesTintBounds(View v,int width,int height,int color){
        if(v != null && v instanceof TextView){
            TextView tv = (TextView) v;
            Drawable drawables[] = tv.getCompoundDrawables();
            if(drawables[0] != null || drawables[1] != null || drawables[2] != null || drawables[3] != null) {
                for (int i = 0; i < 4; i++) {
                    drawables[i] = tintDrawable(drawables[i],color);
                    // Bounds are set after tinting, so they land on the wrapped drawable that is
                    // handed back to the TextView.
                    drawables[i] = setDrawableBounds(drawables[i], width, height);
                }
                tv.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
            }else{
                drawables = tv.getCompoundDrawablesRelative();
                for(int i=0;i<4;i++){
                    drawables[i] = tintDrawable(drawables[i],color);
                    drawables[i] = setDrawableBounds(drawables[i], width, height);
                }
                tv.setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3]);
            }
        }
    }

}
