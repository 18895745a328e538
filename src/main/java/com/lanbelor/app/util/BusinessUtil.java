/*
 * Builds the JSON parameters for the recommendation channel from values cached by CacheUtil.
 */
package com.lanbelor.app.util;

import com.lanbelor.app.tool.CacheUtil;
import com.lanbelor.app.tool.Lg;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessUtil {
	/**
	 * 推荐 频道的参数加入城市编号
	 */
	public static JSONObject forRecommendData(){
		JSONObject rootBean = new JSONObject();
		// City code and current recommendation are sent only when app_first_in_str is cached as
		// "0"; the literal-first equals is false for null.
		if ("0".equals(CacheUtil.getForeverObject("app_first_in_str"))) {
			try {
				rootBean.put("CityCode", CacheUtil.getForeverObject("CityCode"));
				rootBean.put("curRecommendation", CacheUtil.getForeverObject("curRecommendation"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		try {
			if (CacheUtil.getForeverObject("longitude") != null&&CacheUtil.getForeverObject("latitude") != null) {
				Lg.print("longitude" ,CacheUtil.getForeverObject("longitude"));
				Lg.print("longitude" ,CacheUtil.getForeverObject("latitude"));
			}
			// Coordinates are always put; org.json drops a key whose value is null, so absent
			// coordinates add no field.
			rootBean.put("longitude", CacheUtil.getForeverObject("longitude"));
			rootBean.put("latitude", CacheUtil.getForeverObject("latitude"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	
		return rootBean;
	}
}
