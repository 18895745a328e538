/*
 * Lets the user pick a delivery city and district. A province, city and district tree from the
 * IUserHome/AreaInfo request fills a ListView with letter headings and is stored in a local
 * database through DBplayer. The IHome/SiteList request can rebuild those rows, and a search
 * queries the database and shows matches in a second ListView. Tapping a row opens a
 * CountryPopupWindow, and confirming it sends IAccount/SetDistribution. Every network reply comes
 * back through parse, keyed by the request key given to executeNetDeal, while rowCities,
 * searchDisult, is_fromsearch and the select fields are shared between the click handlers, the
 * popup and parse.
 */
package com.lanbelor.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbelor.app.R;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.bean.AlphaBean;
import com.lanbelor.app.bean.AreaInfo;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.bean.CityChoosedInfo;
import com.lanbelor.app.bean.CityInfo;
import com.lanbelor.app.bean.SiteAreaInfo;
import com.lanbelor.app.database.DBplayer;
import com.lanbelor.app.popup.CountryPopupWindow;
import com.lanbelor.app.tool.CacheUtil;
import com.lanbelor.app.tool.Lg;
import com.lanbelor.app.ui.PullToRefreshView;
import com.lanbelor.app.util.BusinessUtil;
import com.lanbelor.app.util.JsonUtil;
import com.lanbelor.app.util.StringFunction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择城市界面
 * 
 */
public class SiteChooseAty extends BasicActivity {
	/**
	 * Header row inflated in initComp and added to cityListView in initData; it takes list
	 * position 0, so clicks there are ignored and selectArea subtracts one.
	 */
	private LinearLayout site_list_header;
	private TextView site_cancel_txt;
	private CityInfo cityInfo;
	private EditText site_search_edt;
	private List<CityInfo> listCity;
	private List<CityInfo> hotListCity;
	/**
	 * Rows for cityListView, each a map under NAME, NUMBER and SORT_KEY; appended by the areaList
	 * reply and rebuilt by the IHome/SiteList reply.
	 */
	private List<HashMap<String, String>> list;
	private List<CityInfo> searchListCity;
	/**
	 * Rows for site_search_listView; cleared at each search, then filled from database matches or
	 * from a SITESEARCH reply.
	 */
	private List<HashMap<String, String>> searchList;
	private ListView site_search_listView;
	private ImageView site_serch_img;
	private List<AreaInfo> areaList;
	private List<SiteAreaInfo> listSite;// 所有城市list
	private List<SiteAreaInfo> searchListSite;// 搜索后所有城市list
	/**
	 * City number written to the "CityNo" cache entry; set from a SITECHANGED reply or by
	 * selectArea from the chosen district's city code.
	 */
	private String tempCityNo;
	private String tempSite;

	/**
	 * Sent as isFromShopping in the area request; netWorkRequest resets it to "0" when
	 * StringFunction.isNotNull rejects it.
	 */
	private String isFromShopping = "0";
	/**
	 * "1" only after a search that found matches, so that selectArea reads the district from
	 * searchDisult instead of rowCities; reset to "0" when the search text empties or the search
	 * is cancelled.
	 */
	private String is_fromsearch = "0";

	/**
	 * ListAdapter reads rows with the literals "name" and "sort_key", so these values must stay
	 * equal to those keys.
	 */
	public final String NAME = "name"; // 显示的数据
	public final String NUMBER = "number";
	public final String SORT_KEY = "sort_key"; // 分类关键字

