/*
 * Formats epoch times as Chinese relative phrases such as "刚刚" and "N分钟前", as fixed-pattern dates,
 * as weekday names and as minute:second durations, and parses date strings. Each relative
 * formatter subtracts the input from System.currentTimeMillis and returns the first bucket it
 * fits, checked from shortest elapsed time up, with older times falling back to formatDate.
 * Methods taking seconds multiply by 1000 and call the millisecond versions. Calendar work uses
 * the default time zone, except getDayStartMillis, which uses GMT+8 unless a zone is given.
 */
package com.welberia.wedding.util;

import android.text.TextUtils;
import android.text.format.DateFormat;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeUtils {
    public static final String[] MONTH_NAMES_SHORT = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    public static final String[] MONTH_NAMES_UPPER = new String[]{"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
    public static final String PATTERN_COMPACT_DATE = "yyyyMMdd";
    public static final String PATTERN_COMPACT_DATE_TIME = "yyyyMMddHHmm";
    public static final String PATTERN_DATE = "yyyy-MM-dd";
    public static final String PATTERN_DATE_MINUTE = "yyyy-MM-dd HH:mm";
    public static final String PATTERN_DATE_MINUTE_12H = "yyyy-MM-dd hh:mm";
    public static final String PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String PATTERN_DATE_TIME_MILLIS = "yyyy-MM-dd HH:mm:ss.SSS";
    public static final String PATTERN_DOT_DATE = "yyyy.MM.dd";
    public static final String PATTERN_MONTH_DAY = "MM-dd";

    /**
     * These durations drive every relative bucket below. MONTH_MILLIS is a fixed 30 days and
     * YEAR_MILLIS a fixed 365 days, so 60 days always reads as two months whatever the calendar
     * months.
     */
    public static final long SECOND_MILLIS = 1000;
    public static final long MINUTE_MILLIS = SECOND_MILLIS * 60;
    public static final long HOUR_MILLIS = MINUTE_MILLIS * 60;
    public static final long DAY_MILLIS = HOUR_MILLIS * 24;
    public static final long WEEK_MILLIS = DAY_MILLIS * 7;
    public static final long MONTH_MILLIS = DAY_MILLIS * 30;
    public static final long YEAR_MILLIS = DAY_MILLIS * 365;

    public static String formatRelativeDay(long dateInMillis) {
        // Truncates the current time to local midnight, so days are counted from the start of
        // today rather than from now.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        long diff = calendar.getTimeInMillis() - dateInMillis;

        // whole days before the start of today
        float dayPeriod = diff / DAY_MILLIS;

        // A time at or after today's midnight, including a future time, is 今天. The whole-day count
        // from long division picks the rest: a diff under one day gives 0, so 昨天; between one and
        // two days gives 1, so 前天; anything older gets the yyyy-MM-dd date.
        if (diff <= 0) {
            return "今天";
        } else if (dayPeriod == 0f) {
            return "昨天";
        } else if (dayPeriod == 1f) {
            return "前天";
        }

        return formatDate(dateInMillis, PATTERN_DATE);
    }

    public static String formatDate(long dateInMillis, String format) {
        // Android's DateFormat renders the pattern in the device's default time zone and locale.
        return DateFormat.format(format, dateInMillis).toString();
    }

    /**
     * Returns how long ago the date was, e.g. 30分钟前.
     *
     * @param dateInMillis milliseconds of the date
     */
    public static String formatTimeAgo(long dateInMillis) {

        // The "0" pattern prints the whole quotient, and the long divisions already floor it, so
        // 119 minutes shows as 1小时前.
        DecimalFormat df = new DecimalFormat("0");

        long diff = System.currentTimeMillis() - dateInMillis;
        // A future time gives a negative diff and so also lands in 刚刚.
        if (diff < MINUTE_MILLIS) {
            return "刚刚";
        } else if (diff < 60 * MINUTE_MILLIS) {
            return String.format("%s分钟前", df.format(diff / MINUTE_MILLIS));
        } else if (diff < 24 * HOUR_MILLIS) {
            return String.format("%s小时前", df.format(diff / HOUR_MILLIS));
        } else if (diff < 7 * DAY_MILLIS) {
            return String.format("%s天前", df.format(diff / DAY_MILLIS));
        } else if (diff < 30 * DAY_MILLIS) {
            // Seven to 29 days are shown in whole weeks, 1周前 to 4周前. From 30 days to under 365
            // days the count is in 30-day months, 1 to 12; a year or more gives the full date.
            return String.format("%s周前", df.format(diff / WEEK_MILLIS));
        } else {
            if (diff >= YEAR_MILLIS) {
                return formatDate(dateInMillis, PATTERN_DATE);
            }
            return String.format("%s个月前", df.format(diff / MONTH_MILLIS));
        }
    }

    /**
     * Returns how long ago the date was, in coarse steps, e.g. 半小时前.
     * @param dateInMillis milliseconds of the date
     */
    public static String formatTimeAgoShort(long dateInMillis) {

        DecimalFormat df = new DecimalFormat("0");
        // A zero or negative timestamp is treated as unset and gives an empty string.
        if (dateInMillis <= 0) {
            return "";
        }

        long diff = System.currentTimeMillis() - dateInMillis;
        if (diff < MINUTE_MILLIS) {
            return "刚刚";
        } else if (diff < 10 * MINUTE_MILLIS) {
            return "5分钟前";
        } else if (diff < 15 * MINUTE_MILLIS) {
            return "10分钟前";
        } else if (diff < 30 * MINUTE_MILLIS) {
            return "15分钟前";
        } else if (diff < 60 * MINUTE_MILLIS) {
            return "半小时前";
        } else if (diff < 2 * 60 * MINUTE_MILLIS) {
            return "1小时前";
        } else if (diff < 24 * HOUR_MILLIS) {
            return String.format("%s小时前", df.format(diff / HOUR_MILLIS));
        } else if (diff < 7 * DAY_MILLIS) {
            return String.format("%s天前", df.format(diff / DAY_MILLIS));
        } else if (diff < 30 * DAY_MILLIS) {
            return String.format("%s周前", df.format(diff / WEEK_MILLIS));
        } else if (diff < 6 * 30 * DAY_MILLIS) {
            return String.format("%s个月前", df.format(diff / MONTH_MILLIS));
        } else if (diff < YEAR_MILLIS) {
            return "半年前";
        } else {
            return String.format("%s年前", df.format(diff / YEAR_MILLIS));
        }
    }

    public static String formatTimeAgoShortSeconds(long dateInSeconds) {
        // A zero-second input stays zero after scaling, so it also gives an empty string.
        return formatTimeAgoShort(dateInSeconds * 1000);
    }

    /**
     * Returns how far the fromDate is from now, relative to the current time.
     *
     * @param dateInMillis milliseconds of the date
     */
    public static String formatRelativeDate(long dateInMillis) {
        return formatRelativeOrDate(dateInMillis, false);
    }

    /**
     * Returns how far the fromDate is from now.
     * If the date is less than three days ago, return it as XX minutes/hours/days ago
     *
     * @param dateMillis milliseconds of the date
     */
    public static String formatRecentDateMillis(long dateMillis) {
        // Zero is treated as unset; a negative or future value is not rejected and falls into 刚刚
        // because delta is below one minute.
        if (dateMillis == 0) {
            return "";
        }
        String dateString;
        long now = System.currentTimeMillis();
        long delta = now - dateMillis;

        Date dateCurrent = new Date(now);
        Date dateModify = new Date(dateMillis);

        // One Calendar is reused: it is set to now to read the current year, then reset to the
        // target time to read its year.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateCurrent);
        int yearCurrent = calendar.get(Calendar.YEAR);

        calendar.setTime(dateModify);
        int yearModify = calendar.get(Calendar.YEAR);

        if (delta < MINUTE_MILLIS) {
            dateString = "刚刚";
        } else if (delta >= MINUTE_MILLIS && delta < HOUR_MILLIS) {
            dateString = delta / MINUTE_MILLIS + "分钟前";
        } else if (delta >= HOUR_MILLIS && delta < DAY_MILLIS) {
            dateString = delta / HOUR_MILLIS + "小时前";
        } else if (delta >= DAY_MILLIS && delta < 3 * DAY_MILLIS) {
            dateString = delta / DAY_MILLIS + "天前";
        } else if (delta >= 3 * DAY_MILLIS && (yearCurrent == yearModify)) {
            dateString = formatDate(dateMillis, PATTERN_DATE);
        } else {
            dateString = formatDate(dateMillis, PATTERN_DATE);
        }
        return dateString;
    }

    /**
     * Returns how far the fromDate is from now.
     * If the date is less than 30 days ago, return it as XX minutes/hours/days ago
     *
     * @param des seconds of the date
     */
    public static String formatRecentDateSecondsMonth(long des) {
        if (des == 0) {
            return "";
        }
        // Seconds are scaled to milliseconds first. The buckets match formatRecentDateMillis
        // except that days run up to 30, so 10 days gives 10天前.
        long dateMillis = des * 1000;

        String dateString;
        long now = System.currentTimeMillis();
        long delta = now - dateMillis;

        Date dateCurrent = new Date(now);
        Date dateModify = new Date(dateMillis);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateCurrent);
        int yearCurrent = calendar.get(Calendar.YEAR);

        calendar.setTime(dateModify);
        int yearModify = calendar.get(Calendar.YEAR);

        if (delta < MINUTE_MILLIS) {
            dateString = "刚刚";
        } else if (delta >= MINUTE_MILLIS && delta < HOUR_MILLIS) {
            dateString = delta / MINUTE_MILLIS + "分钟前";
        } else if (delta >= HOUR_MILLIS && delta < DAY_MILLIS) {
            dateString = delta / HOUR_MILLIS + "小时前";
        } else if (delta >= DAY_MILLIS && delta < 30 * DAY_MILLIS) {
            dateString = delta / DAY_MILLIS + "天前";
        } else if (delta >= 30 * DAY_MILLIS && (yearCurrent == yearModify)) {
            dateString = formatDate(dateMillis, PATTERN_DATE);
        } else {
            dateString = formatDate(dateMillis, PATTERN_DATE);
        }
        return dateString;
    }

    /**
     * Returns how far the fromDate is from now.
     * Dates seven or more days ago all show as 7天前
     *
     * @param dateMillis milliseconds of the date
     */
    public static String formatRecentDateWeek(long dateMillis) {
        if (dateMillis == 0) {
            return "";
        }
        String dateString;
        long now = System.currentTimeMillis();
        // A future time gives a negative delta and so shows 刚刚.
        long delta = now - dateMillis;

        Date dateCurrent = new Date(now);
        Date dateModify = new Date(dateMillis);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateCurrent);
        int yearCurrent = calendar.get(Calendar.YEAR);

        calendar.setTime(dateModify);
        int yearModify = calendar.get(Calendar.YEAR);

        if (delta < MINUTE_MILLIS) {
            dateString = "刚刚";
        } else if (delta >= MINUTE_MILLIS && delta < HOUR_MILLIS) {
            dateString = delta / MINUTE_MILLIS + "分钟前";
        } else if (delta >= HOUR_MILLIS && delta < DAY_MILLIS) {
            dateString = delta / HOUR_MILLIS + "小时前";
        } else if (delta >= DAY_MILLIS && delta < 7 * DAY_MILLIS) {
            dateString = delta / DAY_MILLIS + "天前";
        } else {
            dateString = "7天前";
        }
        return dateString;
    }

    /**
     * Returns how far the fromDate is from now.
     * If the date is less than three days ago, return it as XX minutes/hours/days ago
     *
     * @param dateSeconds seconds of the date
     */
    public static String formatRecentDateFromSeconds(long dateSeconds) {
        return formatRecentDateMillis(dateSeconds * 1000);
    }

    /**
     * Returns the start of the day (GMT+8) of the given time.
     *
     * @param dateMillis milliseconds of the date
     */
    public static long getDayStartMillis(long dateMillis) {
        // Passing null makes getDayStartMillisInZone use GMT+8.
        return getDayStartMillisInZone(dateMillis, null);
    }

    public static String getDayPeriod(long dateMillis) {
        Date date = new Date(dateMillis);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        // The hour comes from the default time zone. Hour 0, like 22 and 23, falls through to 深夜.
        if ((1 <= hour) && (hour < 5)) {
            return "凌晨";
        } else if ((5 <= hour) && (hour < 7)) {
            return "清晨";
        } else if ((7 <= hour) && (hour < 12)) {
            return "上午";
        } else if ((12 <= hour) && (hour < 15)) {
            return "午后";
        } else if ((15 <= hour) && (hour < 17)) {
            return "下午";
        } else if ((17 <= hour) && (hour < 20)) {
            return "傍晚";
        } else if ((20 <= hour) && (hour < 22)) {
            return "晚上";
        } else {
            return "深夜";
        }
    }

    public static String formatTimeAgoOrClock(long dateMillis) {
        DecimalFormat df = new DecimalFormat("0");
        if (dateMillis <= 0) {
            return "";
        }
        long diff = System.currentTimeMillis() - dateMillis;
        if (diff < MINUTE_MILLIS) {
            return "刚刚";
        } else if (diff < 10 * MINUTE_MILLIS) {
            return "5分钟前";
        } else if (diff < 15 * MINUTE_MILLIS) {
            return "10分钟前";
        } else if (diff < 30 * MINUTE_MILLIS) {
            return "15分钟前";
        } else if (diff < 60 * MINUTE_MILLIS) {
            return "半小时前";
        } else if (diff < 2 * 60 * MINUTE_MILLIS) {
            return "1小时前";
        } else if (diff < 24 * HOUR_MILLIS) {
            return String.format("%s小时前", df.format(diff / HOUR_MILLIS));
        } else {
            // From 24 hours back, the result is a period name plus the 24-hour clock, for example
            // 15:30 gives 下午15:30, with no date part.
            return getDayPeriod(dateMillis) + new SimpleDateFormat("HH:mm").format(new Date(dateMillis));
        }
    }

    /**
     * @param dateSeconds seconds of the date
     * @param pattern     date format
     * @return
     */
    public static String formatSecondsWithPattern(long dateSeconds, String pattern) {
        // Seconds are scaled to milliseconds and formatted with Android's DateFormat, so every
        // seconds-based pattern helper below shares the default time zone.
        return formatDate(dateSeconds * 1000, pattern);
    }

    public static String formatDotDate(long dateSeconds) {
        return formatSecondsWithPattern(dateSeconds, PATTERN_DOT_DATE);
    }

    public static String formatSlashDate(long dateSeconds) {
        return formatSecondsWithPattern(dateSeconds, "yyyy/MM/dd");
    }

    /**
     * @param dateSeconds seconds of the date to format.
     * @return date as a string. e.g. 2018-12-11
     */
    public static String formatDashDate(long dateSeconds) {
        return formatSecondsWithPattern(dateSeconds, PATTERN_DATE);
    }

    public static String formatMonthDay(long dateSeconds) {
        return formatSecondsWithPattern(dateSeconds, PATTERN_MONTH_DAY);
    }

    public static String formatDateTimeSeconds(long dateSeconds) {
        // hh is the 12-hour field, so 13:05:09 on 11 December renders as 12.11 01:05:09.
        return DateFormat.format("MM.dd hh:mm:ss", dateSeconds * 1000).toString();
    }

    /**
     * @param date the date to format
     * @return date as a string, e.g. Dec, 11
     */
    public static String formatMonthAbbrevDay(Date date) {
        Calendar.getInstance();
        // Locale.US keeps English month abbreviations whatever the device locale, so 11 December
        // gives "Dec, 11".
        return new SimpleDateFormat("MMM, dd", Locale.US).format(date);
    }

    public static String formatMonthDayDate(Date date) {
        return new SimpleDateFormat(PATTERN_MONTH_DAY).format(date);
    }


    /**
     * @param date    the date to format
     * @param pattern date format
     * @return string of date
     */
    public static String formatDateWithPattern(Date date, String pattern) {
        String content = null;
        // A null date or an empty pattern gives null instead of throwing.
        if (date != null && (!TextUtils.isEmpty(pattern))) {
            content = new SimpleDateFormat(pattern).format(date);
        }
        return content;
    }

    public static String formatMillisByPattern(long pDate, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        return dateFormat.format(new Date(pDate));
    }

    /**
     * @param fromDate the date to get the day for
     * @param timeZone string of time zone. e.g. GMT+2. {@link TimeZone}. GMT+8 when empty.
     * @return start of day in milliseconds
     */
    public static long getDayStartMillisInZone(long fromDate, String timeZone) {
        // A null or empty zone becomes GMT+8. TimeZone.getTimeZone returns GMT for an id it cannot
        // understand.
        if (TextUtils.isEmpty(timeZone)) {
            timeZone = "GMT+8";
        }
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone(timeZone));

        // The time must be set before the fields are zeroed, because zeroing hour, minute, second
        // and millisecond truncates that instant to midnight in the chosen zone.
        c.setTimeInMillis(fromDate);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        return c.getTimeInMillis();
    }

    /**
     * @param date      date string in the given format
     * @param formatter format, e.g. {@link #PATTERN_COMPACT_DATE_TIME}
     * @return parsed date. null when date is empty, the current date when parsing fails.
     */
    public static Date parseDate(String date, String formatter) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }

        SimpleDateFormat format = new SimpleDateFormat(formatter);
        // This default is returned when parsing fails; the exception is only printed, not
        // rethrown.
        Date d = new Date();
        try {
            d = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return d;
    }

    public static String formatChineseMonthDay(Date date) {
        return new SimpleDateFormat("MM月dd日").format(date);
    }

    // true unless now lies strictly between start and end
    public static boolean isWithinTimeRange(String start, String end) {
        Date now = new Date();
        // Both strings are parsed with the 24-hour HH field, and through parseDate an unparseable
        // string stands for the current moment.
        Date dateS = parseDate(start, PATTERN_DATE_MINUTE);
        Date dateE = parseDate(end, PATTERN_DATE_MINUTE);

        return !now.after(dateS) || !now.before(dateE);
    }

    public static String formatIsoDate(Date date) {
        return new SimpleDateFormat(PATTERN_DATE).format(date);
    }

    public static String getWeekdayName(Calendar calendar) {
        if (calendar == null) {
            return "";
        }
        String[] dayNames = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one indexes the array
        // from 星期日. Any out-of-range value falls back to Sunday.
        int i = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (i < 0 || i > 6) {
            i = 0;
        }
        return dayNames[i];
    }

    public static String getWeekdayShortName(Calendar calendar) {
        if (calendar == null) {
            return "";
        }
        String[] dayNames = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        // Uses the same 1-to-7 mapping as getWeekdayName, with the short 周 names.
        int i = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (i < 0 || i > 6) {
            i = 0;
        }

        return dayNames[i];
    }

    public static String formatWeekday(Date date) {
        if (date == null) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return getWeekdayShortName(c);
    }

    public static String formatTimeOrDate(long timeStamp) {
        // The timestamp is in seconds. Anything less than 24 hours old, or in the future, shows as
        // HH:mm; older times show as yy/MM/dd.
        long timeMillis = timeStamp * 1000;
        long now = System.currentTimeMillis();
        if (now - timeMillis < 1000 * 60 * 60 * 24) {
            return new SimpleDateFormat("HH:mm").format(new Date(timeMillis));
        }
        return new SimpleDateFormat("yy/MM/dd").format(new Date(timeMillis));
    }

    public static boolean isSameDay(Date date1, Date date2) {
        // Compares year and day-of-year, each read from a fresh Calendar in the default zone.
        // Times of day are ignored, so 00:01 and 23:59 on one date match.
        Calendar c = Calendar.getInstance();
        c.setTime(date1);
        int y1 = c.get(Calendar.YEAR);
        int d1 = c.get(Calendar.DAY_OF_YEAR);

        c = Calendar.getInstance();
        c.setTime(date2);
        int y2 = c.get(Calendar.YEAR);
        int d2 = c.get(Calendar.DAY_OF_YEAR);

        if (y1 == y2 && d1 == d2) {
            return true;
        } else {
            return false;
        }
    }

    public static String formatMinuteSecond(int totalSecond) {
        // Minutes are not capped at 60, so 3725 seconds gives "62:05". Negative input pads both
        // parts to "00", giving "00:00".
        int min = totalSecond / 60;
        int second = totalSecond % 60;

        StringBuilder duration = new StringBuilder();
        if (min <= 0) {
            duration.append("00");
        } else if (min < 10) {
            duration.append("0").append(min);
        } else {
            duration.append(min);
        }
        duration.append(":");
        if (second <= 0) {
            duration.append("00");
        } else if (second < 10) {
            duration.append("0").append(second);
        } else {
            duration.append(second);
        }
        return duration.toString();
    }

    public static String formatMinuteSecondQuoted(int totalSecond) {
        int min = totalSecond / 60;
        int second = totalSecond % 60;

        StringBuilder duration = new StringBuilder();
        String minText = String.valueOf(min);
        // Only minutes are zero-padded, so 65 seconds gives 01 ' 5 " with the seconds left
        // unpadded.
        return duration.append(min < 10 ? "0" + minText : minText).append(" ' ").append(second).append(" \"").toString();
    }

    /**
     * Returns how far the timeInMillis is compared to current time,
     * or the date of the timeInMillis when it was more than a MONTH ago.
     *
     * @param timeInMillis  date to be formatted in milliseconds
     * @param displayYearMD whether to display yy-MM-dd instead of yyyy-MM-dd for dates a year or more ago
     * @return string description of the time
     */
    public static String formatRelativeOrDate(long timeInMillis, boolean displayYearMD) {
        DecimalFormat df = new DecimalFormat("0");
        if (timeInMillis <= 0) {
            return "";
        }
        long diff = System.currentTimeMillis() - timeInMillis;
        // Under five seconds gives 刚刚. The later bounds are inclusive, so exactly 60 seconds gives
        // 60秒钟前 and 61 seconds gives 1分钟前.
        if (diff < 5 * SECOND_MILLIS) {
            return "刚刚";
        } else if (diff <= MINUTE_MILLIS) {
            return String.format("%s秒钟前", df.format(diff / SECOND_MILLIS));
        } else if (diff <= HOUR_MILLIS) {
            return String.format("%s分钟前", df.format(diff / MINUTE_MILLIS));
        } else if (diff <= DAY_MILLIS) {
            return String.format("%s小时前", df.format(diff / HOUR_MILLIS));
        } else if (diff <= MONTH_MILLIS) { // 30天
            return String.format("%s天前", df.format(diff / DAY_MILLIS));
        } else if (diff < YEAR_MILLIS) {
            return formatDate(timeInMillis, PATTERN_MONTH_DAY);
        }
        if (displayYearMD) {
            return formatDate(timeInMillis, "yy-MM-dd");
        }
        return formatDate(timeInMillis, PATTERN_DATE);
    }

}
