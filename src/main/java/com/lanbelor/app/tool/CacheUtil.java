/*
 * A static key-value cache over one private SharedPreferences file named CacheUtil. init must run
 * before any getter or setter, because sp stays null until then. Saves use apply, so they are
 * written in the background, and objects are stored as fastjson text.
 */
package com.lanbelor.app.tool;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

/**
 * 本地缓存(SharedPreferences), 退出app后仍保留; 使用前需先init(BasicActivity创建时)
 */
public class CacheUtil {

	private static SharedPreferences sp;

	public static void init(Context context) {
		// The application context is used so that the static field holds no activity.
		sp = context.getApplicationContext().getSharedPreferences("CacheUtil", Context.MODE_PRIVATE);
	}

	/** 没有缓存时为"" */
	public static String getString(String key) {
		return sp.getString(key, "");
	}

	public static void saveString(String key, String value) {
		sp.edit().putString(key, value).apply();
	}

	/** 没有缓存时为-1 */
	public static int getInt(String key) {
		return sp.getInt(key, -1);
	}

	public static void saveInt(String key, int value) {
		sp.edit().putInt(key, value).apply();
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return sp.getBoolean(key, defValue);
	}

	public static void saveBoolean(String key, boolean value) {
		sp.edit().putBoolean(key, value).apply();
	}

	/**
	 * 取出saveForeverObject保存的对象: String原样返回, 其它对象为fastjson的JSONObject/JSONArray; 没有缓存时为null
	 */
	public static Object getForeverObject(String key) {
		String json = sp.getString(key, null);
		return json == null ? null : JSON.parse(json);
	}

	/**
	 * 对象按json保存, value为null时删除
	 */
	public static void saveForeverObject(String key, Object value) {
		if (value == null) {
			// Saving null removes the key, so getForeverObject then returns null rather than
			// parsing the text null.
			sp.edit().remove(key).apply();
		} else {
			sp.edit().putString(key, JSON.toJSONString(value)).apply();
		}
	}
}
