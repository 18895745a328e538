/*
 * Fetches the app's question-and-answer entries and lists them, and tapping one opens
 * HelpContentActivity with its question and answer. initData sends a request with no parameters
 * and an empty request key. parse does not check the key, so it treats any successful response as
 * a HelpInfo array and installs a new adapter.
 */
package com.lanbelor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanbelor.app.R;
import com.lanbelor.app.adapter.HelpListAdapter;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.bean.HelpInfo;
import com.lanbelor.app.tool.Lg;
import com.lanbelor.app.util.JsonUtil;

import java.util.List;

import org.json.JSONObject;

public class HelpActivity extends BasicActivity {

	private ListView listView;
	private List<HelpInfo> list;
	private HelpListAdapter helpListAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
	}

	@Override
	protected void initComp() {
		super.initComp();
		commentTitle.hidden();
		navigationBar.displayLeftButton();
		navigationBar.setTitle("帮助中心");
		listView = (ListView) findViewById(R.id.help_list);
	}

	@Override
	protected void initListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// Both strings go into a Bundle stored under "help"; HelpContentActivity reads the
				// same "title" and "content" keys.
				bundle.putString("title", list.get(position).getQuestionContent());
				bundle.putString("content", list.get(position).getAnswerContent());
				intent.putExtra("help", bundle);
				intent.setClass(HelpActivity.this, HelpContentActivity.class);
				startActivity(intent);
			}
		});
		navigationBar.leftBtn.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		networkRequest();

	}

	private void networkRequest() {
		executeNetDealURL(this, mHandler, "http://interface.shop.example/IUserhome/GetAppQA", null, "", true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_frame_title_btn_left:
			this.onBackPressed();
			break;
		}
	}

	/**
	 * Shortcut that always shows the progress indicator.
	 */
	private void sendmRequest(String interfaceURL, String method, JSONObject param, String requestKey) {
		sendmRequest(interfaceURL, method, param, requestKey, true);
	}

	/**
	 * Sends through executeNetDealURL with mHandler, the same path networkRequest uses, so any
	 * response comes back through parse.
	 */
	private void sendmRequest(String interfaceURL, String method, JSONObject param, String requestKey,
			boolean isProgressShow) {
		executeNetDealURL(this, mHandler, interfaceURL, param, requestKey, isProgressShow);
		Lg.print("tag", param);
	}

	@Override
	public void parse(Basebean bean) {
		if (checkResult(bean)) {
			list = JsonUtil.parseArray(bean.getData(), HelpInfo.class);
			// A null parse result leaves any earlier adapter and list view contents in place.
			if (list != null) {
				helpListAdapter = new HelpListAdapter(this, list);
				listView.setAdapter(helpListAdapter);
			}
		}
	}

}
