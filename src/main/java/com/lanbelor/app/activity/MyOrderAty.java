/*
 * Shows the user's orders under four status tabs (1 unpaid, 2 awaiting shipment, 3 finished, 0
 * canceled), loading pages of "limit" orders from "iorder/orderlistnew" and turning each page into
 * inflated order cards. onResume and tab clicks go through senPullDownRequest, which resets the
 * tab's offset to 0; a footer pull goes through senAddMoreRequest, which moves the offset forward
 * by limit. Each response comes back to parse under the key string that was sent with its request,
 * and parse updates the unpaid badge and the empty image before calling addView1 (unpaid,
 * canceled) or addView2 (awaiting shipment, finished). pullDownFlag, set before every list
 * request, decides whether those builders clear the old cards or append to them. Buttons on the
 * cards start Alipay payment through goPay, re-add products to the cart through prepareBuyAgPam,
 * open detail screens, or load an order track into tempView through sendOrderFlow.
 */
package com.lanbelor.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbelor.app.R;
import com.lanbelor.app.adapter.OrderFlowAdapter;
import com.lanbelor.app.alipay.AlipayRequest;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.bean.OrderInfo;
import com.lanbelor.app.bean.OrderList;
import com.lanbelor.app.bean.ProductInfo;
import com.lanbelor.app.bean.SOInfo;
import com.lanbelor.app.bean.OrderDetailBean;
import com.lanbelor.app.tool.CacheUtil;
import com.lanbelor.app.tool.Lg;
import com.lanbelor.app.ui.INavigationBar;
import com.lanbelor.app.ui.PullToRefreshView;
import com.lanbelor.app.util.CartUtil;
import com.lanbelor.app.util.CollectionUtils;
import com.lanbelor.app.util.JsonUtil;
import com.lanbelor.app.util.StringFunction;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the four tab layouts and the cart image (onClick), and as the
 * navigation bar listener through INavigationBar.
 */
@SuppressLint("ResourceAsColor")
public class MyOrderAty extends BasicActivity implements INavigationBar {

	/**
	 * myorder_unpay_num shows getUnOrderCount() from each list response and is hidden when that
	 * count is 0; noMore is shown only when a load-more page comes back empty.
	 */
	private TextView myorder_unpay_num,noMore;

	/**
	 * The four tab headers; select makes the active one unclickable, so tapping the current tab
	 * again sends no request.
	 */
	private RelativeLayout myorder_unpay_layout, myorder_payway_layout,myorder_finished_layout, myorder_canceled_layout;

	/**
	 * Container for the cards; addView1 and addView2 add one card per order, or one per sub-order
	 * for orders with a positive getGpSysNo().
	 */
	private LinearLayout myorder_content_layout;

	private ScrollView content_scroll;
	
	/**
	 * Shown when a response has no orders or no usable data, and hidden when cards are built.
	 */
	private ImageView content_emty;

	/**
	 * One underline per tab; select leaves exactly one visible. prd_cart_img opens
	 * Cart4PromotionAty.
	 */
	private ImageView myorder_unpay_line, myorder_payway_line,myorder_finished_line, myorder_canceled_line,prd_cart_img;
	/**未支付，待出库，已完成，已取消的分页偏移量，下拉时归零，加载更多时累加limit。**/
	private int unpayOffset = 0, sendwayOffset = 0, finishOffset = 0,cancelOffset = 0; 
	/**默认是未完成**/
	private int selectNum = 1;
	/** 加载更多的默认值（一次加载多少条数据）**/
	private int limit = 20;
	/**数据是下拉（true）还是加载更多(false)**/
	private boolean pullDownFlag=true;
	/**请求访问完成的临时变量**/
	private boolean clickAble=true;
	/**数据源**/
	private OrderList orderList;

	/**
	 * Its header pull reloads the first page of the current tab, and its footer pull appends the
	 * next page.
	 */
	private PullToRefreshView myorder_pull_refresh_view;
	
	/**
	 * Rebuilt on each "IOrder/OrderTrack" response from the sorted track of the parsed soInfo.
	 */
	private OrderFlowAdapter orderFlowAdapter;
	private SOInfo soInfo;

	
	/**从后台返回的订单集合**/
	private List<OrderInfo> tempList;
	/**子订单**/
	private List<SOInfo> soList;
	
