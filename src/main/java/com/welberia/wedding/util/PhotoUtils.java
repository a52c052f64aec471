/*
 * Builds sized image URLs and fits picture dimensions to a target width without ever going past
 * the picture's own width.
 */
package com.welberia.wedding.util;

import android.text.TextUtils;

import com.welberia.wedding.data.model.common.PicInfo;

public class PhotoUtils {
    /**
     * Adds a width and format suffix, using the smaller of the requested and actual widths.
     * Example: a picture 800 wide with w 1080 gets !/fw/800/format/ plus the format.
     */
    public static String buildPhotoUrl(PicInfo pic, int w, String format) {
        if (pic == null || TextUtils.isEmpty(pic.url)) {
            return null;
        }
        if(pic.width < w) {
            return pic.url + "!/fw/" + pic.width + "/format/" + format;
        } else {
            return pic.url + "!/fw/" + w + "/format/" + format;
        }
    }

    public static float getFitWidth(PicInfo pic, int rw) {
        return pic.width < rw ? pic.width : rw;
    }

    public static float getFitHeight(PicInfo pic, int rw) {
        // Scales the height by the same factor as the width. Example: 2000 by 1000 fitted to 500
        // gives 250.
        return pic.width < rw ? pic.height : (float)rw / (float)pic.width * pic.height;
    }
}
