/*
 * Loads the first 20 group-buy products, lists them, and opens ProductDetailAty for the tapped
 * one. initData sends the request with the key "IProductList/GroupProductList". parse accepts only
 * a successful response with that key, replaces list and calls initView, which builds a fresh
 * adapter and item listener on each call, so rows become clickable only after data arrives.
 */
package com.lanbelor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanbelor.app.R;
import com.lanbelor.app.adapter.GroupAdapter;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.bean.GroupProduct;
import com.lanbelor.app.util.JsonUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 团购
 */
public class GroupActivity extends BasicActivity {
	private List<GroupProduct> list;
	private GroupAdapter groupAdapter;
	private ListView listview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group);
		navigationBar.display();
		commentTitle.hidden();

	}

	@Override
	protected void initComp() {
		setTitle("团购");
		navigationBar.leftBtn.setVisibility(View.VISIBLE);
		navigationBar.rightText.setVisibility(View.GONE);
		listview = (ListView) findViewById(R.id.group_list);
	}

	@Override
	protected void initListener() {
		navigationBar.leftBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_frame_title_btn_left:
			finish();
			break;
		}
	}

	public void initView() {
		groupAdapter = new GroupAdapter(this, list);
		listview.setAdapter(groupAdapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(GroupActivity.this, ProductDetailAty.class);
				// Reads list at click time, so it always follows the list from the latest
				// response.
				intent.putExtra("sysNo", "" + list.get(position).getProductSysNo());
				startActivity(intent);
			}
		});
	}

	@Override
	public void parse(Basebean base) {
		if (checkResult(base)) {
			if (base.getRequestKey().equals("IProductList/GroupProductList")) {
				list = JsonUtil.parseArray(base.getData(), GroupProduct.class);
				initView();
			}
		}
	}

	@Override
	protected void initData() {
		JSONObject param = new JSONObject();
		try {
			// offset 0 with limit 20 asks for the first page only; this class requests no later
			// pages.
			param.put("sort", "0");
			param.put("offset", "0");
			param.put("limit", "20");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The same string serves as both the endpoint path and the request key that parse compares
		// against.
		executeNetDeal(this, mHandler, "IProductList/GroupProductList", param, "IProductList/GroupProductList");
	}
}
