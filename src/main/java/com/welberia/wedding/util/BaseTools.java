package com.welberia.wedding.util;

import android.content.Context;

import org.json.JSONObject;

/**
 * 屏幕尺寸与 JSON 取值
 */
public class BaseTools {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Reads a string by key; a dotted key such as "location.address" walks into nested objects.
     * A null object or a missing key gives "".
     */
    public static String getJsonString(String key, JSONObject json) {
        String[] path = key.split("\\.");
        for (int i = 0; i < path.length - 1 && json != null; i++) {
            json = json.optJSONObject(path[i]);
        }
        if (json == null) {
            return "";
        }
        return json.optString(path[path.length - 1], "");
    }
}
