/*
 * Sends HTTP GET and POST requests through one static asynchronous client shared by every
 * instance, with a 30-second timeout. Each result reaches the caller's Handler as a Message. On
 * success, what is SysContents.REQUEST_SUCCESS, or REQUESTBYTE_SUCCESS for raw bytes; on failure
 * it is REQUEST_ERROR. The requestKey passed in travels with the reply so one Handler can tell
 * several requests apart. getNetDeal sends parameters as a Base64-encoded query built by
 * getComParam, getNetOtherDeal as a plain query from getOtherParam, and postNetDeal as a form body
 * from postComParam; most calls first install a persistent cookie store built from the given
 * Context.
 */
package com.lanbelor.app.http;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lanbelor.app.tool.Lg;
import com.lanbelor.app.tool.SysContents;
import com.lanbelor.app.util.StringFunction;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.tencent.weibo.sdk.android.component.sso.tools.Base64;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求实现
 * 
 */
@NBSInstrumented
public class BasicRequest {
	
	/**
	 * Created once per process with 80 and 443 as its HTTP and HTTPS ports. Because it is static,
	 * a cookie store set by one call stays in place for later calls, including getNetOtherDeal,
	 * which sets none.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient(false,80,443);
	static{ client.setTimeout(30000); }

	/**
	 * Returns exactly the URL getNetDeal would request for the same arguments, with the query
	 * Base64-encoded.
	 */
	public String composeUrl(String url, JSONObject param){
		return getComParam(url, param);
	}

