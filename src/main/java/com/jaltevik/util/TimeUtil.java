package com.jaltevik.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times from the server are "yyyy-MM-dd HH:mm:ss"; the date chooser works in "yyyy年MM月dd日".
 */
public class TimeUtil {

    private static final String FULL = "yyyy-MM-dd HH:mm:ss";
    private static final String CN_DAY = "yyyy年MM月dd日";
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Calendar today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static long dayStartAfter(int days) {
        Calendar c = today();
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis();
    }

    public static String getCurrentTime() {
        return format(FULL, new Date());
    }

    /**
     * Milliseconds of a "yyyy-MM-dd HH:mm:ss" time; 0 when it can't be read.
     */
    public static long TimeToLong(String time) {
        try {
            return new SimpleDateFormat(FULL, Locale.CHINA).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * Like TimeToLong, but also takes a time without seconds.
     */
    public static long getTongTime(String time) {
        long millis = TimeToLong(time);
        if (millis == 0 && time != null) {
            try {
                millis = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(time).getTime();
            } catch (ParseException e) {
                millis = 0;
            }
        }
        return millis;
    }

    /**
     * The end of today (24:00) in milliseconds.
     */
    public static long getToday24Time() {
        return dayStartAfter(1);
    }

    /**
     * The end of tomorrow (48:00 from today's start) in milliseconds.
     */
    public static long getToday48Time() {
        return dayStartAfter(2);
    }

    /**
     * "今天 HH:mm ", "明天 HH:mm ", "昨天 HH:mm " or "MM月dd日 HH:mm ".
     */
    public static String getDay(long millis) {
        String clock = format("HH:mm", new Date(millis)) + " ";
        if (millis >= dayStartAfter(0) && millis < dayStartAfter(1)) {
            return "今天 " + clock;
        } else if (millis >= dayStartAfter(1) && millis < dayStartAfter(2)) {
            return "明天 " + clock;
        } else if (millis >= dayStartAfter(-1) && millis < dayStartAfter(0)) {
            return "昨天 " + clock;
        }
        return format("MM月dd日 ", new Date(millis)) + clock;
    }

    /**
     * "yyyy年MM月dd日" from the date chooser to "yyyy-MM-dd" for the server.
     */
    public static String castTimeEdit(String day) {
        try {
            return format("yyyy-MM-dd", new SimpleDateFormat(CN_DAY, Locale.CHINA).parse(day));
        } catch (ParseException e) {
            return day;
        }
    }

    /**
     * Today as "MM月dd日 星期X".
     */
    public static String getDayAndWeek() {
        Calendar c = Calendar.getInstance();
        return format("MM月dd日 ", c.getTime()) + WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Tomorrow, the first day that can be booked, as "yyyy年MM月dd日".
     */
    public static String getAfterDay() {
        return format(CN_DAY, new Date(dayStartAfter(1)));
    }

    /**
     * The same day next year, the last day that can be booked, as "yyyy年MM月dd日".
     */
    public static String getDayCNNextYear() {
        Calendar c = today();
        c.add(Calendar.YEAR, 1);
        return format(CN_DAY, c.getTime());
    }
}
