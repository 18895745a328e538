/*
 * Shows a paged list of hot-selling products loaded from "IProductList/HotProducts", with
 * pull-down refresh and pull-up paging. Each request goes out through executeNetDeal with a
 * request key, and the response comes back to parse, which branches on that key. "HotSale"
 * replaces the list and builds a new adapter, "atyPrdList_addMore" appends a page, and the
 * share-URL key opens the share UI. The offset and limit fields are shared state that prepareData
 * reads when a request is built, so offset is moved before each paging request and moved back when
 * the page fails or is empty. When a request fails with error "300" and no page has been parsed, a
 * no-network image replaces the list, and tapping it retries the load and the cart count.
 */
package com.lanbelor.app.activity;

import android.annotation.SuppressLint;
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
import com.lanbelor.app.tool.SharedSdkTool;
import com.lanbelor.app.ui.CommenListView;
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
 * 热销排行 Activity
 */
public class HotSaleAty extends BasicActivity implements INavigationBar,
		ScrollViewInterface {
	private ListView aty_week_list;
	private List<ProductInfoByList> productList;
	private WeekDiscoutAdapter weekAdapter;
	private PullToRefreshView week_pull_refresh_view;
	private SharedSdkTool shareTool;
	/**
	 * Holds the last parsed page; parse also checks it on error "300" to choose between the list
	 * and the no-network image.
	 */
	private List<ProductInfoByList> tempList;
	/**
	 * The page size sent as "limit", and also the step offset moves by for each page.
	 */
	private int limit = 20;
	/**
	 * Index of the first item to request: reset to 0 on refresh, raised by limit before a page
	 * load, and lowered again if that page fails or is empty, for example 0 to 20 and back to 0.
	 */
	private int offset = 0;
	private ImageView week_no_network;

	/**
	 * Handed to SharedSdkTool as its second handler in initData: what 0 shows msg.obj as a toast,
	 * what 1 shows the share-success toast.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0://提示
				toast(""+msg.obj);
				break;
			case 1:
				toast("分享成功！");
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.week_discout_layout);
	}

	@Override
	protected void initComp() {
		super.initComp();
		/**标题栏********开始*******/
		cartIcon.hidden();
		cartIcon.hiddenImgSrc();
		cartIcon.setImgSrc(R.drawable.hcart);
		commentTitle.hidden();
		navigationBar.display();
		navigationBar.displayLeftButton();
		navigationBar.displayRightButton();
		navigationBar.setTitle(R.string.hot_list);
		navigationBar.rightBtn.setVisibility(View.GONE);
		/**标题栏********结束*******/
		
		aty_week_list = (ListView) findViewById(R.id.aty_week_list);
		week_pull_refresh_view = (PullToRefreshView) findViewById(R.id.week_pull_refresh_view);
		week_no_network=(ImageView)findViewById(R.id.week_no_network);
		LinearLayout.LayoutParams par=(LinearLayout.LayoutParams) week_no_network.getLayoutParams();
		// Pushes the no-network image down by a fifth of the screen height, for example 400 px on
		// a 2000 px screen.
		par.setMargins(10, (int)(SCREEN_HEIGHT/5.0F), 10, 0);
		week_no_network.setLayoutParams(par);
		/**设置每页只能加载一半*/
		week_pull_refresh_view.halfAddMore=true;
	}

	@Override
	protected void initListener() {
		super.initListener();
		navigationBar.addListener(this);
		week_no_network.setOnClickListener(this);
		/**监听下拉刷新*/
		week_pull_refresh_view.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				//刷新
				offset=0;
				// Offset is reset before prepareData runs so the first page is requested, and the
				// "HotSale" key makes parse replace the list instead of appending.
				executeNetDeal(HotSaleAty.this, mHandler, "IProductList/HotProducts", prepareData(), "HotSale");
			}
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
			}
		});
		/**监听上拉加载更多*/
		week_pull_refresh_view.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				/**还可以加载更多*/
				if(!week_pull_refresh_view.NOMore){//有更多信息
					// The offset is moved before the request because prepareData reads it at call
					// time, for example 20 to 40.
					offset=offset+limit;
					executeNetDeal(HotSaleAty.this, mHandler,"IProductList/HotProducts", prepareData(), "atyPrdList_addMore", false);
				}
			}
		});
		/**列表滚动监听*/
		aty_week_list.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
		
		
		
	}

	@Override
	protected void initData() {
		super.initData();
		productList = new ArrayList<ProductInfoByList>();
		//加载网络
		networkRequest();
		//shareTool
		shareTool = new SharedSdkTool(mHandler, handler,this,"commen");
	}

	/**
	 * 仅加载热销排行
	 */
	private void networkRequest(){
		executeNetDeal(this, mHandler, "IProductList/HotProducts",prepareData(), "HotSale");
	}
	/**
	 * 加载 热销排行，购物车数量
	 */
	private void networkRequestOfAll(){
		executeNetDeal(getActivity(), mHandler,"IProductList/HotProducts",prepareData(), "HotSale");
		CartUtil.getCartCount(this, mHandler, false);//获取购物车数量
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the cart count on every resume, so the cart badge is current when the user
		// returns to this screen.
		CartUtil.getCartCount(this, mHandler, false);//获取购物车数量
	}
	
	/**
	 * Builds the request body with sort 0 and the current offset and limit; on JSONException the
	 * partly filled object is still returned.
	 */
	private JSONObject prepareData(){
		JSONObject obj=new JSONObject();
		try {
			obj.put("sort", 0);
			obj.put("offset", offset);
			obj.put("limit", limit);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@SuppressLint("WrongViewCast")
	@Override
	public void parse(Basebean bean) {
		// Every response first passes through both CartUtil parsers, which receive the cart badge
		// views. If the first reports "atyPrdList_add2cart" or the second returns this bean's own
		// key, the response counts as cart-related and the list is left as it is.
		Object[] obj= CartUtil.parseCart(this, mHandler, bean, cartIcon.cartNum, cartIcon.car_rl);
		Object[] obj1 = CartUtil.parseCartCount(this, mHandler, bean, cartIcon.cartNum, cartIcon.car_rl);
		if ("atyPrdList_add2cart".equals (obj[0]) || bean.getRequestKey().equals(obj1[0])) {

		}else if("atyPrdList_addMore".equals(bean.getRequestKey())){
			if(checkResult(bean)){
				//展示数据
				week_no_network.setVisibility(View.GONE);
				aty_week_list.setVisibility(View.VISIBLE);
				//缓存数据
				tempList=JsonUtil.parseArray(bean.getData(), "productList", ProductInfoByList.class);
				//翻页
				if(tempList==null){
					toast("没有更多了");
					offset=offset-limit;
					week_pull_refresh_view.NOMore=true;
				}else{
					int size=tempList.size();
					if(size>0){
						// New items are appended to the same list object the adapter holds, so
						// notifyDataSetChanged shows them without a new adapter.
						for(int i=0;i<size;i++)productList.add(tempList.get(i));
						if(weekAdapter!=null){
						weekAdapter.notifyDataSetChanged();
						//记录当前的位置
						weekAdapter.currentNOTchange=true;//不要改变
						weekAdapter.currentPos=aty_week_list.getLastVisiblePosition();
						}
						week_pull_refresh_view.NOMore=false;
					}else{
						// An empty page is handled like a null one: the offset is restored and
						// NOMore is set.
						offset=offset-limit;
						week_pull_refresh_view.NOMore=true;
					}
				}
			}else{
				// A failed page request steps offset back so the same page is asked for again.
				offset=offset-limit;
				// Error "300" changes only visibility: the list stays if an earlier page was
				// parsed, otherwise the no-network image shows.
				if(bean.getError().equals("300")){
				if (tempList!=null&&tempList.size()>0) {
					week_no_network.setVisibility(View.GONE);
					aty_week_list.setVisibility(View.VISIBLE);
				}else {
					week_no_network.setVisibility(View.VISIBLE);
					aty_week_list.setVisibility(View.GONE);
				}
				}
			}
		}else if("ITeamShopping/GetFenXiangUrl".equals(bean.getRequestKey())){
			if(StringFunction.isNotNull(bean)){
				 // A missing bean, missing data, or any error other than "0" or "100" opens the
				 // share UI with false and an empty string.
				 if("0".equals(bean.getError())||"100".equals(bean.getError())){//分享信息获取成功
					if(StringFunction.isNotNull(bean.getData())){
						shareTool.showShareUI(true,bean.getData());
					}else{
						shareTool.showShareUI(false,"");
					}
				 }else{
					 shareTool.showShareUI(false,"");//分享
				 }
			 }else{
				 shareTool.showShareUI(false,"");//分享
			 }
		}else if("HotSale".equals(bean.getRequestKey())){
			if(checkResult(bean)){
				//展示数据
				week_no_network.setVisibility(View.GONE);
				aty_week_list.setVisibility(View.VISIBLE);
				tempList=JsonUtil.parseArray(bean.getData(), "productList", ProductInfoByList.class);
				//解析
				if(tempList!=null){
					// The old list is emptied and then replaced by the parsed list itself, so the
					// new adapter, the click listener and later appended pages all use one list.
					if(productList!=null&&productList.size()>0)productList.clear();
					productList=tempList;
					//通知列表
					if(aty_week_list==null)aty_week_list=(CommenListView) findViewById(R.id.aty_prd_list);
					weekAdapter = new WeekDiscoutAdapter(this,productList,"HotSaleAty",mHandler);
					aty_week_list.setAdapter(weekAdapter);
					week_pull_refresh_view.NOMore=false;
					//设置点击事件
					aty_week_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							//跳转
							Intent intent = new Intent(HotSaleAty.this, ProductDetailAty.class);
							intent.putExtra("sysNo", productList.get(position).getProductSysNo());
							startActivity(intent);
							
						}
					});
				}else {
					toast("网络错误！");
				}
			}else if(bean.getError().equals("300")){//提示没有网络
				if (tempList!=null&&tempList.size()>0) {
					week_no_network.setVisibility(View.GONE);
					aty_week_list.setVisibility(View.VISIBLE);
				}else {
					week_no_network.setVisibility(View.VISIBLE);
					aty_week_list.setVisibility(View.GONE);
				}
			}
		}
		
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.week_no_network:
			// The retry reloads the list and the cart count together, while the first load in
			// initData fetches only the list.
			networkRequestOfAll();
			break;
		}
	}
	
	@Override
	public void navigationBarClickHandler(int viewId) {
		switch (viewId) {
		// initComp hides this button, so this branch runs only if the button is made visible
		// again.
		case R.id.activity_frame_title_btn_right://分享
			String cityPY = getAppCookieOfCityPY();
			shareTool.initShareUI("热销排行",3,cityPY,"");
			break;
		case R.id.activity_frame_title_btn_left:// 返回
			finish();
			break;
		}
	}
	
	@Override
	public void navigationBarClickHandler(View v) {
		
	}

	@Override
	public void onScrollChanged(CommenScrollview scrollView, int x, int y, int oldx,
			int oldy) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
