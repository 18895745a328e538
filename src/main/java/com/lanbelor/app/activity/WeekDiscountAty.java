/*
 * Lists this week's discounted products, fetched in pages from "IProductList/Offsale" using the
 * shared offset and limit fields. The first load, a header pull-to-refresh and the retry image
 * request the page at offset 0 under the key "WeekDiscount". A footer pull moves offset forward
 * and requests under "atyPrdList_addMore". parse() lets CartUtil take cart responses first and
 * then sends the rest by request key: the first page replaces the list and adapter, later pages
 * are appended, and offset is moved back when a page fails or is empty. A share-link response
 * opens the share UI.
 */
package com.lanbelor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanbelor.app.R;
import com.lanbelor.app.adapter.WeekDiscoutAdapter;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.bean.ProductInfoByList;
import com.lanbelor.app.tool.Lg;
import com.lanbelor.app.tool.SharedSdkTool;
import com.lanbelor.app.ui.CommenScrollview;
import com.lanbelor.app.ui.INavigationBar;
import com.lanbelor.app.ui.PullToRefreshView;
import com.lanbelor.app.ui.ScrollViewInterface;
import com.lanbelor.app.util.CartUtil;
import com.lanbelor.app.util.JsonUtil;
import com.lanbelor.app.util.StringFunction;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本周特惠详情
 *
 */
public class WeekDiscountAty extends BasicActivity implements INavigationBar, View.OnClickListener,ScrollViewInterface{
	
	
	private ListView aty_week_list;
	private PullToRefreshView week_pull_refresh_view;
	private ImageView week_no_network;
	private WeekDiscoutAdapter weekAdapter;
	private List<ProductInfoByList> productList,tempList;
	
	/**
	 * Page size and start index sent by prepareData. offset is moved forward before a next-page
	 * request and moved back when that page fails, so it points at the last page that loaded.
	 */
	private int limit = 20;
	private int offset = 0;	//偏移量
	private SharedSdkTool shareTool;

	/**
	 * Given to SharedSdkTool: what 0 toasts msg.obj, and what 1 toasts a fixed share-success
	 * message.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				toast("" + msg.obj);
				break;
			case 1:
				toast("分享成功！");
				break;
			default:
				break;
			}
		}
	};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.week_discout_layout);
	}

	@Override
	protected void initComp() {
		super.initComp();
		cartIcon.hidden();
		cartIcon.hiddenImgSrc();
		cartIcon.setImgSrc(R.drawable.hcart);
		
		commentTitle.hidden();
		navigationBar.display();
		navigationBar.displayLeftButton();
		navigationBar.displayRightButton();
		navigationBar.setTitle(R.string.week_preference);
		navigationBar.rightBtn.setVisibility(View.GONE);
		
		aty_week_list = (ListView) findViewById(R.id.aty_week_list);
		week_pull_refresh_view = (PullToRefreshView) findViewById(R.id.week_pull_refresh_view);
		week_no_network = (ImageView) findViewById(R.id.week_no_network);
		LinearLayout.LayoutParams par = (LinearLayout.LayoutParams) week_no_network.getLayoutParams();
		// Puts the no-network image a fifth of the screen height below its top.
		par.setMargins(10, (int)(SCREEN_HEIGHT/5f), 10, 0);
		week_no_network.setLayoutParams(par);
		
		week_pull_refresh_view.halfAddMore=true;
	}
	
	@Override
	protected void initData() {
		super.initData();
		// Must exist before any page response, because the next-page branch of parse() adds to it.
		productList=new ArrayList<ProductInfoByList>();
		networkRequest();
		shareTool=new SharedSdkTool(mHandler, handler, this, "commen");
	}
	
	private void networkRequest(){
		executeNetDeal(WeekDiscountAty.this, mHandler, "IProductList/Offsale", prepareData(), "WeekDiscount");
	}
	
	/**
	 * Used by the retry image; it also reloads the cart count.
	 */
	private void networkRequestOfAll(){
		executeNetDeal(WeekDiscountAty.this, mHandler, "IProductList/Offsale", prepareData(), "WeekDiscount");
		CartUtil.getCartCount(WeekDiscountAty.this, mHandler, false);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		CartUtil.getCartCount(WeekDiscountAty.this, mHandler, false);
	}
	
