/*
 * Shows a two-level category browser: a full-width first-level list and, once an entry is picked,
 * a pane inflated from a ViewStub that puts a narrow first-level list beside an expandable list of
 * second- and third-level entries. The entries arrive asynchronously through executeNetDeal and
 * executeNetDealURL and land in parse. parse switches on the request key ("C1", "C2", "C3" or the
 * default-keyword key), fills c1List and rebuilds the adapters. c1Location, c2group_Location and
 * expandGroup remember what is selected, so parse knows where to store loaded children and
 * onResume can rebuild the same screen. The first-level list is also kept on MainActivity, so
 * initData can reuse it instead of requesting it again.
 */
package com.lanbelor.app.fragment.sort;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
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
import com.lanbelor.app.bean.SearchInfos;
import com.lanbelor.app.database.DBplayer;
import com.lanbelor.app.fragment.sort.adapter.ExpandableAdapter;
import com.lanbelor.app.fragment.sort.adapter.SortAdapter;
import com.lanbelor.app.tool.CacheUtil;
import com.lanbelor.app.tool.Lg;
import com.lanbelor.app.tool.SysContents;
import com.lanbelor.app.ui.INavigationBar;
import com.lanbelor.app.util.CartUtil;
import com.lanbelor.app.util.JsonUtil;
import com.lanbelor.app.util.StringFunction;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SortFragment extends BasicFragment {
	
	/**
	 * fragment
	 */
	private ListView firstListView; // 一级类目大列表
	/**
	 * Cast from activity in initComp. It holds the shared first-level list and the flag that tells
	 * onResume to reload.
	 */
	private MainActivity context;
	/**
	 * Starts empty in initComp and is later replaced by the parsed list or by the activity's list.
	 * C2 and C3 results are written into its entries, so every adapter reads the same objects.
	 */
	private List<ClassifyC1> c1List;                   //一级类目列表
	private SortAdapter fistAdapter;
	/**
	 * A ViewStub can be inflated only once, so isinflate guards the first inflate and later visits
	 * only make the stub visible.
	 */
	private ViewStub stub;
	private SortAdapter textAdapter;
	private ListView textlisView;
	private ExpandableListView expandableView;
	private ExpandableAdapter expandAdapter;
	/**
	 * -1 means no group to restore; onResume re-expands only values of 0 or above.
	 */
	private int expandGroup = -1;
	private boolean isinflate = false; // stub是否inflate
	/**
	 * Index of the chosen first-level entry. It must be set before a C2 request, because parse
	 * writes the C2 result into the entry at this index.
	 */
	private int c1Location;
	/**
	 * Group whose third-level list is loading; parse stores the C3 result into this group.
	 */
	private int c2group_Location;
	
	ImageView back;
	EditText searchEdit;
	private Button search_common_cancle; 
	private ImageView sort_no_network; 	
	/**
	 * Either "firstList" or "smartList". onResume tests only for "firstList", so any other value
	 * rebuilds the split pane.
	 */
	private String viewFlag ="firstList";
	
	/**
	 * 搜索 
	 */
	DBplayer<SearchInfos> dBplayer;
	SearchInfos historyBean;

	@Override
	protected int create() {
		// Layout the base class inflates for this fragment.
		return R.layout.fragment_sort;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloads only when a city code is cached and MainActivity has flagged a change. The flag
		// is cleared afterwards, so the next resume does not reload again.
		if (CacheUtil.getForeverObject("CityCode")!=null && context.isStatesChangedSort()) {
			//网络请求、加载数据列表
			refreshSortFragment();
			//默认搜索词
			executeNetDeal(getActivity(), mHandler, "IProduct/GetDefaultKeyWorld", "IProduct/GetDefaultKeyWorld", false);
			Lg.print("站点",CacheUtil.getForeverObject("CityCode"));
			context.setStatesChangedSort(false);
		}
		// Each resume recreates the adapter of whichever pane viewFlag names, built from the
		// current c1List.
		if (viewFlag.equals("firstList")) {
			firstListView .requestLayout();
			fistAdapter = new SortAdapter(getActivity(), c1List,"firstList");
			firstListView.setAdapter(fistAdapter);
			Lg.print("firstList", c1List.toArray());
		}else {
			// textlisView stays null until initSmartyList has run at least once.
			if (textlisView != null) {
				textlisView.requestLayout();
				textAdapter = new SortAdapter(getActivity(), c1List, "text");
				textlisView.setAdapter(textAdapter);
				textlisView.setSelection(c1Location);
				
				// Keeps c1Location inside the list; for example, with 3 entries and c1Location 3,
				// the expandable pane is not rebuilt.
				if (c1List.size()>0 && c1List.size()>c1Location) {
					if (c1List.get(c1Location)!=null) {
						expandableView.requestLayout();
						expandAdapter = new ExpandableAdapter(getActivity(),c1List.get(c1Location), expandableView);
						expandableView.setAdapter(expandAdapter);
						
						if (expandGroup >= 0) {
							// Expands the saved group only if its index exists in the current
							// second-level list and that group's third-level list is already
							// loaded.
							if (c1List.get(c1Location).getListC2()!=null && c1List.get(c1Location).getListC2().size()>expandGroup) {
								if (c1List.get(c1Location).getListC2().get(expandGroup)!=null
										&& c1List.get(c1Location).getListC2().get(expandGroup).getListC3()!=null
										) {
									expandableView.expandGroup(expandGroup);
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Asks for the first-level list under the key "C1"; parse handles the reply.
	 */
	private void networkRequest() {
		/**
		 * 加载一级类目列表
		 */
		
		executeNetDeal(getActivity(), mHandler, "ICategory/C1List", null, "C1");
		
	}
	
	private void networkRequestOfAll() {
		/**
		 * 加载一级类目列表
		 */
		
		executeNetDeal(getActivity(), mHandler, "ICategory/C1List", null, "C1");
		// Also refreshes the cart count. Its reply is consumed by CartUtil.parseCartCount at the
		// top of parse. This variant runs from the retry image.
		CartUtil.getCartCount(getActivity(), mHandler, false);

		
	}
	
	/**
	 * Returns to the first-level pane while the new list loads. The stub is hidden rather than
	 * removed, so its inflated views can be shown again.
	 */
	private void refreshSortFragment() {
		networkRequest();
		viewFlag ="firstList";
		Lg.print("refresh viewFlag",viewFlag);
		firstListView.setVisibility(View.VISIBLE);
		stub.setVisibility(View.GONE);
	}
	
	@Override
	protected void initComp() {
		//fragment
	
		dBplayer = new DBplayer<SearchInfos>(getActivity(), SearchInfos.class);
		
		commentTitle.hidden();
		navigationBar.hidden();
		
		firstListView = (ListView) findViewById(R.id.classify_list01);
		search_common_cancle =  (Button) findViewById(R.id.search_common_cancle);
		searchEdit= (EditText) findViewById(R.id.search_prd_edt);
		
		back = (ImageView) findViewById(R.id.back);
		
		c1List = new ArrayList<ClassifyC1>();
		stub = (ViewStub) findViewById(R.id.classify_viewstub);
		sort_no_network = (ImageView) findViewById(R.id.sort_no_network);
		// The cast throws ClassCastException if the host activity is not a MainActivity.
		context = (MainActivity) activity;
	}

	@Override
	protected void initListener() {
		// Empty text does nothing. Otherwise the query is stored in history, the product list
		// opens, the keyboard closes and the text is put back with the cursor at its end.
		search_common_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				NBSEventTraceEngine.onClickEventEnter(arg0, this);
				String query = searchEdit.getText().toString();
				if (query != null && query.length() > 0) {
					add2history(query);
					startPrdListAty(query);
					closeSoftInput();
					searchEdit.setText(query);
					searchEdit.setSelection(query.length());
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		// Tapping the no-network image retries the first-level and cart-count requests.
		sort_no_network.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				networkRequestOfAll();
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		firstListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				NBSEventTraceEngine.onItemClickEnter(view, position, this);
				// An entry whose type is "2" and which has a URL opens the product list directly.
				// Any other entry switches to the split pane and loads its children by its own URL
				// under the key "C2".
				if (c1List.get(position).getType().equals("2")&&c1List.get(position).getParam().getUrl()!=null) {

					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("intentFlag", "C1");
					bundle.putString("name", c1List.get(position).getC1Name());
					bundle.putString("url", c1List.get(position).getParam().getUrl());
					intent.putExtras(bundle);
					intent.setClass(getActivity(), PrdListAty.class);
					startActivity(intent);
					
				}else {
					//这里做一级，二级目录不切换
					if (!isinflate) {
						// Inflation is done once; isinflate records that it has happened.
						stub.inflate();
						viewFlag = "smartList";
						isinflate = true;
					} else {
						stub.setVisibility(View.VISIBLE);
						viewFlag = "smartList";
					}

					
					firstListView.setVisibility(View.GONE);
					// c1Location is set before the request so that parse stores the C2 reply under
					// this entry.
					c1Location = position;
					SysContents.SELSCTED = position;
					if (isNetworkAvailable()) {
						executeNetDealURL(getActivity(), mHandler, c1List.get(position).getParam().getUrl(), null, "C2");
						Log.d("tag", String.valueOf(c1List.get(position).getParam().getUrl()));
						// The split pane is built at once from whatever children the entry already
						// has. The C2 reply later replaces the expandable adapter.
						initSmartyList(c1Location);
					} else {
						showDialog("网络不可用，请设置网络");
					}
			}
				NBSEventTraceEngine.onItemClickExit();
			}
		});
		commentTitle.addListener(new INavigationBar() {
	
			@Override
			public void navigationBarClickHandler(View v) {
	
			}
	
			@Override
			public void navigationBarClickHandler(int var) {
				Intent intent;
				// Only a tap on the header search field reacts, by opening the full search screen;
				// other ids are ignored.
				switch (var) {
				case R.id.search_all_prd_edt:
					intent = new Intent(getActivity(), PrdSearchAty.class);
					startActivity(intent);
					break;
	
				default:
					break;
				}
			}
		});
	}
	
	protected void add2history(String query) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("query", query);
		
		// When the query returns a list, rows with the same query are deleted before the insert,
		// so a repeated search keeps one row stamped with the latest time.
		List<SearchInfos> list = dBplayer.query(param);
		if (list != null && list.size() >= 0) {
			dBplayer.delete(param);
		}

		historyBean = new SearchInfos();
		historyBean.setQuery(query);
		historyBean.setQueryTime(StringFunction.getCurSQLDate());
		dBplayer.insert(historyBean);
	}

	/** 展示二级、三级分类界面 **/
	protected void initSmartyList(final int location) {
			// These views exist only after the stub is inflated, which is why they are looked up
			// here and not in initComp. The method runs on each first-level click and replaces the
			// listeners each time.
			textlisView = (ListView) findViewById(R.id.classify_list_c1);
			expandableView = (ExpandableListView) findViewById(R.id.classify_expandableView_c1c2);
			textAdapter = new SortAdapter(getActivity(), c1List, "text");
			textlisView.setAdapter(textAdapter);
			textlisView.setSelection(location);
			textlisView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					NBSEventTraceEngine.onItemClickEnter(view, position, this);
					// This uses the same type "2" shortcut as the first-level list. Otherwise the
					// entry is selected, the highlight is redrawn, and the children are either
					// reused if already loaded or requested under "C2".
					if (c1List.get(position).getType().equals("2")&&c1List.get(position).getParam().getUrl()!=null) {
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putString("intentFlag", "C1");
						bundle.putString("name", c1List.get(position).getC1Name());
						bundle.putString("url", c1List.get(position).getParam().getUrl());
						intent.putExtras(bundle);
						intent.setClass(getActivity(), PrdListAty.class);
						startActivity(intent);
					}else {
						c1Location = position;
						SysContents.SELSCTED = position;
						textAdapter.notifyDataSetChanged();
						
						if (c1List.get(c1Location).getListC2()==null && isNetworkAvailable()) {
							executeNetDealURL(getActivity(), mHandler, c1List.get(position).getParam().getUrl(), null, "C2");
						}else {
							expandAdapter = new ExpandableAdapter(getActivity(),c1List.get(c1Location), expandableView);
							expandableView.setAdapter(expandAdapter);
						}
					}
					NBSEventTraceEngine.onItemClickExit();
				}
			});
			
			// The expandable list starts with the children of the entry at location.
			expandAdapter = new ExpandableAdapter(getActivity(),c1List.get(location), expandableView);
			expandableView.setAdapter(expandAdapter);
			
			// Groups are counted on each expansion, from the adapter currently set.
			//控制每次只能展开一个二级类目
			expandableView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
				@Override
				public void onGroupExpand(int groupPosition) {
					int groupSize = expandableView.getExpandableListAdapter().getGroupCount();
					// For example, with 4 groups, expanding group 2 collapses groups 0, 1 and 3 if
					// they are open, so only one group is open at a time.
					for (int i = 0; i < groupSize; i++) {
						if (groupPosition != i) {
							if (expandableView.isGroupExpanded(i)) {
								expandableView.collapseGroup(i);
							}
						}
					}
				}
			});
			// Returning false lets ExpandableListView still run its default expand or collapse
			// after this code.
			expandableView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
					@Override
					public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
						if (c1List!=null && c1List.get(c1Location)!=null) {
							if (c1List.get(c1Location).getListC2()!=null 
									&& c1List.get(c1Location).getListC2().get(groupPosition)!=null) {
								
								// A type "2" group with a URL opens the product list with the flag
								// "C2". Otherwise a collapsed group with no third-level list yet
								// fetches it under the key "C3".
								if ("2".equals(c1List.get(c1Location).getListC2().get(groupPosition).getType())
									&&c1List.get(c1Location).getListC2().get(groupPosition).getParam()!=null
									&&c1List.get(c1Location).getListC2().get(groupPosition).getParam().getUrl()!=null) {
								
								Intent intent = new Intent();
								Bundle bundle = new Bundle();
								bundle.putString("intentFlag", "C2");
								bundle.putString("name", c1List.get(c1Location).getListC2().get(groupPosition).getC2Name());
								bundle.putString("url", c1List.get(c1Location).getListC2().get(groupPosition).getParam().getUrl());
								intent.putExtras(bundle);
								intent.setClass(getActivity(), PrdListAty.class);
								startActivity(intent);
							}else if(!expandableView.isGroupExpanded(groupPosition) 
									&& c1List.get(c1Location).getListC2().get(groupPosition).getListC3()==null){
									// The group is stored before the request so that parse writes
									// the C3 reply into it.
									c2group_Location = groupPosition;
									executeNetDealURL(getActivity(), mHandler,c1List.get(c1Location).getListC2().get(groupPosition).getParam().getUrl(), null, "C3");
								}
							}
						}
						// Saved so onResume can expand the same group again; onResume does
						// this for any value of 0 or above.
						expandGroup = groupPosition;
						return false;
					}
				});
	}

	@Override
	protected void initData() {
		// The activity's list is reused when it exists and has at least one entry; a null or empty
		// list triggers a new "C1" request.
		if (context.getC1List()==null) {
			networkRequest();
		}else {
			if (context.getC1List().size()<1) {
				networkRequest();
			}else {
				c1List = context.getC1List();
				fistAdapter = new SortAdapter(context, c1List,"firstList");
				firstListView.setAdapter(fistAdapter);
			}
		}
	}
	
	@Override
	public void parse(Basebean bean) {
		super.parse(bean);
		Lg.print("sort  fragment", "" + bean.getData());
		String key = bean.getRequestKey();
		/**
		 * 角标
		 */
		Object[] cartResult = CartUtil.parseCartCount(activity, mHandler, bean, ((BasicActivity) getActivity()).cartIcon.cartNum);
		if (bean.getRequestKey().equals(cartResult[0])) {
			return;
		}
		if (key.equals("C1")) {
			// On success the list is replaced, shown, and shared with the activity so that
			// initData can reuse it.
			if (checkResult(bean)) {
				sort_no_network.setVisibility(View.GONE);
				firstListView.setVisibility(View.VISIBLE);
				c1List = JsonUtil.parseArray(bean.getData(), ClassifyC1.class);
				fistAdapter = new SortAdapter(getActivity(), c1List,"firstList");
				firstListView.setAdapter(fistAdapter);
				context.setC1List(c1List);
			}else {
				// On error "300", a list with at most one entry shows the retry image and hides
				// both panes; a longer list keeps them visible.
				if (bean.getError().equals("300")) {
					if (c1List == null || c1List.size()<=1) {
						sort_no_network.setVisibility(View.VISIBLE);
						firstListView.setVisibility(View.GONE);
						stub.setVisibility(View.GONE);
					}else {
						sort_no_network.setVisibility(View.GONE);
						firstListView.setVisibility(View.VISIBLE);
						stub.setVisibility(View.VISIBLE);
					}
						
				}
			}

		}else {
			// Default-keyword replies are handled even when checkResult fails; C2 and C3 replies
			// need a successful result.
			if (key.equals("IProduct/GetDefaultKeyWorld") || checkResult(bean)) {
				/**
				 * smarty类目刷新
				 */
				if (key.equals("C2")) {
					if (c1List!=null ) {
					// The result is stored into the entry at c1Location, so that index must still
					// point at the clicked entry.
					c1List.get(c1Location).setListC2(JsonUtil.parseObject(bean.getData(), ClassifyC2.class).getList());

					expandAdapter = new ExpandableAdapter(getActivity(),c1List.get(c1Location), expandableView);
					// expandableView is looked up here if initSmartyList has not yet set it.
					if (expandableView==null) {
						expandableView = (ExpandableListView)findViewById(R.id.classify_expandableView_c1c2);
					}
					expandableView.setAdapter(expandAdapter);
				}
				} else if (key.equals("C3")) {
					// The third-level list goes into group c2group_Location. The notify then lets
					// the opening group draw its new children.
					if (c1List.get(c1Location).getListC2()!=null) {
						c1List.get(c1Location).getListC2().get(c2group_Location).setListC3(
								JsonUtil.parseObject(bean.getData(), ClassifyC3.class).getList());
					}

					expandAdapter.notifyDataSetChanged();
				}else if (bean.getRequestKey().equals("IProduct/GetDefaultKeyWorld")){
					// Data that is not "[]" is cached and shown as the header title. Otherwise the
					// previously cached keyword, if any, is shown.
					if (checkResult(bean) && !bean.getData().equals("[]")) {
						CacheUtil.saveString("IProduct/GetDefaultKeyWorld", bean.getData());
						commentTitle.setTitle(bean.getData());
					} else {
						if (CacheUtil.getString("IProduct/GetDefaultKeyWorld") != null) {
							commentTitle.setTitle(CacheUtil.getString("IProduct/GetDefaultKeyWorld"));
						}
					}
				}
			}
		}
	}
	
	private void startPrdListAty(String query) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// A search opens the product list with the flag "searchAty", the query as both name and
		// query, and a single-space url.
		bundle.putString("intentFlag", "searchAty");
		bundle.putString("name", query);
		bundle.putString("url", " ");
		bundle.putString("query", query);
		intent.putExtras(bundle);
		intent.setClass(getActivity(), PrdListAty.class);
		startActivity(intent);
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Compares references, so the list is cleared only when it is not the same object held by
		// the activity.
		if (c1List!=null && c1List != context.getC1List()) {
			// The list kept on the activity stays, so a recreated fragment reuses it in initData.
			c1List.clear();
		}
	}

}
