package com.welberia.wedding.util;

import android.content.Context;

import java.io.File;

public class MethodsCompat {

    /**
     * The app's cache folder on external storage, or null when that storage is not there.
     */
    public static File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }
}
