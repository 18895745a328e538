/*
 * Shows a fixed scan-failed screen whose only action is a left title button that closes it.
 */
package com.lanbelor.app.activity;

import android.os.Bundle;
import android.view.View;

import com.lanbelor.app.R;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.bean.Basebean;

public class ScanFailAty extends BasicActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scanfail);
	}

	@Override
	public void onClick(View v) {
		// The base handler runs first, then the left button finishes the activity; other views
		// fall through with no action.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.activity_frame_title_btn_left:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void initComp() {
		super.initComp();
		commentTitle.hidden();
		navigationBar.displayLeftButton();
		navigationBar.setTitle("扫描失败");
	}

	@Override
	protected void initListener() {
		super.initListener();
		navigationBar.leftBtn.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	public void parse(Basebean base) {
		super.parse(base);
	}
}
