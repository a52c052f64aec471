/*
 * Formats byte sizes, millisecond durations, ratios and transfer speeds as locale-aware display
 * strings, and computes SHA-1 digests. formatSize and formatSpeed both divide by the binary unit
 * constants declared here, and formatSize delegates every number to formatRatio.
 */
package com.welberia.wedding.publish;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * 工具类
 */

public class PublishTools {
    public static final int ZERO = 0;
    public static final int BYTES_PER_KB = 1024;
    public static final int BYTES_PER_MB = 1048576;
    public static final int BYTES_PER_GB = 1073741824;

    public static final int MS_PER_SECOND = 1000;
    public static final int MS_PER_MINUTE = MS_PER_SECOND * 60;
    /**
     * Equals 3,600,000 ms, built from the two constants above.
     */
    public static final int MS_PER_HOUR = MS_PER_MINUTE * 60;

    public static String formatSize(long size) {
        StringBuilder builder = new StringBuilder();
        // Negative sizes are also below BYTES_PER_KB, so they are printed in bytes; 512 gives
        // "512.00 B".
        if (size < BYTES_PER_KB) {
            builder.append(formatRatio(size, 1));
            builder.append(" B");
        } else if (size <= BYTES_PER_MB) {
            builder.append(formatRatio(size, BYTES_PER_KB));
            builder.append(" KB");
        } else if (size <= BYTES_PER_GB) {
            builder.append(formatRatio(size, BYTES_PER_MB));
            builder.append(" MB");
        } else if (size > ZERO) {
            builder.append(formatRatio(size, BYTES_PER_GB));
            builder.append(" GB");
        } else {
            builder.append(formatRatio(size, ZERO));
            builder.append(" PB");
        }
        return builder.toString();
    }

    public static String formatDuration(long duration) {
        StringBuilder builder = new StringBuilder();

        // Each unit takes the whole part and subtracts it from the remainder, so 3,723,456 ms
        // yields "1h 2m 3s 456ms "; zero units are skipped but milliseconds always appear, with a
        // trailing space.
        long hours = duration / MS_PER_HOUR;
        if (hours > 0) {
            builder.append(hours);
            builder.append("h ");
            duration -= hours * MS_PER_HOUR;
        }

        long minutes = duration / MS_PER_MINUTE;
        if (minutes > 0) {
            builder.append(minutes);
            builder.append("m ");
            duration -= minutes * MS_PER_MINUTE;
        }

        long seconds = duration / MS_PER_SECOND;
        if (seconds > 0) {
            builder.append(seconds);
            builder.append("s ");
            duration -= seconds * MS_PER_SECOND;
        }

        builder.append(duration);
        builder.append("ms ");

        return builder.toString();
    }

    public static String formatRatio(long dividend, int divisor) {
        // Multiplying by 1.0 forces floating-point division so fractions are kept to two decimals.
        return String.format(Locale.getDefault(), "%.2f", dividend * 1.0 / divisor);
    }

    /**
     * @param count 传输大小
     * @param diff 时间差(ms)
     * @see String#format(String, Object...)
     * @return String
     */
    public static String formatSpeed(final double count, final double diff) {

        // count * MS_PER_SECOND / diff is bytes per second; dividing by BYTES_PER_KB gives KB/s.
        String string = String.format(Locale.getDefault(), "%.2f KB/s", count * MS_PER_SECOND / diff / BYTES_PER_KB);

        // The integer cast truncates the KB/s value, so speeds up to just under 1025 KB/s stay in
        // KB; 2,097,152 bytes over 1000 ms is 2048 KB/s and switches to "2.00 MB/s".
        if ((int) (count * MS_PER_SECOND / diff / BYTES_PER_KB) <= BYTES_PER_KB) {
            return string;
        }

        return String.format(Locale.getDefault(), "%.2f MB/s", count * MS_PER_SECOND / diff / BYTES_PER_KB / BYTES_PER_KB);
    }

    /**
     * SHA-1摘要
     */
    public static byte[] digestSha1(String s) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        // The string is encoded as UTF-8 before hashing, and the result is the 20-byte SHA-1
        // digest.
        return MessageDigest.getInstance("sha1").digest(s.getBytes("utf-8"));
    }
}
