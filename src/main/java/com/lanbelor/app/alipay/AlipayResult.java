/*
 * Turns the string returned by PayTask.pay into a JSONObject that holds "message" and usually
 * "error", which AlipayRequest posts to its Handler.
 */
package com.lanbelor.app.alipay;

import com.lanbelor.app.tool.Lg;
import com.lanbelor.app.util.StringFunction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付宝客户端代码调用返回后结果处理工具类
 *
 */
public class AlipayResult {
	public static JSONObject getBaseBean(String mResult){
		String result=null;
		if (StringFunction.isNotNull(mResult)) {
			// mResult为支付宝客户端调用成功后回调函数方法内部的返回值
			result = mResult.replace("{", "").replace("}", "");
		}
		// With braces stripped, "resultStatus=9000;memo=;result=" gives start 0+13 and end 17, so
		// the status is "9000". A null or empty input yields "" and falls to the last branch with
		// error "" and message "".
		String resultStatus = getContent(result, "resultStatus=", ";memo");
		JSONObject object = new JSONObject();
		try {
			object = new JSONObject();
			if ("9000".equals(resultStatus)) {
				object.put("error", "0");
				object.put("message", getContent(result, "memo=", ";result"));
			} else if("6001".equals(resultStatus)){
				object.put("message", "用户中途取消");
			}else{
				object.put("error", resultStatus);
				object.put("message", getContent(result, "memo=", ";result"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Lg.print("处理支付宝客户端返回结果异常", e);
		}
		return object;
	}
	/**
	 * 获取字符串内某个字段
	 */
	private static String getContent(String src, String startTag, String endTag) {
		if (StringFunction.isNotNull(src)) {
			String value = src;
			int start = value.indexOf(startTag);
			start += startTag.length();
			// A missing end tag makes end -1, so substring throws, the exception is printed, and
			// the unsliced src is returned.
			try {
				if (endTag != null) {
					int end = value.indexOf(endTag);
					value = value.substring(start, end);
				} else {
					value = value.substring(start);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return value;
		}else{
			return "";
		}
	}
}
