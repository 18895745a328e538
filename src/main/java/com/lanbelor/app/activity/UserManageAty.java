/*
 * A service-centre menu whose four rows each open another screen, while the title bar's left
 * button closes it. Every click is handled by the single onClick, which picks its action by view
 * id.
 */
package com.lanbelor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.lanbelor.app.R;
import com.lanbelor.app.basic.BasicActivity;

public class UserManageAty extends BasicActivity{
	private LinearLayout user_manage_fix_layout;
	private LinearLayout user_manage_advice_layout;
	private LinearLayout user_manage_phone_layout;
	private LinearLayout user_manage_help_layout;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_manage_aty);
	}
	@Override
	protected void initComp() {
		super.initComp();
		commentTitle.hidden();
		navigationBar.displayLeftButton();
		navigationBar.setTitle("服务中心");
		user_manage_fix_layout= (LinearLayout) findViewById(R.id.usercenter_fix_layout);
		user_manage_advice_layout = (LinearLayout) findViewById(R.id.usercenter_advice_layout);
		user_manage_phone_layout= (LinearLayout) findViewById(R.id.usercenter_phone_layout);
		user_manage_help_layout= (LinearLayout) findViewById(R.id.usercenter_help_layout);
	}
	@Override
	protected void initListener() {
		super.initListener();
		user_manage_fix_layout.setOnClickListener(this);
		user_manage_advice_layout.setOnClickListener(this);
		user_manage_phone_layout.setOnClickListener(this);
		user_manage_help_layout.setOnClickListener(this);
		// The left button is also routed to this activity, so its id reaches the first case in
		// onClick.
		navigationBar.leftBtn.setOnClickListener(this);
	};
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// A single Intent is made for each click and is used only when a row matched. The phone
		// row opens AboutUsAty.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.activity_frame_title_btn_left:
			this.finish();
			break;
		case R.id.usercenter_fix_layout:
			intent.setClass(this, FixListActivity.class);
			startActivity(intent);
			break;
		case R.id.usercenter_advice_layout:
			intent.setClass(this, FeedBackAty.class);
			startActivity(intent);
			break;
		case R.id.usercenter_help_layout:
			intent.setClass(this, HelpActivity.class);
			startActivity(intent);
			break;
		case R.id.usercenter_phone_layout:
			intent.setClass(this, AboutUsAty.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
