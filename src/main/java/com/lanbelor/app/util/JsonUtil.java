/*
 * Thin wrappers over fastjson for parsing and serializing, plus one org.json helper. The two JSON
 * libraries are distinct, so isJsonArrayEmpty takes an org.json object.
 */
package com.lanbelor.app.util;

import com.alibaba.fastjson.JSON;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * json与对象互转(fastjson)
 */
public class JsonUtil {

	public static <T> T parseObject(String json, Class<T> clazz) {
		return JSON.parseObject(json, clazz);
	}

	public static <T> List<T> parseArray(String json, Class<T> clazz) {
		return JSON.parseArray(json, clazz);
	}

	/**
	 * 取json对象中key对应的数组; json为空或key不存在时返回null
	 */
	public static <T> List<T> parseArray(String json, String key, Class<T> clazz) {
		com.alibaba.fastjson.JSONObject object = JSON.parseObject(json);
		// The array is read back as JSON text by getString, then parsed again into elements of
		// clazz.
		return object == null ? null : JSON.parseArray(object.getString(key), clazz);
	}

	public static String toJSONString(Object object) {
		return JSON.toJSONString(object);
	}

	/**
	 * key对应的数组不存在或没有元素
	 */
	public static boolean isJsonArrayEmpty(JSONObject json, String key) {
		JSONArray array = json.optJSONArray(key);
		return array == null || array.length() == 0;
	}
}
