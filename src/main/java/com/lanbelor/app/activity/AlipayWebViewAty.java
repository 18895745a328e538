/*
 * Shows a payment page in a WebView and, when the user leaves or the page reports a result, asks
 * the server whether the order still needs payment before closing. onCreate reads the title, URL,
 * order type and order id from the intent extras, enables JavaScript and exposes
 * InJavaScriptLocalObj as "local_obj" so MyWebViewClient can read the "lblResult" element after
 * each page load. The back key, the left button and the page signals all go through leftBtnOnClick
 * to checkOrderStatus. The "IOrder/PayCheckWap" reply arrives in parse, which either shows the
 * give-up dialog or caches the order under "checkOrderInfo" and finishes.
 */
package com.lanbelor.app.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanbelor.app.R;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.bean.OrderDetailInfo;
import com.lanbelor.app.bean.OrderInfo;
import com.lanbelor.app.bean.SOInfo;
import com.lanbelor.app.tool.CacheUtil;
import com.lanbelor.app.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
public class AlipayWebViewAty extends BasicActivity implements View.OnClickListener {

	private WebView webView;

	private String title;
	private String url;
	private String orderType;
	private String orderId;
	private String isFrom;
	private OrderInfo info;
	private SOInfo  soInfo;
	private OrderDetailInfo gpInfo;

	/**
	 * Lets only the first navigation to a site URL other than the callback page start a status
	 * check; later ones are swallowed and never loaded.
	 */
	private boolean isFirstLoad = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			title = bundle.getString("title");
			url = bundle.getString("url");
			orderType = bundle.getString("orderType");
			orderId = bundle.getString("orderId");
			isFrom = bundle.getString("atyFrom");
		}

		setContentView(R.layout.webview);

		navigationBar.display();
		commentTitle.hidden();

		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
		// Replaces any client set earlier, so MyWebViewClient's URL rules govern every navigation
		// from here on.
		webView.setWebViewClient(new MyWebViewClient());
		webView.loadUrl(url);
	}

	@Override
	protected void initComp() {
		super.initComp();

		setTitle(title);
		webView = (WebView) findViewById(R.id.webView);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});

		navigationBar.displayLeftButton();
	}

	@Override
	protected void initData() {
		super.initData();

		webView.loadUrl(url);
	}

	@Override
	protected void initListener() {
		navigationBar.leftBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		switch (v.getId()) {
		case R.id.activity_frame_title_btn_left:
			leftBtnOnClick();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key never steps back through web history; each press starts a new status check,
		// and every key is reported as unhandled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			leftBtnOnClick();
		}

		return false;
	}

	/**
	 * left button action
	 */
	private void leftBtnOnClick() {
		checkOrderStatus();
	}
	/**
	 * 
	 * IOrder/PayCheckWap
	 * IOrder/OrderDetailsNew
	 * 未启用
	 */
	private void checkOrderStatus1(){
		JSONObject obj = new JSONObject();
		// "gp" orders are checked with the type as a string under "SysNo", "so" orders go to a
		// different endpoint keyed by "soid", and any other type sends nothing.
		if ("gp".equals(orderType)){
			try {
				obj.put("SysNo", orderId);
				obj.put("CheckType", orderType);
				executeNetDeal(this, mHandler, "IOrder/PayCheckWap", obj,
						"IOrder/PayCheckWap");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
		else if ("so".equals(orderType)){
			try {
				obj.put("soid", orderId);
				executeNetDeal(this, mHandler, "IOrder/OrderDetailsNew", obj,
						"IOrder/OrderDetailsNew");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Maps the order type to a numeric CheckType ("so" 0, "gc" 1, "gp" 2); any other type sends
	 * only SysNO. The request key equals the path so parse can match the reply.
	 */
	private void checkOrderStatus() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("SysNO", orderId);
			if ("so".equals(orderType)) {
				obj.put("CheckType", 0);
			} else if ("gc".equals(orderType)) {
				obj.put("CheckType", 1);
			} else if ("gp".equals(orderType)) {
				obj.put("CheckType", 2);
			}
			executeNetDeal(this, mHandler, "IOrder/PayCheckWap", obj,
					"IOrder/PayCheckWap");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void parse(Basebean base) {
		super.parse(base);
		
		// A failed result closes the page without asking the user anything.
		if (checkResult(base)) {
			if ("IOrder/PayCheckWap".equals(base.getRequestKey())) {
				info = JsonUtil.parseObject(base.getData(), OrderInfo.class);
				if (info == null) {
					finish();
					return;
				}
				String isNeedPay = info.getIsNeedPay();
				// Only the exact string "1" counts as still unpaid; null or any other value is
				// cached and the screen closes.
				if ("1".equals(isNeedPay)) {
					showDialog();
				} else {
					CacheUtil.saveForeverObject("checkOrderInfo", info);
					finish();
				}
			}
		} else {
			finish();
		}
	}

	/**
	 * 返回页面的路由
	 */
	private void atyTurn() {
		//页面跳转
		if ("subOrderAty".equals(isFrom)) {
			// Only a caller tagged "subOrderAty" gets the result screen, which receives the same
			// order type and id.
			Intent intent = new Intent(AlipayWebViewAty.this,
					SubResultAty.class);
			intent.putExtra("orderType", orderType);
			intent.putExtra("orderId", orderId);
			startActivity(intent);
			finish();
		} else {
			finish();
		}
	}

	/**
	 * 显示放弃支付提示框
	 */
	private void showDialog() {
		// "否" only dismisses the dialog and leaves the payment page open; "是" caches the info from
		// the reply that opened the dialog and closes.
		super.createDialog()
				.setMessage(" 是否放弃付款 ？")
				.setNegativeButton("否", null)
				.setPositiveButton("是",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								CacheUtil.saveForeverObject("checkOrderInfo",
										info);
								finish();
							}
						}).show();
	}

	class InJavaScriptLocalObj {
		@JavascriptInterface
		public void showSource(String src) {
			Log.d("lblResult", src);
			// Called from page script through "local_obj"; any non-empty label text starts a
			// status check.
			if(!"".equals(src)){
				leftBtnOnClick();
			}
		}
	}

	final class MyWebViewClient extends WebViewClient {
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true means the WebView never loads a URL on its own. The callback page
			// always triggers a check, other site URLs trigger one at most once and are not shown,
			// and all other URLs load here.
			if ("http://www.shop.example/shoppings/AliPayCall_Before.aspx"
					.equals(url)) {
				leftBtnOnClick();
			}else if (url.startsWith("http://www.shop.example/")){
				if (isFirstLoad){
					isFirstLoad = false;
					leftBtnOnClick();
				}
			} else {
				view.loadUrl(url);
			}
			return true;
		}

		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			Log.d("WebView", "onPageStarted");
			super.onPageStarted(view, url, favicon);
		}

		public void onPageFinished(WebView view, String url) {
			Log.d("WebView", "onPageFinished ");

			// Runs after every page load; when the page has no "lblResult" element, getElementById
			// yields null, the script throws and showSource is not called.
			view.loadUrl("javascript:window.local_obj.showSource(document.getElementById(\"lblResult\").innerText);");

			super.onPageFinished(view, url);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
