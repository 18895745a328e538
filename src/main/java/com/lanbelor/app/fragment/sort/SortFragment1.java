/*
 * Shows a three-level product category browser in three side-by-side lists and opens the product
 * list screen for a chosen leaf. The first level comes from the hosting main activity's cache, or
 * is fetched with request key "C1". Tapping a first-level entry fetches its second level under key
 * "C2" plus its index. Tapping a second-level entry either opens products directly or fetches the
 * third level under key "C3". Every reply comes back through parse, which fills the shared c1List
 * tree and rebuilds the adapters, while c1Location and c2Location tie each tap to where later
 * replies are stored and read.
 */
package com.lanbelor.app.fragment.sort;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.lanbelor.app.R;
import com.lanbelor.app.activity.MainActivity;
import com.lanbelor.app.activity.PrdListAty;
import com.lanbelor.app.activity.PrdSearchAty;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.basic.BasicFragment;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.bean.ClassifyC1;
import com.lanbelor.app.bean.ClassifyC2;
import com.lanbelor.app.bean.ClassifyC3;
import com.lanbelor.app.fragment.sort.adapter.SortAdapter;
import com.lanbelor.app.tool.CacheUtil;
import com.lanbelor.app.tool.Lg;
import com.lanbelor.app.tool.SysContents;
import com.lanbelor.app.util.CartUtil;
import com.lanbelor.app.util.JsonUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class SortFragment1 extends BasicFragment implements View.OnClickListener {

	private ListView firstListView;
	private ListView secondListView;
	private ListView thirdListView;

	private SortAdapter fistAdapter;
	private ClassAdapter secondAdapter;
	private Class03Adapter thirdAdapter;
	private MainActivity context;
	private SortAdapter textAdapter;

	private List<ClassifyC1> c1List;
	private ImageView sort_no_network;
	/**
	 * Rebuilt by Animation() before each use and shared by the second and third lists as their
	 * slide-in effect.
	 */
	TranslateAnimation mShowAction;
	private int c1Location; // 点击第一个cell的位置
	/**
	 * These two flags make each list slide in only the first time it is shown after onResume,
	 * which sets them back to false.
	 */
	private boolean is_annima02 = false;
	private boolean is_annima03 = false;
	private int c2Location; // 点击二级cell的位置

	@Override
	protected int create() {
		return R.layout.fragment_sort1;
	}

	public void onResume() {
		super.onResume();
		is_annima03 = false;
		is_annima02 = false;
		// Resetting these shared indexes to -1 clears the first- and second-level selections that
		// initSmartyList and initThirdList store there.
		SysContents.SELSCTED = -1;
		SysContents.SELSCTED_02 = -1;
		// 网络请求热词搜索词
		if (CacheUtil.getForeverObject("CityCode") != null
				&& context.isStatesChangedSort()) {
			// The hot-word request runs only when a city code is cached and the activity reports a
			// change; clearing the flag right after keeps later resumes from repeating it until
			// the activity sets the flag again.
			this.executeNetDeal(getActivity(), mHandler,
					"IProduct/GetDefaultKeyWorld",
					"IProduct/GetDefaultKeyWorld", false);
			Lg.print("站点", CacheUtil.getForeverObject("CityCode"));
			context.setStatesChangedSort(false);
		}

	};

	private void networkRequest() {
		this.executeNetDeal(getActivity(), mHandler, "ICategory/C1List", null,
				"C1");
	}

	/**
	 * Retry path behind the no-network image: reloads the first level and also refreshes the cart
	 * count.
	 */
	private void networkRequestOfAll() {
		this.executeNetDeal(getActivity(), mHandler, "ICategory/C1List", null,
				"C1");
		// 网络请求获取购物车数量
		CartUtil.getCartCount(getActivity(), mHandler, false);
	}

	@Override
	protected void initComp() {
		setTitle("分类");
		navigationBar.leftBtn.setVisibility(View.VISIBLE);
		navigationBar.display();
		navigationBar.rightBtn.setVisibility(View.VISIBLE);
		navigationBar.rightBtn.setImageResource(R.drawable.classify_search);
		firstListView = (ListView) findViewById(R.id.classify_list01);
		secondListView = (ListView) findViewById(R.id.classify_list02);
		thirdListView = (ListView) findViewById(R.id.classify_list03);
		c1List = new ArrayList<ClassifyC1>();
		sort_no_network = (ImageView) findViewById(R.id.sort_no_network);
		// The cast means this fragment only works inside MainActivity; any other host throws
		// ClassCastException here.
		context = (MainActivity) activity;
	}

	private String[] iconImageUrls = { "http://img.shop.example/app/c1/icon_sjsm.png" , "http://img.shop.example/app/c1/icon_pc.png" , 
			"http://img.shop.example/app/c1/icon_ws.png" ,"http://img.shop.example/app/c1/icon_jd.png"};
	@Override
	protected void initListener() {
		navigationBar.leftBtn.setOnClickListener(this);
		navigationBar.rightBtn.setOnClickListener(this);
		firstListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				NBSEventTraceEngine.onItemClickEnter(view, position, this);
				// The "C2" reply is stored under the position its request key carries, and the
				// list of c1Location, the last one tapped, is shown.
				c1Location = position;

				// The second list is built from the entry's current listC2 before the request goes
				// out, so a level loaded earlier shows at once and is replaced when the C2 reply
				// arrives.
				if (isNetworkAvailable()) {
					initSmartyList(position);
					executeNetDealURL(getActivity(), mHandler, c1List.get(position)
							.getParam().getUrl(), null, "C2" + position);
					Log.d("tag", String.valueOf(c1List.get(position).getParam().getUrl()));
				} else {
					showDialog("网络不可用，请设置网络");
				}
				fistAdapter.notifyDataSetChanged();
				setTitle(c1List.get(position).getC1Name());
				NBSEventTraceEngine.onItemClickExit();
			}
		});

		// 二级分类
		secondListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				NBSEventTraceEngine.onItemClickEnter(view, position, this);
				selectSecondList(position);
				NBSEventTraceEngine.onItemClickExit();
			}
		});
		// 三级分类：进入产品列表
		thirdListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				NBSEventTraceEngine.onItemClickEnter(view, position, this);
				selectPrductsList(position);
				NBSEventTraceEngine.onItemClickExit();
			}
		});

		sort_no_network.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				networkRequestOfAll();
				NBSEventTraceEngine.onClickEventExit();
			}
		});
	}

	// 二级分类：加载三级分类或进入产品列表
	private void selectSecondList(int position) {
		c2Location = position;
		if (isNetworkAvailable()) {
			String url = c1List.get(c1Location).getListC2().get(position)
					.getParam().getUrl();
			initThirdList(position);
			// A null URL or one pointing at the product list endpoint means no third level is
			// fetched; only a type "2" entry with a non-null URL opens the product screen, so a
			// null URL does nothing beyond showing the third list.
			if (url == null || url.contains("IProductList/List")) {
				if (c1List.get(c1Location).getListC2().get(c2Location)
						.getType().equals("2")
						&& c1List.get(c1Location).getListC2().get(c2Location)
								.getParam().getUrl() != null) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("intentFlag", "C3");
					bundle.putString("name", c1List.get(c1Location).getListC2()
							.get(c2Location).getC2Name());
					bundle.putString("url", url);
					bundle.putString("c1SysNo", c1List.get(c1Location)
							.getListC2().get(c2Location).getC1SysNo());
					// Second-level launches pass only c1SysNo; the two lower category numbers go
					// as empty strings.
					bundle.putString("c2SysNo", "");
					bundle.putString("c3SysNo", "");
					intent.putExtras(bundle);
					intent.setClass(context, PrdListAty.class);
					startActivity(intent);

					// The third list, made visible by initThirdList above, is hidden again once
					// the product screen is launched.
					thirdListView.setVisibility(View.GONE);
				}
			} else {
				// Any other URL is fetched; parse stores the "C3" reply under c1Location and
				// c2Location.
				executeNetDealURL(getActivity(), mHandler, url, null, "C3");
			}
		} else {
			showDialog("网络不可用，请设置网络");
		}
		secondAdapter.notifyDataSetChanged();
		setTitle(c1List.get(c1Location).getListC2().get(position).getC2Name());

	}

	// 三级分类：进入产品列表
	private void selectPrductsList(int position) {
		// Only a type "2" entry with a non-null URL opens the product list, passing all three
		// category numbers from the entry's param; taps on other entries do nothing.
		if (c1List.get(c1Location).getListC2().get(c2Location).getListC3()
				.get(position).getType().equals("2")
				&& c1List.get(c1Location).getListC2().get(c2Location)
						.getListC3().get(position).getParam().getUrl() != null) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("intentFlag", "C3");
			bundle.putString("name", c1List.get(c1Location).getListC2()
					.get(c2Location).getListC3().get(position).getC3Name());
			bundle.putString("url", c1List.get(c1Location).getListC2()
					.get(c2Location).getListC3().get(position).getParam()
					.getUrl());
			bundle.putString("c1SysNo", c1List.get(c1Location).getListC2()
					.get(c2Location).getListC3().get(position).getParam()
					.getC1SysNo());
			bundle.putString("c2SysNo", c1List.get(c1Location).getListC2()
					.get(c2Location).getListC3().get(position).getParam()
					.getC2SysNo());
			bundle.putString("c3SysNo", c1List.get(c1Location).getListC2()
					.get(c2Location).getListC3().get(position).getParam()
					.getC3SysNo());
			intent.putExtras(bundle);
			intent.setClass(context, PrdListAty.class);
			startActivity(intent);
		}
	}

	/**
	 * 适配二级分类列表
	 */
	protected void initSmartyList(int location) {
		// Requires fistAdapter to be set, which initData or the C1 reply in parse does before the
		// first list can be tapped.
		c1Location = location;
		SysContents.SELSCTED = location;
		secondAdapter = new ClassAdapter(getActivity(), c1List.get(c1Location)
				.getListC2());
		secondListView.setAdapter(secondAdapter);
		Animation();
		fistAdapter.hideTxt(true);
		fistAdapter.notifyDataSetChanged();
		if (!is_annima02) {
			secondListView.startAnimation(mShowAction);
			is_annima02 = true;
		}
		thirdListView.setVisibility(View.GONE);
		// A fresh second list has no selected entry yet, so the second-level index is cleared and
		// the old third list is hidden.
		SysContents.SELSCTED_02 = -1;
		secondListView.setVisibility(View.VISIBLE);
	}

	/**
	 * 适配三级分类列表
	 */
	protected void initThirdList(int location) {
		c2Location = location;
		SysContents.SELSCTED_02 = location;
		// Built from listC3 as it stands now; for entries whose level is fetched, this is the
		// older list, or null, until the C3 reply replaces the adapter.
		thirdAdapter = new Class03Adapter(getActivity(), c1List.get(c1Location)
				.getListC2().get(c2Location).getListC3(), "class03");
		thirdListView.setAdapter(thirdAdapter);
		Animation();
		if (!is_annima03) {
			thirdListView.startAnimation(mShowAction);
			is_annima03 = true;
		}
		thirdListView.setVisibility(View.VISIBLE); 
	}

	@Override
	protected void initData() {
		// The activity's cached list is reused only when it is non-null and non-empty; otherwise
		// the first level is fetched and parse creates the adapter.
		if (context.getC1List() == null) {
			networkRequest();
		} else {
			if (context.getC1List().size() < 1) {
				networkRequest();
			} else {
				c1List = context.getC1List();

				fistAdapter = new SortAdapter(context,c1List ,"firstList");
				firstListView.setAdapter(fistAdapter);

			}
		}

	}

	@Override
	public void parse(Basebean bean) {
		super.parse(bean);
		Lg.print("sort  fragment", ""+bean.getData());
		String key = bean.getRequestKey();
		// parseCartCount handles cart-count replies; when its first element equals this reply's
		// key, the reply was a cart reply and the category branches below are skipped.
		Object[] obj1 = CartUtil.parseCartCount(activity, mHandler, bean,
				((BasicActivity) getActivity()).cartIcon.cartNum);
		if (!bean.getRequestKey().equals(obj1[0])) {
			if (key.equals("C1")) {// 第一级
				// On success the parsed list replaces c1List and is also stored on the activity,
				// so the next initData can reuse it without a request.
				if (checkResult(bean)) {
					sort_no_network.setVisibility(View.GONE);
					firstListView.setVisibility(View.VISIBLE);
					c1List = JsonUtil.parseArray(bean.getData(),
							ClassifyC1.class);
					fistAdapter = new SortAdapter(getActivity(), c1List,"firstList");
					firstListView.setAdapter(fistAdapter);
					context.setC1List(c1List);

				}
				// 未获取到数据
				else if (bean.getError().equals("300")) {

					// 无返回数据
					if (c1List != null && c1List.size() > 1) {
						sort_no_network.setVisibility(View.GONE);
						firstListView.setVisibility(View.VISIBLE);
					} else {
						sort_no_network.setVisibility(View.VISIBLE);
						firstListView.setVisibility(View.GONE);
					}
				}

			} else {
				// The hot-word key passes even when checkResult fails, so its branch below can
				// fall back to the cached word.
				if (key.equals("IProduct/GetDefaultKeyWorld") || checkResult(bean)) {
					if (key.startsWith("C2")) { // 第二级
						// Example: tapping first-level position 3 sends key "C23"; substring(2)
						// yields "3", so the reply lands in c1List.get(3).
						if (c1List != null) {
							// The reply is stored under the first-level entry that sent the
							// request; the list shown stays that of c1Location, the last one tapped.
							c1List.get(Integer.parseInt(key.substring(2))).setListC2(
									JsonUtil.parseObject(bean.getData(),
											ClassifyC2.class).getList());
							secondAdapter = new ClassAdapter(getActivity(),
									c1List.get(c1Location).getListC2());
							if (secondListView == null) {
								secondListView = (ListView) findViewById(R.id.classify_list02);
							}
							secondListView.setAdapter(secondAdapter);
						}
					} else if (key.equals("C3")) { // 第三级
						// The reply is written under c1Location and c2Location as they are when it
						// arrives, that is, the entries tapped last.
						if (c1List.get(c1Location).getListC2() != null) {// 有二三级分类
							c1List.get(c1Location)
									.getListC2()
									.get(c2Location)
									.setListC3(
											JsonUtil.parseObject(
													bean.getData(),
													ClassifyC3.class).getList());
							thirdAdapter = new Class03Adapter(getActivity(),
									c1List.get(c1Location).getListC2()
											.get(c2Location).getListC3(),
									"class03");
							if (thirdListView == null) {
								thirdListView = (ListView) findViewById(R.id.classify_list02);
							}
							thirdListView.setAdapter(thirdAdapter);
						}
					}
					/** 获取热词后改变控件上的文字 */
					else if (bean.getRequestKey().equals(
							"IProduct/GetDefaultKeyWorld")) {
						// A reply of "[]" is neither cached nor shown; the word saved from an
						// earlier successful reply is used instead, if there is one.
						if (checkResult(bean)
								&& !bean.getData().equals("[]")) {
							CacheUtil.saveString(
									"IProduct/GetDefaultKeyWorld",
									bean.getData());
							commentTitle.setTitle(bean.getData());
						} else if (CacheUtil
								.getString("IProduct/GetDefaultKeyWorld") != null) {
							commentTitle
									.setTitle(CacheUtil
											.getString("IProduct/GetDefaultKeyWorld"));
						}
					}

				}

			}

		}

	}

	/**
	 * Opens the product list as a text search: name and query both carry the text, and url is a
	 * single space.
	 */
	private void startPrdListAty(String str) {

		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("intentFlag", "searchAty");
		bundle.putString("name", str);
		bundle.putString("url", " ");
		bundle.putString("query", str);
		intent.putExtras(bundle);
		intent.setClass(getActivity(), PrdListAty.class);
		startActivity(intent);
	}

	public void onStop() {
		super.onStop();
	};

	public void onDestroy() {
		super.onDestroy();
		// c1List may be the very list cached on the activity; it is cleared only when it is a
		// different object, so the cache stays intact for the next initData.
		if (c1List != null && c1List != context.getC1List()) {
			c1List.clear();
		}
	};

	public void Animation() {
		// Starts one own-width to the right and slides to its place with no vertical motion; a
		// 300-pixel-wide list starts 300 pixels right and reaches 0 after 500 ms.
		mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		mShowAction.setDuration(500);
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		// The left title button switches the main activity to its home fragment, and the right one
		// opens the search screen.
		case R.id.activity_frame_title_btn_left:
			((MainActivity) this.getActivity())
					.select(((MainActivity) this.getActivity()).homeFragment);
			break;
		case R.id.activity_frame_title_btn_right:
			Intent intent = new Intent(getActivity(), PrdSearchAty.class);
			startActivity(intent);

			break;

		}
		NBSEventTraceEngine.onClickEventExit();
	}

}