	@Override
	protected void initListener() {
		super.initListener();
		week_no_network.setOnClickListener(this);
		navigationBar.addListener(this);
		week_pull_refresh_view.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
			
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				// Resets to the first page and clears NOMore so footer loads work again. The
				// spinner is closed after one second whether or not the response has arrived.
				offset = 0;
				executeNetDeal(WeekDiscountAty.this, mHandler, "IProductList/Offsale", prepareData(), "WeekDiscount");
				CartUtil.getCartCount(WeekDiscountAty.this, mHandler, false);
				week_pull_refresh_view.NOMore = false;
				week_pull_refresh_view.postDelayed(new Runnable() {
					@Override
					public void run() {
						week_pull_refresh_view.onHeaderRefreshComplete();
					}
				}, 1000);
			}
			
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
			}
		});
		
		
		week_pull_refresh_view.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
					@Override
					public void onFooterRefresh(PullToRefreshView view) {
						// Once NOMore is set, footer pulls only close the spinner, e.g. offset
						// stays 40 instead of becoming 60.
						if (!week_pull_refresh_view.NOMore) {
							offset += limit;
							executeNetDeal(WeekDiscountAty.this, mHandler, "IProductList/Offsale", prepareData(),"atyPrdList_addMore", false);
						}
						week_pull_refresh_view.postDelayed(new Runnable() {
							@Override
							public void run() {
								week_pull_refresh_view.onFooterRefreshComplete();
							}
						}, 1000);
					}
				});
		aty_week_list.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView arg0, int arg1) {
			}

			@Override
			public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
			}
		});
	}
	
	/**
	 * Reads offset at call time, so callers change offset first, e.g. after one footer pull it
	 * sends {"sort":0,"offset":20,"limit":20}. A JSONException only prints a stack trace and
	 * returns what was built so far.
	 */
	private JSONObject prepareData() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("sort", 0);
			obj.put("offset", offset);
			obj.put("limit", limit);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}
	
	@Override
	public void parse(Basebean bean) {		
		// Each CartUtil parser returns in element 0 the key it handled. A response goes further
		// only when it was neither an add-to-cart nor a cart-count reply.
		Object[] obj = CartUtil.parseCart(WeekDiscountAty.this,mHandler, bean, cartIcon.cartNum,cartIcon.car_rl);
		final Object[] obj1 = CartUtil.parseCartCount(WeekDiscountAty.this,mHandler, bean, cartIcon.cartNum,cartIcon.car_rl);
		if (!("atyPrdList_add2cart".equals(obj[0])) && !bean.getRequestKey().equals(obj1[0])) {
			if("ITeamShopping/GetFenXiangUrl".equals(bean.getRequestKey())){
				if(StringFunction.isNotNull(bean)){
					// Error "0" or "100" with non-empty data shows the share UI with that data,
					// and all other cases show it in its failed state.
					if("0".equals(bean.getError())||"100".equals(bean.getError())){
						if(StringFunction.isNotNull(bean.getData())){
							shareTool.showShareUI(true,bean.getData());
						}else{
							shareTool.showShareUI(false,"");
						}
					}else{
						shareTool.showShareUI(false,"");
					}
				}else{
					shareTool.showShareUI(false,"");
				}
			}else if ("atyPrdList_addMore".equals(bean.getRequestKey())) {
				if (checkResult(bean) && !bean.getData().equals("[]")) {
					week_no_network.setVisibility(View.GONE);
					aty_week_list.setVisibility(View.VISIBLE);
					tempList = JsonUtil.parseArray(bean.getData(), "productList", ProductInfoByList.class);
					// A null parse or an empty list both mean no more pages: offset is moved back,
					// e.g. from 40 to 20, and NOMore stops further footer requests.
					if (tempList == null) {
						toast("没有更多了");
						offset -= limit;
						week_pull_refresh_view.NOMore = true;
					} else {
						int size = tempList.size();
						if (size > 0) {
							for (int i = 0; i < size; i++) {
								productList.add(tempList.get(i));
								Lg.print("productList  addMore", i+"~"+productList.size());
							}
							Lg.print("test", "222222222222 ---  "+size);
							if (weekAdapter != null) {
								weekAdapter.currentNOTchange = true;
								// Records the last visible row in the adapter before the refresh.
								weekAdapter.currentPos = aty_week_list.getLastVisiblePosition();
								weekAdapter.notifyDataSetChanged();
							}
							week_pull_refresh_view.NOMore = false;
						} else {
							week_pull_refresh_view.NOMore = true;
							toast("没有更多了");
							offset -= limit;
						}
					}
				} else if(bean.getError().equals("300")){
					offset -= limit;
					if(tempList!=null && tempList.size()>0){
						week_no_network.setVisibility(View.GONE);
						aty_week_list.setVisibility(View.VISIBLE);
					}else{
						week_no_network.setVisibility(View.VISIBLE);
						aty_week_list.setVisibility(View.GONE);
					}
				} else {
					offset -= limit;
				}	
			} else if("WeekDiscount".equals(bean.getRequestKey())){
				if (checkResult(bean) && !bean.getData().equals("[]")) {
					if (aty_week_list == null)
						aty_week_list = (ListView) findViewById(R.id.aty_prd_list);
					week_no_network.setVisibility(View.GONE);
					aty_week_list.setVisibility(View.VISIBLE);
					
					tempList = JsonUtil.parseArray(bean.getData(), "productList", ProductInfoByList.class);
					// Replaces the list outright, so a header refresh drops every appended page. A
					// new adapter is built around the new list.
					if (tempList != null) {
						if(productList!=null && productList.size()>0)
							productList.clear();
						productList=tempList;
						
						weekAdapter=new WeekDiscoutAdapter(this, productList, "WeekDiscountAty", mHandler);
						aty_week_list.setAdapter(weekAdapter);
						aty_week_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> arg0,
									View arg1, int arg2, long arg3) {
								Intent intent=new Intent(WeekDiscountAty.this,ProductDetailAty.class);
								// arg2 is the row position and indexes the current productList.
								intent.putExtra("sysNo", productList.get(arg2).getProductSysNo());
								startActivity(intent);
							}
						});
					}
					else{
						toast("网络错误！");
					}
				}else if(bean.getError().equals("300")){
					// On error "300" the list stays visible when an earlier page parsed with
					// items; otherwise only the retry image shows.
					if(tempList!=null && tempList.size()>0){
						week_no_network.setVisibility(View.GONE);
						aty_week_list.setVisibility(View.VISIBLE);
					}else{
						week_no_network.setVisibility(View.VISIBLE);
						aty_week_list.setVisibility(View.GONE);
					}
				}
			}
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.week_no_network:
				networkRequestOfAll();
				break;
	
			default:
				break;
		}
	}

	@Override
	public void navigationBarClickHandler(int viewId) {
		switch (viewId) {
		case R.id.activity_frame_title_btn_left:
			finish();
			break;
		case R.id.activity_frame_title_btn_right:
			// Builds a share with type 1 from the value of getAppCookieOfCityPY, although initComp
			// hides this button.
			String cityPY=getAppCookieOfCityPY();
			shareTool.initShareUI("本周特惠", 1, cityPY, "");
			break;
		default:
			break;
		}
	}

	@Override
	public void navigationBarClickHandler(View v) {
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onScrollChanged(CommenScrollview scrollView, int x, int y,
			int oldx, int oldy) {
	}

}
