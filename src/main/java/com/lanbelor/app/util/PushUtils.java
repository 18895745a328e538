/*
 * Reads and writes push-related values. The bind flag and log text live in the default
 * SharedPreferences, and getMetaValue reads a string from the application's manifest meta-data.
 */
package com.lanbelor.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;

/**
 * 百度推送相关
 */
public class PushUtils {

	/** 推送消息日志 */
	public static String logStringCache = "";

	/**
	 * 是否已绑定推送(bind_flag为"ok")
	 */
	public static boolean hasBind(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// The match ignores case, so OK also counts. A missing flag reads as empty and gives
		// false.
		return "ok".equalsIgnoreCase(sp.getString("bind_flag", ""));
	}

	/**
	 * 读取AndroidManifest中application的meta-data
	 */
	public static String getMetaValue(Context context, String metaKey) {
		String apiKey = null;
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = ai.metaData;
			if (metaData != null) {
				apiKey = metaData.getString(metaKey);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return apiKey;
	}

	/**
	 * 保存推送消息日志
	 */
	public static void setLogText(Context context, String text) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// commit writes synchronously, unlike apply, so the text is on disk when this returns.
		sp.edit().putString("log_text", text).commit();
	}
}
