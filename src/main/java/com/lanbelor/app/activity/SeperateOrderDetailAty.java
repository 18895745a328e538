/*
 * Shows the details of a grouped order that is split into sub-orders, and lets the user pay, buy
 * again, cancel or view delivery tracking. onResume reads the GpSysNo and isFrom extras and
 * requests IOrder/GroupOrderDescription. parse routes every response by its request key: the
 * description fills orderInfo and initUI draws the views, track data fills a dialog, and a
 * successful cancel triggers a reload. The inner adapter writes the activity's builder, flowDialog
 * and tempView fields when a row is tapped, so that dialog must exist before the IOrder/OrderTrack
 * response reaches parse. clickAble locks back navigation while a payment is in progress.
 */
package com.lanbelor.app.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbelor.app.R;
import com.lanbelor.app.adapter.OrderDetailProAdapter;
import com.lanbelor.app.adapter.OrderFlowAdapter;
import com.lanbelor.app.alipay.AlipayRequest;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.bean.OrderDetailInfo;
import com.lanbelor.app.bean.ProductInfo;
import com.lanbelor.app.bean.SOInfo;
import com.lanbelor.app.bean.OrderDetailBean;
import com.lanbelor.app.tool.Lg;
import com.lanbelor.app.ui.CommenListView;
import com.lanbelor.app.ui.INavigationBar;
import com.lanbelor.app.util.CartUtil;
import com.lanbelor.app.util.JsonUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 类描述 :订单详情分单界面
 */
@SuppressLint("InflateParams")
public class SeperateOrderDetailAty extends BasicActivity implements INavigationBar {
	
