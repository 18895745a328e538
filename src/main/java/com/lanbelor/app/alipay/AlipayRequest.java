/*
 * Starts an Alipay payment for an order and handles the server's reply. goPay records the order
 * type, order id and calling screen in static fields, then requests payment data through
 * BasicActivity.executeNetDeal under a request key. parsePayResult branches on that key: it either
 * opens AlipayWebViewAty with a URL or runs the SDK PayTask on a background thread and posts the
 * parsed outcome to the same Handler. goPay has to run before parsePayResult, and a second goPay
 * before the reply overwrites the stored values.
 */
package com.lanbelor.app.alipay;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.lanbelor.app.activity.AlipayWebViewAty;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.bean.AliPayClientInfo;
import com.lanbelor.app.bean.AlipayInfo;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.tool.Lg;
import com.lanbelor.app.tool.SysContents;
import com.lanbelor.app.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AlipayRequest{
	
	/**
	 * Static state is filled by goPay and read by parsePayResult for the web-view extras, so only
	 * the latest goPay's values are kept.
	 */
	private static String oderType="";
	private static String orderId="";
	private static String isFrom="subOrderAty";
	public static void goPay(final Context context,final Handler mHandler,String soid,String otype,String paytype,String atyFrom){
		oderType = otype;
		orderId = soid;
		isFrom = atyFrom;
		JSONObject param = new JSONObject();
		try {
			param.put("soid", soid);
			param.put("type", otype);
			param.put("device", "app");
		} catch (Exception e) {
			Lg.print("封装支付参数错误", e);
		}
		// paytype "7" takes the client branch; any other value, null included, takes the WAP
		// branch, which sends the same endpoint and key as a non-"gp" client request.
		if("7".equals(paytype)){
			//支付宝客户端支付
			try {
				if("gp".equals(otype)){
					((BasicActivity) context).executeNetDeal(context, mHandler, "IShopping/GetAlipayReqData", param,"GetAlipayReqData");
				}else{
					((BasicActivity) context).executeNetDeal(context, mHandler, "IShopping/AliPayReqDataV2", param,"AliPayReqData");
				}
			} catch (Exception e) {
				// A context that is not a BasicActivity fails the cast and ends up here, so no
				// request is sent.
				Lg.print("调用支付宝客户端支付错误", e);
			}
		}else{
			//支付宝WAP支付
			try {
				((BasicActivity) context).executeNetDeal(context, mHandler, "IShopping/AliPayReqDataV2", param,"AliPayReqData");
			} catch (Exception e) {
				Lg.print("调用支付宝WAP支付错误", e);
			}
		}
	}
	public static  void parsePayResult(final Context context,final Handler mHandler,Basebean base){
		if("GetPayByType".equals(base.getRequestKey())){
			//WAP支付
			AlipayInfo alipayInfo = JsonUtil.parseObject(base.getData(), AlipayInfo.class);
			Intent intent = new Intent(context, AlipayWebViewAty.class);
			intent.putExtra("title", "支付宝网页支付");
			intent.putExtra("url", alipayInfo.getUrl());
			intent.putExtra("orderType", oderType);
			intent.putExtra("orderId", orderId);
			intent.putExtra("atyFrom", isFrom);
			((BasicActivity)context).startActivity(intent);
		}else if("GetAlipayReqData".equals(base.getRequestKey()) || "AliPayReqData".equals(base.getRequestKey())){
			//客户端支付
			try {
				Lg.print(base.getData());
				final AliPayClientInfo aliPayClientInfo= JsonUtil.parseObject(base.getData(), AliPayClientInfo.class);
				final String alipayInfo=aliPayClientInfo.getAliPayInfo();
				aliPayClientInfo.getUrl();
				
				Lg.print("tag", "alipayInfo="+alipayInfo);
				// PayTask.pay returns only when the payment flow ends, so it runs on a new thread
				// and its result goes back through mHandler rather than being returned.
				new Thread(){
					public void run() {
						PayTask alipay = new PayTask((BasicActivity)context);
						String result = alipay.pay(alipayInfo,true);
						JSONObject object= AlipayResult.getBaseBean(result);//支付回调返回值处理
						try {
							// Tagging requestKey "alipayClient" marks this message as the pay
							// outcome for whatever reads msg.obj in the Handler.
							object.put("requestKey", "alipayClient");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						Message msg = new Message();
						msg.what = SysContents.REQUEST_SUCCESS;
						msg.obj = object;
						mHandler.sendMessage(msg);
						Lg.print("pay result"+result);
					}
				}.start();
			} catch (Exception e) {
				e.printStackTrace();
				Lg.print(e);
			}
		}
	}
}
