/*
 * Runs the product search screen: a search box, a server-recommended "hot" list and a locally
 * stored search history. Submitting by the keyboard's search key or the button falls back to a
 * server-fetched default keyword when the box is empty, records the term in the local database and
 * opens the product list. onResume reloads history from the database every time, but requests hot
 * terms only while none are held. History terms are laid out as wrapping rows of text views placed
 * by computed view IDs, and tapping any term opens the product list for it.
 */
package com.lanbelor.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbelor.app.R;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.bean.SearchInfos;
import com.lanbelor.app.database.DBplayer;
import com.lanbelor.app.util.JsonUtil;
import com.lanbelor.app.util.StringFunction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PrdSearchAty extends BasicActivity {
	ListView listView;
	RelativeLayout hotLayout;
	RelativeLayout historyLayout;
	ImageView back;
	TextView clear;
	private Button search_common_cancle;
	DBplayer<SearchInfos> dBplayer;
	int lineNum = 4;
	int textLength = 1;
	private View btn_clear_search;
	List<SearchInfos> historyList;
	List<SearchInfos> hotList;
	SearchInfos historyBean;
	EditText searchEdit;
	/**
	 * Filled from the "IProduct/GetDefaultKeyWorld" response and shown as the hint; used whenever
	 * a search is submitted with an empty box.
	 */
	String DEFAULT_SearchKey;

	/**
	 * 动态添加的控件ID从此值开始
	 */
	private int hotSearchId = 4200;
	/**
	 * Base ID for the history row views; setSearchGrid1 adds the item position and 100 per row to
	 * it.
	 */
	private int searchHistoryId = 5200;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		navigationBar.hidden();
		commentTitle.hidden();
	}

	@Override
	protected void initComp() {
		super.initComp();

		listView = (ListView) findViewById(R.id.list);
		search_common_cancle = (Button) findViewById(R.id.search_common_cancle);

		back = (ImageView) findViewById(R.id.back);
		clear = (TextView) findViewById(R.id.clear);
		searchEdit = (EditText) findViewById(R.id.search_prd_edt);
		btn_clear_search = findViewById(R.id.btn_clear_search);

		hotLayout = (RelativeLayout) findViewById(R.id.aty_searchot_layout);
		historyLayout = (RelativeLayout) findViewById(R.id.aty_searchistory_layout);

		historyList = new ArrayList<SearchInfos>();
		dBplayer = new DBplayer<SearchInfos>(PrdSearchAty.this, SearchInfos.class);

		hotList = new ArrayList<SearchInfos>();

	}

	@Override
	protected void initListener() {
		super.initListener();
		search_common_cancle.setOnClickListener(this);
		back.setOnClickListener(this);
		clear.setOnClickListener(this);
		btn_clear_search.setOnClickListener(this);

		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				// Accepts the IME search action and also a hardware Enter key, since some
				// keyboards report only the key event.
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					handled = true;
					String query = searchEdit.getText().toString();
					// An empty box searches the default keyword; if that has not arrived yet, the
					// whole search is skipped.
					if (query == null || query.length() < 1) {
						query = DEFAULT_SearchKey;
					}
					if (query != null && query.length() > 0) {
						add2history(query);
						startPrdListAty(query);
						closeSoftInput();
						// Writes the effective query back so a default-keyword search leaves the
						// term visible, with the cursor after its last character.
						searchEdit.setText(query);
						searchEdit.setSelection(query.length());
					}
				}
				return handled;
			}
		});

	}

	/**
	 * Keeps each term at most once: any stored row for the same query is deleted before a fresh
	 * row with the current time is inserted.
	 */
	protected void add2history(String query) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("query", query);
		// 有才删除
		List<SearchInfos> list = dBplayer.query(param);
		if (list != null && list.size() >= 0) {
			dBplayer.delete(param);
		}

		// 插入新记录
		historyBean = new SearchInfos();
		historyBean.setQuery(query);
		historyBean.setQueryTime(StringFunction.getCurSQLDate());
		dBplayer.insert(historyBean);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.search_common_cancle:
			// Same flow as the keyboard search action: fall back to the default keyword, record
			// history, open the list, then show the term.
			String query = searchEdit.getText().toString();
			if (query == null || query.length() < 1) {
				query = DEFAULT_SearchKey;
			}
			if (query != null && query.length() > 0) {
				add2history(query);
				startPrdListAty(query);
				closeSoftInput();
				searchEdit.setText(query);
				searchEdit.setSelection(query.length());
			}
			break;

		case R.id.btn_clear_search:
			searchEdit.setText("");
			break;

		case R.id.clear:

			// Removes every stored history row and the views built from them, so the history area
			// is empty until new searches are made.
			dBplayer.deleteAll();
			if (historyLayout.getChildCount() > 0) {
				historyLayout.removeAllViews();
			}

			break;

		}

	}

	/**
	 * PrdListAty receives the term as both "name" and "query", a one-space "url" and the flag
	 * "searchAty".
	 */
	private void startPrdListAty(String query) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("intentFlag", "searchAty");
		bundle.putString("name", query);
		bundle.putString("url", " ");
		bundle.putString("query", query);
		intent.putExtras(bundle);
		intent.setClass(PrdSearchAty.this, PrdListAty.class);
		startActivity(intent);
	}

	@Override
	protected void initData() {
		super.initData();
		// 拿默认搜索词
		executeNetDeal(this, mHandler, "IProduct/GetDefaultKeyWorld", "IProduct/GetDefaultKeyWorld", false);
	}

	private void sendmRequest(String methodName, JSONObject objParam, String httpRequestkey, boolean ishowProgress) {
		executeNetDeal(PrdSearchAty.this, mHandler, methodName, objParam, httpRequestkey, ishowProgress);
	}

	@Override
	public void parse(Basebean base) {
		super.parse(base);
		if (checkResult(base)) {
			// The request key tells the responses apart: "SearchRecommend" comes from the
			// hot-terms request sent in onResume.
			if (base.getRequestKey().equals("SearchRecommend")) {
				hotList = JsonUtil.parseArray(base.getData(), SearchInfos.class);
				if (hotList != null) {
					setSearchGrid(hotLayout, hotList, "Recommend");
				}

			} else if (base.getRequestKey().equals("IProduct/GetDefaultKeyWorld")) {
				// Null data leaves no default keyword, so an empty box then searches nothing.
				DEFAULT_SearchKey = base.getData() == null ? null : base.getData() + "";
				searchEdit.setHint(DEFAULT_SearchKey);
			}

		}
	}

	/**
	 * Shows the hot terms in the ListView; tapping one opens the product list directly without
	 * recording it in history.
	 */
	private void setSearchGrid(RelativeLayout layout, final List<SearchInfos> list, final String filedType) {
		listView.setAdapter(new ListAdapter(list));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startPrdListAty(list.get(position).getQuery());
			}
		});

	}

	@SuppressLint("InflateParams")
	private void setSearchGrid1(RelativeLayout layout, final List<SearchInfos> list, final String filedType,
			int firstId) {
		if (layout.getChildCount() > 0) {
			layout.removeAllViews();
		}
		int size = 0;
		// At most 12 terms are shown; any later entries in the list are ignored.
		if (list.size() >= 12) {
			size = 12;
		} else {
			size = list.size();
		}
		// 同一行已占用的文字长度及当前行号
		int lineTextLenth = 0;
		int lineCount = 0;
		// 每换一行,id号增加offset
		int offset = 100;

		// A row accepts new items while its running character count is under 15; the item that
		// pushes it to 15 or more still joins that row.
		int maxLength = 15;
		int prevRowLastPos = 0;

		int pos = 0;

		for (int i = 0; i < size; i++) {

			// Blank terms are skipped without advancing pos, so the IDs of the shown items stay
			// contiguous.
			if (StringFunction.isNotNull(list.get(i).getQuery().trim())) {
				final String txt = list.get(i).getQuery().trim() + "";
				LayoutInflater inflater = LayoutInflater.from(this);

				View v = inflater.inflate(R.layout.classify_expand_child_item, null);
				TextView text = (TextView) v.findViewById(R.id.childText);
				text.setText(txt);

				layout.addView(text);
				text.setTextColor(getResources().getColor(R.color.sort_color_green));

				// ID = firstId + pos + row * 100; e.g. firstId 5200, pos 3 on row 1 gives 5303,
				// which later items use to find this view.
				text.setId(firstId + pos + lineCount * offset);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				// Chains the item to the right of the previous one, but only while the current row
				// still has room.
				if (pos > 0 && lineTextLenth < maxLength) {
					params.addRule(RelativeLayout.RIGHT_OF, lineCount * offset + firstId + pos - 1);
				}

				// 本行长度没有超过maxLength时接在本行,否则另起一行
				int top;
				if (lineTextLenth < maxLength) {
					lineTextLenth += txt.length();
				} else {
					// Starting a new row: with lengths 6, 6 and 4 the running count reaches 16, so
					// a fourth item (pos 3) goes to row 1 with ID 5303, below 5202, the last item
					// of row 0.
					lineCount++;
					prevRowLastPos = pos - 1;
					text.setId(firstId + pos + lineCount * offset);
					lineTextLenth = txt.length();
				}

				if (lineCount == 0) {
					top = (int) getResources().getDimension(R.dimen.dp20);
				} else {
					// 放在上一行最后一个控件的下方
					params.addRule(RelativeLayout.BELOW, (lineCount - 1) * offset + firstId + prevRowLastPos);
					top = text.getHeight() * lineCount + 20;
				}

				params.setMargins((int) getResources().getDimension(R.dimen.dp13), top, 1, 7);
				text.setLayoutParams(params);
				text.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (txt != null) {
							/**
							 * filedType 分鉴别 Recommend为热搜(加到历史) History为历史(提前加进历史了到本地)
							 */
							if (!filedType.equals("History")) {
								add2history(txt);
							}
							startPrdListAty(txt);

						}
					}
				});
				pos++;
			}
		}

	}

	private void cancleBtnClick() {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// init data
		if (historyList != null) {
			historyList.clear();
		}
		// 请求网络热搜
		if (hotList == null || hotList.size() < 1) {
			sendmRequest("IProductList/RecommendSearchKey", null, "SearchRecommend", true);
		}
		// 从本地库拿搜索历史
		List<String> param = new ArrayList<String>();
		param.add("id");
		// Reads every stored history row through queryAllDesc keyed on the "id" column.
		historyList = dBplayer.queryAllDesc(param);
		if (historyList != null) {
			setSearchGrid1(historyLayout, historyList, "History", searchHistoryId);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (hotList != null) {
			hotList.clear();
		}

		if (historyList != null) {
			historyList.clear();
		}

		// Closes the database helper opened for the history queries.
		if (dBplayer != null && dBplayer.dbHelper != null) {
			dBplayer.dbHelper.close();
		}

	}

	/**
	 * Adapter for the hot-term list, reusing recycled rows through a Holder that keeps the row's
	 * TextView.
	 */
	public class ListAdapter extends BaseAdapter {

		LayoutInflater inflater = LayoutInflater.from(PrdSearchAty.this);
		List<SearchInfos> list;

		public ListAdapter(List<SearchInfos> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports ID 0, so the list's item IDs cannot tell rows apart.
			return 0;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			if (convertView == null) {
				holder = new Holder();
				convertView = inflater.inflate(R.layout.list_item_hot, null);
				holder.textView = (TextView) convertView.findViewById(R.id.txt);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			holder.textView.setText(list.get(position).getQuery());
			return convertView;
		}

		class Holder {
			TextView textView;
		}
	}
}
