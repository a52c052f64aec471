/*
 * Extracts a Bitmap from a Glide drawable: the bitmap itself for a bitmap drawable, the first
 * frame for a GIF, and null for any other type or for null.
 */
package com.welberia.wedding.util.glide;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * Some helper functions for Glide
 */
public class GlideUtils {

    @Nullable
    public static Bitmap toBitmap(GlideDrawable drawable) {
        if (drawable instanceof GlideBitmapDrawable) {
            return ((GlideBitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof GifDrawable) {
            return ((GifDrawable) drawable).getFirstFrame();
        }
        return null;
    }
}