	/**
	 * The ListView that the next "IOrder/OrderTrack" response is rendered into; addView2 points it
	 * at a card's list when it requests that card's track, so only one card's list is the target
	 * at a time.
	 */
	private ListView tempView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets only the layout; initComp looks up views from it, so it has to be in place before
		// that.
		setContentView(R.layout.myorder_aty_layout);
	}

	@Override
	protected void initComp() {
		super.initComp();
        // num_rl stays hidden until an "order_payway" response reports a nonzero unpaid count; no
        // other tab's response changes it.
        findViewById(R.id.num_rl).setVisibility(View.GONE);
		navigationBar.setTitle(getResources().getString(R.string.order_flow));
		navigationBar.displayLeftButton();
		commentTitle.hidden();
		
		myorder_unpay_num=(TextView)findViewById(R.id.myorder_unpay_num);
		myorder_unpay_layout = (RelativeLayout)findViewById(R.id.myorder_unpay_layout);
		myorder_payway_layout = (RelativeLayout)findViewById(R.id.myorder_payway_layout);
		myorder_finished_layout = (RelativeLayout)findViewById(R.id.myorder_finished_layout);
		myorder_canceled_layout = (RelativeLayout)findViewById(R.id.myorder_canceled_layout);
        myorder_content_layout=(LinearLayout)findViewById(R.id.myorder_content_layout);
        content_emty=(ImageView)findViewById(R.id.content_emty);
        myorder_unpay_line=(ImageView)findViewById(R.id.myorder_unpay_line);
        myorder_payway_line=(ImageView)findViewById(R.id.myorder_payway_line);
        myorder_finished_line=(ImageView)findViewById(R.id.myorder_finished_line);
        myorder_canceled_line=(ImageView)findViewById(R.id.myorder_canceled_line);
		
        myorder_pull_refresh_view=(PullToRefreshView)findViewById(R.id.myorder_pull_refresh_view);
		
		prd_cart_img=(ImageView)findViewById(R.id.prd_cart_img);
		
        content_scroll=(ScrollView)findViewById(R.id.content_scroll);

        noMore=(TextView)findViewById(R.id.notmore_txt);
        
        // The tab can be preselected with a string extra that holds a number. Integer.parseInt
        // throws on text that is not a number. A value outside 0–3, such as "7", makes select
        // highlight the unpaid tab, but senPullDownRequest has no case for it, so no list is
        // requested. Without the extra, selectNum stays 1 and select is not called here.
        if(getIntent()!=null&&getIntent().getStringExtra("selectNum")!=null){
        	selectNum=Integer.parseInt(getIntent().getStringExtra("selectNum"));
        	select(selectNum);// 1是未完成，2是待出库,3,是已完成，0是已取消
        }
	}

	@Override
	protected void initListener() {
		super.initListener();
		// Sends title bar clicks to navigationBarClickHandler.
		navigationBar.addListener(this);
		
		myorder_unpay_layout.setOnClickListener(this);
		myorder_payway_layout.setOnClickListener(this);
		myorder_finished_layout.setOnClickListener(this);
		myorder_canceled_layout.setOnClickListener(this);
		prd_cart_img.setOnClickListener(this);

		 // 下拉刷新
	    myorder_pull_refresh_view.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				// true makes the builders clear the container before adding the fresh first page.
				pullDownFlag=true;
				senPullDownRequest();
				// The header spinner is closed after a fixed 1000 ms and is not tied to the
				// response, so it closes even while the request is still pending.
				myorder_pull_refresh_view.postDelayed(new Runnable() {
					@Override
					public void run() {
						myorder_pull_refresh_view.onHeaderRefreshComplete();
					}
				}, 1000);
			}
			// Left empty because footer pulls are handled by the separate OnFooterRefreshListener
			// below.
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
			}
		});
	    
	    //加载更多
	    myorder_pull_refresh_view.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				// false makes the builders append the next page below the existing cards.
				pullDownFlag=false;
				senAddMoreRequest();
				myorder_pull_refresh_view.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Closed on the same fixed one-second timer as the header.
						myorder_pull_refresh_view.onFooterRefreshComplete();
					}
				}, 1000);
			}
		});
	}

	// 下拉刷新 请求
	private void senPullDownRequest(){
		// Reloads the first page of the current tab: the label is hidden, that tab's offset is
		// reset, and the request is sent with a key for that tab. Example: selectNum 2 sets
		// sendwayOffset to 0 and sends {"status":2,"limit":20,"offset":0} under "order_payway".
		// For any other selectNum nothing is sent.
		noMore.setVisibility(View.GONE);
		switch (selectNum) {
		case 0:
			//0是已取消
			cancelOffset=0;
			executeNetDeal(MyOrderAty.this, mHandler, "iorder/orderlistnew",prepareParam(0, cancelOffset), "order_canceled");
			break;
		case 1:
			//1是未支付
			unpayOffset=0;
			executeNetDeal(MyOrderAty.this, mHandler, "iorder/orderlistnew",prepareParam(1, unpayOffset), "order_unpay");
			break;
		case 2:
			//2是待出库
			sendwayOffset=0;
			executeNetDeal(MyOrderAty.this, mHandler, "iorder/orderlistnew",prepareParam(2, sendwayOffset), "order_payway");
			break;
		case 3:
			//3是已完成
			finishOffset=0;
			executeNetDeal(MyOrderAty.this, mHandler, "iorder/orderlistnew",prepareParam(3, finishOffset), "order_finished");
			break;
		default:
			break;
		}
	}
	
	// 加载更多 请求
		private void senAddMoreRequest() {
			// Each tab moves only its own offset forward by limit before asking, so with limit 20
			// finishOffset goes 0, 20, 40 on repeated pulls. All four cases share the key
			// "order_formore", so parse picks the builder from selectNum at the time the response
			// arrives.
			pullDownFlag=false;
			switch (selectNum) {
			case 0:
				//0是已取消
				cancelOffset = cancelOffset + limit;
				executeNetDeal(MyOrderAty.this, mHandler, "iorder/orderlistnew",
						prepareParam(0, cancelOffset), "order_formore");
				break;
			case 1:
				//1是未支付
				unpayOffset = unpayOffset + limit;
				executeNetDeal(MyOrderAty.this, mHandler, "iorder/orderlistnew",
						prepareParam(1, unpayOffset), "order_formore");
				break;
			case 2:
				//2是待出库
				sendwayOffset = sendwayOffset + limit;
				executeNetDeal(MyOrderAty.this, mHandler, "iorder/orderlistnew",
						prepareParam(2, sendwayOffset), "order_formore");
				break;
			case 3:
				//3是已完成
				finishOffset = finishOffset + limit;
				executeNetDeal(MyOrderAty.this, mHandler, "iorder/orderlistnew",
						prepareParam(3, finishOffset), "order_formore");
				break;
			default:
				break;
			}
		}
		
		//订单轨迹
		private void sendOrderFlow(String soid){
			// The request body for one sub-order's track is {"soid": soid, "type": "so",
			// "lastVersion": 0}. parse renders the response into whatever tempView points at when
			// it arrives, so the caller sets tempView next to this call.
			JSONObject obj = new JSONObject();
			try {
				obj.put("soid", soid);
				obj.put("type", "so");
				obj.put("lastVersion", 0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			executeNetDeal(this, mHandler, "IOrder/OrderTrack",obj ,"IOrder/OrderTrack");
		}
		
	@Override
	protected void initData() {
		// Adds nothing beyond the base class; lists are loaded in onResume, not here.
		super.initData();
	}
	
	/**
	 * Builds the list request body. status uses the same numbering as selectNum, limit is always
	 * the field value, and offset is the tab's current offset. Example: prepareParam(3, 40) gives
	 * {"status":3,"limit":20,"offset":40}.
	 */
	private JSONObject prepareParam(int status,int offset){
		JSONObject obj = new JSONObject();
		try {
			obj.put("status", status);
			obj.put("limit", limit);
			obj.put("offset", offset);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every resume reloads the current tab from offset 0, so coming back from payment or a
		// detail screen shows fresh order states.
		netWorkRequest();
	}
	
	//网络请求
	private void netWorkRequest(){
		// Forces pullDownFlag so the reload replaces the cards, and also refreshes the cart count.
		// With no network the activity shows a dialog and closes at once.
		if (isNetworkAvailable()) {
			pullDownFlag=true;
			senPullDownRequest();
			CartUtil.getCartCount(this, mHandler, false);
		} else {
			showDialog("网络不可用，请设置网络。");
			finish();
		}
	}
	
	@Override
	public void parse(Basebean base) {
		super.parse(base);
		checkResultNoCheckError(base);
		// Payment responses pass to AlipayRequest.parsePayResult only when checkResult accepts
		// them. For the two Alipay data keys, clickAble becomes false, which blocks the back key
		// and the title back button until the "alipayClient" result arrives.
		if ("GetPayByType".equals(base.getRequestKey())||"GetAlipayReqData".equals(base.getRequestKey())||"AliPayReqData".equals(base.getRequestKey())){
			if (checkResult(base)){
				if("GetAlipayReqData".equals(base.getRequestKey())||"AliPayReqData".equals(base.getRequestKey())){
					clickAble=false;
				}
				AlipayRequest.parsePayResult(MyOrderAty.this, mHandler, base);
			}
		}else if("alipayClient".equals(base.getRequestKey())){
			// clickAble is restored whether or not the payment succeeded; the success toast
			// depends on checkResult.
			clickAble=true;
			if(checkResult(base)){
				toast("恭喜您，订单支付成功！");
			}
		}else{
			// "order_payway" is handled before the shared checkResult gate. Error "100" opens
			// LoginAty with atyFrom "MyorderAty" and stores isLoginFlag "0", and no cards are
			// built.
			if(base.getRequestKey().equals("order_payway")){//待出库
				if("100".equals(base.getError())){
					Intent intent = new Intent(MyOrderAty.this,LoginAty.class);
					intent.putExtra("atyFrom", "MyorderAty");
					startActivity(intent);
					CacheUtil.saveString("isLoginFlag", "0");
				}else if(checkResult(base)&&checkHasData(base.getData())){
					// A first page always starts at the top; load-more responses below skip this
					// so the user keeps the scroll position.
					content_scroll.scrollTo(0, 0);
					orderList=JsonUtil.parseObject(base.getData(), OrderList.class);
					// hasOrder "1" means there are orders to build. Otherwise the container is
					// cleared and the empty image shown, and the badge is still updated from
					// unOrderCount.
					if ("1".equals(orderList.getHasOrder())) {
					
						content_emty.setVisibility(View.GONE);
					// Only this tab shows or hides num_rl along with the badge.
					if (orderList.getUnOrderCount()==0) {
						findViewById(R.id.num_rl).setVisibility(View.GONE);
						myorder_unpay_num.setVisibility(View.GONE);
					}else {
						findViewById(R.id.num_rl).setVisibility(View.VISIBLE);
						myorder_unpay_num.setVisibility(View.VISIBLE);
						myorder_unpay_num.setText(orderList.getUnOrderCount()+"");
					}
					addView2();
					}else{
						if (orderList.getUnOrderCount()==0) {
							myorder_unpay_num.setVisibility(View.GONE);
						}else {
							myorder_unpay_num.setVisibility(View.VISIBLE);
						myorder_unpay_num.setText(orderList.getUnOrderCount()+"");
						}	
						myorder_content_layout.removeAllViews();
						content_emty.setVisibility(View.VISIBLE);
					}
				}else{
					// Failed or empty data shows the empty image without clearing the container.
					content_emty.setVisibility(View.VISIBLE);
				}
			}else{
				// Every remaining list key and the track key are handled only when checkResult
				// accepts the response.
				if(checkResult(base)){
					if(base.getRequestKey().equals("order_unpay")){//未支付
						if(checkHasData(base.getData())){
							content_scroll.scrollTo(0, 0);
							orderList=JsonUtil.parseObject(base.getData(), OrderList.class);
						if ("1".equals(orderList.getHasOrder())) {
							
							content_emty.setVisibility(View.GONE);
						// With no unpaid count and an empty wapList the empty image comes back,
						// and addView1 then runs on the empty list; with pullDownFlag true that
						// only clears the container.
						if (orderList.getUnOrderCount()==0) {
							myorder_unpay_num.setVisibility(View.GONE);
							if (CollectionUtils.isEmpty(orderList.getWapList())) {
								content_emty.setVisibility(View.VISIBLE);
							}
						}else {
							myorder_unpay_num.setVisibility(View.VISIBLE);
							myorder_unpay_num.setText(orderList.getUnOrderCount()+"");
						}	
						// The unpaid tab uses addView1, the builder whose ordinary-order cards
						// have no track section.
						addView1();
						}else{
							if (orderList.getUnOrderCount()==0) {
								myorder_unpay_num.setVisibility(View.GONE);
							}else {
								myorder_unpay_num.setVisibility(View.VISIBLE);
							myorder_unpay_num.setText(orderList.getUnOrderCount()+"");
							}	
							myorder_content_layout.removeAllViews();
							content_emty.setVisibility(View.VISIBLE);
						}
						
						}else{
							// Missing data clears the old cards and shows the empty image.
							myorder_content_layout.removeAllViews();
							content_emty.setVisibility(View.VISIBLE);
						}
					}else if(base.getRequestKey().equals("order_finished")){//已完成
						if(checkResult(base)&&checkHasData(base.getData())){
							content_scroll.scrollTo(0, 0);
							orderList=JsonUtil.parseObject(base.getData(), OrderList.class);
							if ("1".equals(orderList.getHasOrder())) {
								
								content_emty.setVisibility(View.GONE);
							if (orderList.getUnOrderCount()==0) {
								myorder_unpay_num.setVisibility(View.GONE);
							}else {
								myorder_unpay_num.setVisibility(View.VISIBLE);
								myorder_unpay_num.setText(orderList.getUnOrderCount()+"");
							}	
							// The finished tab shares addView2 with the awaiting shipment tab, so
							// its ordinary orders get cards with a track.
							addView2();
							}else{
								if (orderList.getUnOrderCount()==0) {
									myorder_unpay_num.setVisibility(View.GONE);
								}else {
									myorder_unpay_num.setVisibility(View.VISIBLE);
									myorder_unpay_num.setText(orderList.getUnOrderCount()+"");
								}	
								myorder_content_layout.removeAllViews();
								content_emty.setVisibility(View.VISIBLE);
							}
						}else{
							myorder_content_layout.removeAllViews();
							content_emty.setVisibility(View.VISIBLE);
						}
					}else if(base.getRequestKey().equals("order_canceled")){//已取消
						if(checkResult(base)&&checkHasData(base.getData())){
							content_scroll.scrollTo(0, 0);
							orderList=JsonUtil.parseObject(base.getData(), OrderList.class);
							if ("1".equals(orderList.getHasOrder())) {
								
								content_emty.setVisibility(View.GONE);
							if (orderList.getUnOrderCount()==0) {
								myorder_unpay_num.setVisibility(View.GONE);
							}else {
								myorder_unpay_num.setVisibility(View.VISIBLE);
								myorder_unpay_num.setText(orderList.getUnOrderCount()+"");
							}	
							// The canceled tab shares addView1 with the unpaid tab.
							addView1();
							}else{
								if (orderList.getUnOrderCount()==0) {
									myorder_unpay_num.setVisibility(View.GONE);
								}else {
									myorder_unpay_num.setVisibility(View.VISIBLE);
									myorder_unpay_num.setText(orderList.getUnOrderCount()+"");
								}	
								myorder_content_layout.removeAllViews();
								content_emty.setVisibility(View.VISIBLE);
							}
						}else{
							// Failed or empty data shows the empty image without clearing the
							// container.
							content_emty.setVisibility(View.VISIBLE);
						}
					}else if(base.getRequestKey().equals("order_formore")){//加载更多
						if(checkResult(base)&&checkHasData(base.getData())){
							// No scrollTo here, so the user stays where the footer pull happened.
							orderList=JsonUtil.parseObject(base.getData(), OrderList.class);
							if ("1".equals(orderList.getHasOrder())) {
								// An empty page means the previous one was the last: the noMore
								// label and a toast appear and the existing cards stay.
								if (orderList.getWapList().size()<=0) {
									 noMore.setVisibility(View.VISIBLE); 
									toast("没有更多了");
								}else {
									content_emty.setVisibility(View.GONE);
									noMore.setVisibility(View.GONE);
									//在这里修改关于 未完成 已经取消订单  跟  待出库  已完成的订单
									if (selectNum==1||selectNum==0) {
										if (orderList.getUnOrderCount()==0) {
											myorder_unpay_num.setVisibility(View.GONE);
											// Unlike the unpaid first-page branch, the empty image
											// stays hidden here even when the count is 0, because
											// this page did have orders.
											content_emty.setVisibility(View.GONE);
										}else {
											myorder_unpay_num.setVisibility(View.VISIBLE);
										myorder_unpay_num.setText(orderList.getUnOrderCount()+"");
										}
										addView1();
									}else if (selectNum==2||selectNum==3) {
									
									
									if (orderList.getUnOrderCount()==0) {
										myorder_unpay_num.setVisibility(View.GONE);
										content_emty.setVisibility(View.GONE);
									} else {
										myorder_unpay_num.setVisibility(View.VISIBLE);
									myorder_unpay_num.setText(orderList.getUnOrderCount()+"");
									}
									addView2();
								}}
							}else{
								// hasOrder other than "1" on a later page clears all cards and
								// shows the empty image.
								myorder_content_layout.removeAllViews();
								content_emty.setVisibility(View.VISIBLE);
							}
						}else{
							content_emty.setVisibility(View.VISIBLE);
						}
					}else if(base.getRequestKey().equals("IOrder/OrderTrack")){
						if(checkResult(base)&&checkHasData(base.getData())){
							// The track entries are sorted oldest first by resortTrackList before
							// they reach the adapter. tempView must already point at a card's
							// ListView; addView2 sets it next to each sendOrderFlow call.
							soInfo=JsonUtil.parseObject(base.getData(), SOInfo.class);
							orderFlowAdapter = new OrderFlowAdapter(this, resortTrackList(soInfo.getTrack()));
							tempView.setAdapter(orderFlowAdapter);
						}
					}
				}
			}
		}
	}

	/**
	 * Builds the cards for the unpaid and canceled tabs. An order with a positive getGpSysNo()
	 * gets one normal_order card per entry of its soList. Any other order gets a single card built
	 * from soList.get(0), so its soList needs at least one entry. The cards are appended, and the
	 * container is cleared first when pullDownFlag is true.
	 */
	@SuppressLint("InflateParams")
	private void addView1(){
		// Kept in a field because the pay and buy-again listeners read tempList.get(pos) when they
		// are clicked, not when they are built.
		tempList = orderList.getWapList();
		/**進入先清空一下**/
		if(pullDownFlag){ myorder_content_layout.removeAllViews(); }

		/**用来收集 灰色的图片**/
		final List<ImageView> picList=new ArrayList<ImageView>();
		if(tempList.size()>0){
			for (int i = 0; i < tempList.size(); i++) {
			  soList = tempList.get(i).getSoList();
			  if (tempList.get(i).getGpSysNo() > 0) {
					for (int j = 0; j < soList.size(); j++) {
						// Cleared first so that index k refers to the thumbnails of the card being
						// built, not the previous one.
						picList.clear();
						LinearLayout order_layout =(LinearLayout) getLayoutInflater().inflate(R.layout.normal_order, null);
						TextView order_date_txt =(TextView) order_layout.findViewById(R.id.order_date_txt);
						TextView order_num_num =(TextView) order_layout.findViewById(R.id.order_num_num);
						TextView order_price_num =(TextView) order_layout.findViewById(R.id.order_price_num);
						TextView order_pay_btn =(TextView) order_layout.findViewById(R.id.order_pay_btn);

						TextView order_detail_btn =(TextView) order_layout.findViewById(R.id.order_detail_btn);// 订单详情

						ImageView order_prd_pic1 =(ImageView) order_layout.findViewById(R.id.order_prd_pic1);
						ImageView order_prd_pic2 =(ImageView) order_layout.findViewById(R.id.order_prd_pic2);
						ImageView order_prd_pic3 =(ImageView) order_layout.findViewById(R.id.order_prd_pic3);
						ImageView order_prd_pic4 =(ImageView) order_layout.findViewById(R.id.order_prd_pic4);
						RelativeLayout order_price_layout =(RelativeLayout) order_layout.findViewById(R.id.order_price_layout);
						RelativeLayout myorder_top_layout =(RelativeLayout) order_layout.findViewById(R.id.myorder_top_layout);
						LinearLayout order_grid_layout =(LinearLayout) order_layout.findViewById(R.id.order_grid_layout);
						
						ImageView normal_order_line=(ImageView)order_layout.findViewById(R.id.normal_order_line);
						
						picList.add(order_prd_pic1);
						picList.add(order_prd_pic2);
						picList.add(order_prd_pic3);
						picList.add(order_prd_pic4);
						
						// The detail button is moved to the right edge in this builder only;
						// addView2 keeps the layout's own position.
						RelativeLayout.LayoutParams par=(RelativeLayout.LayoutParams)order_detail_btn.getLayoutParams();
						par.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						order_detail_btn.setLayoutParams(par);
						
						//隐藏所有的需要v操作的btn
						order_detail_btn.setVisibility(View.GONE);
						order_price_layout.setVisibility(View.GONE);
						
						// Example with three sub-orders: the card for j=0 shows only the detail
						// button, j=1 shows neither, and j=2 shows only the price. A single
						// sub-order shows both. The stacked cards therefore read as one order,
						// with the details at the top and the total at the bottom.
						if (soList.size() == 1) {// 如果只有一个子单，就不需要 隐藏
							order_detail_btn.setVisibility(View.VISIBLE);
							order_price_layout.setVisibility(View.VISIBLE);
						} else if (j == 0) {// 显示第一个子单详情
							order_detail_btn.setVisibility(View.VISIBLE);
						} else if (j == soList.size() - 1) {// 显示最后一个子单的金额(显示替换详情)
							order_price_layout.setVisibility(View.VISIBLE);
						}
						// Every card carries the parent order's total, but only the card whose
						// price layout is visible shows it.
						order_price_num.setText("￥" + tempList.get(i).getTotalAmt());
						order_date_txt.setText(soList.get(j).getOrderDate() + "");
						order_num_num.setText(soList.get(j).getSOID() + "");

						final int pos = i;// 这里是为了给onclick 做准备，不要去掉
						final int posi = j;

						// 装在图片**************************************
						if (soList.get(j).getProductList().size() > 4) {
							// Shows at most four product thumbnails. Example: with six products
							// only the first four appear, and with two products slots 3 and 4 keep
							// the layout's default image. Gift products (isGift "1") show
							// R.drawable.zen instead of a downloaded picture. Images load from the
							// trimmed URL with a transparent placeholder while loading and on
							// failure, and are cached in memory and on disk.
							for (int k = 0; k < 4; k++) {
								Log.i("sysUrl", soList.get(j).getProductList().get(k).getProductSmPSrc());
								if ("1".equals(soList.get(j).getProductList().get(k).getIsGift())) {
									picList.get(k).setImageResource(R.drawable.zen);
								} else {
									DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(android.R.color.transparent).showImageOnFail(android.R.color.transparent)
									.cacheInMemory(true).cacheOnDisk(true).build();
									ImageLoader.getInstance().displayImage(soList.get(j).getProductList().get(k).getProductSmPSrc().trim(), picList.get(k), options);
								}
							}
						} else {// 不足4个太简单了
							for (int k = 0; k < soList.get(j).getProductList().size(); k++) {
								Log.i("sysUrl", soList.get(j).getProductList().get(k).getProductSmPSrc());
								if ("1".equals(soList.get(j).getProductList().get(k).getIsGift())) {
									picList.get(k).setImageResource(R.drawable.zen);
								} else {
									DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(android.R.color.transparent).showImageOnFail(android.R.color.transparent)
									.cacheInMemory(true).cacheOnDisk(true).build();
									ImageLoader.getInstance().displayImage(soList.get(j).getProductList().get(k).getProductSmPSrc().trim(), picList.get(k), options);
								}
							}
						}
						// 装在图片**************************************

						// 点击订单去支付，再次购买*******************************
						if (tempList.get(i).getIsNeedPay().equals("1")) {
							// isNeedPay "1" turns the button into a pay button. Otherwise it
							// becomes "buy again", which gets a listener only when isCanBuy is "1"
							// and is grayed out with no listener when it is not.
							order_pay_btn.setBackgroundResource(R.drawable.shape_orangered);
							order_pay_btn.setText(getResources().getString(R.string.myorder_pay));
							order_pay_btn.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View arg0) {
									// Pays the whole order: the id is its GpSysNo, the type is
									// "gp", and the pay type comes from this card's sub-order
									// (posi).
									goPay(tempList.get(pos).getGpSysNo() + "", "gp", tempList.get(pos).getSoList().get(posi).getPayTypeID());
								}
							});
						} else {
							order_pay_btn.setText("再次购买");
							if (tempList.get(i).getIsCanBuy().equals("1")) {
								order_pay_btn.setBackgroundResource(R.drawable.shape_orangered);
								order_pay_btn.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// Re-adds the non-gift products of every sub-order.
										// Example: products 101×2 and 205×1 give "101,2_205,1",
										// which is sent as "101,2_205,1,1". The success toast
										// appears right away, before any cart response.
										String prdSysnum = prepareBuyAgPam("1", pos);
										CartUtil.addCart(MyOrderAty.this, mHandler, prdSysnum + "," + 1);
										Toast.makeText(MyOrderAty.this, "加入购物车成功!", Toast.LENGTH_SHORT).show();
									}
								});
							} else {
								order_pay_btn.setBackgroundResource(R.drawable.shape_gray);
							}
						}
						// 点击订单去支付，再次购买**********************************

						seperateOrderOnclick(myorder_top_layout, tempList.get(pos).getGpSysNo()+"", "GpSysNo");
						// Like the header above it, the product grid opens SeperateOrderDetailAty
						// keyed by the order's GpSysNo, whichever sub-order card is tapped.
						seperateOrderOnclick(order_grid_layout, tempList.get(pos).getGpSysNo()+"", "GpSysNo");
						//子单之间的检查线
						if(j==soList.size()-1){
							// Green under the last sub-order card and light gray between
							// sub-orders, so the group looks like one order.
							normal_order_line.setBackgroundResource(R.color.bl_color_green);
						}else{
							normal_order_line.setBackgroundResource(R.color.bl_color_gray_lite);
						}
						
						myorder_content_layout.addView(order_layout);
					}
			  } else {// 普通订单
						// Ordinary order: one card built only from the first sub-order. The price
						// is always shown, and the detail button keeps its layout visibility
						// unless the type is "gc".
						picList.clear();
						LinearLayout order_layout = (LinearLayout) getLayoutInflater().inflate(R.layout.normal_order, null);

						TextView order_date_txt = (TextView) order_layout.findViewById(R.id.order_date_txt);
						TextView order_num_num = (TextView) order_layout.findViewById(R.id.order_num_num);
						TextView order_price_num = (TextView) order_layout.findViewById(R.id.order_price_num);
						TextView order_pay_btn = (TextView) order_layout.findViewById(R.id.order_pay_btn);

						TextView order_detail_btn = (TextView) order_layout.findViewById(R.id.order_detail_btn);// 订单详情

						ImageView order_prd_pic1 = (ImageView) order_layout.findViewById(R.id.order_prd_pic1);
						ImageView order_prd_pic2 = (ImageView) order_layout.findViewById(R.id.order_prd_pic2);
						ImageView order_prd_pic3 = (ImageView) order_layout.findViewById(R.id.order_prd_pic3);
						ImageView order_prd_pic4 = (ImageView) order_layout.findViewById(R.id.order_prd_pic4);
						RelativeLayout order_price_layout = (RelativeLayout) order_layout.findViewById(R.id.order_price_layout);
						
						RelativeLayout myorder_top_layout =(RelativeLayout) order_layout.findViewById(R.id.myorder_top_layout);
						LinearLayout order_grid_layout =(LinearLayout) order_layout.findViewById(R.id.order_grid_layout);

						soList = tempList.get(i).getSoList();

						picList.add(order_prd_pic1);
						picList.add(order_prd_pic2);
						picList.add(order_prd_pic3);
						picList.add(order_prd_pic4);

						order_date_txt.setText(soList.get(0).getOrderDate()+ "");
						order_num_num.setText(soList.get(0).getSOID() + "");
						order_price_num.setText("￥" + tempList.get(i).getTotalAmt());
						final int pos = i;// 这里是为了给onclick做准备，不要去掉
						// 装在图片**************************************
						if (soList.get(0).getProductList().size() > 4) {
							for (int k = 0; k < 4; k++) {
								Log.i("sysUrl", soList.get(0).getProductList().get(k).getProductSmPSrc());
								if ("1".equals(soList.get(0).getProductList().get(k).getIsGift())) {
									picList.get(k).setImageResource(R.drawable.zen);
								} else {
									DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(android.R.color.transparent).showImageOnFail(android.R.color.transparent)
									.cacheInMemory(true).cacheOnDisk(true).build();
									ImageLoader.getInstance().displayImage(soList.get(0).getProductList().get(k).getProductSmPSrc().trim(), picList.get(k), options);
								}
							}
						} else {// 不足4个太简单了
							for (int k = 0; k < soList.get(0).getProductList().size(); k++) {
								Log.i("sysUrl", soList.get(0).getProductList().get(k).getProductSmPSrc());
								if ("1".equals(soList.get(0).getProductList().get(k).getIsGift())) {
									picList.get(k).setImageResource(R.drawable.zen);
								} else {
									DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(android.R.color.transparent).showImageOnFail(android.R.color.transparent)
									.cacheInMemory(true).cacheOnDisk(true).build();
									ImageLoader.getInstance().displayImage(soList.get(0).getProductList().get(k).getProductSmPSrc().trim(), picList.get(k), options);
								}
							}
						}

						// 装在图片**************************************
						order_price_layout.setVisibility(View.VISIBLE);

						// 点击订单去支付，再次购买*******************************
						if (tempList.get(i).getIsNeedPay().equals("1")) {
							order_pay_btn.setBackgroundResource(R.drawable.shape_orangered);
							order_pay_btn.setText(getResources().getString(R.string.myorder_pay));
							order_pay_btn.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View arg0) {
									// Checks the index and sub-order list again at click time,
									// then pays the first sub-order by its SOID, with its own
									// trimmed type as the pay type.
									if (tempList != null && tempList.size() > pos) {
				                    	if (tempList.get(pos).getSoList() != null && tempList.get(pos).getSoList().size() != 0) {
				                    		goPay(tempList.get(pos).getSoList().get(0).getSOID() + "",
													tempList.get(pos).getSoList().get(0).getType().trim(),
				                    				tempList.get(pos).getSoList().get(0).getPayTypeID());
				                    	}
									}
								}
							});
						} else {
							order_pay_btn.setText("再次购买");
							if (tempList.get(i).getIsCanBuy().equals("1")) {
								order_pay_btn.setBackgroundResource(R.drawable.shape_orangered);
								order_pay_btn.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// Type "2" re-adds only the first sub-order's non-gift
										// products.
										String prdSysnum = prepareBuyAgPam("2", pos);
										CartUtil.addCart(MyOrderAty.this, mHandler, prdSysnum+ "," + 1);
										Toast.makeText(MyOrderAty.this, "加入购物车成功!", Toast.LENGTH_SHORT).show();
									}
								});
							} else {
								order_pay_btn.setBackgroundResource(R.drawable.shape_gray);
							}
						}
						// 点击订单去支付，再次购买**********************************

						if(tempList.get(i).getSoList().get(0).getType().equals("gc")){
							order_detail_btn.setVisibility(View.GONE);
						}else{
							seperateOrderOnclick(myorder_top_layout, tempList.get(pos).getSoList().get(0).getSOID()+"", "soid");
							seperateOrderOnclick(order_grid_layout, tempList.get(pos).getSoList().get(0).getSOID()+"", "soid");
						}
					
						myorder_content_layout.addView(order_layout);
					}
				}
			}	
	}
	
	/**
	 * Builds the cart string for "buy again" as "productSysNo,quantity" pairs joined by "_",
	 * leaving out gift products. Type "1" walks every sub-order, type "2" only the first, and any
	 * other type returns "". The caller appends ",1" before passing it to CartUtil.addCart.
	 */
	private String prepareBuyAgPam(String type,int pos){
		String prdSysnum="";
		if(type=="1"){// 置换过的 ，或才有正常订单的
			List<SOInfo> list = tempList.get(pos).getSoList();
			if (list != null && list.size() >= 1) {
				for (int n = 0; n < list.size(); n++) {
					List<ProductInfo> prdlist = list.get(n).getProductList();
					if (prdlist != null && prdlist.size() >= 1) {
						for (int w = 0; w < prdlist.size(); w++) {
							if (!"1".equals(prdlist.get(w).getIsGift())) {
								prdSysnum = prdSysnum + prdlist.get(w).getProductSysNo() + "," + prdlist.get(w).getQuantity() + "_";
							}
						}
					}
				}
			}
			// Strips the trailing separator. Example: "101,2_205,1_" becomes "101,2_205,1".
			if (prdSysnum.lastIndexOf("_") == prdSysnum.length() - 1) {
				prdSysnum = prdSysnum.substring(0, prdSysnum.length()-1);
			}
		}else if(type=="2"){// 从来就没有出现过置换的正常订单
			List<ProductInfo> prdList = tempList.get(pos).getSoList().get(0).getProductList();
			if (prdList != null && prdList.size() >= 1) {
				for (int m = 0; m < prdList.size(); m++) {
					if (!"1".equals(prdList.get(m).getIsGift())) {
						prdSysnum = prdSysnum + prdList.get(m).getProductSysNo() + ","+ prdList.get(m).getQuantity() + "_";
					}
				}
			}
			if (prdSysnum.lastIndexOf("_") == prdSysnum.length() - 1) {
				prdSysnum = prdSysnum.substring(0, prdSysnum.length()-1);
			}
		}
		return prdSysnum;
	}
	
	/**
	 * Builds the cards for the awaiting shipment and finished tabs. Orders with a positive
	 * getGpSysNo() get the same per-sub-order cards as in addView1, plus the top image on the
	 * first or only card. Ordinary orders get an order_special_layout card with a collapsible
	 * track list. The first ordinary order of a page (i == 0) loads its track right away. The
	 * cards are appended, and the container is cleared first when pullDownFlag is true.
	 */
	@SuppressLint("InflateParams")
	private void addView2() {
		tempList = orderList.getWapList();
		/**進入先清空一下**/
		if(pullDownFlag){ myorder_content_layout.removeAllViews(); }

		/**用来收集 灰色的图片**/
		final List<ImageView> picList=new ArrayList<ImageView>();
		if(tempList.size()>0){
			for (int i = 0; i < tempList.size(); i++) {
				soList = tempList.get(i).getSoList();
				  // The branch is chosen per order, so one page can mix grouped cards and track
				  // cards.
				  if (tempList.get(i).getGpSysNo() > 0) {
					for (int j = 0; j < soList.size(); j++) {
						picList.clear();
						LinearLayout order_layout =(LinearLayout) getLayoutInflater().inflate(R.layout.normal_order, null);
						TextView order_date_txt =(TextView) order_layout.findViewById(R.id.order_date_txt);
						TextView order_num_num =(TextView) order_layout.findViewById(R.id.order_num_num);
						TextView order_price_num =(TextView) order_layout.findViewById(R.id.order_price_num);
						TextView order_pay_btn =(TextView) order_layout.findViewById(R.id.order_pay_btn);

						TextView order_detail_btn =(TextView) order_layout.findViewById(R.id.order_detail_btn);// 订单详情

						ImageView myorder_top_img =(ImageView) order_layout.findViewById(R.id.myorder_top_img);
						ImageView order_prd_pic1 =(ImageView) order_layout.findViewById(R.id.order_prd_pic1);
						ImageView order_prd_pic2 =(ImageView) order_layout.findViewById(R.id.order_prd_pic2);
						ImageView order_prd_pic3 =(ImageView) order_layout.findViewById(R.id.order_prd_pic3);
						ImageView order_prd_pic4 =(ImageView) order_layout.findViewById(R.id.order_prd_pic4);
						RelativeLayout order_price_layout =(RelativeLayout) order_layout.findViewById(R.id.order_price_layout);
						RelativeLayout myorder_top_layout =(RelativeLayout) order_layout.findViewById(R.id.myorder_top_layout);
						LinearLayout order_grid_layout =(LinearLayout) order_layout.findViewById(R.id.order_grid_layout);
						
						ImageView normal_order_line=(ImageView)order_layout.findViewById(R.id.normal_order_line);
						
						picList.add(order_prd_pic1);
						picList.add(order_prd_pic2);
						picList.add(order_prd_pic3);
						picList.add(order_prd_pic4);

						// 隐藏所有的需要v操作的btn
						order_detail_btn.setVisibility(View.GONE);
						order_price_layout.setVisibility(View.GONE);

						if (soList.size() == 1) {// 如果只有一个子单，就不需要 隐藏
							// The top image appears only on the first or only card of a group,
							// marking where the group starts.
							myorder_top_img.setVisibility(View.VISIBLE);
							order_detail_btn.setVisibility(View.VISIBLE);
							order_price_layout.setVisibility(View.VISIBLE);
						} else if (j == 0) {// 显示第一个子单详情
							myorder_top_img.setVisibility(View.VISIBLE);
							order_detail_btn.setVisibility(View.VISIBLE);
						} else if (j == soList.size() - 1) {// 显示最后一个子单的金额(显示替换详情)
							order_price_layout.setVisibility(View.VISIBLE);
						}
						order_price_num.setText("￥" + tempList.get(i).getTotalAmt());
						order_date_txt.setText(soList.get(j).getOrderDate() + "");
						order_num_num.setText(soList.get(j).getSOID() + "");

						final int pos = i;// 这里是为了给onclick做准备，不要去掉
						final int posi = j;
						// 装在图片**************************************
						if (soList.get(j).getProductList().size() > 4) {
							for (int k = 0; k < 4; k++) {
								Log.i("sysUrl", soList.get(j).getProductList().get(k).getProductSmPSrc());
								if ("1".equals(soList.get(j).getProductList().get(k).getIsGift())) {
									picList.get(k).setImageResource(R.drawable.zen);
								} else {
									DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(android.R.color.transparent).showImageOnFail(android.R.color.transparent)
											.cacheInMemory(true).cacheOnDisk(true).build();
									ImageLoader.getInstance().displayImage(soList.get(j).getProductList().get(k).getProductSmPSrc().trim(), picList.get(k), options);
								}
							}
						} else {// 不足4个太简单了
							for (int k = 0; k < soList.get(j).getProductList().size(); k++) {
								Log.i("sysUrl", soList.get(j).getProductList().get(k).getProductSmPSrc());
								if ("1".equals(soList.get(j).getProductList().get(k).getIsGift())) {
									picList.get(k).setImageResource(R.drawable.zen);
								} else {
									DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(android.R.color.transparent).showImageOnFail(android.R.color.transparent)
											.cacheInMemory(true).cacheOnDisk(true).build();
									ImageLoader.getInstance().displayImage(soList.get(j).getProductList().get(k).getProductSmPSrc().trim(), picList.get(k), options);
								}
							}
						}
						// 装在图片**************************************

						// 点击订单去支付，再次购买*******************************
						
						if (tempList.get(i).getIsNeedPay().equals("1")) {
							order_pay_btn.setBackgroundResource(R.drawable.shape_orangered);
							order_pay_btn.setText(getResources().getString(R.string.myorder_pay));
							order_pay_btn.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View arg0) {
									// Same whole-order payment as in addView1: the GpSysNo with
									// type "gp" and this sub-order's pay type.
									goPay(tempList.get(pos).getGpSysNo() + "", "gp", tempList.get(pos).getSoList().get(posi).getPayTypeID());
								}
							});

						} else {
							order_pay_btn.setText("再次购买");
							if (tempList.get(i).getIsCanBuy().equals("1")) {
								order_pay_btn.setBackgroundResource(R.drawable.shape_orangered);
								order_pay_btn.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										String prdSysnum = prepareBuyAgPam("1", pos);
										CartUtil.addCart(MyOrderAty.this, mHandler, prdSysnum + "," + 1);
										Toast.makeText(MyOrderAty.this, "加入购物车成功!", Toast.LENGTH_SHORT).show();
									}
								});
							} else {
								order_pay_btn.setBackgroundResource(R.drawable.shape_gray);
							}
						}
						// 点击订单去支付，再次购买**********************************

						if (!tempList.get(i).getIsNeedPay().equals("1")) {
							order_pay_btn.setText("再次购买");
						}
						
						// Both the header and the product grid open the group's
						// SeperateOrderDetailAty.
						seperateOrderOnclick(myorder_top_layout, tempList.get(pos).getGpSysNo()+"", "GpSysNo");
						seperateOrderOnclick(order_grid_layout, tempList.get(pos).getGpSysNo()+"", "GpSysNo");
						
						//子单之间的检查线
						if(j==soList.size()-1){
							normal_order_line.setBackgroundResource(R.color.bl_color_green);
						}else{
							normal_order_line.setBackgroundResource(R.color.bl_color_gray_lite);
						}
						
						myorder_content_layout.addView(order_layout);
						
					}
				}else{
					
					picList.clear();
					// The special layout adds order_flow_layout, list_flow and a watch-track
					// button to the ordinary card.
					LinearLayout order_layout = (LinearLayout) getLayoutInflater().inflate(
							R.layout.order_special_layout, null);
					
					TextView order_date_txt = (TextView) order_layout.findViewById(R.id.order_date_txt);
					TextView order_num_num = (TextView) order_layout.findViewById(R.id.order_num_num);
					TextView order_price_num = (TextView) order_layout.findViewById(R.id.order_price_num);
					TextView order_pay_btn = (TextView) order_layout.findViewById(R.id.order_pay_btn);

					TextView order_detail_btn = (TextView) order_layout.findViewById(R.id.order_detail_btn);// 订单详情

					ImageView order_prd_pic1 = (ImageView) order_layout.findViewById(R.id.order_prd_pic1);
					ImageView order_prd_pic2 = (ImageView) order_layout.findViewById(R.id.order_prd_pic2);
					ImageView order_prd_pic3 = (ImageView) order_layout.findViewById(R.id.order_prd_pic3);
					ImageView order_prd_pic4 = (ImageView) order_layout.findViewById(R.id.order_prd_pic4);
					RelativeLayout order_price_layout = (RelativeLayout) order_layout.findViewById(R.id.order_price_layout);
					LinearLayout order_grid_layout = (LinearLayout) order_layout.findViewById(R.id.order_grid_layout);
					
					RelativeLayout order_flow_layout = (RelativeLayout) order_layout.findViewById(R.id.order_flow_layout);
					RelativeLayout myorder_top_layout = (RelativeLayout) order_layout.findViewById(R.id.myorder_top_layout);
					
					final ListView list_flow=(ListView)order_layout.findViewById(R.id.list_flow);
					
					View order_watch_flow_btn=order_layout.findViewById(R.id.order_watch_flow_btn);
					
					
					soList = tempList.get(i).getSoList();

					picList.add(order_prd_pic1);
					picList.add(order_prd_pic2);
					picList.add(order_prd_pic3);
					picList.add(order_prd_pic4);

					// 装在图片**************************************
					if (soList.get(0).getProductList().size() > 4) {
						// Same thumbnail rule as the other cards: up to four products, with gifts
						// drawn as R.drawable.zen.
						for (int k = 0; k < 4; k++) {
							Log.i("sysUrl", soList.get(0).getProductList().get(k).getProductSmPSrc());
							if ("1".equals(soList.get(0).getProductList().get(k).getIsGift())) {
								picList.get(k).setImageResource(R.drawable.zen);
							} else {
								DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(android.R.color.transparent).showImageOnFail(android.R.color.transparent)
										.cacheInMemory(true).cacheOnDisk(true).build();
								ImageLoader.getInstance().displayImage(soList.get(0).getProductList().get(k).getProductSmPSrc().trim(), picList.get(k), options);
							}
						}
					} else {// 不足4个太简单了
						for (int k = 0; k < soList.get(0).getProductList().size(); k++) {
							Log.i("sysUrl", soList.get(0).getProductList().get(k).getProductSmPSrc());
							if ("1".equals(soList.get(0).getProductList().get(k).getIsGift())) {
								picList.get(k).setImageResource(R.drawable.zen);
							} else {
								DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(android.R.color.transparent).showImageOnFail(android.R.color.transparent)
										.cacheInMemory(true).cacheOnDisk(true).build();
								ImageLoader.getInstance().displayImage(soList.get(0).getProductList().get(k).getProductSmPSrc().trim(), picList.get(k), options);
							}
						}
					}

					// 装在图片**************************************
					order_flow_layout.setVisibility(View.VISIBLE);
					// The track section is shown but its list stays collapsed unless the auto-load
					// below opens it.
					list_flow.setVisibility(View.GONE);
					
					order_price_layout.setVisibility(View.VISIBLE);

					order_date_txt.setText(soList.get(0).getOrderDate() + "");
					order_num_num.setText(soList.get(0).getSOID() + "");
					order_price_num.setText("￥" + tempList.get(i).getTotalAmt());

					// Read back from the TextView, so it is the trimmed SOID string; it becomes
					// the soid of each track request and the tag of the watch button.
					final String num=order_num_num.getText().toString().trim();
					final int pos = i;// 这里是为了给onclick做准备，不要去掉

					// 点击订单去支付，再次购买*******************************
					if (tempList.get(i).getIsNeedPay().equals("1")) {
						// Ordinary orders here pay by the first SOID with type "so", not by their
						// own sub-order type as in addView1.
						order_pay_btn.setBackgroundResource(R.drawable.shape_orangered);
						order_pay_btn.setText(getResources().getString(R.string.myorder_pay));

						order_pay_btn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {

							goPay(tempList.get(pos).getSoList().get(0).getSOID() + "",
									"so",tempList.get(pos).getSoList().get(0).getPayTypeID());

							}
						});

					} else {
						order_pay_btn.setText("再次购买");
						if (tempList.get(i).getIsCanBuy().equals("1")) {
							order_pay_btn.setBackgroundResource(R.drawable.shape_orangered);
							order_pay_btn.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									String prdSysnum = prepareBuyAgPam("2", pos);
									CartUtil.addCart(MyOrderAty.this, mHandler, prdSysnum + "," + 1);
									Toast.makeText(MyOrderAty.this, "加入购物车成功!", Toast.LENGTH_SHORT).show();
								}
							});
						} else {
							order_pay_btn.setBackgroundResource(R.drawable.shape_gray);
						}
					}
					// 点击订单去支付，再次购买**********************************

					if(soList.get(0).getType().equals("gc")){//gc类型没有订单轨迹
						// The button is hidden for "gc" but still gets its tag and listener below.
						order_watch_flow_btn.setVisibility(View.GONE);
					}else{
						order_watch_flow_btn.setVisibility(View.VISIBLE);
						// Only the first entry of each page loads its track without a tap.
						// tempView has to name this list by the time the "IOrder/OrderTrack"
						// response is parsed, because that is where the adapter is set.
						if(i==0){
							sendOrderFlow(num);
							tempView=list_flow;
							list_flow.setVisibility(View.VISIBLE);
						}
					}
					// The tag carries the SOID into the shared listener below.
					order_watch_flow_btn.setTag(num);
					order_watch_flow_btn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Acts as a toggle: a visible list is collapsed with no request. A
							// hidden list asks for the track again, becomes the new tempView
							// target and is expanded, so a later tap on another card moves the
							// target away from this list.
							if(list_flow.getVisibility()==View.VISIBLE){
								list_flow.setVisibility(View.GONE);
							}else{
							sendOrderFlow((String)v.getTag());
							tempView=list_flow;
							list_flow.setVisibility(View.VISIBLE);
							}
						}
					});
					
					// Same detail rule as in addView1: "gc" orders hide the detail button and get
					// no click handlers, and the others open NomalOrderDetailAty by SOID.
					if(tempList.get(i).getSoList().get(0).getType().equals("gc")){
						order_detail_btn.setVisibility(View.GONE);
					}else{
					seperateOrderOnclick(myorder_top_layout, tempList.get(pos).getSoList().get(0).getSOID()+"", "soid");
					seperateOrderOnclick(order_grid_layout, tempList.get(pos).getSoList().get(0).getSOID()+"", "soid");
					}
					
					myorder_content_layout.addView(order_layout);
				}
			}
		}
	}
	
	/**
	 * Each tab sets selectNum, forces a fresh first page, moves the underline and sends the
	 * request. The active tab cannot reach here because select made it unclickable. The cart image
	 * opens Cart4PromotionAty.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.myorder_unpay_layout:
			selectNum=1;
			pullDownFlag=true;
			select(selectNum);
			senPullDownRequest();
			break;
		case R.id.myorder_payway_layout:
			selectNum=2;
			pullDownFlag=true;
			select(selectNum);
			senPullDownRequest();
			break;
		case R.id.myorder_finished_layout:
			selectNum=3;
			pullDownFlag=true;
			select(selectNum);
			senPullDownRequest();
			break;
		case R.id.myorder_canceled_layout:
			selectNum=0;
			pullDownFlag=true;
			select(selectNum);
			senPullDownRequest();
			break;
		case R.id.prd_cart_img:
			Intent intent = new Intent(this,Cart4PromotionAty.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**所有的子订单 onclick**/
	private void seperateOrderOnclick(View v, final String data,final String type){
		// data is the id to open: type "soid" opens NomalOrderDetailAty with extra "soid", and any
		// other type opens SeperateOrderDetailAty with extra "GpSysNo".
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if("soid".equals(type)){
					Intent intent = new Intent(MyOrderAty.this,NomalOrderDetailAty.class);
					intent.putExtra("soid", data);
					startActivity(intent);
				}else{
					Intent intent = new Intent(MyOrderAty.this,SeperateOrderDetailAty.class);
					intent.putExtra("GpSysNo", data);
					startActivity(intent);
				}
		}});
	}
	
	private void select(int selectNum){
		// All four tabs are reset first, so exactly one underline shows and only the chosen tab is
		// unclickable afterwards. Any value other than 0, 2 or 3 falls to the unpaid tab.
		myorder_unpay_line.setVisibility(View.GONE);
		myorder_payway_line.setVisibility(View.GONE);
		myorder_finished_line.setVisibility(View.GONE);
		myorder_canceled_line.setVisibility(View.GONE);

		myorder_unpay_layout.setClickable(true);
		myorder_payway_layout.setClickable(true);
		myorder_finished_layout.setClickable(true);
		myorder_canceled_layout.setClickable(true);
		// 1是未完成，2是待出库,3,是已完成，0是已取消
		switch (selectNum) {
		case 0:// 0是已取消
			myorder_canceled_line.setVisibility(View.VISIBLE);
			myorder_canceled_layout.setClickable(false);
			break;
		case 2:// 2是待出库
			myorder_payway_line.setVisibility(View.VISIBLE);
			myorder_payway_layout.setClickable(false);
			break;
		case 3:// 3是已完成
			myorder_finished_line.setVisibility(View.VISIBLE);
			myorder_finished_layout.setClickable(false);
			break;
		default:// 1是未完成
			myorder_unpay_line.setVisibility(View.VISIBLE);
			myorder_unpay_layout.setClickable(false);
			break;
		}
	}
	
	/**
	 * Does nothing; title bar clicks are handled in the viewId overload below.
	 */
	@Override
	public void navigationBarClickHandler(View v) {

	}

	@Override
	public void navigationBarClickHandler(int viewId) {
		switch (viewId) {
		case R.id.activity_frame_title_btn_left:
            // While an Alipay request is pending (clickAble false), the title back button is
            // ignored.
            if(clickAble){
			finish();
            }
			break;
		default:
			break;
		}
	}
	 //退出方法 点击手机回退按钮
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With clickAble false the back key is consumed by returning true, so the activity stays
		// open during payment. With clickAble true it calls finish() and then passes the key on to
		// the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK){  
			if(clickAble){
				finish();
	        }else{
				return true;
	        }
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 支付宝支付
	 * @param id
	 * @param type
	 */
	private void goPay(String id,String type,String payTypeId){
		// All three arguments are trimmed and handed to AlipayRequest.goPay with the source tag
		// "myOrderAty". Any exception, including a NullPointerException from trimming a null
		// argument, is logged through Lg.print and no payment starts.
		try {
			 AlipayRequest.goPay(MyOrderAty.this, mHandler, id.trim(), type.trim(), payTypeId.trim(), "myOrderAty");
		} catch (Exception e) {
			Lg.print("封装支付参数错误", e);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	private boolean checkHasData(String data){
		// Response data that StringFunction.isNotNull rejects is treated as empty, so the empty
		// image is shown and nothing is parsed.
		return StringFunction.isNotNull(data);
	}
	
	
	/**轨迹排序**/
	@SuppressLint("SimpleDateFormat")
	private List<OrderDetailBean.OrderTrackBean> resortTrackList(List<OrderDetailBean.OrderTrackBean> orderFlow2){
		// Sorts the track entries in place, oldest first, by comparing each entry with every later
		// one and swapping when the earlier slot holds the later time. Example: 12:00, 09:00,
		// 10:00 → i=0 with j=1 swaps to 09:00, 12:00, 10:00, then i=1 with j=2 swaps to 09:00,
		// 10:00, 12:00. Any failure, such as an unparsable or null time, returns the list as far
		// as it got, and the same list object is returned either way.
		for(int i = 0; i < orderFlow2.size();i++){
			 for (int j = i+1; j < orderFlow2.size(); j++) {
				 // Each time string is parsed with "yyyy-MM-dd HH:mm:ss"; any trailing text is
				 // ignored.
				 SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				try {
					Date tempDate1=sdf.parse(orderFlow2.get(i).getTime());
					Date tempDate2=sdf.parse(orderFlow2.get(j).getTime());
					long temp1=tempDate1.getTime();
					long temp2=tempDate2.getTime();
					if(temp1>temp2){
						 OrderDetailBean.OrderTrackBean temp = orderFlow2.get(i);  
		                   orderFlow2.set(i, orderFlow2.get(j));  
		                   orderFlow2.set(j, temp); 
					}
				} catch (Exception e) {
					return orderFlow2;
				}
			}
		}
		return orderFlow2;
	}
}
