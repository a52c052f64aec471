/*
 * Inflates a layout from the given context.
 */
package com.welberia.wedding.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LayoutInflaterUtils {

    public static View inflate(Context context, int layoutId, ViewGroup root) {
        // A non-null root gets the view attached and is itself returned.
        return LayoutInflater.from(context).inflate(layoutId, root);
    }
}