	/**
	 * Bound in initComp. The remain, points, coupon, giftcard and discount layouts are only made
	 * visible by initUI, and only when their amount is above zero.
	 */
	private TextView order_detail_num_txt, order_detail_date_txt, order_det_prdfee_txt, order_det_flowfee_txt, order_det_balance_txt, order_det_point_txt, order_det_coupon_txt;
	private TextView order_det_giftcard_txt, order_det_discount_txt, order_det_allfee_txt, order_det_username_txt, order_det_userphone_txt, order_det_address_txt, order_det_pay_way_txt;
	private TextView order_det_flow_info_txt, order_should_pay, order_discount, order_det_action_btn, tv_invoice;
	private CommenListView order_prd_listview;
	private RelativeLayout order_detail_remain_layout, order_detail_points_layout, order_detail_coupon_layout, order_detail_giftcard_layout, order_detail_discount_layout;
	/**
	 * flowDialogView, flowDialog and tempView are written by the adapter's row click listener and
	 * read in parse. They always refer to the most recently opened track dialog.
	 */
	private View flowDialogView;
	private AlertDialog flowDialog;
	private OrderFlowAdapter orderFlowAdapter;
	private AlertDialog.Builder builder;
	/**
	 * Cancel popup created by the right navigation button. parse dismisses it after a successful
	 * cancel.
	 */
	private PopupWindow pop;
	private View posView;
	private ListView tempView;
	private SeperatePrdAdapter seperateAdapter;
	private OrderDetailInfo orderInfo;
	private SOInfo soInfo;
	private String gpSysNo = "";//分单的订单号
	/**
	 * When this is "subResult", leaving the screen opens MainActivity on the home tab instead of
	 * only finishing.
	 */
	private String isFrom = "";//跳转的来源
	/**
	 * Set false once GetAlipayReqData or AliPayReqData succeeds and set true again when any
	 * alipayClient response arrives. While it is false, the back key and the left button do
	 * nothing.
	 */
	private boolean clickAble = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.seperate_order_detail);
	}
	
	@Override
	protected void initComp() {
		super.initComp();
		navigationBar.setTitle("订单详情");
		commentTitle.hidden();
		navigationBar.displayLeftButton();
		
		order_detail_num_txt = (TextView) findViewById(R.id.order_detail_num_txt);
		order_detail_date_txt = (TextView) findViewById(R.id.order_detail_date_txt);
		order_det_prdfee_txt = (TextView) findViewById(R.id.order_det_prdfee_txt);
		order_det_flowfee_txt = (TextView) findViewById(R.id.order_det_flowfee_txt);
		order_detail_remain_layout = (RelativeLayout) findViewById(R.id.order_detail_remain_layout);
		order_detail_points_layout = (RelativeLayout) findViewById(R.id.order_detail_points_layout);
		order_detail_coupon_layout = (RelativeLayout) findViewById(R.id.order_detail_coupon_layout);
		order_detail_giftcard_layout = (RelativeLayout) findViewById(R.id.order_detail_giftcard_layout);
		order_detail_discount_layout = (RelativeLayout) findViewById(R.id.order_detail_discount_layout);
		order_det_balance_txt = (TextView) findViewById(R.id.order_det_balance_txt);
		order_det_point_txt = (TextView) findViewById(R.id.order_det_point_txt);
		order_det_coupon_txt = (TextView) findViewById(R.id.order_det_coupon_txt);
		order_det_giftcard_txt = (TextView) findViewById(R.id.order_det_giftcard_txt);
		order_det_discount_txt = (TextView) findViewById(R.id.order_det_discount_txt);
		order_det_allfee_txt = (TextView) findViewById(R.id.order_det_allfee_txt);

		order_prd_listview = (CommenListView) findViewById(R.id.order_prd_listview);
		order_det_username_txt = (TextView) findViewById(R.id.order_det_username_txt);
		order_det_userphone_txt = (TextView) findViewById(R.id.order_det_userphone_txt);
		order_det_address_txt = (TextView) findViewById(R.id.order_det_address_txt);
		order_det_pay_way_txt = (TextView) findViewById(R.id.order_det_pay_way_txt);
		order_det_flow_info_txt = (TextView) findViewById(R.id.order_det_send_info_txt);
		order_should_pay = (TextView) findViewById(R.id.order_should_pay);
		order_discount = (TextView) findViewById(R.id.order_discount);
		order_det_action_btn = (TextView) findViewById(R.id.order_det_action_btn);
		
		
		// A single builder is reused by the adapter to create every track dialog.
		builder = new AlertDialog.Builder(this);
		tv_invoice = (TextView) findViewById(R.id.tv_invoice);
	}
	
	@Override
	protected void initListener() {
		super.initListener();
		navigationBar.addListener(this);
		
		order_det_action_btn.setOnClickListener(this);
	}
	
	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The extras are re-read on each resume, so the description request repeats every time the
		// screen returns to the foreground. A missing extra keeps the previous value, which starts
		// as "".
		if (getIntent().getStringExtra("GpSysNo") != null) {
			gpSysNo = getIntent().getStringExtra("GpSysNo");
		}
		if (getIntent().getStringExtra("isFrom") != null) {
			isFrom = getIntent().getStringExtra("isFrom");
		}
		// The request key matches the method name, and parse dispatches on that key.
		executeNetDeal(this, mHandler, "IOrder/GroupOrderDescription", prepareParam(), "IOrder/GroupOrderDescription");
	}
	
	// 订单详情
	private JSONObject prepareParam() {
		// If put fails, the exception is printed and the object is returned without GpSysNo.
		JSONObject obj = new JSONObject();
		try {
			obj.put("GpSysNo", gpSysNo);// 分单列表接口获取的GpSysNo
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.order_det_action_btn:
			// Dispatches on the button text that initUI sets, so these literals must match the
			// ones written there. Payment is sent with type "gp" and uses the pay type of the
			// first sub-order only.
			if (order_det_action_btn.getText().toString().trim().equals("去付款")) {
				goPay(orderInfo.getGpSysNo() + "", "gp", orderInfo.getSoList().get(0).getPayTypeID());// 去付款
			} else if (order_det_action_btn.getText().toString().trim().equals("再次购买") && "1".equals(orderInfo.getIsCanBuy())) {
				buyAgain();// 再次购买
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * Builds "productSysNo,quantity" pairs joined by "_" and skips gifts (IsGift "1"). For
	 * example, products 101 with quantity 2, a gift, and 205 with quantity 1 give "101,2_205,1".
	 */
	private void buyAgain() {
		String prdSysnum = "";

		List<SOInfo> list = orderInfo.getSoList();

		if (list != null && list.size() >= 1) {
			for (int i = 0; i < list.size(); i++) {
				List<ProductInfo> prdlist = list.get(i).getProductList();

				if (prdlist != null && prdlist.size() >= 1) {
					for (int j = 0; j < prdlist.size(); j++) {
						if ("1".equals(prdlist.get(j).getIsGift())) {
							continue;
						}

						prdSysnum += prdlist.get(j).getProductSysNo() + "," + prdlist.get(j).getQuantity() + "_";
					}
				}
			}
		}

		// Drops the trailing "_" left by the loop. If every product is a gift, the string stays
		// empty.
		if (prdSysnum.length() > 0 && prdSysnum.lastIndexOf("_") == prdSysnum.length() - 1) {
			prdSysnum = prdSysnum.substring(0, prdSysnum.length() - 1);
		}

		// ",1" is appended to the whole string, so the example above is sent as "101,2_205,1,1".
		// With no non-gift products, only ",1" is sent.
		CartUtil.addCart(SeperateOrderDetailAty.this, mHandler, prdSysnum + "," + 1);
	}
	
	private void goPay(String soid, String type, String payTypeId) {
		try {
			// Calling trim on a null argument throws a NullPointerException. The catch below logs
			// it, and no payment request is made.
			soid = soid.trim();
			type = type.trim();
			payTypeId = payTypeId.trim();
			AlipayRequest.goPay(SeperateOrderDetailAty.this, mHandler, soid, type, payTypeId, "sepereteOrder");
		} catch (Exception e) {
			Lg.print("封装支付参数错误",e);
		}
	}
	
	@Override
	public void parse(Basebean base) {
		super.parse(base);

		// Cart responses are checked first. When parseCart reports "atyPrdList_add2cart" as its
		// first element, the response is consumed and no other branch runs.
		if ("atyPrdList_add2cart".equals(CartUtil.parseCart(this, mHandler, base)[0])) {
			return;
		}
		
		// These three keys are steps of the payment flow. Each successful step is handed back to
		// AlipayRequest, which continues the flow.
		if ("GetPayByType".equals(base.getRequestKey()) || "GetAlipayReqData".equals(base.getRequestKey()) || "AliPayReqData".equals(base.getRequestKey())) {
			if (checkResult(base)) {
				if ("GetAlipayReqData".equals(base.getRequestKey()) || "AliPayReqData".equals(base.getRequestKey())) {
					// Back navigation is locked from this point until the alipayClient result
					// arrives.
					clickAble = false;
				}
				
				AlipayRequest.parsePayResult(SeperateOrderDetailAty.this, mHandler, base);
			}
		} else if ("alipayClient".equals(base.getRequestKey())) {
			// The lock is released whether or not the payment succeeded.
			clickAble = true;
			
			if (checkResult(base)) {
				toast("恭喜您，订单支付成功！");
			}
		}else {
			if (checkResult(base)) {
				if (base.getRequestKey().equals("IOrder/GroupOrderDescription")) {
					// The UI is redrawn only after a successful description response.
					orderInfo = JsonUtil.parseObject(base.getData(), OrderDetailInfo.class);
					
					initUI();
				} else if (base.getRequestKey().equals("IOrder/OrderTrack")) {
					// The dialog was created, but not shown, by the adapter's click listener. It
					// is shown here, and the track entries are then bound to the list inside it.
					flowDialog.show();
					
					soInfo = JsonUtil.parseObject(base.getData(), SOInfo.class);
					orderFlowAdapter = new OrderFlowAdapter(SeperateOrderDetailAty.this, soInfo.getTrack());
					tempView.setAdapter(orderFlowAdapter);
				} else if (base.getRequestKey().equals("IOrder/AbandonOrderNew")) {// 取消成功
					// pop only exists if the cancel popup was opened from the right button.
					if (pop != null) {
						pop.dismiss();
					}

					toast("订单已取消");

					// 重新刷新页面
					if (gpSysNo != null) {
						// Reloads the description so initUI can redraw the button and the cancel
						// state after the cancellation.
						executeNetDeal(this, mHandler, "IOrder/GroupOrderDescription", prepareParam(), "IOrder/GroupOrderDescription");
					}
				}
			}
		}
	}
	
	private void initUI() {
		order_detail_num_txt.setText(orderInfo.getGpSysNo() + "");
		order_detail_date_txt.setText(orderInfo.getOrderDate() + "");
		order_det_prdfee_txt.setText("￥" + orderInfo.getTotalAmt());// 商品总额
		order_det_flowfee_txt.setText("+￥" + orderInfo.getTotalShipPrice());// 运费
		// Each deduction row is shown with a leading "-￥" only when its amount is above zero.
		// floatValue is used only for this comparison.
		if (orderInfo.getTotalBalance().floatValue() > 0) {
			order_detail_remain_layout.setVisibility(View.VISIBLE);
			order_det_balance_txt.setText("-￥" + orderInfo.getTotalBalance());// 余额
		}
		if (orderInfo.getTotalPoint().floatValue() > 0) {
			order_detail_points_layout.setVisibility(View.VISIBLE);
			order_det_point_txt.setText("-￥" + orderInfo.getTotalPoint());// 积分
		}
		if (orderInfo.getTotalCoupon().floatValue() > 0) {
			order_detail_coupon_layout.setVisibility(View.VISIBLE);
			order_det_coupon_txt.setText("-￥" + orderInfo.getTotalCoupon());// 优惠券
		}
		if (orderInfo.getTotalGiftCard().floatValue() > 0) {
			order_detail_giftcard_layout.setVisibility(View.VISIBLE);
			order_det_giftcard_txt.setText("-￥" + orderInfo.getTotalGiftCard());// 礼品卡
		}
		if (orderInfo.getTotalDiscountAmt().floatValue() > 0) {
			order_detail_discount_layout.setVisibility(View.VISIBLE);
			order_det_discount_txt.setText("-￥" + orderInfo.getTotalDiscountAmt());// 折扣
		}
		order_det_allfee_txt.setText("￥" + orderInfo.getTotalPayAmt());// 支付总额
		
		order_det_username_txt.setText(orderInfo.getReceiveContact() + "");
		order_det_userphone_txt.setText(orderInfo.getReceiveCellPhone() + "");
		order_det_address_txt.setText(orderInfo.getReceiveAddress() + "");
		// The payment method name is taken from the first sub-order.
		order_det_pay_way_txt.setText(orderInfo.getSoList().get(0).getPayTypeName() + "");
		order_det_flow_info_txt.setText(orderInfo.getDistributionRequire() + "");
		
		order_should_pay.setText("￥" + orderInfo.getTotalPayAmt());
		order_discount.setText(orderInfo.getTotalDiscountAmt() + "");
		
		//是否可以取消
		if (orderInfo.getIsCancelOrder() == 1) {
			navigationBar.displayRightButton();
			navigationBar.rightBtn.setImageResource(R.drawable.order_cancel_icon);
		} else {
			navigationBar.hiddenRightButton();
		}
		
		//去付款，1可以，0不可以
		if(orderInfo.getIsNeedPay().equals("1")){
			order_det_action_btn.setText("去付款");
			order_det_action_btn.setBackgroundResource(R.drawable.rectangle_orange);
		} else{
			// Both branches show "再次购买"; only the background differs. onClick only calls
			// buyAgain when IsCanBuy is "1".
			if (orderInfo.getIsCanBuy().equals("1")) {
				order_det_action_btn.setText("再次购买");
				order_det_action_btn.setBackgroundResource(R.drawable.rectangle_orange);
			} else {
				order_det_action_btn.setBackgroundResource(R.drawable.umeng_socialize_oauth_check_off);
				order_det_action_btn.setText("再次购买");
			}
		}

		// The adapter is rebuilt on every redraw, with one row per sub-order.
		seperateAdapter = new SeperatePrdAdapter(this, mHandler, orderInfo.getSoList());
		order_prd_listview.setAdapter(seperateAdapter);
		
		try {
			// Invoice text comes from the first sub-order only. Types 1, 3 and 4 leave the text
			// unchanged, and any exception here (for example, an empty list) is printed and
			// ignored.
			SOInfo soInfo = orderInfo.getSoList().get(0);
			
			if(soInfo!=null){
				if(soInfo.getRequestInvoiceType().equals("0")){//不开发票
					tv_invoice.setText("不开发票");
				}else if(soInfo.getRequestInvoiceType().equals("1")){
				}else if(soInfo.getRequestInvoiceType().equals("2")){
					tv_invoice.setText(soInfo.getReceiveName());
				}else if(soInfo.getRequestInvoiceType().equals("3")){
				}else if(soInfo.getRequestInvoiceType().equals("4")){
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void navigationBarClickHandler(int viewId) {
		switch (viewId) {
		case R.id.activity_frame_title_btn_left:
			// Left button presses are ignored while a payment is in progress.
			if (clickAble) {
				leftBtnOnClick();
			}
			break;
		case R.id.activity_frame_title_btn_right:
			View v = LayoutInflater.from(this).inflate(R.layout.order_cancel_layout, null);
			TextView cancel = (TextView) v.findViewById(R.id.order_cancel_txt);
			
			pop = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
			// A background drawable is set so that touches outside the popup can dismiss it,
			// together with setOutsideTouchable.
			pop.setBackgroundDrawable(new BitmapDrawable());
			pop.setOutsideTouchable(true);
			pop.setFocusable(true);
			// The popup drops below the right button, offset by the dp20 dimension.
			int yOffset = (int) getResources().getDimension(R.dimen.dp20);
			pop.showAsDropDown(navigationBar.rightBtn, 0, yOffset);
			
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The endpoint path differs from the request key. parse matches on
					// "IOrder/AbandonOrderNew", so the key must stay as it is.
					executeNetDeal(SeperateOrderDetailAty.this, mHandler, "iorder/promotionsabandonorder", prepareCancelData(), "IOrder/AbandonOrderNew");
				}
			});
			break;
		default:
			break;
		}
	}
	
	private void leftBtnOnClick() {
		// The "fName" extra set to "home" selects the tab that MainActivity opens on.
		if (isFrom.equals("subResult")) {
			Intent intent = new Intent(this,MainActivity.class);
			intent.putExtra("fName", "home");
			startActivity(intent);
			finish();
		} else {
			finish();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back presses are handled only while clickAble is true. The method returns false in every
		// case.
		if (keyCode == KeyEvent.KEYCODE_BACK && clickAble) {
			leftBtnOnClick();
		}
		return false;
	}
	
	/**
	 * Builds "SOID,Type" for every sub-order, joined by "_". For example, sub-orders (S1, so) and
	 * (S2, so) give "S1,so_S2,so". The single-entry branch gives the same result as the loop. Any
	 * exception is swallowed, and the object is returned without orderId.
	 */
	private JSONObject prepareCancelData() {// 取消分单
		JSONObject obj = new JSONObject();

		try {
			List<SOInfo> list = orderInfo.getSoList();
			String orderId = "";

			if (list.size() == 1) {
				orderId += list.get(0).getSOID() + "," + list.get(0).getType();
			} else {
				for (int i = 0; i < list.size(); i++) {
					if (i == list.size() - 1) {
						orderId += list.get(i).getSOID() + "," + list.get(i).getType();
					} else {
						orderId += list.get(i).getSOID() + "," + list.get(i).getType() + "_";
					}
				}
			}
			obj.put("orderId", orderId);// soid,type
		} catch (Exception e) {

		}
		return obj;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void navigationBarClickHandler(View v) {
		
	}

	/**
	 * 订单列表ListView适配器
	 */
	public class SeperatePrdAdapter extends BaseAdapter {
		/**
		 * listPro and gridAdapter are overwritten for each row that is drawn. Each row keeps its
		 * own grid adapter through the GridView it was given to.
		 */
		private LayoutInflater inflater;
		private Handler mhandler;
		private Context context;
		private List<ProductInfo> listPro;
		private OrderDetailProAdapter gridAdapter;
		private List<OrderDetailBean.OrderTrackBean> trackList;
		private List<SOInfo> list;
		
		public SeperatePrdAdapter(Context context, Handler handler, List<SOInfo> list) {
			inflater = LayoutInflater.from(context);
			this.list = list;
			this.context = context;
			mhandler = handler;
		}
		
		@Override
		public int getCount() {
			// One row per sub-order. getItem and getItemId are not used for lookups and return
			// null and 0.
			return list.size();
		}
		
		@Override
		public Object getItem(int index) {
			return null;
		}
		
		@Override
		public long getItemId(int index) {
			return 0;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			SeperateHolder holder = null;

			// Recycled rows reuse the holder stored in their tag, so the views are looked up only
			// once per inflated row.
			if (null == convertView) {
				holder = new SeperateHolder();
				convertView = inflater.inflate(R.layout.seperate_prd_item, null);
				
				holder.seperat_order_num = (TextView) convertView.findViewById(R.id.seperat_order_num);
				holder.seperat_order_flow_arrow = (ImageView) convertView.findViewById(R.id.seperat_order_flow_arrow);
				holder.seperat_order_time = (TextView) convertView.findViewById(R.id.seperat_order_time);
				holder.seperat_order_flow_btn = (TextView) convertView.findViewById(R.id.seperat_order_flow_btn);
				holder.order_mygridview = (GridView) convertView.findViewById(R.id.order_mygridview);
				
				convertView.setTag(holder);
			}

			holder = (SeperateHolder) convertView.getTag();

			holder.seperat_order_num.setText(list.get(position).getSOID() + "");
			holder.seperat_order_time.setText(list.get(position).getStatusName() + "");
			holder.seperat_order_flow_btn.setText(list.get(position).getDistributionRequire() + "");

			listPro = list.get(position).getProductList();
			final int num = position;
			final SeperateHolder mholder = holder;
			final String soid = list.get(position).getSOID() + "";

			// Each row's product grid gets its own adapter, tagged "SeperateAty".
			gridAdapter = new OrderDetailProAdapter(context, listPro,"SeperateAty");
			mholder.order_mygridview.setAdapter(gridAdapter);

			// 配送流程
			onclick(mholder, mholder.seperat_order_flow_btn, soid, num);
			onclick(mholder, mholder.seperat_order_flow_arrow, soid, num);

			return convertView;
		}
		
		private final class SeperateHolder {
			private TextView seperat_order_num, seperat_order_time, seperat_order_flow_btn;
			private ImageView seperat_order_flow_arrow;
			private GridView order_mygridview;
		}
		
		// 查询分单的配送流程
		private void sendOrderFlow(String soid) {
			// Requests tracking for one sub-order with type "so" and lastVersion 0.
			JSONObject obj = new JSONObject();

			try {
				obj.put("soid", soid);
				obj.put("type", "so");
				obj.put("lastVersion", 0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			((SeperateOrderDetailAty) context).executeNetDeal(context, mhandler, "IOrder/OrderTrack", obj, "IOrder/OrderTrack");
		}
		
		/**
		 * Each tap inflates a new dialog view and stores it, its dialog and its list in the
		 * activity's fields. The dialog is only created here, and parse shows it when the track
		 * response arrives.
		 */
		private void onclick(SeperateHolder holder, View v, final String soid, final int num) {
			final SeperateHolder mholder = holder;
			
			v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					LayoutInflater inflater = LayoutInflater.from(context);
					flowDialogView = inflater.inflate(R.layout.seperate_order_flow_info, null);
					
					TextView order_detail_num_txt = (TextView) flowDialogView.findViewById(R.id.order_detail_num_txt);
					TextView order_detail_state_txt = (TextView) flowDialogView.findViewById(R.id.order_detail_state_txt);
					ListView order_flow_listview = (ListView) flowDialogView.findViewById(R.id.order_flow_listview);
					
					order_detail_num_txt.setText(soid);
					order_detail_state_txt.setText(list.get(num).getStatusName() + "");
					// parse binds the track adapter to this list, so the field must be set before
					// the request is sent.
					tempView = order_flow_listview;
					
					builder.setView(flowDialogView);
					flowDialog = builder.create();
					Window mWindow = flowDialog.getWindow();
					WindowManager.LayoutParams lp = mWindow.getAttributes();
					
					// Offsets of 0 place the dialog at its default gravity position. The change is
					// applied through onWindowAttributesChanged.
					lp.x = 0;
					lp.y = 0;

					flowDialog.onWindowAttributesChanged(lp);
					flowDialog.setCanceledOnTouchOutside(true);
					posView = mholder.seperat_order_time;
					
					// The request is sent last, after every field that parse reads has been set.
					sendOrderFlow(soid + "");
				}
			});

		}
	}
	
}
