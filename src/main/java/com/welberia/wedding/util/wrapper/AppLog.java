/*
 * Writes app log lines to logcat at info, verbose, debug or error level. Each method checks the
 * static enabled flag first, so nothing is written until init has run. Several methods are aliases
 * that forward to another.
 */
package com.welberia.wedding.util.wrapper;

import android.util.Log;

/**
 * Logging facade over android.util.Log. Everything goes out under one tag, except logMessage,
 * which takes the caller's tag. Logging is on once init has run.
 */
public class AppLog {

    public static final String TAG = "Wedding";

    /**
     * Starts false and only init changes it; no call turns logging off again.
     */
    private static boolean enabled = false;

    public static void init() {
        enabled = true;
    }

    public static void logObject(Object object) {
        if (enabled) {
            Log.i(TAG, String.valueOf(object));
        }
    }

    /**
     * The values are appended to the message, separated by spaces.
     */
    public static void logInfo(String message, Object... values) {
        if (enabled) {
            // StringBuilder.append(Object) writes null values as "null". For example,
            // logInfo("size", 3, 4) logs "size 3 4".
            StringBuilder sb = new StringBuilder(message);
            for (Object value : values) {
                sb.append(' ').append(value);
            }
            Log.i(TAG, sb.toString());
        }
    }

    public static void log(String message, Object value) {
        // The single value becomes a one-element varargs array, so log("id", 5) writes "id 5".
        logInfo(message, value);
    }

    public static void logVerbose(String message) {
        if (enabled) {
            Log.v(TAG, message);
        }
    }

    public static void logDebug(String message) {
        if (enabled) {
            Log.d(TAG, message);
        }
    }

    public static void logDebug(String message, Throwable throwable) {
        if (enabled) {
            Log.d(TAG, message, throwable);
        }
    }

    public static void debug(String message) {
        logDebug(message);
    }

    public static void debug(Object message) {
        logDebug(String.valueOf(message));
    }

    public static void logError(Throwable throwable, String message) {
        if (enabled) {
            Log.e(TAG, message, throwable);
        }
    }

    public static void error(String message) {
        if (enabled) {
            Log.e(TAG, message);
        }
    }

    public static void error(String message, Throwable throwable) {
        // Swaps the arguments into logError's throwable-first order.
        logError(throwable, message);
    }

    public static void logMessage(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }
}
