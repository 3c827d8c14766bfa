/*
 * Turns millisecond timestamps into strings and strings back into timestamps with
 * SimpleDateFormat, using the device's default zone, the fixed server zone or a zone passed in. A
 * new formatter is built on every call, because SimpleDateFormat keeps mutable state and is not
 * thread-safe. Parse helpers return -1 and format helpers return an empty string when the pattern
 * or input is invalid.
 */
package com.common.utils;

import android.os.SystemClock;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static String TIMEFORMAT_MILLS = "yyyy-MM-dd HH:mm:ss:SSS";
    public static String TIMEFORMAT_SECONDS = "yyyy-MM-dd HH:mm:ss";
    public static TimeZone ShangHaiTimeZone = TimeZone.getTimeZone("Asia/Shanghai");
    /**
     * Zone used by parseServerTime and formatServerTime, whatever the device's zone setting is.
     */
    public static TimeZone ServerTimeZone = TimeZone.getTimeZone("Asia/Shanghai");

    /**
     * 获取当前的时间
     */
    public static String getTimeToStr() {
        Date date = new Date();
        // No zone is set, so the device's default zone applies, with millisecond precision.
        SimpleDateFormat format = new SimpleDateFormat(TIMEFORMAT_MILLS, Locale.CHINA);
        return format.format(date);
    }

    public static String getTimeToStr(long timestamp) {
        Date date = new Date(timestamp);
        SimpleDateFormat format = new SimpleDateFormat(DEFAULT_FORMAT, Locale.CHINA);
        return format.format(date);
    }

    public static String getTimeToLogName(long timestamp) {
        Date date = new Date(timestamp);
        // Hour-granular: every timestamp within the same hour gives the same string.
        // getTimeToLogFolder does the same per day.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd-HH", Locale.CHINA);
        return format.format(date);
    }

    public static String getTimeToLogFolder(long timestamp) {
        Date date = new Date(timestamp);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        return format.format(date);
    }

    public static long parseTime(String str, String format, TimeZone timeZone) {
        try {
            SimpleDateFormat formatN = new SimpleDateFormat(format);
            formatN.setTimeZone(timeZone);

            Date date = formatN.parse(str);
            return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // -1 is also a real instant, one millisecond before the epoch, so callers cannot tell it
        // apart from a failure.
        return -1;
    }

    public static long parseTime(String str, String format) {
        try {
            SimpleDateFormat formatN = new SimpleDateFormat(format);
            formatN.setTimeZone(TimeZone.getDefault());
            Date date = formatN.parse(str);
            return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static long parseServerTime(String str, String format) {
        try {
            SimpleDateFormat formatN = new SimpleDateFormat(format);
            // Always reads the text in ServerTimeZone, whatever the device zone is.
            formatN.setTimeZone(ServerTimeZone);
            Date date = formatN.parse(str);
            return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 获取于当前日期相差n天的日期
     */
    public static Date getDate(int n) {
        Date date = new Date();
        Calendar ca = new GregorianCalendar();
        ca.setTime(date);
        // A negative n moves back in time, and Calendar carries over month and year boundaries.
        ca.add(Calendar.DATE, n);// 天计算方法
        return ca.getTime();
    }

    /**
     * 返回当前系统时间
     */
    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static String formatTime(long timestamp, String format) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            formatter.setTimeZone(TimeZone.getDefault());
            return formatter.format(new Date(timestamp));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatServerTime(long timestamp, String format) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            formatter.setTimeZone(ServerTimeZone);
            return formatter.format(new Date(timestamp));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatTime(long timestamp) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(DEFAULT_FORMAT);
            formatter.setTimeZone(TimeZone.getDefault());
            return formatter.format(new Date(timestamp));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatTime(long timeStamp, String format, TimeZone timeZone) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            formatter.setTimeZone(timeZone);
            return formatter.format(new Date(timeStamp));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getRebootTime() {
        // Wall-clock time minus elapsedRealtime, which counts milliseconds since boot including
        // deep sleep, gives the boot instant. Changing the device clock shifts the result.
        return formatTime(System.currentTimeMillis() - SystemClock.elapsedRealtime(), DEFAULT_FORMAT);
    }

    /**
     * 判断是否为同一天
     */
    public static boolean isSameDay(long time, long timeTwo) {
        Calendar calendarOne = new GregorianCalendar();
        calendarOne.setTimeInMillis(time);
        Calendar calendarTwo = new GregorianCalendar();
        calendarTwo.setTimeInMillis(timeTwo);
        // Both calendars use the default zone, so the comparison is by local date. The year check
        // keeps the same day-of-year in different years apart.
        return calendarOne.get(Calendar.DAY_OF_YEAR) == calendarTwo.get(Calendar.DAY_OF_YEAR) && calendarOne.get(Calendar.YEAR) == calendarTwo.get(Calendar.YEAR);
    }

    /**
     * 得到当前的时间戮
     */
    public static long getTimeStamp() {
        return System.currentTimeMillis();
    }

    /**
     * 返回x天的毫秒
     */
    public static long getMillsByDay(int day) {
        // Casting to long before multiplying avoids int overflow: 30 days is 2,592,000,000 ms,
        // past the int maximum of 2,147,483,647.
        return (long) day * 24 * 60 * 60 * 1000;
    }

}
