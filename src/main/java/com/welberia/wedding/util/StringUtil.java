/*
 * Collects string helpers: full-width and half-width conversion, relative time text, format
 * validators, lenient number and boolean parsing, and URL query building. Date parsing and
 * formatting go through per-thread SimpleDateFormat instances held in ThreadLocals, because one
 * SimpleDateFormat cannot be shared across threads. parseDateTime, isToday and getRelativeTimeText
 * all rely on these instances.
 */
package com.welberia.wedding.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    public final static Pattern EMAIL_PATTERN = Pattern.compile(
            "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");

    public static final ThreadLocal<SimpleDateFormat> DATE_TIME_FORMAT_LOCAL = new ThreadLocal<SimpleDateFormat>() {
        @SuppressLint("SimpleDateFormat")
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };
    @SuppressLint("SimpleDateFormat")
    public static final ThreadLocal<SimpleDateFormat> DATE_FORMAT_LOCAL = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    //全角字符转半角，其中空格也是全角字符
    public static String toHalfWidth(String src) {
        // Only U+FF01 to U+FF5E are shifted down by 65248 into the ASCII range, so 'Ａ' (U+FF21)
        // becomes 'A'. The ideographic space becomes an ASCII space, and all other characters are
        // kept.
        char[] c = src.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '　') {
                c[i] = ' ';
            } else if (c[i] > '＀' && c[i] < '｟') {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    //半角字符转全角，其中空格也是半角字符
    public static String toFullWidth(String src) {
        // Every character below 127 except the space is shifted up by 65248, so 'A' (65) becomes
        // U+FF21; control characters are shifted too. The space becomes the ideographic space.
        char[] c = src.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == ' ') {
                c[i] = '　';
            } else if (c[i] < 127) {
                c[i] = (char) (c[i] + 65248);
            }
        }
        return new String(c);
    }

    //当地电脑的时区必须正确
    public static String getRelativeTimeText(String time) {
        //xx日期前，可以返回xx小时前或者xx分钟前
        // 超过10天显示具体日期
        Date date = StringUtil.parseDateTime(time);
        // The input must match yyyy-MM-dd HH:mm:ss; anything parseDateTime rejects yields Unknown.
        if (date == null) {
            return "Unknown";
        }
        //Calendar本身使用当地时区
        Calendar calendar = Calendar.getInstance();
        String currentDateText = StringUtil.DATE_FORMAT_LOCAL.get().format(calendar.getTime());
        String targetDateText = StringUtil.DATE_FORMAT_LOCAL.get().format(date);
        boolean isSameDate = currentDateText.equals(targetDateText);
        if (isSameDate) {
            // On the same local date the gap is counted in whole hours, truncated. Under an hour
            // it is shown in whole minutes with a floor of 1, so 30 seconds ago reads 1分钟前 and 90
            // minutes ago reads 1小时前.
            long hourGap = (calendar.getTimeInMillis() - date.getTime()) / 3600000;
            //如果在一个小时内
            if (hourGap == 0) {
                long miniteGap = Math.max((calendar.getTimeInMillis() - date.getTime()) / 60000, 1);
                return miniteGap + "分钟前";
            }
            return hourGap + "小时前";
        } else {
            //跨天的
            //令当天为第0天
            long currentDayCount = (date.getTime() + TimeZone.getDefault().getOffset(date.getTime())) / 86400000;
            int dayGap = (int) ((calendar.getTimeInMillis() + TimeZone.getDefault().getOffset(calendar.getTimeInMillis())) / 86400000 - currentDayCount);
            if (dayGap == 0) {
                long hourGap = (calendar.getTimeInMillis() - date.getTime()) / 3600000;
                //如果在一个小时内
                if (hourGap == 0) {
                    long miniteGap = Math.max((calendar.getTimeInMillis() - date.getTime()) / 60000, 1);
                    return miniteGap + "分钟前";
                }
                return hourGap + "小时前";
            } else if (dayGap == 1) {
                return "昨天";
            } else if (dayGap == 2) {
                return "前天";
            } else if (dayGap > 2 && dayGap <= 10) {
                return dayGap + "天前";
            } else if (dayGap > 10) {
                return StringUtil.DATE_FORMAT_LOCAL.get().format(date);
            }
        }
        return "";
    }

    //仅允许中文、字母、空格、数字或"-"
    public static boolean isValidName(String text) {
        // Allows hyphens, the space characters listed in the class, CJK ideographs U+4E00 to
        // U+9FA5, ASCII letters and digits. The empty string fails because + needs at least one
        // character. The pattern is compiled on every call.
        String regex = "[\\-  \u4e00-\u9fa5a-zA-Z0-9]+";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(text);
        return matcher.matches();
    }

    public static boolean isEmail(String text) {
        if (text == null || text.trim().length() == 0) {
            return false;
        }
        return EMAIL_PATTERN.matcher(text).matches();
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isBlank(String str) {
        // Treats null, the empty string and the text null in any casing as blank. Beyond that,
        // only space, tab, CR and LF count as blank characters.
        if (str == null || "".equals(str) || "null".equals(str.toLowerCase())) {
            return true;
        }

        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }

        return true;
    }

    public static boolean isMobilePhone(String mobileNum) {
        if (isBlank(mobileNum)) {
            return false;
        }

        // Requires a 1 followed by exactly ten digits, 11 characters in all. \d matches only ASCII
        // digits here, so this method and isMobilePhoneStrict accept the same strings.
        return mobileNum.matches("[1]\\d{10}");
    }

    //以1开头的11位数的
    public static boolean isMobilePhoneStrict(String mobileNum) {
        if (isBlank(mobileNum)) {
            return false;
        }

        return mobileNum.matches("[1][0-9]{10}");
    }

    public static boolean isToday(String rawDate) {
        Date date = parseDateTime(rawDate);
        Date now = new Date();
        // False when the text does not parse; otherwise compares local dates as yyyy-MM-dd
        // strings.
        return date != null && StringUtil.DATE_FORMAT_LOCAL.get().format(now).equals(StringUtil.DATE_FORMAT_LOCAL.get().format(date));
    }

    public static boolean parseBooleanSafe(String str) {
        boolean ret = false;
        try {
            // parseBoolean never throws and returns true only for true in any casing, so null and
            // any other text give false.
            ret = Boolean.parseBoolean(str);
        } catch (Exception e) {
        }
        return ret;
    }

    public static Date parseDateTime(String mysqlDateString) {
        try {
            // Only ParseException is caught, so unparseable text returns null. parse may stop
            // before the end of the string, leaving trailing text ignored.
            return DATE_TIME_FORMAT_LOCAL.get().parse(mysqlDateString);
        } catch (ParseException e) {
        }
        return null;
    }

    public static long parseLongSafe(String str) {
        long ret = 0;
        try {
            // Any failure gives 0, including null or out-of-range text, so a failure looks the
            // same as a parsed 0.
            ret = Long.parseLong(str);
        } catch (Exception e) {
        }
        return ret;
    }

    public static String appendParams(String urlString, Map<String, String> param) {
        StringBuilder sb = new StringBuilder(urlString);
        if (param != null) {
            boolean isFirst = true;
            if (sb.indexOf("?") < 0) {
                sb.append('?');
            } else if (sb.charAt(sb.length() - 1) != '&') {
                isFirst = false;
            }

            Iterator<String> it = param.keySet().iterator();
            while (it.hasNext()) {
                if (isFirst) {
                    isFirst = false;
                } else {
                    sb.append('&');
                }

                String key = it.next();
                sb.append(key);
                sb.append('=');
                String value = String.valueOf(param.get(key));
                sb.append(value);
            }
        }
        // Collapses every ?& in the result into ?.
        return sb.toString().replace("?&", "?");
    }

    /**
     * Same layout as appendParams, but each list's values are written back to back after key=,
     * with no separator: t with [x, y] gives t=xy. Every list must be non-empty, since get(0) is
     * read.
     */
    public static String appendMultiParams(String urlString, Map<String, LinkedList<String>> param) {
        StringBuilder sb = new StringBuilder(urlString);
        if (param != null) {
            boolean isFirst = true;
            if (sb.indexOf("?") < 0) {
                sb.append('?');
            } else if (sb.charAt(sb.length() - 1) != '&') {
                isFirst = false;
            }

            Iterator<String> it = param.keySet().iterator();
            while (it.hasNext()) {
                if (isFirst) {
                    isFirst = false;
                } else {
                    sb.append('&');
                }

                String key = it.next();
                sb.append(key);
                sb.append('=');
                String value = String.valueOf(param.get(key).get(0));
                sb.append(value);
                for (int j = 0; j < param.get(key).size() - 1; j++) {
                    sb.append(param.get(key).get(j + 1));
                }
            }
        }
        return sb.toString().replace("?&", "?");
    }

    /**
     * A null string keeps def. Text that is not a valid int, such as 3.5, throws inside the try
     * and also yields def.
     */
    public static int parseIntSafe(String s, int def) {
        int value = def;
        try {
            if (s != null) {
                value = Integer.parseInt(s);

            }
        } catch (Exception e) {

        }
        return value;
    }

    //从当前时间开始随机生成
    public static String generateRandomId() {
        // The number is the first nextLong of a Random seeded with the same time, so two calls in
        // the same millisecond return the same string.
        long currentTime = System.currentTimeMillis();
        return currentTime + "" + new Random(currentTime).nextLong();
    }

    /**
     * null, blank text or the text null in any casing maps to null; any other value is converted
     * with String.valueOf and trimmed.
     */
    public static String toTrimmedString(Object obj) {
        if (obj == null || isBlank(String.valueOf(obj))) {
            return null;
        }
        return String.valueOf(obj).trim();
    }

    /**
     * Converts through the object's text, so Integer 5 gives 5, while Double 5.0 becomes 5.0,
     * fails to parse and gives 0.
     */
    public static int toIntSafe(Object obj) {
        if (obj == null) {
            return 0;
        }
        return parseIntSafe(String.valueOf(obj), 0);
    }



    public static String getMapString(Map<String, String> map, String key) {
        String result = null;
        try {
            // A null map gives null. A missing key or null value throws inside the try and gives
            // the empty string.
            result = map == null ? null : (String) map.get(key).toString();
        } catch (Exception e) {
            result = "";
            e.printStackTrace();
        }
        return result;
    }

    public static String getMapValueString(Map<String, Object> map, String key) {
        // Returns the empty string for a null map, a missing key or a null value, and the value's
        // toString otherwise.
        String result = "";
        try {
            if (null != map) {
                if (null != map.get(key)) {
                    result = (String) map.get(key).toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
