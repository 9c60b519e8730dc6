/*
 * Formats and parses times with SimpleDateFormat, building a new formatter on each call. It
 * decides "today" and "yesterday" by comparing calendar-date strings rather than by counting
 * hours.
 */
package com.library.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times are epoch milliseconds, shown in the device's time zone.
 */
public class DateUtil {

    /**
     * 0 when the text does not match the pattern.
     */
    public static long parseToDateLong(String date, String pattern) {
        try {
            // SimpleDateFormat parses from the start of the text, so characters left over after a
            // full match are ignored.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String parseToString(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static String parseToString(long time) {
        return parseToString(time, "yyyy-MM-dd HH:mm");
    }

    public static String parseToDate(long time) {
        return parseToString(time, "yyyy-MM-dd");
    }

    public static String parseToHM(long time) {
        return parseToString(time, "HH:mm");
    }

    public static boolean isSameDay(long time) {
        // Compares yyyy-MM-dd strings, so any two times on the same local date match, 00:01 and
        // 23:59 alike.
        return parseToDate(time).equals(parseToDate(System.currentTimeMillis()));
    }

    public static boolean isYesterday(long time) {
        Calendar calendar = Calendar.getInstance();
        // Calendar subtracts one calendar day, so the first day of a month or year rolls back into
        // the one before.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return parseToDate(time).equals(parseToDate(calendar.getTimeInMillis()));
    }
}
