/*
 * Shows the customer's RMA records as a list. initData puts the cached customer number into param
 * and posts it to the GetRMAListByPage endpoint under the request key "GetRmaList", and parse
 * turns the response into RmaInfo items. The same list object is cleared and refilled on each
 * response, so the adapter built on the first response keeps pointing at it and only needs
 * notifyDataSetChanged after that. Tapping a row opens RmaFlowListActivity with that record's
 * RMASysNo.
 */
package com.lanbelor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanbelor.app.R;
import com.lanbelor.app.adapter.RmaListAdapter;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.bean.fix.RmaInfo;
import com.lanbelor.app.tool.CacheUtil;
import com.lanbelor.app.util.TimestampUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetRmaListActivity extends BasicActivity {

	private ListView rma_progress_list = null;
	private RmaListAdapter adapter;
	private List<RmaInfo> list;
	/**
	 * Request body kept as a field and reused by every networkRequest call; it is filled once in
	 * initData.
	 */
	private JSONObject param = new JSONObject();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_rma_activity);
	}

	@Override
	protected void initComp() {
		super.initComp();
		commentTitle.hidden();
		navigationBar.displayLeftButton();
		navigationBar.setTitle("进度查询");
		rma_progress_list = (ListView) findViewById(R.id.rma_progress_list);
	}

	@Override
	protected void initListener() {
		navigationBar.leftBtn.setOnClickListener(this);
		rma_progress_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Skips positions past the end of the loaded records.
				if (position < list.size()) {
					Intent intent = new Intent(GetRmaListActivity.this, RmaFlowListActivity.class);
					intent.putExtra("RmaSysno", list.get(position).getRMASysNo());
					startActivity(intent);
				}

			}
		});
	}

	@Override
	protected void initData() {
		try {
			// A JSONException here is only logged, and the request still goes out without the
			// customer number.
			param.put("sCustomerSysNo", CacheUtil.getString("customerSysno"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		networkRequest();
	}

	private void networkRequest() {
		if (list == null) {
			list = new ArrayList<RmaInfo>();
		}
		executeNetDealURL(this, mHandler, "http://interface.shop.example/IUserhome/GetRMAListByPage", param,
				"GetRmaList", true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_frame_title_btn_left:
			this.onBackPressed();
			break;
		}
	}

	@Override
	public void parse(Basebean bean) {
		// Responses with any other request key are ignored; the key must match the one passed in
		// networkRequest.
		if (bean.getRequestKey().equals("GetRmaList")) {
			if (list == null) {
				list = new ArrayList<RmaInfo>();
			}
			// Clearing before the result check means a failed response empties the shown list
			// rather than keeping the old rows.
			list.clear();
			if (checkResult(bean)) {
				list.addAll(parseInfos(bean.getData()));
			}
			if (adapter == null) {
				adapter = new RmaListAdapter(this, list);
				rma_progress_list.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
		}
	}

	private List<RmaInfo> parseInfos(String dataString) {
		List<RmaInfo> result = new ArrayList<RmaInfo>();
		try {
			JSONObject datas = new JSONObject(dataString);
			JSONArray reviewsJson = datas.getJSONArray("ReviewList");
			for (int i = 0; i < reviewsJson.length(); i++) {
				RmaInfo info = new RmaInfo();
				JSONObject reviewJson = reviewsJson.getJSONObject(i);
				info.setProductName(reviewJson.getJSONObject("Product").getString("ProductName"));
				info.setRMAID(reviewJson.getString("RMAID"));
				info.setRMASysNo(reviewJson.getString("RMASysNo"));
				String createTime = reviewJson.getString("CreateTime");
				// Takes the text between the parentheses minus its last three characters, e.g.
				// "(1400000000123)" yields "1400000000" for formatting; the value must contain "("
				// and ")" with at least three characters between them.
				info.setCreateTime(TimestampUtil.getFormatString(
						createTime.substring(createTime.indexOf("(") + 1, createTime.indexOf(")") - 3),
						"yyyy-MM-dd HH:mm:ss"));
				int status = Integer.parseInt(reviewJson.getString("Status"));
				// Codes other than -1, 0, 1, 2 and 10 leave the status text unset.
				switch (status) {
				case -1:
					info.setStatus("已作废");
					break;
				case 0:
					info.setStatus("待审核");
					break;
				case 1:
					info.setStatus("处理中");
					break;
				case 2:
					info.setStatus("财务部已审核");
					break;
				case 10:
					info.setStatus("已完成");
					break;
				}
				result.add(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// One malformed record also discards the records parsed before it, so the caller gets
			// an empty list.
			result.clear();
		}
		return result;
	}
}
