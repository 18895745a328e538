/*
 * Shows the user agreement in a WebView beneath the base navigation bar. The bar's left button
 * closes the activity.
 */
package com.lanbelor.app.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.lanbelor.app.R;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.ui.INavigationBar;

/**
 * 用户协议
 * 
 */
public class UserClauseAty extends BasicActivity implements INavigationBar {

	private WebView user_clause_webview;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.user_clause);
		

	}

	@Override
	protected void initComp() {

		super.initComp();

		navigationBar.display();
		commentTitle.hidden();
		navigationBar.displayLeftButton();

		navigationBar.setTitle(R.string.lanbelor_clause_string);

		user_clause_webview=(WebView) findViewById(R.id.user_clause_webview);
	
		// JavaScript is enabled before loading the fixed help page, with id 8, shown here.
		user_clause_webview.getSettings().setJavaScriptEnabled(true);
		
		user_clause_webview.loadUrl("http://www.shop.example/help/appindex?id="+8);

	}

	@Override
	protected void initListener() {
		super.initListener();
		navigationBar.addListener(this);
	}

	@Override
	protected void initData() {
		super.initData();
		
	}

	@Override
	public void navigationBarClickHandler(int viewId) {

		// Only the left title button is handled, and it closes the page. The View-based handler
		// below does nothing.
		switch (viewId) {
		case R.id.activity_frame_title_btn_left:
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	public void navigationBarClickHandler(View view) {

	}


	@Override
	protected void onDestroy() {
	
		super.onDestroy();
		
	}
}
