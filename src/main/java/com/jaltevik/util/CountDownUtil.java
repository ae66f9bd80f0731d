/*
 * Breaks millisecond durations into zero-padded day, hour, minute and second parts, parses
 * "yyyy-MM-dd HH:mm:ss" text into epoch milliseconds, and builds timestamps for a whole hour today
 * or tomorrow. Each breakdown divides by the largest unit first and subtracts those units before
 * dividing by the next, so the lower parts stay under 60. The parse methods share the single
 * DEFAULT_DATE_FORMAT instance and fall back to the current time when text cannot be parsed, so
 * callers get a number rather than an exception.
 */
package com.jaltevik.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CountDownUtil {

    private static final String FLAG = ":";
    /**
     * Unit sizes in milliseconds, each built from the one above: 1 s = 1000, 1 min = 60,000, 1 h =
     * 3,600,000, 1 day = 86,400,000.
     */
    private static final long SS = 1000;
    private static final long MM = 60 * SS;
    private static final long HH = 60 * MM;
    private static final long DD = 24 * HH;
    private static final String TIME_UNIT_01 = "HH:mm:ss";

    public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 将毫秒数转化为时分的long数组[H/M]
     */
    public static long[] getM(long timeMillis) {
        long time = timeMillis;
        long[] strs = new long[3];
        long hour = time / HH;
        time = time - hour * HH;
        long minute = time / MM;
        time = time - minute * MM;
        long second = time / SS;
        // Only hours and minutes are stored, in slots 0 and 1; for 5,430,000 ms (1 h 30 min 30 s)
        // the result holds 1 and 30.
        strs[0] = hour;
        strs[1] = minute;
        return strs;
    }

    /**
     * 获取时分秒
     */
    public static String[] getHMS(long timeMillis) {
        long time = timeMillis;
        String strs[] = new String[3];
        long hour = time / HH;
        time = time - hour * HH;
        long minute = time / MM;
        time = time - minute * MM;
        long second = time / SS;
        // Values under 10 get a leading zero; hours are not wrapped at 24, so 90,000,000 ms gives
        // "25", "00", "00".
        strs[0] = hour < 10 ? "0" + hour : String.valueOf(hour);
        strs[1] = minute < 10 ? "0" + minute : String.valueOf(minute);
        strs[2] = second < 10 ? "0" + second : String.valueOf(second);
        return strs;
    }

    /**
     * Same breakdown as getHMS, joined with ':', so 3,723,000 ms becomes "01:02:03".
     */
    public static String getCountDownSTR(long timeMillis) {
        long time = timeMillis;
        String strs[] = new String[3];
        long hour = time / HH;
        time = time - hour * HH;
        long minute = time / MM;
        time = time - minute * MM;
        long second = time / SS;
        strs[0] = hour < 10 ? "0" + hour : String.valueOf(hour);
        strs[1] = minute < 10 ? "0" + minute : String.valueOf(minute);
        strs[2] = second < 10 ? "0" + second : String.valueOf(second);
        return strs[0] + FLAG + strs[1] + FLAG + strs[2];
    }

    public static String getCountDownSTR2(long timeMillis) {
        long time = timeMillis;
        String strs[] = new String[3];
        long hour = time / HH;
        time = time - hour * HH;
        long minute = time / MM;
        time = time - minute * MM;
        long second = time / SS;
        strs[0] = hour < 10 ? "0" + hour : String.valueOf(hour);
        strs[1] = minute < 10 ? "0" + minute : String.valueOf(minute);
        strs[2] = second < 10 ? "0" + second : String.valueOf(second);
        // Hours are dropped, so 3,723,000 ms yields "02:03"; SyUtil calls this only for spans of
        // at most five minutes, where nothing is lost.
        return strs[1] + FLAG + strs[2];
    }

    /**
     * 将毫秒数转化为天时分秒的字符串数组[D/H/M/S]
     */
    public static String[] getDHMS(long timeMillis) {
        long time = timeMillis;
        String strs[] = new String[4];
        // Taking days first keeps hours in 0–23: 90,000,000 ms gives "01", "01", "00", "00".
        long day = time / DD;
        time = time - day * DD;
        long hour = time / HH;
        time = time - hour * HH;
        long minute = time / MM;
        time = time - minute * MM;
        long second = time / SS;
        strs[0] = day < 10 ? "0" + day : String.valueOf(day);
        strs[1] = hour < 10 ? "0" + hour : String.valueOf(hour);
        strs[2] = minute < 10 ? "0" + minute : String.valueOf(minute);
        strs[3] = second < 10 ? "0" + second : String.valueOf(second);
        return strs;
    }

    /**
     * 计算比较的时间差
     */
    public static long getCompartTime(String date, String value) {
        long beginTime = getTimeLong(date);
        long endTime = getTimeLong(value);
        // Positive when value is later than date; a string that fails to parse counts as the
        // moment of the call.
        return endTime - beginTime;
    }

    /**
     * 判断当前时间是否大于比较的时间
     */
    public static boolean isAfterCurrent(String date, String value) {
        long beginTime = getCurrentTimeLong(date);
        long endTime = getTimeLong(value);
        // Strictly later only, so equal instants return false.
        if (beginTime - endTime > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 计算时间
     */
    public static long getTimeLong(String date) {
        // This default is what gets returned when parse throws ParseException; the exception is
        // only printed.
        Date DATE1 = new Date();
        try {
            DATE1 = DEFAULT_DATE_FORMAT.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return DATE1.getTime();
    }

    //解析时间字符串的毫秒数，解析失败时取当前时间
    public static long getCurrentTimeLong(String date) {
        Date DATE1 = new Date();
        try {
            DATE1 = DEFAULT_DATE_FORMAT.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return DATE1.getTime();
    }

    public static long getTimeLongs(String date) {
        Date DATE1 = new Date();
        try {
           DATE1 = DEFAULT_DATE_FORMAT.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return DATE1.getTime();
    }

    /**
     * 今天指定整点的毫秒数
     */
    public static long getTimesnight(int hours) {
        // Keeps today's date in the default time zone and zeroes minutes, seconds and
        // milliseconds; the calendar is lenient, so hours = 24 rolls to 00:00 of the next day.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, hours);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return (cal.getTimeInMillis());
    }

    /**
     * 明天指定整点的毫秒数
     */
    public static long getTimesTomorrow(int hours) {
        // For hours = 9 the result is today at 09:00:00.000 plus 86,400,000 ms.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, hours);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // Adds a fixed day of milliseconds to today's hour instead of stepping the calendar day.
        return (cal.getTimeInMillis() + DD);
    }

}
