/*
 * Shows a product list in a grid or list with sorting, paging, an area picker and a right-side
 * filter drawer, for entries that the "intentFlag" extra marks as "searchAty", "C3" or
 * "HomeHotView". initComp reads the extras and builds the views, and initData sends the first list
 * request, the filter-options request and the area request. Every reply comes back through parse,
 * which uses the request key to decide whether to replace productList, append a page, build the
 * drawer or store the area tree. The fields sort, offset, AreaSysNo, intentFlag, query_Flag and
 * filterBuffer are shared, and prepareParam turns them into the body of each list request.
 * Confirming a filter changes intentFlag or query_Flag, so every later sort, refresh or page keeps
 * that filter.
 */
package com.lanbelor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbelor.app.R;
import com.lanbelor.app.adapter.PrdlistAdapter;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.bean.AreaInfo;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.bean.PrdFilterInfo;
import com.lanbelor.app.bean.PrdListModel;
import com.lanbelor.app.bean.ProductInfoByList;
import com.lanbelor.app.bean.SearchCategoryInfo;
import com.lanbelor.app.bean.SortViews;
import com.lanbelor.app.fragment.sort.adapter.ExpandableAdapter;
import com.lanbelor.app.popup.AreaPopupWindow;
import com.lanbelor.app.tool.CacheUtil;
import com.lanbelor.app.tool.Lg;
import com.lanbelor.app.tool.SysContents;
import com.lanbelor.app.ui.CommenGridView;
import com.lanbelor.app.ui.PullToRefreshView;
import com.lanbelor.app.util.CartUtil;
import com.lanbelor.app.util.CollectionUtils;
import com.lanbelor.app.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity receives its own clicks and the header and footer pulls of both pull-to-refresh
 * views, so one set of handlers serves both grid and list mode.
 */
