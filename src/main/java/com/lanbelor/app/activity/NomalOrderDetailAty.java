/*
 * Shows one order's details and lets the user pay for it, buy it again or cancel it. Each onResume
 * reads the order id from the intent and requests IOrder/OrderDetailsNew. Every network reply
 * comes back through parse, which routes it by request key to cart handling, to Alipay handling,
 * or to initUI, which fills the screen from the parsed SOInfo. initUI also sets the action
 * button's text and enabled flag, and onClick later picks pay or buy-again by matching that text.
 * The clickAble flag is cleared when an Alipay request succeeds and set again on the alipayClient
 * reply, and it decides whether back navigation does anything.
 */
package com.lanbelor.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbelor.app.R;
import com.lanbelor.app.adapter.OrderDetailProAdapter;
import com.lanbelor.app.adapter.OrderFlowAdapter;
import com.lanbelor.app.alipay.AlipayRequest;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.bean.ProductInfo;
import com.lanbelor.app.bean.SOInfo;
import com.lanbelor.app.bean.OrderDetailBean;
import com.lanbelor.app.tool.Lg;
import com.lanbelor.app.ui.CommenListView;
import com.lanbelor.app.ui.INavigationBar;
import com.lanbelor.app.util.CartUtil;
import com.lanbelor.app.util.JsonUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NomalOrderDetailAty extends BasicActivity implements INavigationBar{
	private TextView order_detail_state_txt,order_detail_num_txt,order_detail_date_txt;
	private TextView order_det_prdfee_txt,order_det_flowfee_txt;
	private RelativeLayout order_detail_remain_layout,order_detail_points_layout,order_detail_coupon_layout,order_detail_discount_layout,order_detail_giftcard_layout;
	private TextView order_det_balance_txt,order_det_point_txt,order_det_coupon_txt,order_det_discount_txt,order_det_giftcard_txt,order_det_allfee_txt;
	private TextView order_det_username_txt,order_det_userphone_txt,order_det_address_txt,order_det_pay_way_txt,order_det_flow_info_txt;
	private TextView order_discount,order_should_pay,invoice_txt;
	private CommenListView order_flow_listview,order_mygridview;
	private TextView order_det_action_btn;
	/**
	 * Set by initUI; it is false when the order can neither be paid nor bought again, so the
	 * button stays visible but onClick ignores taps.
	 */
	private boolean order_action_btn_click = true;
	/**
	 * Stays null until the first OrderDetailsNew reply is parsed; initUI, buyAgain, goPay and the
	 * cancel dialog all read it.
	 */
	private SOInfo soInfo;
	/**
	 * Both default to empty, so prepareParam sends an empty soid when the intent has no extra; a
	 * value is kept across resumes unless a new extra replaces it.
	 */
	private String soid = "",isFrom = "";
	private List<ProductInfo> listPic;
	private OrderDetailProAdapter gridAdapter;
	private OrderFlowAdapter orderFlowAdapter;
	private PopupWindow pop;
	/**
	 * False while an Alipay request is in flight; onBackPressed does nothing until the
	 * alipayClient reply sets it back to true.
	 */
	private boolean clickAble = true;
	private List<OrderDetailBean.OrderTrackBean> orderFlow;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.normal_order_detail);
	}
	@Override
	protected void initComp() {
		super.initComp();
		navigationBar.setTitle("订单详情");
		commentTitle.hidden();
		navigationBar.displayLeftButton();
		order_detail_state_txt = (TextView)findViewById(R.id.order_detail_state_txt);
		order_detail_num_txt = (TextView)findViewById(R.id.order_detail_num_txt);
		order_detail_date_txt = (TextView)findViewById(R.id.order_detail_date_txt);
		order_det_prdfee_txt = (TextView)findViewById(R.id.order_det_prdfee_txt);
		order_det_flowfee_txt = (TextView)findViewById(R.id.order_det_flowfee_txt);
		order_detail_remain_layout = (RelativeLayout)findViewById(R.id.order_detail_remain_layout);
		order_detail_points_layout = (RelativeLayout)findViewById(R.id.order_detail_points_layout);
		order_detail_coupon_layout = (RelativeLayout)findViewById(R.id.order_detail_coupon_layout);
		order_detail_discount_layout = (RelativeLayout)findViewById(R.id.order_detail_discount_layout);
		order_detail_giftcard_layout = (RelativeLayout)findViewById(R.id.order_detail_giftcard_layout);
		order_det_balance_txt = (TextView)findViewById(R.id.order_det_balance_txt);
		order_det_point_txt = (TextView)findViewById(R.id.order_det_point_txt);
		order_det_coupon_txt = (TextView)findViewById(R.id.order_det_coupon_txt);
		order_det_discount_txt = (TextView)findViewById(R.id.order_det_discount_txt);
		order_det_giftcard_txt = (TextView)findViewById(R.id.order_det_giftcard_txt);
		order_det_allfee_txt = (TextView)findViewById(R.id.order_det_allfee_txt);
		order_det_username_txt = (TextView)findViewById(R.id.order_det_username_txt);
		order_det_userphone_txt = (TextView)findViewById(R.id.order_det_userphone_txt);
		order_det_address_txt = (TextView)findViewById(R.id.order_det_address_txt);
		order_det_pay_way_txt = (TextView)findViewById(R.id.order_det_pay_way_txt);
		order_det_flow_info_txt = (TextView)findViewById(R.id.order_det_send_info_txt);
		order_should_pay = (TextView)findViewById(R.id.order_should_pay);
		order_discount = (TextView)findViewById(R.id.order_discount);
		order_flow_listview = (CommenListView)findViewById(R.id.order_flow_listview);
		order_mygridview = (CommenListView)findViewById(R.id.order_mylistview);
		order_det_action_btn = (TextView)findViewById(R.id.order_det_action_btn);
		invoice_txt=(TextView)findViewById(R.id.invoice_txt);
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
		// The extras are re-read and the detail is fetched again each time the activity resumes,
		// so the screen is rebuilt on every return to the foreground.
		if(getIntent().getStringExtra("soid") != null) {
			soid = getIntent().getStringExtra("soid");
		}
		if(getIntent().getStringExtra("isFrom") != null) {
			isFrom = getIntent().getStringExtra("isFrom");
		}
		executeNetDeal(NomalOrderDetailAty.this, mHandler, "IOrder/OrderDetailsNew", prepareParam(), "IOrder/OrderDetailsNew");
	}
	private JSONObject prepareParam(){
		JSONObject obj = new JSONObject();
		try {
			obj.put("soid", soid);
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
			// The action is chosen by the button's current text as set in initUI, so these strings
			// must match the ones there exactly.
			if(order_det_action_btn.getText().toString().trim().equals("去付款")){
				if(order_action_btn_click){
					// soInfo is null before the detail reply arrives, so a tap at that point does
					// nothing.
					if(soInfo != null)
						//完成支付操作
						goPay(soInfo.getSOID(), soInfo.getType(), soInfo.getPayTypeID());
				}
			} else if(order_det_action_btn.getText().toString().trim().equals("再次购买")){
				if(order_action_btn_click) {
					buyAgain();
				}
			}
			break;
		default:
			break;
		}
	} 
	private void buyAgain() {
		//把加入购物车所需的数据封装为 "1001,2_101,2_202,2" ，string类型，作为addCart()方法的参数。
		String prdSysnum = "";
		List<ProductInfo> prdList = soInfo.getSoinfo();
		if(prdList != null && prdList.size() >= 1) {
			int m = 0;
			while(m < prdList.size()) {
				// Gift lines (isGift "1") are skipped, so only bought products go back into the
				// cart.
				if(!"1".equals(prdList.get(m).getIsGift())){
					prdSysnum += prdList.get(m).getProductSysNo() + "," + prdList.get(m).getQuantity() + "_";
				}
				m++;
			}
		}
		// Drops the trailing underscore; for example, items 1001 x2 and 101 x2 give
		// "1001,2_101,2_", which becomes "1001,2_101,2".
		if(prdSysnum.length() > 0 && prdSysnum.lastIndexOf("_") == prdSysnum.length()-1) {
			prdSysnum = prdSysnum.substring(0, prdSysnum.length()-1);
		}
		// ",1" is appended after the last pair, so the example becomes "1001,2_101,2,1"; with no
		// non-gift items the argument is just ",1".
		CartUtil.addCart(this, mHandler, prdSysnum+","+1);
	}
	private void goPay(String soid, String type, String payTypeId) {
		try {
			// A null argument makes trim throw; the catch logs it, and no payment request is sent.
			soid = soid.trim();
			type = type.trim();
			payTypeId = payTypeId.trim();
			AlipayRequest.goPay(this, mHandler, soid, type, payTypeId, "nomalOrder");
		} catch (Exception e) {
			Lg.print("封装支付参数错误", e);
		}
	}
	@Override
	public void parse(Basebean base) {
		super.parse(base);
		// Cart replies are handled first; when parseCart reports the add-to-cart key, nothing else
		// in this method runs.
		if("atyPrdList_add2cart".equals(CartUtil.parseCart(this, mHandler, base)[0])){
			return;
		}
		// These three keys belong to the Alipay flow; only a successful GetAlipayReqData or
		// AliPayReqData reply blocks back navigation.
		if("GetPayByType".equals(base.getRequestKey()) || "GetAlipayReqData".equals(base.getRequestKey()) || "AliPayReqData".equals(base.getRequestKey())){
			if(checkResult(base)){
				if("GetAlipayReqData".equals(base.getRequestKey()) || "AliPayReqData".equals(base.getRequestKey())){
					clickAble = false;
				}
				AlipayRequest.parsePayResult(this, mHandler, base);
			}
		} else if("alipayClient".equals(base.getRequestKey())){
			// The alipayClient reply re-enables back navigation whether or not the payment
			// succeeded.
			clickAble = true;
			if(checkResult(base)){
				toast("恭喜您，订单支付成功！");
			}
		} else {
			if(checkResult(base)){
				if(base.getRequestKey().equals("IOrder/OrderDetailsNew")){
					// An OrderDetailsNew reply replaces soInfo and redraws the whole screen.
					soInfo = JsonUtil.parseObject(base.getData(), SOInfo.class);
					initUI();
				} else if(base.getRequestKey().equals("IOrder/AbandonOrder")) {
					if(pop != null){
						pop.dismiss();
					}
					toast("订单已取消");
					// Leaves the screen through onBackPressed, which only finishes the activity
					// when clickAble is true.
					onBackPressed();
				}
			}
		}
	}
	private void initUI(){
		order_detail_state_txt.setText(new StringBuilder().append(soInfo.getStatusName()));
	    order_detail_num_txt.setText(new StringBuilder().append(soInfo.getSOID()));
	    order_detail_date_txt.setText(new StringBuilder().append(soInfo.getOrderDate()));
	    
	    order_det_prdfee_txt.setText("￥"+soInfo.getSoAmt());
	    
	    order_det_flowfee_txt.setText("+￥"+soInfo.getShipPrice());
	    
	    // Each deduction row is shown only when its amount, compared as a float, is above zero.
	    // Nothing here hides a row again, so a row shown once stays visible after later refreshes.
	    if(soInfo.getBalancePayAmt().floatValue() > 0f){
	    	order_detail_remain_layout.setVisibility(View.VISIBLE);
	    	order_det_balance_txt.setText("-￥"+soInfo.getBalancePayAmt());
	    }
	    
	    if(soInfo.getPointPay().floatValue() > 0f){
	    	order_detail_points_layout.setVisibility(View.VISIBLE);
	    	order_det_point_txt.setText("-￥"+soInfo.getPointPay());
	    }
	    
	    if(soInfo.getCouponAmt().floatValue() > 0f){
	    	order_detail_coupon_layout.setVisibility(View.VISIBLE);
	    	order_det_coupon_txt.setText("-￥"+soInfo.getCouponAmt());
	    }
	    
	    if(soInfo.getGiftCardPay().floatValue() > 0f){
	    	order_detail_giftcard_layout.setVisibility(View.VISIBLE);
	    	order_det_giftcard_txt.setText("-￥"+soInfo.getGiftCardPay());
	    }

	    //满减
	    if(soInfo.getDiscountAmt().floatValue() > 0f){
	    	order_detail_discount_layout.setVisibility(View.VISIBLE);
	    	order_det_discount_txt.setText("-￥"+soInfo.getDiscountAmt());
	    }
	    
	    // The same total appears twice: in the fee breakdown and in the should-pay field.
	    order_det_allfee_txt.setText("￥"+soInfo.getTotalAmt());
	    order_det_username_txt.setText(new StringBuilder().append(soInfo.getReceiveContact()));
	    order_det_userphone_txt.setText(new StringBuilder().append(soInfo.getReceiveCellPhone()));
	    order_det_address_txt.setText(new StringBuilder().append(soInfo.getReceiveAddress()));
	    order_det_pay_way_txt.setText(new StringBuilder().append(soInfo.getPayTypeName()));
	    order_det_flow_info_txt.setText(new StringBuilder().append(soInfo.getDistributionRequire()));
	    order_should_pay.setText("￥"+soInfo.getTotalAmt());

	    //是否可以取消
	    navigationBar.setRightText(R.string.order_cancel);
	    // The cancel text is always set, but it is visible only when IsCancelOrder is "1".
	    navigationBar.rightText.setVisibility("1".equals(soInfo.getIsCancelOrder()) ? View.VISIBLE : View.GONE);
	    
	    listPic = soInfo.getSoinfo();
	    orderFlow = soInfo.getOrderTrack();
	    // Track entries are ordered oldest first before the adapter receives them.
	    orderFlow=resortTrackList(orderFlow);
	    // Paying takes priority: IsNeedPay "1" gives 去付款. Otherwise IsCanBuy "1" gives an enabled
	    // 再次购买, and any other value shows 再次购买 with the off background and taps disabled.
	    if(soInfo.getIsNeedPay().equals("1")){//  待付款
	    	order_det_action_btn.setText("去付款");
	    	order_action_btn_click = true;
	    	order_det_action_btn.setBackgroundResource(R.color.sort_color_green);
	    } else {
	    	if(soInfo.getIsCanBuy().equals("1")){
	    		order_det_action_btn.setText("再次购买");
	    		order_action_btn_click = true;
		    	order_det_action_btn.setBackgroundResource(R.color.sort_color_green);
	    	} else {//不可再次购买
	    		order_det_action_btn.setBackgroundResource(R.drawable.umeng_socialize_oauth_check_off);
	    		order_action_btn_click = false;
	    		order_det_action_btn.setText("再次购买");
	    	}
	    }
	    gridAdapter = new OrderDetailProAdapter(NomalOrderDetailAty.this, listPic,"NomalAty");
		order_mygridview.setAdapter(gridAdapter);
	    orderFlowAdapter = new OrderFlowAdapter(NomalOrderDetailAty.this, orderFlow);
		order_flow_listview.setAdapter(orderFlowAdapter);
		
		// Only types "0" and "2" set the invoice text; every other value leaves whatever the
		// layout or an earlier load put there.
		if(soInfo.getRequestInvoiceType().equals("0")){
			invoice_txt.setText("不开发票");
		}else if(soInfo.getRequestInvoiceType().equals("1")){
			
		}else if(soInfo.getRequestInvoiceType().equals("2")){
			invoice_txt.setText(soInfo.getReceiveName()); //个人发票
		}else if(soInfo.getRequestInvoiceType().equals("3")){
			//单位发票
		}else if(soInfo.getRequestInvoiceType().equals("4")){
			//电子发票
		}
	}
	@SuppressLint("SimpleDateFormat")
	private List<OrderDetailBean.OrderTrackBean> resortTrackList(List<OrderDetailBean.OrderTrackBean> orderFlow2) {
		SimpleDateFormat  format = new SimpleDateFormat  ( "yyyy-MM-dd HH:mm:ss" ); 
		for (int i = 0; i < orderFlow2.size(); i++) {
			for (int j = i+1; j < orderFlow2.size(); j++) {
				 try{
					
					Date date1   =  format.parse(orderFlow2.get(i).getTime());
					Date date2   =  format.parse(orderFlow2.get(j).getTime());
					long date1InMS = date1.getTime();
					long date2InMS = date2.getTime();
					if(date1InMS>date2InMS){
						OrderDetailBean.OrderTrackBean temp=orderFlow2.get(i);
						orderFlow2.set(i, orderFlow2.get(j));
						orderFlow2.set(j, temp);
					}
         	    } catch ( Exception e){
         	    	return orderFlow2;
         	    }
			}
		}
		return orderFlow2;
	}
	@Override
	public void navigationBarClickHandler(int viewId) {
		switch (viewId) {
		// Both the title back button and the system back key go through onBackPressed, so both
		// respect clickAble.
		case R.id.activity_frame_title_btn_left:
			// 返回
			onBackPressed();
			break;
		case R.id.activity_frame_title_txt_right:
			showCancelOrderDialog("您确定要取消订单吗?", "", new BasicActivity.IDialogListener() {

				@Override
				public void onOkClick() {
					JSONObject obj = new JSONObject();
					try {
						// The order id is sent as SOID and Type joined by a comma.
						obj.put("orderId", soInfo.getSOID()+","+soInfo.getType());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// The request goes to the promotions abandon endpoint but is tagged
					// IOrder/AbandonOrder, the key parse matches to show the cancelled toast and
					// close the screen.
					executeNetDeal(NomalOrderDetailAty.this, mHandler, "iorder/promotionsabandonorder", obj, "IOrder/AbandonOrder");
				}
				
				@Override
				public void onCancelClick() {
					
				}
			});
			break;
		default:
			break;
		}
	}
	@Override
	public void navigationBarClickHandler(View v) {
		
	}
	private void leftBtnOnClick() {
		// When isFrom is "subResult", MainActivity is started with fName "home" before this screen
		// finishes; otherwise the screen only finishes.
		if("subResult".equals(isFrom)){
			Intent intent = new Intent(NomalOrderDetailAty.this, MainActivity.class);
			intent.putExtra("fName", "home");
			startActivity(intent);
		} 
		finish();
	}
	@Override
	public void onBackPressed() {
		// Back presses are ignored while clickAble is false, that is, after an Alipay request has
		// succeeded and before the alipayClient reply arrives.
		if(clickAble) {
			leftBtnOnClick();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
}
