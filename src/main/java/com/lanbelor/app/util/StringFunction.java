/*
 * Static string helpers: blank tests through toString, regex checks for mobile and landline
 * numbers, a length check, two-decimal formatting and formatting of timestamps given in seconds.
 */
package com.lanbelor.app.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 字符串工具类
 */
public class StringFunction {

	/**
	 * 不为null且去掉首尾空白后不为空(String, StringBuffer, Editable, JSONObject...按toString()判断)
	 */
	public static boolean isNotNull(Object obj) {
		// Whitespace-only input such as "  " counts as null.
		return obj != null && obj.toString().trim().length() > 0;
	}

	public static boolean isNull(Object obj) {
		return !isNotNull(obj);
	}

	/**
	 * 手机号: 1开头的11位数字
	 */
	public static boolean isMobile(String mobile) {
		// The second digit must be 3 to 9, so 12345678901 fails while 13912345678 passes.
		return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
	}

	/**
	 * 固定电话: 可带区号(0开头3-4位, 可用-分隔), 7-8位号码
	 */
	public static boolean isPhone(String phone) {
		return phone != null && phone.matches("^(0\\d{2,3}-?)?\\d{7,8}$");
	}

	/**
	 * 用户名长度4-40位
	 */
	public static boolean checkUserNameLgh(String userName) {
		return userName != null && userName.length() >= 4 && userName.length() <= 40;
	}

	/**
	 * 保留两位小数, 如12.5 -> 12.50
	 */
	public static String formatDecimal(float value) {
		// DecimalFormat rounds half-even by default, so 0.125 becomes 0.12.
		return new DecimalFormat("0.00").format(value);
	}

	public static String formatDecimal(BigDecimal value) {
		return new DecimalFormat("0.00").format(value);
	}

	/**
	 * 时间戳(秒)转成format格式的时间; 为null或不是整数时原样返回
	 */
	public static String timeStampDate(String seconds, String format) {
		try {
			// The seconds are parsed as a long before being multiplied by 1000, so values past the
			// int range still work. A null string also throws NumberFormatException and is
			// returned as is.
			return new SimpleDateFormat(format, Locale.CHINA).format(new Date(Long.valueOf(seconds) * 1000));
		} catch (NumberFormatException e) {
			return seconds;
		}
	}

	/**
	 * 当前时间 yyyy-MM-dd HH:mm:ss
	 */
	public static String getCurSQLDate() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}
}