public class PrdListAty extends BasicActivity implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
	// 筛选入口按钮
	private View filterBn;
	/**
	 * Resets every filter choice in the drawer without sending a request.
	 */
	private Button filterNoBn;
	/**
	 * Turns the drawer choices into a filtered list request.
	 */
	private Button filterYesBn;
	/**
	 * The drawer's adapter is built from mSearchCategoryInfos in search mode and from
	 * mFilterInfoList in C3 mode.
	 */
	private ExpandableListView filterListView;
	private ExpandableAdapter filterAdapter;

	/**
	 * The drawer is set GONE when it closes and made VISIBLE again before it opens.
	 */
	private DrawerLayout filtLayout;
	/** 中间部分布局 */
	private FrameLayout contentLayout;
	private FrameLayout mLayout; // 前往筛选页布局
	/**
	 * Grid and list share the single mSortAdapter field, and sortflag decides which one is shown.
	 */
	private GridView gridView;
	private ListView listView;
	private ImageView backBn;
	private EditText editSearch;
	/**
	 * The NOMore flag here is kept equal to the grid's flag by setNoMoreTextVisibity.
	 */
	private PullToRefreshView pulistView;
	/**
	 * 前往供筛选的部分ListData
	 * */
	private List<PrdFilterInfo> mFilterInfoList;
	/**
	 * 从搜索页面跳转时候，前往筛选页面显示的
	 * */
	private List<SearchCategoryInfo> mSearchCategoryInfos;
	/**
	 * Created once in initComp. Each new adapter is given this same list, so clearing it or
	 * appending to it changes what the adapter shows.
	 */
	private List<ProductInfoByList> productList;
	/**
	 * Holds the selected option ids joined by commas, for example "3,7". A new buffer is created
	 * each time the C3 drawer is built.
	 */
	private StringBuffer filterBuffer;
	/**
	 * The category picked in the search drawer, sent as "c3SysNo" once query_Flag is set.
	 */
	private Integer c3sysno_filter;
	/**
	 * When empty, prepareParam falls back to the cached "selectDistrictCode". selectArea fills it
	 * with the chosen district.
	 */
	private String AreaSysNo = "";
	/**
	 * A province → city → district tree. After loading, the parent ids are copied down into each
	 * child.
	 */
	private List<AreaInfo> areaList;
	/** 加载更多的时候数据没有添加成功，需要在这里存住 */
	private List<ProductInfoByList> tempList;

	/**
	 * Replaced each time showListPrd or showGridPrd runs.
	 */
	private PrdlistAdapter mSortAdapter;
	/**
	 * 0 为网格模式，其他为列表模式
	 */
	public int sortflag = 1;
	/**
	 * sort is the code sent to the server, and 8 matches the first value in sort_type[0]. offset
	 * is the start index of the page, moved in steps of SysContents.LIMIT.
	 */
	private int sort = 8, offset = 0;

	/**
	 * query_Flag stays null until a search filter is confirmed. While it is non-null, prepareParam
	 * sends the chosen category instead of the keyword.
	 */
	private String query, query_Flag, edithint;

	private SortViews sortViews;
	private ImageView prdlist_no_network;
	private ImageView prdlist_nofound;
	/**
	 * Created again on each site click. selectArea reads the chosen positions from it.
	 */
	private AreaPopupWindow areaWindow;
	private TextView tv_site;
	/**
	 * Set only for "HomeHotView". prepareParam joins them into one key, so a cx of "A" sends
	 * "ASysNo".
	 */
	private String cxSysNo, cx;
	/**
	 * Holds "searchAty", "C3" or "HomeHotView", or "C3-filter" after a C3 filter is confirmed.
	 * Request routing, parameters and drawer behaviour all branch on it.
	 */
	private String intentFlag;
	/** 总的数据infomation，接收网络返回的数据 */
	private PrdListModel netModel;
	/**
	 * Used only when sendmRequest takes the URL path, which covers the C3 modes.
	 */
	private String urlString;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_prdlist);
		navigationBar.hidden();
		commentTitle.hidden();
		cartIcon.hidden();

	}

	/**
	 * Expects extras with a non-null "intentFlag", because both are dereferenced without checks.
	 * Each flag reads only its own extra keys.
	 */
	private void getIntentData() {
		Bundle bundle = new Bundle();
		bundle = this.getIntent().getExtras();
		intentFlag = bundle.getString("intentFlag");
		urlString = bundle.getString("url");
		edithint = bundle.getString("name");
		if (intentFlag.equals("searchAty")) {
			query = bundle.getString("query");
		}		
		if (intentFlag.equals("C3")) {
			c1SysNo = bundle.getString("c1SysNo");
			c2SysNo = bundle.getString("c2SysNo");
			c3SysNo = bundle.getString("c3SysNo");
			infilterParam();
		}
		if (intentFlag.equals("HomeHotView")) {
			cx = bundle.getString("cx");
			cxSysNo = bundle.getString("SysNo");
		}
	}

	/**
	 * Filled only on the "C3" entry, and sent by infilterParam.
	 */
	private String	c1SysNo, c2SysNo, c3SysNo;

	/**
	 * Builds the filter-options request: the three category ids for "C3" or the keyword for
	 * "searchAty". Any other flag, including "C3-filter", gets an empty object.
	 */
	private JSONObject infilterParam() {
		JSONObject obj = new JSONObject();
		try {

			if (intentFlag.equals("C3")) {
				obj.put("c1sysno", c1SysNo);
				obj.put("c2sysno", c2SysNo);
				obj.put("c3sysno", c3SysNo);
			} else if(intentFlag.equals("searchAty")){
				obj.put("keyWord", query);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	/** 网络请求方法入口 */
	private void sendmRequest(String url, String methodName, JSONObject objParam, String httpRequestkey) {
		sendmRequest(url, methodName, objParam, httpRequestkey, true);
	}

	/**
	 * Search and HomeHotView requests go by method name, and all other modes post to urlString
	 * without using methodName. httpRequestkey comes back as bean.getRequestKey() in parse, which
	 * is how parse routes the reply.
	 */
	private void sendmRequest(String url, String methodName, JSONObject objParam, String httpRequestkey, boolean ishowProgress) {
		if (intentFlag.equals("searchAty") || intentFlag.equals("HomeHotView")) {	
			executeNetDeal(this, mHandler, methodName, objParam, httpRequestkey, ishowProgress);
		} else {
			executeNetDealURL(this, mHandler, url, objParam, httpRequestkey, ishowProgress);
		}
		Lg.print("list aty-objParam", objParam);
	}

	/**
	 * Example: "C3-filter" with buffer "3,7", sort 8 and offset 0 gives filter "3,7", sType "1",
	 * sort 8, limit LIMIT, offset 0 and an AreaSysNo. Plain "C3" adds no category key.
	 */
	private JSONObject prepareParam() {
		JSONObject obj = new JSONObject();
		try {
			if (intentFlag.equals("searchAty")) {
				// The keyword is sent only until a category filter from the search drawer is
				// confirmed.
				if (query_Flag == null) {
					obj.put("query", query);
				} 
			}
			if(intentFlag.equals("HomeHotView")){
				// putOpt skips the entry when cxSysNo is null.
				obj.putOpt(cx + "SysNo", cxSysNo);
			}
			// After the search drawer is confirmed, the category replaces the keyword and sType is
			// "2".
			if (intentFlag.equals("searchAty") && query_Flag != null) {
				obj.putOpt("c3SysNo", c3sysno_filter);
				obj.putOpt("sType", "2");
			}
			if (intentFlag.equals("C3-filter")) {
				obj.putOpt("filter", filterBuffer.toString());
				obj.putOpt("sType", "1");
			}
			obj.put("sort", sort);
			obj.put("limit", SysContents.LIMIT);
			obj.put("offset", offset);

			// Uses the cached district code until the user picks an area on this screen.
			if (TextUtils.isEmpty(AreaSysNo)) {
				obj.put("AreaSysNo", CacheUtil.getInt("selectDistrictCode"));
			} else{
				obj.put("AreaSysNo", AreaSysNo);
			}
			// The "available" key is added only when the box is checked. When unchecked the key is
			// left out rather than set to "0".
			if (sortViews.available.isChecked()) {
				obj.put("available", "1");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	public void parse(Basebean bean) {
		super.parse(bean);
		Lg.print(bean.getRequestKey() + " List Aty", bean.getData() + "");
		Object[] obj = CartUtil.parseCart(this, mHandler, bean, cartIcon.cartNum, cartIcon.car_rl);
		Object[] obj1 = CartUtil.parseCartCount(this, mHandler, bean, cartIcon.cartNum, cartIcon.car_rl);
		// Caches the raw areaInfo JSON for later launches, then fills in the parent ids in memory.
		if ("areaList".equals(bean.getRequestKey())) {
			areaList = JsonUtil.parseArray(bean.getData(), "areaInfo", AreaInfo.class);
			if (!CollectionUtils.isEmpty(areaList)) {
				try {
					// 获得地址列表json字符串
					String siteListJson = new JSONObject(bean.getData()).optString("areaInfo");
					CacheUtil.saveString("siteListJson", siteListJson);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Each city gets its province id, and each district gets the province and city
				// ids. selectArea later reads these ids from the chosen city and district.
				for (AreaInfo info : areaList) {
					List<AreaInfo> citys = info.getCitys();
					for (AreaInfo cityInfo : citys) {
						cityInfo.setProvinceSysno(info.getProvinceSysno());
						List<AreaInfo> districts = cityInfo.getDistricts();
						for (AreaInfo districtInfo : districts) {
							districtInfo.setProvinceSysno(cityInfo.getProvinceSysno());
							districtInfo.setCitySyso(cityInfo.getCitySyso());
						}
					}
				}
			}
			return;
		}
		// 点击 加入购物车 按钮
		else if ("atyPrdList_add2cart".equals(obj[0])) {
			return;
		}
		if (bean.getRequestKey().equals(obj1[0])) {
			return;
		}
		// Page-zero list replies from a first load, sort, refresh, resume or filter all replace
		// the list instead of adding to it.
		if (bean.getRequestKey().equals("IProductList/List") || bean.getRequestKey().equals("IProductList/List_Search")
				|| bean.getRequestKey().equals("IProductList/List_filter")) {
			// 此处是拉取到产品列表的信息
			if (checkResult(bean)) {
				// Clearing both lists first makes the parsed page a replacement for the old
				// contents.
				if (tempList != null) {
					tempList.clear();
				}
				if (productList != null) {
					productList.clear();
				}
				netModel = JsonUtil.parseObject(bean.getData(), PrdListModel.class);
				tempList = JsonUtil.parseArray(netModel.getProductList(), ProductInfoByList.class);
				if (tempList != null) {
					for (ProductInfoByList prd : tempList) {
						productList.add(prd);
					}
					tempList.clear();
				}
				// Setting tempList to null means a later error "300" shows the no-network image
				// unless a load-more page is still being held.
				tempList = null;
				// Redraws the current mode with a new adapter over the refreshed list.
				onSwitchGrid();
				// An empty result hides both pull containers after onSwitchGrid has shown the
				// not-found image.
				if (productList == null || productList.size() < 1) {
					toast("抱歉，暂无此类商品信息！");
					pulistView.setVisibility(View.GONE);
					pullgridView.setVisibility(View.GONE);
					return;
				}
			} else if (bean.getError().equals("300")) {
				if(tempList != null && tempList.size() > 0){
					prdlist_no_network.setVisibility(View.GONE);
				}else{
					prdlist_no_network.setVisibility(View.VISIBLE);
				}	
			} else {
				if(sortflag == 0){
					pulistView.setVisibility(View.GONE);
					listView.setVisibility(View.GONE);
					pullgridView.setVisibility(View.VISIBLE);
					gridView.setVisibility(View.GONE);
				}else{
					pullgridView.setVisibility(View.GONE);
					gridView.setVisibility(View.GONE);
					pulistView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				}
				prdlist_nofound.setVisibility(View.VISIBLE);
				toast(bean.getMessage() + "");
			}
			return;
		}
		if (checkResult(bean)) {
			if (bean.getRequestKey().equals("atyPrdList_filterFromSearch")) {
				Lg.print("test", "由搜索页进入，得到的筛选信息 ");
				mSearchCategoryInfos = JsonUtil.parseArray(bean.getData(), SearchCategoryInfo.class);
				if (mSearchCategoryInfos != null && mSearchCategoryInfos.size() > 0) {
					filterBn.setVisibility(View.VISIBLE);
					getFilterView();
				}
			} else if (bean.getRequestKey().equals("atyPrdList_filterFromC3")) {
				// A null parse leaves the button as it is. An empty list sets it INVISIBLE, which
				// keeps its space in the layout.
				mFilterInfoList = JsonUtil.parseArray(bean.getData(), PrdFilterInfo.class);

				if (mFilterInfoList != null) {
					if (mFilterInfoList.size() > 0) {
						filterBn.setVisibility(View.VISIBLE);
						getFilterView();
					} else {
						filterBn.setVisibility(View.INVISIBLE);
					}
				}
			} else if (bean.getRequestKey().equals("atyPrdList_addMore")) {
				netModel = JsonUtil.parseObject(bean.getData(), PrdListModel.class);
				tempList = JsonUtil.parseArray(netModel.getProductList(), ProductInfoByList.class);
				if (tempList != null && tempList.size() >= 1) {
					this.setNoMoreTextVisibity(false);
					notifyMoreData();
				} else {
					offset = offset - SysContents.LIMIT; // 因为后台没有数据，所以需要减还原limit,以免出bug
					this.setNoMoreTextVisibity(true);
				}
			}
		} else if (bean != null && bean.getRequestKey().equals("atyPrdList_addMore")) {
			offset = offset - SysContents.LIMIT;
		}

	}

	/**
	 * 加载更多的数据,显示更新
	 */
	public void notifyMoreData() {
		if (tempList != null && tempList.size() > 0) {
			int size = tempList.size();
			for (int i = 0; i < size; i++) {
				productList.add(tempList.get(i));
			}
			mSortAdapter.currentNOTchange = true;
			if (sortflag == 0) {
				// 0 grid / 其他 list
				mSortAdapter.currentPos = gridView.getLastVisiblePosition();
			} else {
				mSortAdapter.currentPos = listView.getLastVisiblePosition();
			}
			mSortAdapter.notifyDataSetChanged();
			tempList.clear();
		}

	}

	// 筛选页面加载
	private void getFilterView() {
		initFilterViews();
		initFilterListener();
	}

	// 初始化筛选页View
	private void initFilterViews() {
		mLayout = (FrameLayout) findViewById(R.id.prdList_right_drawer);
		mLayout.setVisibility(View.VISIBLE);
		View filterView = LayoutInflater.from(this).inflate(R.layout.activity_prdlist_drawer, null);
		mLayout.removeAllViews();
		mLayout.addView(filterView);
		filterNoBn = (Button) findViewById(R.id.filterView_btn_NO);
		filterYesBn = (Button) findViewById(R.id.filterView_btn_YES);
		filterListView = (ExpandableListView) findViewById(R.id.filter_prd_expandableView_Options);

		if (intentFlag.equals("searchAty")) {
			filterAdapter = new ExpandableAdapter(this, mSearchCategoryInfos, "filter", "searchAty");
		} else if (intentFlag.equals("C3")) {
			filterAdapter = new ExpandableAdapter(this, mFilterInfoList, "filter");
			filterBuffer = new StringBuffer();
		}
		filterListView.setAdapter(filterAdapter);

	}

	// 初始化筛选界面事件
	private void initFilterListener() {
		filterBn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The closed listener sets the drawer GONE, so it has to be made visible before
				// openDrawer.
				filtLayout.setVisibility(View.VISIBLE);
				cartIcon.hidden();
				filtLayout.openDrawer(Gravity.RIGHT);
			}
		});

		// 筛选确认按钮
		filterYesBn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (intentFlag.equals("searchAty")) {

					// SysContents.SELSCTED_search holds the picked group and child, with -1
					// meaning nothing has been picked. Both must be set before filtering.
					if (SysContents.SELSCTED_search[0] > -1 && SysContents.SELSCTED_search[1] > -1) {
						filtLayout.closeDrawers();
						// 先做个标记
						query_Flag = "  ";
						c3sysno_filter = mSearchCategoryInfos.get(SysContents.SELSCTED_search[0]).getCategory3list().get(SysContents.SELSCTED_search[1]).getC3sysno();
						// Starting again from offset 0 with a full-list key makes the filtered
						// page replace the current list.
						offset = 0;
						sendmRequest(urlString, "IProductList/List", prepareParam(), "IProductList/List_Search");
					} else {
						toast("请选择筛选条件！");
					}
				} else if (intentFlag.equals("C3")) {
					// Rebuilds the id list from scratch. For example, selected option ids 3 and 7
					// in one selected group give "3,7,", and the trailing comma is removed below
					// to leave "3,7".
					int group = mFilterInfoList.size();
					int len = filterBuffer.length();
					if (len > 0) {
						filterBuffer.delete(0, len);
					}

					for (int i = 0; i < group; i++) {
						if (mFilterInfoList.get(i).isIselected()) {
							int child = mFilterInfoList.get(i).getOptList().size();
							for (int j = 0; j < child; j++) {
								if (mFilterInfoList.get(i).getOptList().get(j).isIselected()) {
									filterBuffer.append(mFilterInfoList.get(i).getOptList().get(j).getId()).append(",");
								}
							}
						}
					}
					len = filterBuffer.length();
					if (len > 0) {
						filtLayout.closeDrawers();
						// 先做个标记
						intentFlag = "C3-filter";
						filterBuffer.deleteCharAt(len - 1);
						offset = 0;
						sendmRequest(urlString, "IProductList/List", prepareParam(), "IProductList/List_filter");
					} else {
						toast("请选择筛选条件！");
					}
				} else if (intentFlag.equals("C3-filter")) {
					// Confirming again while already filtered builds the same buffer but leaves
					// intentFlag unchanged.
					int group = mFilterInfoList.size();
					int len = filterBuffer.length();
					if (len > 0) {
						filterBuffer.delete(0, len);
					}
					for (int i = 0; i < group; i++) {
						if (mFilterInfoList.get(i).isIselected()) {
							int child = mFilterInfoList.get(i).getOptList().size();
							for (int j = 0; j < child; j++) {
								if (mFilterInfoList.get(i).getOptList().get(j).isIselected()) {
									filterBuffer.append(mFilterInfoList.get(i).getOptList().get(j).getId()).append(",");
								}
							}
						}
					}
					len = filterBuffer.length();
					if (len > 0) {
						filtLayout.closeDrawers();
						filterBuffer.deleteCharAt(len - 1);
						offset = 0;
						sendmRequest(urlString, "IProductList/List", prepareParam(), "IProductList/List_filter");
					} else {
						toast("请选择筛选条件！");
					}
				}
			}
		});

		// 筛选全部按钮
		filterNoBn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SysContents.SELSCTED_search[0] = -1;
				SysContents.SELSCTED_search[1] = -1;
				if (intentFlag.equals("C3") || intentFlag.equals("C3-filter")) {
					int group = mFilterInfoList.size();
					for (int i = 0; i < group; i++) {
						// Only groups marked as selected are visited, and each visited group has
						// all of its options cleared.
						if (mFilterInfoList.get(i).isIselected()) {
							mFilterInfoList.get(i).setIselected(false);
							int child = mFilterInfoList.get(i).getOptList().size();
							for (int j = 0; j < child; j++) {
								mFilterInfoList.get(i).getOptList().get(j).setIselected(false);
							}
						}
					}
					if (intentFlag.equals("C3-filter")) {
						intentFlag = "C3";
					}
				}
				if (filterAdapter != null) {
					filterAdapter.notifyDataSetChanged();
				}
			}
		});
		filterListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				if (intentFlag.equals("searchAty")) {
					SysContents.SELSCTED_search[0] = groupPosition;
					SysContents.SELSCTED_search[1] = childPosition;
				} else if (intentFlag.equals("C3-filter") || intentFlag.equals("C3")) {
					if (mFilterInfoList.get(groupPosition).isIselected()) {
						int size = mFilterInfoList.get(groupPosition).getOptList().size();
						for (int i = 0; i < size; i++) {
							mFilterInfoList.get(groupPosition).getOptList().get(i).setIselected(false);
						}
					}
					mFilterInfoList.get(groupPosition).setIselected(true);
					mFilterInfoList.get(groupPosition).getOptList().get(childPosition).setIselected(true);
				}

				filterAdapter.notifyDataSetChanged();
				return false;
			}
		});

	}

	@Override
	protected void initComp() {
		super.initComp();
		filtLayout = (DrawerLayout) findViewById(R.id.prdList_drawer_layout);
		contentLayout = (FrameLayout) findViewById(R.id.prdList_content_frame);
		productList = new ArrayList<ProductInfoByList>();
		getIntentData();
		contentView(contentLayout);
	}

	@Override
	protected void initData() {
		super.initData();
		networkRequest();
		if (edithint != null && editSearch != null) {
			editSearch.setHint(edithint);
		}

		// 点击地址选择，查询地址数据
		query_Flag = null;
		// The cached site is stored as "city,district". Commas are removed for display, so "X,Y"
		// is shown as "XY".
		String sendSite = CacheUtil.getString("selectSite").replace(",", "");
		if (!"".equals(sendSite.trim())) {
			tv_site.setText(sendSite);
		}
		String siteListJson = CacheUtil.getString("siteListJson");
		areaList = JsonUtil.parseArray(siteListJson, AreaInfo.class);
		// With nothing cached, the tree is requested under the key "areaList" and completed in
		// parse.
		if (CollectionUtils.isEmpty(areaList)) {
			try {
				JSONObject param = new JSONObject();
				param.put("isFromShopping", "0");
				executeNetDeal(getActivity(), mHandler, "IUserHome/AreaInfo", param, "areaList");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// The cache holds only the raw JSON, so the parent ids are filled in again for each
			// tree read from it.
			for (AreaInfo info : areaList) {
				List<AreaInfo> citys = info.getCitys();
				for (AreaInfo cityInfo : citys) {
					cityInfo.setProvinceSysno(info.getProvinceSysno());
					List<AreaInfo> districts = cityInfo.getDistricts();
					for (AreaInfo districtInfo : districts) {
						districtInfo.setProvinceSysno(cityInfo.getProvinceSysno());
						districtInfo.setCitySyso(cityInfo.getCitySyso());
					}
				}
			}
		}
	}

	@Override
	protected void initListener() {
		super.initListener();
		prdlist_no_network.setOnClickListener(this);
		filtLayout.setDrawerListener(new DrawerLayout.DrawerListener() {

			@Override
			public void onDrawerStateChanged(int arg0) {
			}

			@Override
			public void onDrawerSlide(View arg0, float arg1) {
			}

			@Override
			public void onDrawerOpened(View arg0) {
				cartIcon.hidden();
			}

			@Override
			public void onDrawerClosed(View arg0) {
				filtLayout.setVisibility(View.GONE);
			}
		});

	}

	/**
	 * Sets a new adapter over the shared productList. A tap opens the detail page with that item's
	 * product sysNo. With more than 5 items, the list is scrolled back to the first one after each
	 * reload.
	 */
	private void showListPrd() {
		if (listView == null) {
			listView = (ListView) this.findViewById(R.id.aty_prd_list);
		}
		mSortAdapter = new PrdlistAdapter(this, productList, listView);
		pulistView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.VISIBLE);
		listView.setAdapter(mSortAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

				Intent intent = new Intent(PrdListAty.this, ProductDetailAty.class);
				intent.putExtra("sysNo", productList.get(position).getProductSysNo());
				startActivity(intent);

			}
		});
		if (productList != null && productList.size() > 5) {
			listView.setSelection(0);
		}
	}

	// 主体布局，提取减小冗余代码
	private void contentView(FrameLayout contentLayout) {
		View view = LayoutInflater.from(this).inflate(R.layout.activity_prdlist_content, null);
		contentLayout.addView(view);
		initSortViews();
		tv_site = (TextView) this.findViewById(R.id.tv_site);
		backBn = (ImageView) this.findViewById(R.id.prdlist_aty_backBtn);
		editSearch = (EditText) this.findViewById(R.id.prdlist_aty_edit_search);
		editSearch.setHint(edithint);
		backBn.setOnClickListener(this);
		editSearch.setOnClickListener(this);
		// Because the field is not focusable, a tap reaches onClick and opens the search page
		// instead of a keyboard.
		editSearch.setFocusable(false);
		backBn.setFocusable(true);

		tv_site.setOnClickListener(this);

		pulistView = (PullToRefreshView) this.findViewById(R.id.prd_list_pull_view);
		pullgridView = (PullToRefreshView) this.findViewById(R.id.prd_grid_pull_view);
		pulistView.halfAddMore = true;
		pullgridView.halfAddMore = true;
		pulistView.setVisibility(View.GONE);
		pullgridView.setVisibility(View.GONE);

		gridView = (GridView) this.findViewById(R.id.aty_prd_grid);
		listView = (ListView) this.findViewById(R.id.aty_prd_list);
		prdlist_no_network = (ImageView) this.findViewById(R.id.prdlist_no_network);
		prdlist_nofound = (ImageView) this.findViewById(R.id.prdlist_nofoundBtn);
		filterBn = this.findViewById(R.id.aty_prdlist_filterDrawerBn);
		setNoMoreTextVisibity(false);
		listListener();
	}

	private PullToRefreshView pullgridView;

	/**
	 * Both pull containers report to this activity, so onHeaderRefresh and onFooterRefresh serve
	 * either mode.
	 */
	private void listListener() {
		pulistView.setOnHeaderRefreshListener(this);
		pulistView.setOnFooterRefreshListener(this);

		pullgridView.setOnHeaderRefreshListener(this);
		pullgridView.setOnFooterRefreshListener(this);
	}

	/**
	 * Creates the holder once and fills it with the four sort headers and the "available"
	 * checkbox. Only the text views and the checkbox get click listeners.
	 */
	private void initSortViews() {
		if (sortViews == null) {
			sortViews = new SortViews();
		}
		sortViews.layout1 = (LinearLayout) findViewById(R.id.sort1);
		sortViews.layout2 = (LinearLayout) findViewById(R.id.sort2);
		sortViews.layout3 = (LinearLayout) findViewById(R.id.sort3);
		sortViews.layout4 = (LinearLayout) findViewById(R.id.sort4);
		sortViews.text1 = (TextView) findViewById(R.id.sortText1);
		sortViews.img1 = (ImageView) findViewById(R.id.sortImg1);
		sortViews.text2 = (TextView) findViewById(R.id.sortText2);
		sortViews.img2 = (ImageView) findViewById(R.id.sortImg2);
		sortViews.text3 = (TextView) findViewById(R.id.sortText3);
		sortViews.img3 = (ImageView) findViewById(R.id.sortImg3);
		sortViews.text4 = (TextView) findViewById(R.id.sortText4);
		sortViews.img4 = (ImageView) findViewById(R.id.sortImg4);
		sortViews.available = (CheckBox) findViewById(R.id.check_available);
		setsortViewsWidth();

		sortViews.text1.setOnClickListener(this);
		sortViews.text4.setOnClickListener(this);
		sortViews.text3.setOnClickListener(this);
		sortViews.text2.setOnClickListener(this);
		sortViews.available.setOnClickListener(this);

	}

	/**
	 * 设置排序布局的大小
	 */
	private void setsortViewsWidth() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (SCREEN_WIDTH * 0.237f + 0.1f), -2);
		params.gravity = Gravity.CENTER;
		sortViews.layout1.setLayoutParams(params);
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams((int) (SCREEN_WIDTH * 0.237f + 0.1f), -2);
		params2.gravity = Gravity.CENTER;
		sortViews.layout2.setLayoutParams(params2);
		LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams((int) (SCREEN_WIDTH * 0.237f + 0.1f), -2);
		params3.gravity = Gravity.CENTER;
		sortViews.layout3.setLayoutParams(params3);
		LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams((int) (SCREEN_WIDTH * 0.237f + 0.1f), -2);
		params4.gravity = Gravity.CENTER;
		sortViews.layout4.setLayoutParams(params4);
		LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams((int) (SCREEN_WIDTH * 0.123f + 0.1f), -2);
		params5.gravity = Gravity.CENTER;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.prdlist_aty_backBtn:
			this.finish();
			break;
		case R.id.tv_site:
			// The popup is built from the current areaList, which may still be empty if the area
			// request has not returned.
			areaWindow = new AreaPopupWindow(getActivity(), itemsOnClick, areaList);
			areaWindow.showAtLocation((View) getActivity().findViewById(R.id.address_relativeMenu), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.prdlist_aty_edit_search:
			closeSoftInput();
			Intent it = new Intent(PrdListAty.this, PrdSearchAty.class);
			startActivity(it);
			break;

		case R.id.prdlist_no_network:
			Lg.print("~~~~~~~~~~~~~~~~~~~~", "prdlist_no_network");
			// Tapping the no-network image sends the list request and the filter-options request
			// again, together with a cart count request.
			networkRequestOfAll();
			break;
		// Header 1 switches between 8 and 7. The first click sends 8 and leaves 7. The next click
		// sends 7, the value drops to 6, which is below 7, so it resets to 8.
		case R.id.sortText1:
		case R.id.sort1:
			dealClick(sortViews.layout1, sortViews.text1, sortViews.img1, sort_type[0]);
			sort_type[0]--;
			if (sort_type[0] < 7) {
				sort_type[0] = 8;
			}
			break;
		// Header 4 switches between 6 and 5.
		case R.id.sort4:
		case R.id.sortText4:
			dealClick(sortViews.layout4, sortViews.text4, sortViews.img4, sort_type[3]);
			sort_type[3]--;
			if (sort_type[3] < 5) {
				sort_type[3] = 6;
			}
			break;
		// Header 3 switches between 2 and 1.
		case R.id.sort3:
		case R.id.sortText3:
			dealClick(sortViews.layout3, sortViews.text3, sortViews.img3, sort_type[2]);
			sort_type[2]--;
			if (sort_type[2] < 1) {
				sort_type[2] = 2;
			}
			break;
		// Header 2 switches between 4 and 3.
		case R.id.sort2:
		case R.id.sortText2:
			dealClick(sortViews.layout2, sortViews.text2, sortViews.img2, sort_type[1]);
			sort_type[1]--;
			if (sort_type[1] < 3) {
				sort_type[1] = 4;
			}
			break;
		case R.id.check_available:
			// Calling onResume resends page 0, which now includes or leaves out the "available"
			// key.
			onResume();
			break;

		}
	}

	/**
	 * Every button in the popup dismisses it, and only the confirm button applies the chosen area.
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		public void onClick(View v) {
			areaWindow.dismiss();
			switch (v.getId()) {
			case R.id.area_btnSure:
				selectArea();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Takes the district from the popup positions and sets AreaSysNo so prepareParam uses it. It
	 * caches the names and codes, sends the district to "IAccount/SetDistribution", and then
	 * reloads through initData.
	 */
	private void selectArea() {
		if (areaList != null && areaList.size() >= 1) {
			AreaInfo provinceArea = areaList.get(areaWindow.getProvincePosition());
			AreaInfo cityArea = provinceArea.getCitys().get(areaWindow.getCityPosition());
			AreaInfo districtArea = cityArea.getDistricts().get(areaWindow.getCountyPosition());

			AreaSysNo = districtArea.getSysno() + "";
			String cityName = cityArea.getCityName();
			// Stored as "city,district". initData removes the comma for the label.
			String selectSite = cityName + "," + districtArea.getDistrictname();

			int selectDistrictSysno = districtArea.getSysno();
			int selectCitySysno = cityArea.getCitySyso();
			int selectProvinceSysno = cityArea.getProvinceSysno();
			String CityNo = districtArea.getCitySyso()+"";

			selectSite = (selectSite == null ? "" : selectSite);
			CacheUtil.saveString("selectSite", selectSite);
			CacheUtil.saveInt("selectProvinceCode", selectProvinceSysno);
			CacheUtil.saveInt("selectCityCode", selectCitySysno);
			CacheUtil.saveInt("selectDistrictCode", selectDistrictSysno);
			CacheUtil.saveForeverObject("CityNo", CityNo);

			// 登陆后的地址同步
			JSONObject param = new JSONObject();
			try {
				param.put("distributionSysNo", selectDistrictSysno);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			executeNetDeal(getActivity(), mHandler, "IAccount/SetDistribution", param, "IAccount_SetDistribution");

			// 更改地址后的列表数据同步
			initData();
		}
	}

	/**
	 * Hides the not-found image and shows the container for the current mode. It shows the inner
	 * view only when there are items, and ends the footer state of the other pull view when that
	 * view's NOMore is set.
	 */
	private void onSwitchGrid() {
		prdlist_nofound.setVisibility(View.GONE);
		if (sortflag == 0) {
			pulistView.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			
			if (productList.size() > 0) {
				prdlist_nofound.setVisibility(View.GONE);
				showGridPrd();
				if(pulistView.NOMore){
					pulistView.onFooterRefreshComplete();
				}
			} else {
				prdlist_nofound.setVisibility(View.VISIBLE);
				pullgridView.setVisibility(View.VISIBLE);
				gridView.setVisibility(View.GONE);
			}

		} else {
			pullgridView.setVisibility(View.GONE);
			gridView.setVisibility(View.GONE);
			if (productList.size() > 0) {
				prdlist_nofound.setVisibility(View.GONE);
				showListPrd();
				if(pullgridView.NOMore){
					pullgridView.onFooterRefreshComplete();
				}
			} else {
				prdlist_nofound.setVisibility(View.VISIBLE);
				pulistView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Does the same as showListPrd for the grid: a new adapter over productList, a tap opening the
	 * detail page, and a scroll to the top when there are more than 5 items.
	 */
	private void showGridPrd() {
		if (gridView == null) {
			gridView = (CommenGridView) this.findViewById(R.id.aty_prd_grid);
		}
		mSortAdapter = new PrdlistAdapter(this, productList, gridView);
		pullgridView.setVisibility(View.VISIBLE);
		gridView.setVisibility(View.VISIBLE);
		gridView.setAdapter(mSortAdapter);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

				Intent intent = new Intent(PrdListAty.this, ProductDetailAty.class);
				intent.putExtra("sysNo", productList.get(position).getProductSysNo());
				startActivity(intent);
			}

		});

		if (productList != null && productList.size() > 5) {
			gridView.setSelection(0);
		}
	}

	/**
	 * Turns all four headers grey with no background, then highlights the chosen header. An even
	 * code shows the descend icon and an odd code shows the ascend icon. It sets sort, resends
	 * from offset 0, clears NOMore and marks both pull views as not loaded.
	 */
	private void dealClick(LinearLayout layout, TextView text, ImageView img, int i) {
		sortViews.layout1.setBackgroundResource(android.R.color.transparent);
		sortViews.layout2.setBackgroundResource(android.R.color.transparent);
		sortViews.layout3.setBackgroundResource(android.R.color.transparent);
		sortViews.layout4.setBackgroundResource(android.R.color.transparent);
		sortViews.text1.setTextColor(getResources().getColor(R.color.sort_color_grey));
		sortViews.text2.setTextColor(getResources().getColor(R.color.sort_color_grey));
		sortViews.text3.setTextColor(getResources().getColor(R.color.sort_color_grey));
		sortViews.text4.setTextColor(getResources().getColor(R.color.sort_color_grey));

		if (i % 2 == 0) {
			img.setImageResource(R.drawable.discend);
		} else {
			img.setImageResource(R.drawable.ascend);
		}
		text.setTextColor(getResources().getColor(R.color.sort_color_green));

		layout.setBackgroundResource(R.drawable.sortbtn_backimage);
		sort = i;
		offset = 0;
		sendmRequest(urlString, "IProductList/List", prepareParam(), "IProductList/List");
		// 在点击排序的时候 此页面的数据也需要加载完全
		if (pulistView.NOMore || pullgridView.NOMore) {
			this.setNoMoreTextVisibity(false);
			pulistView.onFooterRefreshComplete();
			pullgridView.onFooterRefreshComplete();
		}

		pullgridView.isLoaded = false; // 在这里需要加载
		pulistView.isLoaded = false;
	}

	/**
	 * The next sort code to send for headers 1 to 4.
	 */
	private int[] sort_type = { 8, 4, 2, 6 };

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		offset = 0;
		sendmRequest(urlString, "IProductList/List", prepareParam(), "IProductList/List");
		this.setNoMoreTextVisibity(false);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		if (!pulistView.NOMore && !pullgridView.NOMore) {
			loadMoreRequest();
		}
	}

	/**
	 * Moves offset forward before building the parameters, so the request asks for the next page.
	 * For example, with LIMIT 20 offset goes from 0 to 20. No progress dialog is shown, and parse
	 * appends the reply or moves offset back.
	 */
	protected void loadMoreRequest() {
		offset += SysContents.LIMIT;
		sendmRequest(urlString, "IProductList/List", prepareParam(), "atyPrdList_addMore", false);

	}

	@Override
	protected void onResume() {
		super.onResume();
		CartUtil.getCartCount(this, mHandler, false);
		// Every resume re-sends the list request from the first page with the current sort and
		// area, including when returning from the detail page.
		offset = 0;
		sendmRequest(urlString, "IProductList/List", prepareParam(), "IProductList/List");
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		this.setIntent(intent);
		getIntentData();
		initData();
	}

	/**
	 * Sends the first list page and, for the "C3" or "searchAty" flags, the matching
	 * filter-options request.
	 */
	private void networkRequest() {
		offset = 0;
		sendmRequest(urlString, "IProductList/List", prepareParam(), "IProductList/List");
		if (intentFlag.equals("C3")) {
			executeNetDeal(this, mHandler, "IProductList/GetCategoryOptions", infilterParam(), "atyPrdList_filterFromC3");
		} else if (intentFlag.equals("searchAty")) {
			executeNetDeal(this, mHandler, "IProductList/GetCategorys", infilterParam(), "atyPrdList_filterFromSearch");
		}
	}
	/**
	 * Sends the same requests as networkRequest plus a cart count request, but keeps the current
	 * offset.
	 */
	private void networkRequestOfAll(){
		CartUtil.getCartCount(this, mHandler, false);
		sendmRequest(urlString, "IProductList/List", prepareParam(), "IProductList/List");
		if (intentFlag.equals("C3")) {
			executeNetDeal(this, mHandler, "IProductList/GetCategoryOptions", infilterParam(), "atyPrdList_filterFromC3");
		} else if (intentFlag.equals("searchAty")) {
			executeNetDeal(this, mHandler, "IProductList/GetCategorys", infilterParam(), "atyPrdList_filterFromSearch");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (tempList != null) {
			tempList.clear();
		}

		if (mSearchCategoryInfos != null) {
			mSearchCategoryInfos.clear();
		}
		if (mFilterInfoList != null) {
			mFilterInfoList.clear();
		}

		productList.clear();
	}
	/**
	 * Sets NOMore on both pull views together. A value of true stops onFooterRefresh from loading
	 * more.
	 */
	private void setNoMoreTextVisibity(boolean b){
		pullgridView.NOMore = b;
		pulistView.NOMore = b;
	}
}
