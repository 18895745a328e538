/*
 * Embeds a ProgressWebView that opens a fixed start page and keeps every link click inside the
 * same view. Downloads are not handled here: http and https download links are handed to an
 * external ACTION_VIEW activity. anchorCount follows how deep the user has navigated: it rises on
 * each intercepted link and forward step and falls on each back step. onBackPressed uses
 * anchorCount together with the current URL to choose between stepping back in history and
 * leaving. Both leaving paths first wipe the WebView history, form data, cache, cookies and
 * WebView database files. initData relies on webView having already been bound by initComp.
 */
package com.lanbelor.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbelor.app.R;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.ui.ProgressWebView;

/**
 * 内嵌网页浏览页面
 * 
 */
public class FceActivity extends BasicActivity {
	/**
	 * onBackPressed compares the current page to this value with exact string equality.
	 */
	private static final String URL = "http://portal.example/";

	private ProgressWebView webView;
	private ImageView webview_back;
	private ImageView webview_goto;
	private ImageView webview_refresh;
	private TextView tv_close;
	
	//记录活动的次数
	private int anchorCount = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_f);

		navigationBar.hidden();
		commentTitle.hidden();

	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initData() {
		super.initData();
		
		webView.loadUrl(URL);
		
		//允许执行JavaScript脚本
		webView.getSettings().setJavaScriptEnabled(true);
		
		//图片不加载
		webView.getSettings().setBlockNetworkImage(true);
		
		//增加优先级
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		
		// Only http and https URLs are passed to an ACTION_VIEW intent, and any other scheme is
		// silently ignored.
		webView.setDownloadListener(new DownloadListener() {
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				//实现下载的功能
				if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				}
			}
		});
		
		//По размеру экрана
		webView.getSettings().setUseWideViewPort(true);    
		//自适应屏幕
		webView.getSettings().setLoadWithOverviewMode(true);
		
		//如果还要进一步再次继续使用webview打开新的页面的话就要返回true
		webView.setWebViewClient(new WebViewClient(){
			
			// Loads each clicked link in this same view and counts it; returning true tells
			// WebView the app has handled the URL. For example, starting at 1, two link clicks
			// bring anchorCount to 3.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				anchorCount++;
				webView.loadUrl(url);
				return true;
			}
		});
		
		//不使用缓存，只从网络获取数据
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
	}

	@Override
	protected void initComp() {
		webView = (ProgressWebView) findViewById(R.id.webView);
		
		webview_back = (ImageView) findViewById(R.id.webview_back);
		webview_goto = (ImageView) findViewById(R.id.webview_goto);
		webview_refresh = (ImageView) findViewById(R.id.webview_refresh);
		tv_close = (TextView) findViewById(R.id.tv_close);
	}
	

	@Override
	protected void initListener() {
		webview_back.setOnClickListener(this);
		webview_goto.setOnClickListener(this);
		webview_refresh.setOnClickListener(this);
		tv_close.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.webview_back:
			if (webView != null) {
				if (webView.canGoBack()) {
					//先将计数器-1，在返回初始页的时候再进行逻辑控制
					anchorCount--;
					webView.goBack();
				}
			}
			break;
		case R.id.webview_goto:
			if (webView != null) {
				if (webView.canGoForward()) {
					anchorCount++;
					webView.goForward();
				}
			}
			break;
		// Unlike the back path, this always clears data and exits at once, whatever anchorCount
		// is.
		case R.id.tv_close:
			clearData();//清理数据
			super.onBackPressed();
			break;
		case R.id.webview_refresh:
			if (webView != null) {
				webView.reload();
			}
			break;
		// Goes through onBackPressed, so it steps back in history before it ever leaves the page.
		case R.id.activity_frame_title_btn_left:
			onBackPressed();
			break;
		}
	}

	/**
	 * Steps back only while anchorCount > 1 and the page is not the start URL. For example, start
	 * page (1), one click (2), then back returns to the start page with a count of 1, and the next
	 * back clears data and exits.
	 */
	@Override
	public void onBackPressed() {
		//如果满足一定的条件则进行返回上一个页面的操作，否则清除缓存的数据
		//首要进行的判断条件，第一如果浏览到的记录是大于1的，第二如果现在的连接是在初始页，则直接返回
		if (anchorCount > 1 && !webView.getUrl().equals(URL)) {
			if (webView != null) {
				//先将计数器-1，在返回初始页的时候再进行逻辑控制
				anchorCount--;
				webView.goBack();
			}
		
		//已经满足退出条件的时候就直接清理页面的历史记录和缓存数据
		} else {
			clearData();//清理数据
			super.onBackPressed();
		}
	}


	/**
	 * 清理数据
	 */
	private void clearData() {
		if (webView != null) {
			webView.clearHistory();
			webView.clearFormData();
			webView.clearCache(true);
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.removeAllCookie();
		}
		// Deletes WebView database files by name from the app's database directory.
		deleteDatabase("webview.db");
		deleteDatabase("webviewCache.db");
	}
}
