/*
 * Offers static helpers over named SharedPreferences files, each opened in private mode on every
 * call. Every writer takes a fresh editor, makes one change and calls apply, which updates memory
 * at once and writes to disk in the background. Readers return the given default when the key is
 * absent. saveAll batches many values into a single editor and one apply.
 */
package com.welberia.wedding.core.io;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class PrefUtil {


    public static SharedPreferences.Editor getEditor(Context context, String fileName){
        SharedPreferences prefs = getPrefs(context, fileName);
        SharedPreferences.Editor editor = prefs.edit();
        return editor;
    }

    public static SharedPreferences getPrefs(Context context, String fileName){
        // MODE_PRIVATE limits the file to this app, or to apps sharing its user id.
        SharedPreferences prefs = context.getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        return prefs;
    }

    public static void remove2(Context context, String fileName, String key) {
        // apply returns no success flag, so a failed disk write is not reported to the caller.
        getEditor(context, fileName).remove(key).apply();
    }

    public static void putBoolean2(Context context, String fileName, String key, boolean value) {
        getEditor(context, fileName).putBoolean(key, value).apply();
    }

    public static void putFloat2(Context context, String fileName, String key, float value) {
        getEditor(context, fileName).putFloat(key, value).apply();
    }

    public static void putInt2(Context context, String fileName, String key, int value) {
        getEditor(context, fileName).putInt(key, value).apply();
    }

    public static void putLong2(Context context, String fileName, String key, long value) {
        getEditor(context, fileName).putLong(key, value).apply();
    }

    public static void putString2(Context context, String fileName, String key, String value) {
        getEditor(context, fileName).putString(key, value).apply();
    }

    public static void clear2(Context context, String fileName) {
        // Removes every key in the named file, not just one key.
        getEditor(context, fileName).clear().apply();
    }

    public static boolean contains2(Context context, String fileName, String key) {
        return getPrefs(context, fileName).contains(key);
    }

    public static boolean getBoolean2(Context context, String fileName, String key, boolean defaultValue) {
        // Each typed getter throws ClassCastException if the key holds a value stored as another
        // type.
        return getPrefs(context, fileName).getBoolean(key, defaultValue);
    }

    public static float getFloat2(Context context, String fileName, String key, float defaultValue) {
        return getPrefs(context, fileName).getFloat(key, defaultValue);
    }

    public static int getInt2(Context context, String fileName, String key, int defaultValue) {
        return getPrefs(context, fileName).getInt(key, defaultValue);
    }

    public static long getLong2(Context context, String fileName, String key, long defaultValue) {
        return getPrefs(context, fileName).getLong(key, defaultValue);
    }

    public static String getString3(Context context, String fileName, String key, String defaultValue) {
        return getPrefs(context, fileName).getString(key, defaultValue);
    }

    /**
     * 保存整个集合
     * 注意，这里只存储基础类型！
     * @param context
     * @param fileName
     * @param data
     */
    public static void saveAll(Context context, String fileName, HashMap<String,Object> data){
        // Sharing one editor means all the puts below land together in the single apply at the
        // end.
        SharedPreferences.Editor editor = getEditor(context, fileName);
        for (String key : data.keySet()) {
            Object value = data.get(key);

            // Only String, Integer, Boolean and Long values are written. Any other value,
            // including Float or null, is skipped without notice, and keys already in the file
            // stay as they are.
            if (value instanceof String)
                editor.putString(key, (String) value);
            else if (value instanceof Integer)
                editor.putInt(key, (Integer) value);
            else if (value instanceof Boolean)
                editor.putBoolean(key, (Boolean) value);
            else if (value instanceof Long)
                editor.putLong(key, (Long) value);
        }
        // Nothing is stored until this point, so an exception thrown mid-loop leaves the file
        // unchanged.
        editor.apply();
    }
}
