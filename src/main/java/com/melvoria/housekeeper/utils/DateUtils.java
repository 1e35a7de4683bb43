package com.melvoria.housekeeper.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and parsing with explicit patterns. The default pattern is "yyyy-MM-dd".
 */
public class DateUtils {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd";

    private DateUtils() {
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static Date parseWithPattern(String text, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
    }

    public static String formatDefault(Date date) {
        return formatDate(date, DEFAULT_PATTERN);
    }

    public static Date parseDefault(String text) throws ParseException {
        return parseWithPattern(text, DEFAULT_PATTERN);
    }

    /** Re-formats text read with fromPattern, e.g. "20240305" to "2024-03-05". */
    public static String convertDateFormat(String text, String fromPattern, String toPattern) throws ParseException {
        return formatDate(parseWithPattern(text, fromPattern), toPattern);
    }

    public static String getTodayString() {
        return formatDefault(new Date());
    }

    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    public static Date minusDays(Date date, int days) {
        return addDays(date, -days);
    }

    /** Today at 00:00:00. */
    public static Date getTodayStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /** Today at 23:59:59. */
    public static Date getTodayEnd() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /** A "yyyyMMdd" key as "MM-dd"; a key that does not parse is returned unchanged. */
    public static String formatMonthDay(String key) {
        return reformat(key, "yyyyMMdd", "MM-dd");
    }

    /** A "yyyyMM" key as "M月", e.g. "201903" gives "3月"; a key that does not parse is returned unchanged. */
    public static String formatMonthChinese(String key) {
        return reformat(key, "yyyyMM", "M月");
    }

    private static String reformat(String key, String fromPattern, String toPattern) {
        try {
            return convertDateFormat(key, fromPattern, toPattern);
        } catch (ParseException e) {
            return key;
        }
    }

    /** True when calendar falls on a day from start's day to end's day, both included. */
    public static boolean isBetween(Calendar calendar, Calendar start, Calendar end) {
        String day = formatDate(calendar.getTime(), "yyyyMMdd");
        return day.compareTo(formatDate(start.getTime(), "yyyyMMdd")) >= 0
                && day.compareTo(formatDate(end.getTime(), "yyyyMMdd")) <= 0;
    }

    /**
     * The days of a month split into Monday-to-Sunday weeks; the first and last weeks hold only
     * the days inside the month. month is zero-based, as in Calendar.
     */
    public static ArrayList<ArrayList<Calendar>> buildCalendarMonth(int year, int month) {
        ArrayList<ArrayList<Calendar>> weeks = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(year, month, 1);
        ArrayList<Calendar> week = new ArrayList<>();
        while (day.get(Calendar.MONTH) == month) {
            week.add((Calendar) day.clone());
            if (day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                weeks.add(week);
                week = new ArrayList<>();
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        if (!week.isEmpty()) {
            weeks.add(week);
        }
        return weeks;
    }
}