	public void getNetDeal(final Context context, final Handler mHandler,
						   final String url, JSONObject param, final String requestKey) {

		boolean showMemory = Lg.DEBUG;
		try {
			final String URL = url;
			// Built from the caller's Context, this store replaces whatever store the shared
			// client had, so cookies from responses are kept and sent with later requests.
			PersistentCookieStore myCookieStore = new PersistentCookieStore(
					context);
			client.setCookieStore(myCookieStore);
			Lg.println("neoTest: URL = " + url + "&param=" + (param instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((JSONObject)param) : param.toString()), showMemory);
			// The callbacks below run later, after this call returns, so the surrounding catch
			// covers only building and sending the request.
			client.get(getComParam(url, param),
					new JsonHttpResponseHandler() {

			// This overload passes the failure on to the string overload, which posts it to
			// mHandler.
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONArray errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				Log.d("tag",""+statusCode+(errorResponse instanceof JSONArray ? NBSJSONArrayInstrumentation.toString(
						(org.json.JSONArray) errorResponse)
						: errorResponse.toString()));
						Lg.print("网络请求出错：" + errorResponse);
						Lg.println("neoTest: onFailure at section 1", showMemory);
						onFailure(statusCode, headers, (String) null, throwable);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString,
								throwable);
						Lg.print("onFailure");
						Lg.println("neoTest: onFailure at section 2", showMemory);
						Message iMessage = new Message();
						iMessage.what = SysContents.REQUEST_ERROR;
						JSONObject obj = new JSONObject();
						try {
							// An object with error "200" and the fixed retry message marks a
							// failure; the requestKey lets the Handler match it to its request.
							obj.put("error", "200");
							obj.put("requestKey", requestKey);
							obj.put("message", "网络不稳定，请稍后再试 ");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// If StringFunction.isNotNull rejects the object, a bare message string is
						// posted instead, and that string carries no requestKey.
						if (StringFunction.isNotNull(obj)) {
							iMessage.obj = obj;
						} else {
							iMessage.obj = "网络不稳定，请稍后再试 ";
						}
						mHandler.sendMessage(iMessage);
					}

					@Override
					public void onFailure(final int statusCode, final Header[] headers,
							final Throwable throwable, final JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,
								errorResponse);
						Lg.print("onFailure");
						Lg.println("neoTest: onFailure at section 3", showMemory);
						Message iMessage = new Message();
						iMessage.what = SysContents.REQUEST_ERROR;
						JSONObject obj = new JSONObject();
						try {
							// Builds the same object as the string overload, so the Handler sees
							// one error shape whatever kind of body the failure carried.
							obj.put("error", "200");
							obj.put("requestKey", requestKey);
							obj.put("message", "网络不稳定，请稍后再试 ");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (StringFunction.isNotNull(obj)) {
							iMessage.obj = obj;
						} else {
							iMessage.obj = "网络不稳定，请稍后再试 ";
						}
						mHandler.sendMessage(iMessage);
						Lg.print("网络请求出错：" + errorResponse);
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						try {
							// The requestKey is written into the server's own JSON object, so the
							// Handler gets the server's fields plus that key; a server field of
							// the same name is overwritten.
							response.put("requestKey", requestKey);
						} catch (JSONException e) {
							e.printStackTrace();
							Lg.println("neoTest: onSuccess but response put error ["+e.toString()+"]", showMemory);
						}
						Lg.print("onSuccess:" + (response instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(
								(org.json.JSONObject)response) : response.toString()));
						Lg.println("neoTest: onSuccess URL = " + URL + "&Response=" + (response instanceof JSONObject ? NBSJSONObjectInstrumentation
								.toString((org.json.JSONObject) response) : response.toString()), showMemory);

						Message iMessage = new Message();
						iMessage.what = SysContents.REQUEST_SUCCESS;
						iMessage.obj = response;
						mHandler.sendMessage(iMessage);
					}
				});
		} catch (Exception e) {
			Log.d("tag",""+e);
			e.printStackTrace();
			Lg.println("neoTest: executeNetDeal exception ["+e.toString()+"]", showMemory);
		}
	}

	public void getNetOtherDeal(final Context context, final Handler mHandler,
			final String url, JSONObject param, final String requestKey) {
		boolean showMemory = Lg.DEBUG;
		final String URL = url;

		try {
			Lg.println("neoTest: URL = " + url + "&param=" + (param instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((JSONObject)param) : param.toString()), showMemory);
			// Uses the plain byte handler, so any body, JSON or not, reaches the Handler as text
			// inside a wrapper object.
			AsyncHttpResponseHandler httpResponese = new AsyncHttpResponseHandler() {

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable throwable) {

					Lg.print("onFailure");
					Lg.println("neoTest: onFailure at section 3", showMemory);
					Message iMessage = new Message();
					iMessage.what = SysContents.REQUEST_ERROR;
					// 网络错误时没有响应体
					String responseStr = response != null ? new String(response) : "";
					// The decoded body above is used only for the log line; the Handler gets the
					// same error object as in getNetDeal.
					JSONObject obj = new JSONObject();
					try {
						obj.put("error", "200");
						obj.put("requestKey", requestKey);
						obj.put("message", "网络不稳定，请稍后再试 ");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if (StringFunction.isNotNull(obj)) {
						iMessage.obj = obj;
					} else {
						iMessage.obj = "网络不稳定，请稍后再试 ";
					}
					mHandler.sendMessage(iMessage);
					Lg.print("网络请求出错：" + responseStr);
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] response) {
					// The wrapper is created before decoding; if a put throws JSONException, the
					// code goes on and posts it with whatever fields were already set.
					JSONObject obj = new JSONObject();
					try {
						//只传byte[]的时候默认编码是UTF-8，但实际不是可以用Content-Type字段，如下获取
						String contentType_value = "";
						// Takes the value of the last header named exactly "Content-Type"; with no
						// such header the value stays empty and UTF-8 is used.
						for (Header header: headers) {
							if (header.getName().equals("Content-Type"))
								contentType_value = header.getValue();
						}
						String default_charset = "UTF-8";
						// Everything after the first '=' is taken as the charset. Example:
						// "text/html; charset=GBK" gives "GBK", while "text/html" with no '='
						// keeps UTF-8.
						if (contentType_value != null && contentType_value.contains("=")) {
							int index = contentType_value.indexOf("=");
							default_charset = contentType_value.substring(index + 1, contentType_value.length());
						}

						// If the charset is unknown, this throws before any field is put, and the
						// failure path is taken instead.
						String responseStr= new String(response, default_charset);
						// The success wrapper holds the decoded body in data, error "0" to mark
						// success, an empty message and the requestKey.
						obj.put("requestKey", requestKey);
						obj.put("data", responseStr);
						obj.put("error", "0");
						obj.put("message", "");
					} catch (JSONException e) {
						e.printStackTrace();
						Lg.println("neoTest: onSuccess but response put error ["+e.toString()+"]", showMemory);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
						Lg.println("neoTest: onSuccess but response transfer charset error ["+e.toString()+"]", showMemory);
						// Hands over to the failure callback, which posts the standard error
						// object, and returns so no success message follows.
						onFailure(statusCode, headers, response, e);
						return;
					}
					Lg.print("onSuccess:" + response.toString());
					Lg.println("neoTest: onSuccess URL = " + URL + "&Response=" + response.toString(), showMemory);

					Message iMessage = new Message();
					iMessage.what = SysContents.REQUEST_SUCCESS;
					iMessage.obj = obj;
					mHandler.sendMessage(iMessage);

				}
			};
			// The query is appended as readable text, unlike getNetDeal's Base64 query.
			client.get(getOtherParam(url, param), httpResponese);
		} catch (Exception e){
			Log.d("tag",""+e);
			e.printStackTrace();
			Lg.println("neoTest: executeNetDeal exception ["+e.toString()+"]", showMemory);
		}
	}

	/**
	 * Parameters are sent as a form body. A failure passes the server's error JSON object when
	 * there is one, error "200" for any other body, otherwise a plain string, and carries no
	 * requestKey.
	 */
	public void postNetDeal(Context context, final Handler mHandler,
							String url, JSONObject param, final String requestKey) {
		PersistentCookieStore myCookieStore = new PersistentCookieStore(context);
		client.setCookieStore(myCookieStore);

		// The URL is used as given, and all parameters go into the body.
		client.post(url, 
				postComParam(param),
				new JsonHttpResponseHandler() {
					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable, JSONArray errorResponse) {
						// Failures pass down a chain: an array body goes to the string overload,
						// which builds the fallback error object and hands it to the object
						// overload, the only one that posts to mHandler.
						onFailure(statusCode, headers, (String) null, throwable);
					}
					@Override
					public void onFailure(int statusCode, Header[] headers,
										  String responseString, Throwable throwable) {
						JSONObject obj = new JSONObject();
						try {
							obj.put("error", "200");
							obj.put("message", "网络不稳定，请稍后再试 ");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						onFailure(statusCode, headers, throwable, obj);
					}
					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable, errorResponse);
						Message iMessage = new Message();
						iMessage.what = SysContents.REQUEST_ERROR;
						if (StringFunction.isNotNull(errorResponse)) {
							iMessage.obj = errorResponse;
						} else {
							iMessage.obj = "网络不稳定，请稍后再试 ";
						}
						mHandler.sendMessage(iMessage);

					}
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						try {
							// As in getNetDeal, the server's object gains the requestKey before it
							// is posted.
							response.put("requestKey", requestKey);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						Lg.print("onSuccess:" + (response instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((org.json.JSONObject)response) : response.toString()));
						Message iMessage = new Message();
						iMessage.what = SysContents.REQUEST_SUCCESS;
						iMessage.obj = response;

						mHandler.sendMessage(iMessage);
					}

				});
	}

	/**
	 * 直接返回二进制数据，由外部处理
	 * @param context
	 * @param mHandler
	 * @param url
	 * @param param
	 * @param requestKey
	 */
	public void getByteNetDeal(Context context, final Handler mHandler,
			String url, JSONObject param, final String requestKey) {
		try {
			PersistentCookieStore myCookieStore = new PersistentCookieStore(
					context);
			client.setCookieStore(myCookieStore);
			// The URL is requested as given, with no parameters appended.
			client.get(url, new AsyncHttpResponseHandler() {

				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] response, Throwable throwable) {
					Message iMessage = new Message();
					iMessage.what = SysContents.REQUEST_ERROR;
					// Only a plain string is posted on failure, so this message alone does not
					// tell the Handler which request failed.
					iMessage.obj = "网络不稳定，请稍后再试 ";
					mHandler.sendMessage(iMessage);
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] response) {
					Lg.print("onSuccess:" + response.toString());
					Message iMessage = new Message();
					// A separate what code tells the Handler that obj is a byte array rather than
					// JSON; the requestKey goes into the Bundle data because the bytes occupy obj.
					iMessage.what = SysContents.REQUESTBYTE_SUCCESS;
					iMessage.obj = response;
					Bundle bundle = new Bundle();
					bundle.putString("requestKey", requestKey);
					iMessage.setData(bundle);
					mHandler.sendMessage(iMessage);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			Lg.print("网络请求出错", e);
		}
	}

	/**
	 * 拼接请求参数，并对?后的查询串做Base64编码
	 * 
	 * @param url
	 * @param param
	 * @return
	 */
	private String getComParam(String url, JSONObject param) {
		StringBuffer sbParam = new StringBuffer(url);

		if (param != null) {
			Iterator<String> it = param.keys();
			while (it.hasNext()) {
				try {
					String key = it.next();
					String value = param.getString(key);
					if (sbParam.indexOf("?") > 0) {
						sbParam.append("&" + key + "=" + value);
					} else {
						sbParam.append("?" + key + "=" + value);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
        // index points just past the first '?'. It is 0 when there is no '?' (no parameters and
        // none in the URL), and then the URL is returned untouched.
        int index  = sbParam.indexOf("?")+1;
        if (index == 0) return sbParam.toString();
        Lg.print("URLTAG",sbParam);
        Lg.print("URLTAG",sbParam.substring(0, index)+ Base64.encode(sbParam.substring(index).getBytes()));
		return sbParam.substring(0, index)+ Base64.encode(sbParam.substring(index).getBytes());
	}

	/**
	 * 拼接请求参数
	 *
	 * @param url
	 * @param param
	 * @return
	 */
	public String getOtherParam(String url, JSONObject param) {
		// Builds the query the same way as getComParam but leaves it readable.
		StringBuffer sbParam = new StringBuffer(url);

		if (param != null) {
			Iterator<String> it = param.keys();
			while (it.hasNext()) {
				try {
					String key = it.next();
					String value = param.getString(key);
					if (sbParam.indexOf("?") > 0) {
						sbParam.append("&" + key + "=" + value);
					} else {
						sbParam.append("?" + key + "=" + value);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		Lg.print("URL",sbParam);
		return sbParam.toString();
	}

	/**
	 * 将参数转换为POST请求参数
	 * 
	 * @param param
	 * @return
	 */
	private RequestParams postComParam(JSONObject param) {
		// A null param yields empty request params; each value is converted to a string through
		// getString before it is added.
		RequestParams requestParams = new RequestParams();
		if (param != null) {
			Iterator<String> it = param.keys();
			while (it.hasNext()) {
				try {
					String key = it.next();
					String value = param.getString(key);
					requestParams.put(key, value);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}

		return requestParams;

	}

}
