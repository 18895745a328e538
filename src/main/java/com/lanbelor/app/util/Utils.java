/*
 * Lenient int parsing, and formatting of timestamps given in seconds.
 */
package com.lanbelor.app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

	/**
	 * 字符串转int, 不是整数时为0
	 */
	public static int getInt(String value) {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * 时间戳(秒)转成yyyy-MM-dd HH:mm
	 */
	public static String getTime(int seconds) {
		// seconds * 1000L promotes to long, so a value such as 2000000000 does not overflow int.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000L));
	}
}
