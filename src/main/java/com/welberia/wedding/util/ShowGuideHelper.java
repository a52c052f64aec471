/*
 * Records one boolean flag per guide in shared preferences, under GUIDE_KEY_PREFIX plus the guide
 * id. Guide 3 uses the key ShowGuideHelper_3, and a guide never marked reads as not shown.
 */
package com.welberia.wedding.util;

import android.content.Context;

public class ShowGuideHelper {
    public static final String GUIDE_KEY_PREFIX = "ShowGuideHelper_";

    public static void markGuideShown(Context context, int guideId) {
        SharedPrefenceUtil.putBooleanPref(context, GUIDE_KEY_PREFIX + guideId, true);
    }


    public static boolean isGuideShown(Context context, int guideId) {
        return SharedPrefenceUtil.getBooleanPref(context, GUIDE_KEY_PREFIX + guideId, false);
    }
}