	/**
	 * Cities in the same order as the rows of list, each with its districts and province code;
	 * selectArea looks up the popup's city position here.
	 */
	private List<AreaInfo> rowCities = new ArrayList<AreaInfo>();
	private BaseAdapter adapter;
	/**
	 * True while the search results are showing; it decides whether the cancel text closes the
	 * search or finishes the activity.
	 */
	private boolean searchFlag = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.site_city_list);
	}

	private PullToRefreshView home_pull_refresh_view;

	@SuppressLint("InflateParams")
	@Override
	protected void initComp() {
		navigationBar.hidden();
		commentTitle.hidden();
		home_pull_refresh_view = (PullToRefreshView) findViewById(R.id.home_pull_refresh_view);
		// Inflated with no parent and only attached when initData calls addHeaderView, so initComp
		// has to run before initData.
		site_list_header = (LinearLayout) LayoutInflater.from(SiteChooseAty.this).inflate(R.layout.list_header_view, null);
		cityListView = (ListView) findViewById(R.id.listView);
		site_cancel_txt = (TextView) findViewById(R.id.site_cancel_txt);
		site_search_edt = (EditText) findViewById(R.id.site_search_edt);
		site_serch_img = (ImageView) findViewById(R.id.site_serch_img);
		site_search_listView = (ListView) findViewById(R.id.site_search_listView);

		site_serch_img.setOnClickListener(this);
		site_cancel_txt.setOnClickListener(this);
	}

	/**
	 * 向后台发送站点改变的请求
	 */
	private void sendSiteChangedReq(String cityNo) {
		// Without a network only a dialog is shown and nothing is sent.
		if (!isNetworkAvailable()) {
			showDialog("请检查您的网络设置");
			return;
		}
		JSONObject obj = new JSONObject();
		try {
			obj.put("deliverySysNo", cityNo);
			// The recommendation cached under "curRecommendation" by the recommendation reply goes
			// along; the answer is handled under SITECHANGED in parse.
			obj.put("Recommendation", CacheUtil.getForeverObject("curRecommendation"));
			executeNetDeal(this, mHandler, "IHome/SiteChanged", obj, "SITECHANGED");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initListener() {
		super.initListener();

		home_pull_refresh_view.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {

			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				// 获取推荐城市信息
				executeNetDeal(SiteChooseAty.this, mHandler, "IAccount/GetRecommendationCityInfoNew", BusinessUtil.forRecommendData(), "IAccount/GetRecommendationCityInfoNew", false);
				executeNetDeal(SiteChooseAty.this, mHandler, "IHome/SiteList", "IHome/SiteList");
				// The refresh indicator closes after a fixed 1000 ms, whether or not either reply
				// has arrived.
				home_pull_refresh_view.postDelayed(new Runnable() {
					@Override
					public void run() {
						home_pull_refresh_view.onHeaderRefreshComplete();
					}
				}, 1000);
			}

			@Override
			public void onFooterRefresh(PullToRefreshView view) {
			}
		});

		home_pull_refresh_view.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				// No paging happens here; the footer refresh just completes on the next pass of
				// the message loop.
				home_pull_refresh_view.post(new Runnable() {
					@Override
					public void run() {
						home_pull_refresh_view.onFooterRefreshComplete();
					}
				});
			}
		});

		site_search_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Covers both the keyboard's search action and a hardware Enter key; returning
				// true consumes the event.
				if (actionId == EditorInfo.IME_ACTION_SEARCH || (null != event && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					closeSoftInput();
					searchCity();
					return true;
				}
				return false;
			}
		});

		site_search_edt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Only the emptied state is handled, so typing alone starts no search.
				if (site_search_edt.getText().toString().equals("")) {
					site_search_listView.setVisibility(View.GONE);
					home_pull_refresh_view.setVisibility(View.VISIBLE);
					// Clearing the search text returns to the full list. Resetting is_fromsearch
					// makes selectArea read from rowCities again instead of searchDisult.
					is_fromsearch = "0";
					closeSoftInput();
				}
			}
		});
	}

	@Override
	protected void initData() {
		super.initData();
		// Added before parse sets any adapter, since older ListView versions reject headers added
		// after setAdapter.
		cityListView.addHeaderView(site_list_header);
		list = new ArrayList<HashMap<String, String>>();
		searchList = new ArrayList<HashMap<String, String>>();
		netWorkRequest();
		if (cityListView == null) {
			cityListView = (ListView) findViewById(R.id.listView);
		}
		cityListView.setFocusable(false);
		cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is the header; other positions are passed on with the header still
				// counted.
				if (position != 0) {
					showSelectArea(rowCities, position, "");
				}
			}
		});
		if (site_search_listView == null) {
			site_search_listView = (ListView) findViewById(R.id.site_search_listView);
		}
		site_search_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Pulls the clicked city's districts from the local database into searchDisult,
				// which selectArea later indexes with the popup's county position.
				searchDisult = new ArrayList<AreaInfo>();
				Lg.println("citySyso" + String.valueOf(searchResult.get(position).getCitySyso()), Lg.DEBUG);
				Lg.println("getCityName" + searchResult.get(position).getCityName(), Lg.DEBUG);
				Lg.println("getProvinceSysno" + String.valueOf(searchResult.get(position).getProvinceSysno()), Lg.DEBUG);
				// The search branch of selectArea sets only the district and city number, so the
				// city name and codes cached by the IAccount_SetDistribution reply come from here.
				cityName = searchResult.get(position).getCityName();
				selectCitySysno = searchResult.get(position).getCitySyso();
				selectProvinceSysno = searchResult.get(position).getProvinceSysno();
				searchDisult = dBplayer.queryDis(String.valueOf(searchResult.get(position).getCitySyso()));
				if (searchDisult != null && searchDisult.size() != 0) {
					// 去掉没有区名的项
					for (int i = 0; i < searchDisult.size(); i++) {
						// Stepping i back after a removal re-checks the element that slid into
						// slot i.
						if (searchDisult.get(i).getDistrictname() == null) {
							searchDisult.remove(i);
							i--;
						}
					}
					// 去掉区名重复的项
					for (int i = 0; i < searchDisult.size(); i++) {
						String tmpStr = searchDisult.get(i).getDistrictname().trim();
						// Walking j down from the end keeps the first occurrence of each trimmed
						// name, and removing behind j shifts nothing still to be checked; names A,
						// B, A, C shrink to A, B, C.
						for (int j = searchDisult.size() - 1; j > i; j--) {
							if (tmpStr.equals(searchDisult.get(j).getDistrictname().trim())) {
								searchDisult.remove(j);
							}
						}

					}
				}
				showSelectArea(searchDisult, position, "citychoose");
			}
		});
	}
	
	private void netWorkRequest() {
		if (isNetworkAvailable()) {
			JSONObject param = new JSONObject();
			if (!StringFunction.isNotNull(isFromShopping)) {
				isFromShopping = "0";
			}
			try {
				param.put("isFromShopping", isFromShopping);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The reply is handled in parse under the key "areaList".
			executeNetDeal(SiteChooseAty.this, mHandler, "IUserHome/AreaInfo",param, "areaList");
		} else {
			showDialog("网络不可用，请设置网络。");
		}
	}

	@Override
	public void parse(Basebean base) {
		// SITESEARCH is tested before checkResult; every other key is handled only when
		// checkResult passes.
		if (base.getRequestKey().equals("SITESEARCH")) {
			if (checkResult(base)) {
				try {
					JSONObject obj = new JSONObject(base.getData());
					String list = obj.optString("list");
					// Every city of every area becomes one row with its area name as SORT_KEY;
					// rows are appended to searchList without clearing it here.
					searchListSite = JsonUtil.parseArray(list, SiteAreaInfo.class);
					for (SiteAreaInfo info : searchListSite) {
						String sortKey = info.getAreaName();
						searchListCity = info.getCity();
						for (CityInfo cityInfo : searchListCity) {
							HashMap<String, String> cv = new HashMap<String, String>();
							String name = cityInfo.getCityName();
							cv.put(NAME, name);
							cv.put(NUMBER, cityInfo.getCityNo() + "");
							cv.put(SORT_KEY, sortKey);
							searchList.add(cv);
						}
					}
					if (searchList.size() > 0) {
						setSearChAdapter(searchList);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else if (checkResult(base)) {
			if ("areaList".equals(base.getRequestKey())) {
				areaList = new ArrayList<AreaInfo>();
				// dislist is new per reply but grows across all provinces in the loop below.
				dislist = new ArrayList<AreaInfo>();
				try {
					JSONObject dataJson = new JSONObject(base.getData());
					String listStr = dataJson.optString("areaInfo");
					areaList = JsonUtil.parseArray(listStr, AreaInfo.class);
					CacheUtil.saveString("siteListJson", dataJson.optString("areaInfo"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Both this reply and searchCity create the database helper on first need.
				if (dBplayer == null) {
					dBplayer = new DBplayer<AreaInfo>(this, AreaInfo.class);
				}

				for (AreaInfo info : areaList) { // AreaList是省份，将CityInfo --> 市放到list上去，达到省份下面有市的目的
					String sortKey = info.getCityName(); // 每次sorkKey都赋值为省份
					citys = info.getCitys(); // 得到市列表
					if (citys != null && citys.size() > 0) {
						for (AreaInfo cityInfo : citys) {
							HashMap<String, String> cv = new HashMap<String, String>();
							String name = cityInfo.getCityName();
							cv.put(NAME, name);
							cv.put(NUMBER, cityInfo.getCitySyso() + "");
							cv.put(SORT_KEY, sortKey);
							list.add(cv);
							// The province code is copied down so selectArea can read
							// selectProvinceSysno from rowCities, and districts get both city and
							// province codes for the search path.
							cityInfo.setProvinceSysno(info.getProvinceSysno());
							rowCities.add(cityInfo);// 第一级下拉菜单
							// 得到区的列表并加入dislist
							for (int i = 0; i < cityInfo.getDistricts().size(); i++) {
								cityInfo.getDistricts().get(i).setCitySyso(cityInfo.getCitySyso());
								cityInfo.getDistricts().get(i).setProvinceSysno(info.getProvinceSysno());
								dislist.add(cityInfo.getDistricts().get(i));
							}
						}
					}
					// 数据库存储城市数据
					if (CacheUtil.getBoolean("DB_DAO", true)) {
						dBplayer.insertAll(citys);
						dBplayer.insertAll(dislist);
					}
				}
				if (list.size() > 0) {
					setAdapter(list);
					CacheUtil.saveBoolean("DB_DAO", false);
				}
			} else if (base.getRequestKey().equals("IHome/SiteList")) {
				try {
					JSONObject obj = new JSONObject(base.getData());
					String listStr = obj.optString("list");
					listSite = JsonUtil.parseArray(listStr, SiteAreaInfo.class);
					// list and rowCities are rebuilt from scratch; cities are skipped while
					// areaList is still null, because their districts come from it.
					list.clear();
					rowCities.clear();
					if (obj.optString("hotlist") != null) {
						hotListCity = JsonUtil.parseArray(obj.optString("hotlist"), CityInfo.class);
					}
					for (SiteAreaInfo info : listSite) {
						String sortKey = info.getAreaName();
						listCity = info.getCity();
						if (listCity != null && listCity.size() > 0 && areaList != null) {
							for (CityInfo cityInfo : listCity) {
								HashMap<String, String> cv = new HashMap<String, String>();
								String name = cityInfo.getCityName();
								cv.put(NAME, name);
								cv.put(NUMBER, cityInfo.getCityNo() + "");
								cv.put(SORT_KEY, sortKey);
								list.add(cv);
								// the row's city, with its districts, at the same place in rowCities
								for (AreaInfo province : areaList) {
									for (AreaInfo city : province.getCitys()) {
										// Compares the numeric city code as text with the site
										// list's city number; each match adds one rowCities entry,
										// so rows stay aligned when each number matches exactly
										// one city.
										if ((city.getCitySyso() + "").equals(cityInfo.getCityNo())) {
											rowCities.add(city);
										}
									}
								}
							}
						}
					}
					if (list.size() > 0) {
						setAdapter(list);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (base.getRequestKey().equals("SITECHANGED")) {
				// 站点改变完毕后反馈结果
				CityChoosedInfo choosedInfo = JsonUtil.parseObject("" + base.getData(), CityChoosedInfo.class);
				if (choosedInfo != null) {
					tempCityNo = choosedInfo.getDeliverySysNo() + "";
					tempSite = choosedInfo.getCity() + "";
					toast(tempSite);
					setPushTag(choosedInfo.getWebSiteSysNo());
					// 城市改变后重新获取并Cache城市编号
					CacheUtil.saveForeverObject("CityCode", tempSite);
					CacheUtil.saveForeverObject("CityNo", tempCityNo);
					finish();
				}
			} else if (base.getRequestKey().equals("IAccount/GetRecommendationCityInfoNew")) {
				cityInfo = JsonUtil.parseObject(base.getData(), CityInfo.class);
				// Read back by the recommend-city click in onClick.
				CacheUtil.saveInt("recommendCityNo", cityInfo.getNewCity());//推荐城市代码
				CacheUtil.saveForeverObject("curRecommendation", cityInfo.getNewRecommendation());
				CacheUtil.saveForeverObject("app_first_in_str", "0");
			} else if (base.getRequestKey().equals("IAccount_SetDistribution")) {
				// Beyond checkResult, the error field must be "0" before anything is cached.
				if (base.getError().equals("0")) {
					// The select fields come from selectArea and, after a search, from the search
					// row click.
					CacheUtil.saveString("selectSite",TextUtils.isEmpty(selectSite)?"":selectSite); //选择site：城市，区
					CacheUtil.saveInt("selectProvinceCode",selectProvinceSysno); //省份编码
					CacheUtil.saveInt("selectCityCode",selectCitySysno); //城市编码
					CacheUtil.saveInt("selectDistrictCode",selectDistrictSysno); //地区编码
					CacheUtil.saveForeverObject("CityNo",tempCityNo);
					CacheUtil.saveBoolean("app_first_in", false);//不是首次进入
					Intent intent = new Intent(getActivity(), MainActivity.class);
					startActivity(intent);
					finish();
				}
			}
		}
	}

	private void setAdapter(List<HashMap<String, String>> list) {
		// A new adapter is built for every rebuild, so section letters are recomputed in its
		// constructor.
		adapter = new ListAdapter(this, list);
		cityListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	private void setSearChAdapter(List<HashMap<String, String>> list) {
		// Reuses the adapter field, so after a search it refers to the search list's adapter.
		adapter = new ListAdapter(this, list);
		site_search_listView.setAdapter(adapter);
	}

	/**
	 * 获取首字母（大写），不是英文字母时返回#
	 */
	@SuppressLint("DefaultLocale")
	private String getAlpha(String str) {
		// " abc" trims to "a" and returns "A"; null, blank, or a first character outside A–Z and
		// a–z return "#".
		String ReturnStr = "#";
		if (str == null) {
			return ReturnStr;
		}
		if (str.trim().length() == 0) {
			return ReturnStr;
		}
		char char0 = str.trim().substring(0, 1).charAt(0);
		// 正则表达式，判断首字母是否是英文字母
		Pattern pattern = Pattern.compile("^[A-Za-z]+$");
		if (pattern.matcher(char0 + "").matches()) {
			ReturnStr = (char0 + "").toUpperCase();
		}
		return ReturnStr;
	}

	/**
	 * ListView的Adapter，用于显示主界面
	 */
	private class ListAdapter extends BaseAdapter {
		/**
		 * Maps each first letter to the index of the first row that has it.
		 */
		private HashMap<String, Integer> alphaIndexer;// 存放存在的首字母和与之对应的列表位置
		private String[] sections;// 存放存在的首字母
		private LayoutInflater inflater;
		private List<HashMap<String, String>> list;
		private HashMap<String, AlphaBean> alphaInScllIndex; // 分组汇总，字母为key

		public ListAdapter(Context context, List<HashMap<String, String>> list) {
			inflater = LayoutInflater.from(context);
			this.list = list;
			alphaIndexer = new HashMap<String, Integer>();
			alphaInScllIndex = new HashMap<String, AlphaBean>();
			sections = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				// 保存首字母：A-Z
				String alpha = getAlpha(list.get(i).get("sort_key"));
				// Only the first occurrence is recorded; sort keys A, A, B give A to 0 and B to 2.
				if (!alphaIndexer.containsKey(alpha)) {
					alphaIndexer.put(alpha, i);
				}
				
			}
			Set<String> sectionLetters = alphaIndexer.keySet();
			// sectionList指有序的首字母列表
			ArrayList<String> sectionList = new ArrayList<String>(sectionLetters);
			// Sorted in String order, so "#" comes before any letter.
			Collections.sort(sectionList);
			sections = new String[sectionList.size()];
			sectionList.toArray(sections);
		}

		@Override
		public int getCount() {
			return (list != null && list.size() != 0) ? list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.site_city_list_item, null);
				holder = new ViewHolder();
				holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			String name = list.get(position).get("name");
			holder.name.setText(name);
			// 获得最新的首字母
			String currentStr = getAlpha(list.get(position).get("sort_key"));
			// 获得上一个首字母
			String previewStr;
			// The letter shows when it differs from the previous row's; row 0 compares with " ",
			// which getAlpha never returns, so the first row always shows one. Rows sharing a
			// letter must be adjacent to share a heading.
			if ((position - 1) >= 0) {
				previewStr = getAlpha(list.get(position - 1).get("sort_key"));
			} else {
				previewStr = " ";
			}
			// 若相同，则不显示首字母（仅显示不同的首字母）
			if (!previewStr.equals(currentStr)) {
				holder.alpha.setVisibility(View.VISIBLE);
				AlphaBean alphaBean = new AlphaBean();
				alphaBean.setKey(currentStr);
				holder.alpha.setText(currentStr);
			} else {
				holder.alpha.setVisibility(View.GONE);
			}
			list.size();
			return convertView;
		}
	}

	private class ViewHolder {
		TextView alpha; // 索引字母
		TextView name; // 城市名字
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.site_serch_img:// 按下搜索按钮
			searchCity();
			break;
		case R.id.site_cancel_txt:// 取消站点改变
			// With search open, cancel returns to the full list instead of finishing.
			if (searchFlag) {
				site_search_listView.setVisibility(View.GONE);
				home_pull_refresh_view.setVisibility(View.VISIBLE);
				searchFlag = false;
				is_fromsearch = "0";
			} else {
				this.finish();
			}
			break;
		case R.id.site_recommend_city_txt:// 推荐城市改变
			// The request is only sent when the cached value is not -1.
			if (CacheUtil.getInt("recommendCityNo") != -1) {
				sendSiteChangedReq(CacheUtil.getInt("recommendCityNo") + "");
			}

			break;
		default:
			break;
		}
	}

	// ==========================选择地区=================
	private CountryPopupWindow areaWindow;
	private List<AreaInfo> citys;
	private List<AreaInfo> dislist; // 区的list
	private DBplayer<AreaInfo> dBplayer =null;
	int left = 0;
	private List<AreaInfo> searchResult;
	private List<AreaInfo> searchDisult;

	public void showSelectArea(List<AreaInfo> list, int pos, String name) {
		// Each call builds a new popup and replaces areaWindow, anchored at the bottom centre of
		// address_relativeMenu.
		areaWindow = new CountryPopupWindow(this, itemsOnClick, list, pos, name);
		// 显示窗口
		areaWindow.showAtLocation((View) findViewById(R.id.address_relativeMenu), Gravity.BOTTOM | Gravity.CENTER, 0, 0); // 设置layout在PopupWindow中显示的位置

	}

	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// 隐藏弹出窗口
			areaWindow.dismiss();
			switch (v.getId()) {
			case R.id.area_btnSure: // 确定选择
				selectArea();
				break;
			default:
				break;
			}

		}
	};

	private String selectSite = "";
	private int selectProvinceSysno = 0;
	private int selectCitySysno = 0;
	private int selectDistrictSysno = 0;
	private String cityName = "";

	private void selectArea() {
		// Nothing happens until the areaList reply has loaded.
		if (areaList == null || areaList.size() < 1) {
			return;
		}
		AreaInfo districtArea;
		if (is_fromsearch.equals("1")) {
			// The popup's county position indexes searchDisult directly.
			districtArea = searchDisult.get(areaWindow.getCountyPosition());
			selectDistrictSysno = districtArea.getSysno();
			tempCityNo = String.valueOf(districtArea.getCitySyso());
		} else {
			Lg.println("is_fromsearch 2", Lg.DEBUG);
			// cityListView has its header at position 0, and that position is what reaches
			// showSelectArea, so one less than the popup's city position is the index into
			// rowCities. This only lines up while rowCities and the adapter rows are filled in the
			// same order.
			cityName = rowCities.get(areaWindow.getCityPosition() - 1).getCityName();
			selectCitySysno = rowCities.get(areaWindow.getCityPosition() - 1).getCitySyso();
			districtArea = rowCities.get(areaWindow.getCityPosition() - 1).getDistricts().get(areaWindow.getCountyPosition());
			selectDistrictSysno = districtArea.getSysno();
			selectProvinceSysno = rowCities.get(areaWindow.getCityPosition() - 1).getProvinceSysno();
			tempCityNo = String.valueOf(districtArea.getCitySyso());
		}

		// City "X" with district "Y" gives "X,Y", cached as "selectSite" once the reply succeeds.
		selectSite = cityName + "," + districtArea.getDistrictname();

		JSONObject param = new JSONObject();
		try {
			param.put("distributionSysNo", districtArea.getSysno());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The reply is handled in parse under "IAccount_SetDistribution".
		executeNetDeal(SiteChooseAty.this, mHandler, "IAccount/SetDistribution", param, "IAccount_SetDistribution");
	}

	// ==========================选择地区=================END
	/**
	 * 搜索合适的城市
	 */
	private void searchCity() {
		if (site_search_edt.getText().toString().trim() != null && !"".equals(site_search_edt.getText().toString().trim())) {
			String content = site_search_edt.getText().toString().trim();
			site_search_listView.setVisibility(View.VISIBLE);
			home_pull_refresh_view.setVisibility(View.GONE);
			searchList.clear();
			searchFlag = true;
			showProgress(this);
			searchResult = new ArrayList<AreaInfo>();
			if (dBplayer == null) {
				dBplayer = new DBplayer<AreaInfo>(this, AreaInfo.class);
			}
			// Searches the local database filled by the areaList reply, using the trimmed text.
			searchResult = dBplayer.queryCity(content);
			cancelProgress();
			if (searchResult != null && searchResult.size() != 0) {
				showSearchResult(searchResult);
				// Set only when matches exist, so an empty result leaves row mode in place.
				is_fromsearch = "1";
			}
			// 关闭软键盘
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(site_serch_img.getWindowToken(), 0);
			// Writes back the trimmed text with the cursor at its end; the text is not empty, so
			// the afterTextChanged reset does not run.
			site_search_edt.setText(content);
			site_search_edt.setSelection(content.length());
		} else {
			toast("搜索词为空，请输入您要查询的城市的名称或首字母");
		}
	}

	/**
	 * Appends each entry whose city, district or province name contains content; it assumes all
	 * three names are non-null.
	 */
	private void search(List<AreaInfo> source, String content, List<AreaInfo> searchResult) {
		for (int i = 0; i < source.size(); i++) {
			AreaInfo info = source.get(i);
			if (info.getCityName().contains(content) || info.getDistrictname().contains(content) || info.getProvinceName().contains(content)) {
				searchResult.add(info);
			}
		}
	}

	private void showSearchResult(List<AreaInfo> searchResult) {
		for (AreaInfo cityInfo : searchResult) {
			HashMap<String, String> cv = new HashMap<String, String>();
			String name = cityInfo.getCityName();
			cv.put(NAME, name);
			cv.put(NUMBER, cityInfo.getCitySyso() + "");
			// The city name doubles as sort key, so search headings come from the city's first
			// letter.
			cv.put(SORT_KEY, name);
			searchList.add(cv);
		}
		if (searchList.size() > 0) {
			setSearChAdapter(searchList);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (isNotNull(listSite)) {
			listSite.clear();
		}
		if (isNotNull(hotListCity)) {
			hotListCity.clear();
		}
		if (isNotNull(searchListCity)) {
			searchListCity.clear();
		}
		if (isNotNull(searchListSite)) {
			searchListSite.clear();
		}
		if (isNotNull(listCity)) {
			listCity.clear();
		}
	}

	private boolean isNotNull(Object obj) {
		if (obj == null) {
			return false;
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed, so the screen closes only via cancel, a SITECHANGED reply or a
		// successful distribution reply.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Assigned in initComp; initData looks it up again if still null.
	 */
	private ListView cityListView;
}
