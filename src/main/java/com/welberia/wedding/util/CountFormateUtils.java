/*
 * Shortens counts for display, in thousands with "k" or in ten-thousands with "万". formatCount
 * picks the form by whether the default locale's language ends with "zh". Both forms return a
 * single space for zero and the plain number up to 9999.
 */
package com.welberia.wedding.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Locale;

public class CountFormateUtils {
    /**
     * 数量格式化 1.5k 1.5万
     */
    public static String formatCount(int count) {
        if (isChineseLocale()) {
            return formatCountChinese(count);
        } else {
            return formatCountEnglish(count);
        }
    }

    /**
     * 数量英文化格式 1.1k
     */
    public static String formatCountEnglish(int count) {
        String single = "";
        String content = "";
        if (count == 0) {
            content = " ";
        } else if (count <= 9999) {
            content = count + "";
        } else {
            DecimalFormat format = new DecimalFormat("#.0");
            format.setRoundingMode(RoundingMode.HALF_UP);
            // Example: 12345 / 1000 = 12.345, rounded HALF_UP to one decimal gives "12.3k". 20000
            // gives "20.0", whose trailing ".0" is stripped to make "20k".
            single = format.format(count * 1.0F / 1000.0);
            String zeroFraction = format.getDecimalFormatSymbols().getDecimalSeparator() + "0";
            if (single.endsWith(zeroFraction)) {
                single = single.substring(0, single.indexOf(zeroFraction));
            }
            content = single + "k";
        }
        return content;
    }

    /**
     * 数量中文化格式 1.5万
     */
    public static String formatCountChinese(int count) {
        String single = "";
        String content = "";
        if (count == 0) {
            content = " ";
        } else if (count <= 9999) {
            content = count + "";
        } else {
            DecimalFormat format = new DecimalFormat("#.0");
            format.setRoundingMode(RoundingMode.HALF_UP);
            // Example: 15000 / 10000 gives "1.5万". 100000 gives "10.0", which is stripped to
            // "10万".
            single = format.format(count * 1.0F / 10000.0);
            if (single.endsWith(".0")) {
                single = single.substring(0, single.indexOf(".0"));
            }
            content = single + "万";
        }
        return content;
    }

    public static boolean isChineseLocale() {
        return Locale.getDefault().getLanguage().endsWith("zh");
    }
}
