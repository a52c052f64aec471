/*
 * Loads the platform interpolator through the given context's resources.
 */
package com.welberia.wedding.util;

import android.content.Context;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public class AnimUtils {

    /**
     * The fast-out-slow-in curve of material motion.
     */
    public static Interpolator getInterpolator(Context context) {
        return AnimationUtils.loadInterpolator(context, android.R.interpolator.fast_out_slow_in);
    }
}
