/*
 * Shows a paged list of products for one subject, identified by SysNo and loaded from
 * "IHome/GetAppSubject", along with a header image, a background colour and a cart-count badge.
 * initComp builds the views, initData reads SysNo and sends the first request, and initListener
 * wires pull-to-refresh, load-more, item clicks and buttons. Replies come back through parse,
 * which routes them by the request key given to executeNetDeal. A "GetAppSubject" reply replaces
 * the list and adapter, an "atyPrdList_addMore" reply appends a page, and a share-url reply opens
 * the share UI. The offset and limit fields are shared between prepareData, which sends them, and
 * parse, which rolls offset back when a page fails.
 */
package com.lanbelor.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbelor.app.R;
import com.lanbelor.app.adapter.SeckillAdapter;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.bean.ScekillBean;
import com.lanbelor.app.bean.SeckillListBean;
import com.lanbelor.app.tool.Lg;
import com.lanbelor.app.tool.SharedSdkTool;
import com.lanbelor.app.ui.CommenScrollview;
import com.lanbelor.app.ui.INavigationBar;
import com.lanbelor.app.ui.PullToRefreshView;
import com.lanbelor.app.ui.ScrollViewInterface;
import com.lanbelor.app.util.CartUtil;
import com.lanbelor.app.util.JsonUtil;
import com.lanbelor.app.util.StringFunction;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SeckillAty extends BasicActivity implements INavigationBar, View.OnClickListener, ScrollViewInterface {

	private TextView cart_num_txt;
	private ImageView prd_cart_img;
	private ListView aty_week_list;
	private LinearLayout seckill_header;
	private ImageView seckill_top_img;
	private ImageView backBn;
	private ImageView shareBn;

	private SeckillAdapter weekAdapter;
	private SeckillListBean productInfoByList;
	private List<ScekillBean> productList;
	/**
	 * Holds the latest page's items; on error "300" its size decides whether the list stays shown
	 * or the no-network image appears.
	 */
	private List<ScekillBean> tempList;// 临时存放数据用来判断数据是否为空
	private SharedSdkTool shareTool;

	private PullToRefreshView week_pull_refresh_view;
	private ImageView seckill_no_network; // 网络异常

	private TextView notmore_txt;// 没有更多数据的提示

	/**
	 * limit is the page size and offset the first item requested; a footer pull adds limit and a
	 * failed or empty page subtracts it again, e.g. 0 → 20 → back to 0, so the next pull retries
	 * the same page.
	 */
	private int limit = 20;
	private int offset = 0;
	/**
	 * Sent in every request and share call; initData overwrites it from the intent.
	 */
	private int SysNo = 0;

	private DisplayImageOptions options = null;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.seckillaty_layout1);
		// The default background picture stands in for the header image while it loads and if it
		// fails.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.pic_def_bg)
				.showImageOnFail(R.drawable.pic_def_bg).build();

	}

	@SuppressLint("InflateParams")
	@Override
	protected void initComp() {
		super.initComp();
		commentTitle.hidden();
		navigationBar.hidden();
		aty_week_list = (ListView) findViewById(R.id.aty_week_list);

		// Inflated with no parent and added as a list header, so it takes list position 0 and the
		// item click handler subtracts one.
		seckill_header = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.seckill_header, null);
		seckill_top_img = (ImageView) seckill_header.findViewById(R.id.seckill_top_img);
		backBn = (ImageView) findViewById(R.id.seckill_backBn);
		shareBn = (ImageView) findViewById(R.id.seckill_shareBn);
		shareBn.setVisibility(View.GONE);
		prd_cart_img = (ImageView) findViewById(R.id.prd_cart_img);
		cart_num_txt = (TextView) findViewById(R.id.cart_num_txt);
		week_pull_refresh_view = (PullToRefreshView) findViewById(R.id.week_pull_refresh_view);
		aty_week_list.addHeaderView(seckill_header);
		seckill_no_network = (ImageView) findViewById(R.id.seckill_no_network);
			// Moves the no-network image down a fifth of the screen height, e.g. 1920 gives a 384
			// px top margin; the cast requires the image's parent to be a RelativeLayout.
			RelativeLayout.LayoutParams par = (RelativeLayout.LayoutParams) seckill_no_network.getLayoutParams();
			par.setMargins(10, (int)(SCREEN_HEIGHT / 5f), 10, 0);
			seckill_no_network.setLayoutParams(par);
		week_pull_refresh_view.halfAddMore = true;
	}

	@Override
	protected void initData() {
		super.initData();
		productList = new ArrayList<ScekillBean>();
		if (getIntent() != null) {
			if (getIntent().getStringExtra("SysNo") != null) {
				// parseInt throws NumberFormatException on a non-numeric extra; 39 is used only
				// when the extra is absent, and SysNo stays 0 if there is no intent.
				SysNo = Integer.parseInt(getIntent().getStringExtra("SysNo"));
			} else {
				SysNo = 39;
			}
		}
		// offset is still 0 here, so this reply fills the list from the first page through the
		// "GetAppSubject" branch.
		networkRequest();
		shareTool = new SharedSdkTool(mHandler, handler, this, "commen");
	}

	private void networkRequest() {
		this.executeNetDeal(this, mHandler, "IHome/GetAppSubject", prepareData(), "GetAppSubject");
	}

	private void networkRequestOfAll() {
		// Used by the retry tap on the no-network image and also refreshes the cart badge.
		this.executeNetDeal(this, mHandler, "IHome/GetAppSubject", prepareData(), "GetAppSubject");
		CartUtil.getCartCount(this, mHandler, false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the badge each time the screen returns to the front, e.g. after leaving the
		// cart screen.
		CartUtil.getCartCount(this, mHandler, false);
	}

	@Override
	protected void initListener() {
		super.initListener();
		prd_cart_img.setOnClickListener(this);
		seckill_no_network.setOnClickListener(this);
		backBn.setOnClickListener(this);
		shareBn.setOnClickListener(this);
		navigationBar.addListener(this);
		week_pull_refresh_view.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {

			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				// Resetting offset makes the reply replace the list from the first page; the
				// spinner closes after a fixed second, whatever the reply.
				offset = 0;
				executeNetDeal(SeckillAty.this, mHandler, "IHome/GetAppSubject", prepareData(), "GetAppSubject");
				CartUtil.getCartCount(SeckillAty.this, mHandler, false);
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

				// parse sets NOMore when a page comes back empty; while it is set a footer pull
				// sends nothing but still closes the footer after a second.
				if (!week_pull_refresh_view.NOMore) {
					offset += limit;
					executeNetDeal(SeckillAty.this, mHandler, "IHome/GetAppSubject", prepareData(),
							"atyPrdList_addMore", false);
				}

				week_pull_refresh_view.postDelayed(new Runnable() {

					@Override
					public void run() {
						week_pull_refresh_view.onFooterRefreshComplete();
					}

				}, 1000);
			}
		});
		aty_week_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Position 0 is the header, so a tap at position 3 opens productList.get(2).
				if (arg2 > 0) {
					Intent intent = new Intent(SeckillAty.this, ProductDetailAty.class);
					intent.putExtra("sysNo", productList.get(arg2 - 1).getProductSysNo());
					startActivity(intent);
				}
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
	 * Reads the current fields, so offset must be updated before each call.
	 */
	private JSONObject prepareData() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("SysNo", SysNo);
			obj.put("AppSpecificPageID", 4);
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
		// Every reply goes through both cart helpers first; the first element of each result is
		// compared with request keys to decide whether the reply was a cart reply.
		Object[] obj = CartUtil.parseCart(this, mHandler, bean, cart_num_txt, cartIcon.car_rl);
		Object[] obj1 = CartUtil.parseCartCount(this, mHandler, bean, cart_num_txt, cartIcon.car_rl);// 获取购物车的返回数量
		if ("atyPrdList_add2cart".equals(obj[0])) {
			Basebean base = (Basebean) obj[2];
			if (base == null) {
			} else if ("0".equals(base.getError()) || "100".equals(base.getError())) {
				
			} else {
				offset = 0;
				networkRequest();
			}
		} else if (bean.getRequestKey().equals(obj1[0])) {
		} else {
			if ("ITeamShopping/GetFenXiangUrl".equals(bean.getRequestKey())) {// 分享链接
				if (StringFunction.isNotNull(bean)) {
					// "0" and "100" count as success; any other outcome, a null bean or empty data
					// opens the share UI in failure mode with an empty string.
					if ("0".equals(bean.getError()) || "100".equals(bean.getError())) {
						if (StringFunction.isNotNull(bean.getData())) {
							shareTool.showShareUI(true, bean.getData());
						} else {
							shareTool.showShareUI(false, "");
						}
					} else {
						shareTool.showShareUI(false, "");
					}
				} else {
					shareTool.showShareUI(false, "");
				}
			} else if ("atyPrdList_addMore".equals(bean.getRequestKey())) {
				// An empty JSON array counts as no data; only the first element of the parsed
				// array is used.
				if (checkResult(bean) && !bean.getData().equals("[]")) {
					seckill_no_network.setVisibility(View.GONE);
					week_pull_refresh_view.setVisibility(View.VISIBLE);
					productInfoByList = JsonUtil.parseArray(bean.getData(), SeckillListBean.class).get(0);
					tempList = productInfoByList.getItemList();
					// A null item list and an empty one are handled alike: a toast, offset rolled
					// back by one page, and load-more disabled.
					if (tempList == null) {
						toast("没有更多了");
						offset -= limit;
						week_pull_refresh_view.NOMore = true;
					} else {
						int size = tempList.size();
						if (size > 0) {
							for (int i = 0; i < size; i++) {
								productList.add(tempList.get(i));
								Lg.print("productList  addMore", i + "~" + productList.size());
							}
							Lg.print("test", "222222222222 ---  " + size);
							if (weekAdapter == null) {
								weekAdapter = new SeckillAdapter(this, productList, mHandler);
								aty_week_list.setAdapter(weekAdapter);
							}
							weekAdapter.currentNOTchange = true;
							// Hands the adapter the last visible position before the refresh,
							// together with its flag.
							weekAdapter.currentPos = aty_week_list.getLastVisiblePosition();
							weekAdapter.notifyDataSetChanged();
							week_pull_refresh_view.NOMore = false;
						} else {
							toast("没有更多了");
							offset -= limit;
							week_pull_refresh_view.NOMore = true;
						}
					}
				} else if (bean.getError().equals("300")) {
					// 当数据返回为300且tempList不为空，区分不是第一请求
					offset -= limit;
					if (tempList != null && tempList.size() > 0) {
						seckill_no_network.setVisibility(View.GONE);
						week_pull_refresh_view.setVisibility(View.VISIBLE);
					} else {
						seckill_no_network.setVisibility(View.VISIBLE);
						week_pull_refresh_view.setVisibility(View.GONE);
					}
				} else {
					// Other errors only undo the offset step and leave the views as they are.
					offset -= limit;
				}
			} else if ("GetAppSubject".equals(bean.getRequestKey())) {
				if (checkResult(bean) && !bean.getData().equals("[]")) {
					seckill_no_network.setVisibility(View.GONE);
					week_pull_refresh_view.setVisibility(View.VISIBLE);
					productInfoByList = JsonUtil.parseArray(bean.getData(), SeckillListBean.class).get(0);
					tempList = productInfoByList.getItemList();
					// When the item list is null the previous productList is kept and only rebound
					// to a new adapter.
					if (tempList != null) {
						if (productList.size() > 0) {
							productList.clear();
						}
						productList = tempList;
					}
					// A new adapter is made on each full load; the load-more branch creates one
					// only if none exists yet.
					weekAdapter = new com.lanbelor.app.adapter.SeckillAdapter(this, productList, mHandler);
					aty_week_list.setAdapter(weekAdapter);
					// Re-enables load-more after a full reload, including after an earlier empty
					// page.
					week_pull_refresh_view.NOMore = false;
					ImageLoader.getInstance().displayImage(productInfoByList.getHeaderImg(), seckill_top_img,
							options);
					// Color.parseColor throws on a null or unrecognised colour string, so an
					// unusable colour leaves the default background.
					try {
						int adr = Color.parseColor(productInfoByList.getBackGroundColor());
						week_pull_refresh_view.setBackgroundColor(adr);
					} catch (RuntimeException e) {
						e.printStackTrace();
					}
				} else if (bean.getError().equals("300")) {
					// 当数据返回为300且tempList不为空不出现网络连接异常图片
					if (tempList != null && tempList.size() > 0) {
						seckill_no_network.setVisibility(View.GONE);
						week_pull_refresh_view.setVisibility(View.VISIBLE);
					} else {
						seckill_no_network.setVisibility(View.VISIBLE);
						week_pull_refresh_view.setVisibility(View.GONE);
					}

				}
			}
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.prd_cart_img:
			Intent intent = new Intent(this, Cart4PromotionAty.class);
			startActivity(intent);
			break;
		// Retry tap: reloads at the current offset and refreshes the cart count.
		case R.id.seckill_no_network:
			networkRequestOfAll();
			break;

		case R.id.seckill_backBn:
			finish();
			break;
		case R.id.seckill_shareBn:
			// Passes the title, the number 6, the city cookie and SysNo as text to the share tool;
			// shareBn is hidden in initComp.
			String cityPY = getAppCookieOfCityPY();
			shareTool.initShareUI("限时秒杀", 6, cityPY, SysNo + "");
			break;
		default:
			break;
		}
	}

	@Override
	public void navigationBarClickHandler(View v) {

	}

	@Override
	public void onScrollChanged(CommenScrollview scrollView, int x, int y, int oldx, int oldy) {

	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				toast("分享失败！");
				break;
			case 1:
				toast("分享成功！");
				break;
			}
		}
	};

	@Override
	public void navigationBarClickHandler(int viewId) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Returns the list whose position 0 is the header.
	 */
	public ListView getAty_week_list() {
		return aty_week_list;
	}

}
