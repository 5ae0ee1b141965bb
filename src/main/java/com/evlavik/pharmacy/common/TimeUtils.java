/*
 * Formats epoch milliseconds as year-month or year-month-day strings in the default time zone.
 */
package com.evlavik.pharmacy.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class TimeUtils {

    private TimeUtils() {
    }

    /**
     * 毫秒 -> "yyyy-MM"
     */
    public static String getDateYYYYMM(long time) {
        // A new SimpleDateFormat per call keeps this usable from any thread, as that class is not
        // thread-safe.
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date(time));
    }

    /**
     * 毫秒 -> "yyyy-MM-dd"
     */
    public static String getDateYYYYMMDD(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }
}
