/*
 * Shows the outcome of a submitted order from the OrderInfo in the intent, and starts or re-checks
 * its payment. On the first resume it renders the order and, when IsNeedPay is "1", starts payment
 * at once. On later resumes an order with pay type "27" is re-checked through
 * "IOrder/PayCheckWap". goPay sets SysNO and orderType, which that check reuses. parse sends
 * payment-data responses to AlipayRequest, and payment-check responses replace orderInfo and
 * redraw the page. While clickAble is false, the back key and the left title button do not leave
 * the page.
 */
package com.lanbelor.app.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanbelor.app.R;
import com.lanbelor.app.adapter.SubResultAdapter;
import com.lanbelor.app.alipay.AlipayRequest;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.bean.AliPayClientInfo;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.bean.OrderInfo;
import com.lanbelor.app.tool.CacheUtil;
import com.lanbelor.app.tool.Lg;
import com.lanbelor.app.ui.CommenListView;
import com.lanbelor.app.util.JsonUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class SubResultAty extends BasicActivity implements View.OnClickListener {

	private TextView txtTitle;
	private CommenListView subResultListView;
	private Button btnGoPay;
	private Button btnStroll;

	private OrderInfo orderInfo;
	private SubResultAdapter subResultAdapter;

	/**
	 * Trade number from a client payment response, which checkClicentOrder later sends back.
	 */
	private String outtradeno = "";
	private String PayTypeSysNo = "";
	private String atyFrom = "";
	/**
	 * Set by goPay. checkWapOrder sends it, and orderType picks that check's CheckType.
	 */
	private String SysNO = "";
	private String orderType = "";
	private boolean isFirst = true;
	private boolean webPayFlag = false;
	/**
	 * Set false when client payment data arrives, and true again when either payment check is
	 * sent.
	 */
	private boolean clickAble = true;
	private String WX_APP_ID = "";
	private String WX_APP_SECRET = "";
	private IWXAPI wxApi = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// atyFrom is read only when an OrderInfo is present.
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null&&bundle.getSerializable("orderInfo")!=null){
			orderInfo = (OrderInfo) bundle.getSerializable("orderInfo");
			atyFrom = bundle.getString("atyFrom");
		}
		setContentView(R.layout.activity_subresult);
		navigationBar.display();
		commentTitle.hidden();

	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The first resume renders the page and may start payment. Only later resumes, such as a
		// return from an external payment screen, trigger a check.
		if (isFirst) {	
			refreshUI();
			isFirst = false;
			if (orderInfo != null && "1".equals(orderInfo.getIsNeedPay())) {
				goPay();
			}
		} else {
			if (orderInfo != null && "27".equals(orderInfo.getPayTypeID().trim())) {
				checkWapOrder();
			}
		}
	}

	private void checkWapOrder() {
		clickAble = true;
		JSONObject obj = new JSONObject();
		try {
			obj.put("SysNO", SysNO);
			// "so", "gc" and "gp" map to CheckType 0, 1 and 2. Any other orderType, including the
			// empty default when goPay has not run, sends no CheckType.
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
	protected void initComp() {
		setTitle("订单已提交");
		navigationBar.leftBtn.setVisibility(View.VISIBLE);
		txtTitle = (TextView) findViewById(R.id.subResult_txtTitle);
		subResultListView = (CommenListView) findViewById(R.id.subResult_lvOrder);
		btnGoPay = (Button) findViewById(R.id.subResult_btnGoPay);
		btnStroll = (Button) findViewById(R.id.subResult_btnStroll);
	}

	@Override
	protected void initListener() {
		navigationBar.leftBtn.setOnClickListener(this);

		btnGoPay.setOnClickListener(this);
		btnStroll.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

		case R.id.activity_frame_title_btn_left:
			// The title back button is ignored while a client payment is pending.
			if (clickAble) {
				go2MainAty();
			}
			break;

		case R.id.subResult_btnGoPay:
			goPay();
			break;
		case R.id.subResult_btnStroll:
			go2MainAty();
			break;
		default:
			break;
		}
	}

	/**
	 * 返回首页
	 */
	protected void go2MainAty() {

		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("fName", "home");
		startActivity(intent);
		finish();
	}

	/**
	 * 进入支付
	 */
	private void goPay() {
		try {
			/* 拼装 */
			if (orderInfo.getGpSysNo() > 0) {
				SysNO = orderInfo.getGpSysNo() + "";
				orderType = "gp";
			} else {
				SysNO = orderInfo.getSoList().get(0).getSOID();
				orderType = orderInfo.getSoList().get(0).getType();
			}
			/* 支付 */
			AlipayRequest.goPay(SubResultAty.this, mHandler, SysNO, orderType,
					orderInfo.getPayTypeID(), "subResult");
		} catch (Exception e) {
			Lg.print("封装支付参数错误", e);
		}
	}

	@Override
	protected void initData() {
		try {
			ApplicationInfo appInfo = this.getPackageManager()
					.getApplicationInfo(getPackageName(),
							PackageManager.GET_META_DATA);
			// The WeChat app id and secret come from the application's manifest meta-data. The API
			// is created and registered only when the id is non-empty.
			WX_APP_ID = appInfo.metaData.getString("WeiXin_APP_ID");
			WX_APP_SECRET = appInfo.metaData.getString("WeiXin_APP_SECRET");
			if (!TextUtils.isEmpty(WX_APP_ID)) {
				this.wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
				wxApi.registerApp(WX_APP_ID);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	private void refreshUI() {
		if (orderInfo != null) {
			subResultAdapter = new SubResultAdapter(SubResultAty.this,
					orderInfo);
			subResultListView.setAdapter(subResultAdapter);
			// 是否需要支付 0不需要，1需要 货到付款 不需要支付
			if ("0".equals(orderInfo.getIsNeedPay())
					|| "货到付款".equals(orderInfo.getPayTypeName().trim())) {
				txtTitle.setText("恭喜您，订单提交成功！");
				btnGoPay.setVisibility(View.GONE);
				btnStroll.setVisibility(View.VISIBLE);
			} else {
				txtTitle.setText("订单已提交，请在24小时内完成支付！");
				btnGoPay.setVisibility(View.VISIBLE);
				btnStroll.setVisibility(View.GONE);
			}
		} else {
			txtTitle.setText("网络处理异常！");
			btnGoPay.setVisibility(View.GONE);
			btnStroll.setVisibility(View.GONE);
		}
	}

	@Override
	public void parse(Basebean base) {
		// An "alipayClient" response only needs checkResultNoCheckError to start a server check by
		// trade number. Every other key must also pass checkResult.
		if (checkResultNoCheckError(base)) {
			// 客户端支付方式
			if ("alipayClient".equals(base.getRequestKey())) {
				checkClicentOrder();
			} else if (checkResult(base)) {
				if ("GetPayByType".equals(base.getRequestKey())
						|| "GetAlipayReqData".equals(base.getRequestKey())
						|| "AliPayReqData".equals(base.getRequestKey())) {
					if ("GetPayByType".equals(base.getRequestKey())) {
						webPayFlag = true;
					} else {
						AliPayClientInfo aliPayClientInfo = JsonUtil
								.parseObject(base.getData(),
										AliPayClientInfo.class);
						outtradeno = aliPayClientInfo.getOuttradeno().trim();
						clickAble = false;
					}
					AlipayRequest.parsePayResult(SubResultAty.this, mHandler,
							base);

				} else if ("IOrder/PayCheck".equals(base.getRequestKey())
						|| "IOrder/PayCheckWap".equals(base.getRequestKey())) {
					// A check result replaces the whole OrderInfo and redraws the page. If it
					// cannot be parsed, the user is sent home.
					orderInfo = JsonUtil.parseObject(base.getData(),
							OrderInfo.class);
					if (orderInfo != null) {
						refreshUI();
					} else {
						go2MainAty();
					}
				}
			}
		}
	}

	private void checkClicentOrder() {
		clickAble = true;
		JSONObject obj = new JSONObject();
		try {
			// The check identifies the payment by the stored trade number and the order's pay type
			// id.
			obj.put("OutTradeNo", outtradeno);
			obj.put("PayTypeSysNo", orderInfo.getPayTypeID());
			executeNetDeal(this, mHandler, "IOrder/PayCheck", obj,
					"IOrder/PayCheck");

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back goes home only when clickAble is true. The method returns false for every key,
		// including back.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (clickAble) {
				go2MainAty();
			}

		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 删除历史订单信息
		CacheUtil.saveForeverObject("checkOrderInfo", null);
	}
}
