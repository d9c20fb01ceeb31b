package com.netease.lottery.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the lists and counters. The server writes times as "yyyy-MM-dd HH:mm:ss" (matchTimeAc,
 * saleEndTime, ...) and as milliseconds (matchTime, ...).
 */
public class DateUtil {
    public static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** Date and minute, e.g. "2024-05-01 19:30". */
    public static String formatTime(long millis) {
        return formatTime(millis, "yyyy-MM-dd HH:mm");
    }

    public static String formatDate(long millis, String pattern) {
        return formatTime(millis, pattern);
    }

    /** The day only, e.g. "2024-05-01". */
    public static String formatDate(long millis) {
        return formatTime(millis, "yyyy-MM-dd");
    }

    /** Reads text written in pattern; 0 when it is empty or does not fit. */
    public static long parseToMillis(String pattern, String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            Date date = new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
            return date == null ? 0 : date.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static long parse(String pattern, String text) {
        return parseToMillis(pattern, text);
    }

    public static long parseTime(String pattern, String text) {
        return parseToMillis(pattern, text);
    }

    /** A server time ("yyyy-MM-dd HH:mm:ss") in milliseconds; 0 when there is none. */
    public static long parseToMillis(String text) {
        return parseToMillis(SERVER_FORMAT, text);
    }

    public static long parseTime(String text) {
        return parseToMillis(text);
    }

    public static long parseTimeMillis(String text) {
        return parseToMillis(text);
    }

    public static long toTimeMillis(String text) {
        return parseToMillis(text);
    }

    public static boolean isSameDay(long millis1, long millis2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(millis1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(millis2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isToday(long millis) {
        return isSameDay(millis, System.currentTimeMillis());
    }

    /** Whether the hour of now is in [fromHour, toHour). */
    public static boolean isCurrentHourBetween(int fromHour, int toHour) {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour >= fromHour && hour < toHour;
    }
}
