/*
 * Turns a past epoch-millisecond timestamp into a Chinese relative-time label by taking its gap to
 * the current clock and dividing it by the largest fixed unit the gap reaches.
 */
package com.welberia.wedding.util;

/**
 * 相对时间：刚刚、x分钟前、x小时前、x天前、x个月前、x年前
 */
public class TimeAgo {

    public static final long MINUTE = 60 * 1000L;
    public static final long HOUR = 60 * MINUTE;
    public static final long DAY = 24 * HOUR;
    /**
     * Months count as 30 days and years as 365, so a gap of 40 days gives "1个月前" and one of 400
     * days gives "1年前".
     */
    public static final long MONTH = 30 * DAY;
    public static final long YEAR = 365 * DAY;

    /**
     * e.g. 90 seconds ago gives "1分钟前", 25 hours ago "1天前"; times in the future count as now.
     */
    public static String format(long time) {
        long diff = System.currentTimeMillis() - time;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < MONTH) {
            return diff / DAY + "天前";
        } else if (diff < YEAR) {
            return diff / MONTH + "个月前";
        }
        return diff / YEAR + "年前";
    }
}
