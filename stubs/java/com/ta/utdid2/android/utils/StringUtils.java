/*
 * Stand-in for utdid's com.ta.utdid2.android.utils.StringUtils, written from this project's
 * callers: the served utdid jar is obfuscated and has no such class.
 */
package com.ta.utdid2.android.utils;

public class StringUtils {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
