/*
 * Shows the after-sales order list, fetched in pages of 20 from OrderListNewForRma with status
 * "2". The paging offset is the current size of list, so clearing it first restarts at 0. Pulling
 * down, initData and onRestart all reload from the start, while pulling up appends the next page.
 * parse flattens each wapList group's soList into FixSoInfo rows; each row carries its group's
 * isReturn and its parsed productList. The rows are added to list, and the adapter is then created
 * or refreshed. The progress button opens GetRmaListActivity.
 */
package com.lanbelor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.lanbelor.app.R;
import com.lanbelor.app.adapter.FixOrderListAdapter;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.bean.fix.FixProductInfo;
import com.lanbelor.app.bean.fix.FixSoInfo;
import com.lanbelor.app.ui.PullToRefreshView;
import com.lanbelor.app.util.CollectionUtils;
import com.lanbelor.app.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FixListActivity extends BasicActivity {

	private ListView fix_list = null;

	private PullToRefreshView fix_content;
	private Button btn_progress = null;

	/**
	 * A shared accumulator created on demand by both networkRequest and parse; its size is the
	 * offset of the next page.
	 */
	private List<FixSoInfo> list;

	private FixOrderListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fix_activity);
	}

	@Override
	protected void initComp() {
		super.initComp();
		commentTitle.hidden();
		navigationBar.displayLeftButton();
		navigationBar.setTitle("售后服务-订单列表");

		this.fix_content = (PullToRefreshView) this
				.findViewById(R.id.fix_content);
		this.fix_list = (ListView) this.findViewById(R.id.fix_list);
		btn_progress = (Button) this.findViewById(R.id.btn_progress);
	}

	@Override
	protected void initListener() {
		navigationBar.leftBtn.setOnClickListener(this);

		btn_progress.setOnClickListener(this);

		this.fix_content
				.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {

					@Override
					public void onHeaderRefresh(PullToRefreshView view) {
						if (!isNetworkAvailable()) {
							toast("网络连接异常");
						} else {
							networkRequest(true);
						}
						// The header spinner is closed after 5 seconds by this timer, whatever
						// happens to the request.
						fix_content.postDelayed(new Runnable() {

							@Override
							public void run() {
								fix_content.onHeaderRefreshComplete();
							}
						}, 5000);
					}

					@Override
					public void onFooterRefresh(PullToRefreshView view) {
					}
				});

		fix_content
				.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {

					@Override
					public void onFooterRefresh(PullToRefreshView view) {
						// The footer spinner is likewise closed by a 5-second timer, independent
						// of the reply.
						fix_content.postDelayed(new Runnable() {

							@Override
							public void run() {
								fix_content.onFooterRefreshComplete();
							}
						}, 5000);
						
						if (!isNetworkAvailable()) {
							toast("网络连接异常");
						} else {
							networkRequest(false);
						}
					}
				});

	}

	@Override
	protected void initData() {
		networkRequest(true);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads from offset 0 each time the activity comes back into view, for example on return
		// from GetRmaListActivity.
		networkRequest(true);
	}

	private void networkRequest(boolean clear) {
		if (list == null) {
			list = new ArrayList<FixSoInfo>();
		}

		// Clearing before the offset is built makes it "0" for a refresh. Without clearing, 40
		// loaded rows give an offset of "40" for the next page.
		if (clear) {
			list.clear();
		}

		JSONObject param = new JSONObject();
		try {
			param.put("status", "2");
			param.put("offset", list.size() + "");
			param.put("limit", "20");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		executeNetDealURL(FixListActivity.this, mHandler,
				"http://api.example/IOrder/OrderListNewForRma", param, "", true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_frame_title_btn_left:
			onBackPressed();
			break;
		case R.id.btn_progress:
			Intent intent = new Intent(FixListActivity.this,
					GetRmaListActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	public void parse(Basebean bean) {
		if (list == null) {
			list = new ArrayList<FixSoInfo>();
		}

		if (checkResult(bean)) {

			try {
				// Expects data to be a JSON string holding wapList; each entry has isReturn and
				// soList, and each order has SOID, orderDate and productList.
				JSONObject dataJson = new JSONObject(bean.getData());
				if (!JsonUtil.isJsonArrayEmpty(dataJson, "wapList")) {
					JSONArray wapJsonArray = dataJson.getJSONArray("wapList");

					for (int i = 0; i < wapJsonArray.length(); i++) {
						JSONObject wapJson = wapJsonArray.getJSONObject(i);

						String isReturn = wapJson.getString("isReturn");

						if (!JsonUtil.isJsonArrayEmpty(wapJson, "soList")) {
							JSONArray soListJson = wapJson
									.getJSONArray("soList");
							// 订单
							for (int j = 0; j < soListJson.length(); j++) {
								String SOID = soListJson.getJSONObject(j)
										.getString("SOID");
								String orderDate = soListJson.getJSONObject(j)
										.getString("orderDate");

								FixSoInfo info = new FixSoInfo();
								info.setIsReturn(isReturn);
								info.setSOID(SOID);
								info.setOrderDate(orderDate);
								// getJSONArray throws when productList is absent, which stops the
								// loop in the catch below and keeps the rows added so far.
								info.setProductList(JsonUtil.parseArray(soListJson.getJSONObject(j).getJSONArray("productList").toString(), FixProductInfo.class));

								list.add(info);
							}
						}
					}
				}

				// The adapter is created or updated only when list has rows.
				if (!CollectionUtils.isEmpty(list)) {
					if (fix_list!=null) {
						if (adapter == null) {
							adapter = new FixOrderListAdapter(this, list);
							fix_list.setAdapter(adapter);
						} else {
							// Passes the same accumulated list again, then redraws.
							adapter.setData(list);
							adapter.notifyDataSetChanged();
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
