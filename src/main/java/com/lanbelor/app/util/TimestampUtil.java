/*
 * Formats Unix timestamps in seconds, or the current time, as text, using SimpleDateFormat with
 * Locale.CHINA and the device's default time zone.
 */
package com.lanbelor.app.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 处理时间戳的工具类
 */
public class TimestampUtil {

    /**
     * @param format 时间的格式，例如：yyyy-MM-dd HH:mm:ss
     * @param defaultStr 一般是null
     */
    public static String getFormatString(String unixTimestamp, String format, String defaultStr) {
        // The fallback is defaultStr, or "" when it is null; it is returned for empty or
        // non-numeric input.
        String value = "", returnValue = defaultStr == null ? "" : defaultStr;

        try {
            if (!TextUtils.isEmpty(unixTimestamp)) {
                // Seconds become milliseconds, so "1500000000" becomes 1500000000000. Non-numeric
                // text throws NumberFormatException, which is caught, while a bad pattern is not
                // caught.
                long milliseconds = Long.valueOf(unixTimestamp) * 1000;
                Date date = new Date(milliseconds);
                SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
                value = sdf.format(date);
                returnValue = value;
            }
        } catch (NumberFormatException e) {

        }
        return returnValue;
    }

    /**
     * 格式化Unix时间戳
     * @param format 时间的格式，例如：yyyy-MM-dd HH:mm:ss
     */
    public static String getFormatString(String unixTimestamp, String format) {
        return getFormatString(unixTimestamp, format, "");
    }

    /**
     * @param format     时间的格式，例如：yyyy-MM-dd HH:mm:ss
     * @param defaultStr 一般是null
     */
    public static String getCurrentFormatString(String format, String defaultStr) {
        // Formats the current moment with the given pattern.
        long milliseconds = Long.valueOf(System.currentTimeMillis());
        Date date = new Date(milliseconds);
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        return sdf.format(date);
    }


    /**
     * @param format 时间的格式，例如：yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentFormatString(String format) {
        return getCurrentFormatString(format, "");
    }
}
