/*
 * Reads and writes int, String and boolean values in one private SharedPreferences file named by
 * PREF_NAME. Every method accepts a null Context and then falls back to the application context
 * from WApplication, so callers without an Activity can still use it. The writers differ in
 * timing. putIntPref uses apply, which queues the write and returns nothing. The String and
 * boolean setters use commit, which writes synchronously and returns whether it succeeded.
 */
package com.welberia.wedding.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.welberia.wedding.WApplication;

/**
 * Description: 新SharePrefence的帮助方法类。
 * 处理了Context为null时的情况
 */
public class SharedPrefenceUtil {
    /**
     * Every key shares this single file, including the keys ShowGuideHelper builds, so key names
     * must not collide.
     */
    public static final String PREF_NAME = "welberia";

    public static final String USER_INFO_KEY = "userinfo";
    // 用户的token信息
    public static final String USER_TOKEN_KEY = "usertoken";
    // 已经不再提示的版本信息
    public static final String IGNORE_UPGRADE_VERSION_KEY = "ignore_upgrade_version";

    public static String SHOW_ANOTHER_OLD_PHOTO_GUIDE_KEY = "showAnotherOldPhotoGuide";

    public static String LAST_PAGE_KEY = "last_page";

    //整形存储
    public static int getIntPref(Context context, String key, int def) {
        // The fallback context is fetched only when the caller passed null; otherwise the caller's
        // own context opens the same file.
        Context anotherContext = null;
        if (context == null) {
            anotherContext = WApplication.getInstance().getAppContext();
        }
        return (context == null ? anotherContext : context)
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getInt(key, def);
    }

    public static void putIntPref(Context context, String key, int value) {
        Context anotherContext = null;
        if (context == null) {
            anotherContext = WApplication.getInstance().getAppContext();
        }
        SharedPreferences sp = (context == null ? anotherContext : context)
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        // apply writes in the background, so a failed write is never reported to the caller.
        editor.apply();
    }

    //String类型存储
    public static String getStringPref(Context context, String key) {
        // Returns null when the key is absent; the overload below returns a caller-chosen default
        // instead.
        Context anotherContext = null;
        if (context == null) {
            anotherContext = WApplication.getInstance().getAppContext();
        }
        return (context == null ? anotherContext : context)
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .getString(key, null);
    }

    public static String getStringPref(Context context, String key, String def) {
        Context anotherContext = null;
        if (context == null) {
            anotherContext = WApplication.getInstance().getAppContext();
        }
        return (context == null ? anotherContext : context)
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .getString(key, def);
    }

    public static boolean putStringPref(Context context, String key, String value) {
        Context anotherContext = null;
        if (context == null) {
            anotherContext = WApplication.getInstance().getAppContext();
        }
        SharedPreferences sp = (context == null ? anotherContext : context)
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // commit blocks the calling thread until the write finishes and returns false if it
        // failed.
        return editor.commit();
    }

    //boolean类型
    public static boolean getBooleanPref(Context context, String key, boolean def) {
        Context anotherContext = null;
        if (context == null) {
            anotherContext = WApplication.getInstance().getAppContext();
        }
        return (context == null ? anotherContext : context)
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .getBoolean(key, def);
    }

    /**
     * Same commit path as putStringPref; ShowGuideHelper records shown guides through this method.
     */
    public static boolean putBooleanPref(Context context, String key, boolean value) {
        Context anotherContext = null;
        if (context == null) {
            anotherContext = WApplication.getInstance().getAppContext();
        }
        SharedPreferences sp = (context == null ? anotherContext : context)
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }
}
