/*
 * Debug logging. print writes to Logcat at debug level only while the mutable DEBUG flag, seeded
 * from the build config, is true. println writes to standard output whenever show is true,
 * regardless of DEBUG.
 */
package com.lanbelor.app.tool;

import android.util.Log;

import com.lanbelor.app.BuildConfig;

/**
 * 日志, 只在DEBUG时输出
 */
public class Lg {

	public static boolean DEBUG = BuildConfig.LG_DEBUG;

	private static final String TAG = "Lg";

	public static void print(Object msg) {
		print(TAG, msg);
	}

	public static void print(String tag, Object msg) {
		if (DEBUG) {
			if (msg instanceof Throwable) {
				Log.d(tag, "", (Throwable) msg);
			} else {
				Log.d(tag, String.valueOf(msg));
			}
		}
	}

	public static void println(String msg, boolean show) {
		if (show) {
			System.out.println(msg);
		}
	}
}
