/*
 * Converts between date strings and epoch milliseconds with SimpleDateFormat, using
 * DATE_TIME_FORMAT when the given pattern is empty. Also reads the current calendar fields in the
 * default time zone.
 */
package com.welberia.wedding.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SimpleDateUtil {
    public static String DATE_FORMAT = "yyyy-MM-dd";
    public static String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Returns 0 for an empty string or a string the pattern cannot parse, so 0 also signals
     * failure. A new formatter is built on each call.
     */
    public static long parseToMillis(String rawStr, String format) {

        try {
            if (!rawStr.isEmpty()) {
                String formatStr;
                if (format.isEmpty()) {
                    formatStr = DATE_TIME_FORMAT;
                } else {
                    formatStr = format;
                }
                SimpleDateFormat formatter = new SimpleDateFormat(formatStr);
                Date date = formatter.parse(rawStr);
                return date.getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int getMonth() {
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added: January gives 1.
        return cal.get(Calendar.MONTH) + 1;
    }

    public static int getDayOfMonth() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.DATE);
    }

    public static int getYear() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.YEAR);
    }

    public static String formatMillis(long millis, String format) {
        // Non-positive millis format to an empty string, including the 0 that parseToMillis
        // returns on failure.
        if (millis > 0) {
            String formatStr;
            if (format.isEmpty()) {
                formatStr = DATE_TIME_FORMAT;
            } else {
                formatStr = format;
            }
            SimpleDateFormat formatter = new SimpleDateFormat(formatStr);
            return formatter.format(new Date(millis));
        }
        return "";
    }

    public static long getCurrentMillis() {
        return System.currentTimeMillis();
    }
}
