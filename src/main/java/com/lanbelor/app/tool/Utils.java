/*
 * An email format check and a dp-to-pixel conversion.
 */
package com.lanbelor.app.tool;

import android.content.Context;

public class Utils {

	/**
	 * 邮箱格式
	 */
	public static boolean isEmail(String email) {
		return email != null && email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	}

	/**
	 * dp转px
	 */
	public static int dip2px(Context context, float dpValue) {
		// Adding 0.5 before truncating rounds to the nearest pixel. For example, 3 dp at density
		// 1.5 is 4.5, which becomes 5.
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
