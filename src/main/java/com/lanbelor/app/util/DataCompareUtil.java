/*
 * Parses yyyy-MM-dd HH:mm:ss strings in the default time zone, either to count down to a time or
 * to reformat it.
 */
package com.lanbelor.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间比较/转换
 */
public class DataCompareUtil {

	private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/**
	 * 距离time(yyyy-MM-dd HH:mm:ss)还有多久, 如"1天2时3分4秒"; time已过时为"0天0时0分0秒"
	 * @param time 目标时间
	 * @param currentTime 当前时间(毫秒)
	 */
	public String returnTime(String time, long currentTime) {
		try {
			long diff = new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).parse(time).getTime() - currentTime;
			long second = Math.max(diff, 0) / 1000;
			// For example, 93784 seconds is 1 day, 2 hours (7384/3600), 3 minutes (184/60) and 4
			// seconds, giving 1天2时3分4秒.
			return second / 86400 + "天" + second % 86400 / 3600 + "时" + second % 3600 / 60 + "分" + second % 60 + "秒";
		} catch (ParseException e) {
			// An unparsable time gives an empty string.
			return "";
		}
	}

	/**
	 * 把yyyy-MM-dd HH:mm:ss格式的时间转成format格式; 解析不了时原样返回
	 */
	public static String transformTime(String format, String time) {
		try {
			return new SimpleDateFormat(format, Locale.CHINA).format(new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).parse(time));
		} catch (ParseException e) {
			return time;
		}
	}
}
