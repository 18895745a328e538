/*
 * Shows a list of strings passed in the launching intent and returns the tapped row's index to the
 * caller as the result code. getParam reads the title, the right-button flag and the
 * "Product_list" strings, and initComp builds a SimpleAdapter from those strings, so getParam must
 * have run first or the list is built from the empty default. Leaving with back sets -1, which a
 * caller can tell apart from any row index because row indexes start at 0.
 */
package com.lanbelor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.lanbelor.app.R;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.bean.Basebean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddRmaInfoSelectActivity extends BasicActivity{
	//按钮是否显示标记
	private boolean rightShow = false;
	private String titleName = "";
	private SimpleAdapter adapter = null;
	private List<String> data = new ArrayList<String>();
	private ListView info_list = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_rma_info_select);
	}
	@Override
	protected void initComp() {
		super.initComp();
		commentTitle.hidden();
		navigationBar.displayLeftButton();
		navigationBar.setTitle(titleName);
		if(rightShow)
		{
			navigationBar.displayRightButton();
			navigationBar.setRightText("完成");
		}
		else
		{
			navigationBar.hiddenRightButton();
		}
		info_list = (ListView) findViewById(R.id.info_list);
		// Each string becomes a one-entry map under "name", the key SimpleAdapter binds to tv_info
		// in the row layout; for example ["A","B"] gives two rows.
		List<Map<String, Object>> dataList = new ArrayList<Map<String,Object>>();
		for(int i=0;i<data.size();i++)
		{
			Map<String, Object> obj = new HashMap<String, Object>();
			obj.put("name", data.get(i));
			dataList.add(obj);
		}
		adapter = new SimpleAdapter(this, dataList, R.layout.add_rma_info_select_item, new String[]{"name"}, new int[]{R.id.tv_info});
		info_list.setAdapter(adapter);
	}
	@Override
	protected void initListener() 
	{
		navigationBar.leftBtn.setOnClickListener(this);
		if(rightShow)
		{
			navigationBar.rightText.setOnClickListener(this);
		}
		info_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) 
			{
				// The result code itself carries the choice: tapping the third row returns 2 to
				// the caller's onActivityResult.
				setResult(position);
				finish();
			}
		});
	}
	@Override
	protected void getParam() 
	{
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) 
		{
			rightShow = bundle.getBoolean("TitleBarRightShow",false);
			titleName = bundle.getString("TitleName");
			data = bundle.getStringArrayList("Product_list");
		}
	}
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) {
		case R.id.activity_frame_title_btn_left:
			this.onBackPressed();
			break;

		default:
			break;
		}
	}
	@Override
	public void parse(Basebean bean){}
	@Override
	public void onBackPressed() {
		// Set before super so the -1 result is already in place when the activity finishes.
		setResult(-1);
		super.onBackPressed();
	}
}
