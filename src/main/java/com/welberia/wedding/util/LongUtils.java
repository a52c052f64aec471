/*
 * Parses decimal long values, returning a fallback value instead of throwing.
 */
package com.welberia.wedding.util;

public class LongUtils {
    /**
     * Null, non-numeric or out-of-range text, such as "12x", makes Long.parseLong throw, and the
     * method then returns Long.MAX_VALUE.
     */
    public static long parseLongOrMax(String val) {
        long retval = Long.MAX_VALUE;
        try {
            retval = Long.parseLong(val);
        } catch (Exception e) {
            retval = Long.MAX_VALUE;
        }
        return retval;
    }

    public static long parseLongOrDefault(String val, long defaultValue) {
        long retval = defaultValue;
        try {
            retval = Long.parseLong(val);
        } catch (Exception e) {
            retval = defaultValue;
        }
        return retval;
    }
}
