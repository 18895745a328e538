/*
 * Shows a web page given by the "URL" extra in a ProgressWebView with back, forward, refresh and
 * close controls. anchorCount tracks how deep the user has navigated inside the view: followed
 * links and forward raise it, and back lowers it. onBackPressed walks back through the web history
 * until the count is 1 or the start page is showing. Then it clears web data and closes.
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

@SuppressWarnings("deprecation")
public class ScanFailWebAty extends BasicActivity {
	/**
	 * Static, so it is shared by every instance and each launch overwrites it with its own extra.
	 */
	private static String URL = "";
	private ProgressWebView webView;
	private ImageView webview_back, webview_goto, webview_refresh;
	private TextView tv_close;
	/**
	 * Starts at 1 for the initial page. For example, open the page (1) and follow two links (3).
	 * Back then goes to 2, then 1, and a third back clears data and closes.
	 */
	private int anchorCount=1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		URL = getIntent().getStringExtra("URL");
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
		// Relies on initComp having assigned webView before initData runs.
		webView.loadUrl(URL);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				// Only http and https download links are handed to an external ACTION_VIEW
				// activity; any other scheme is ignored.
				if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(browserIntent);
				}
			}
		});
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
            	// Every link followed inside the view counts as one level deeper.
            	anchorCount++;
                // 当打开新链接时，使用当前的 WebView，不会使用系统其他浏览器
                webView.loadUrl(url);
                return true; //true表示此事件在此处被处理
            }
        });
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存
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
		case R.id.activity_frame_title_btn_left:
			onBackPressed();
			break;
		case R.id.webview_back: //跳转上一个网页
			if(webView != null && webView.canGoBack()){
				anchorCount--;
				webView.goBack();
			}
			break;
		case R.id.webview_goto: //跳转下一个网页
			if(webView != null && webView.canGoForward()){
				anchorCount++;
				webView.goForward();
			}
			break;
		case R.id.webview_refresh: //刷新页面
			if(webView != null){
				webView.reload();
			}
			break;
		case R.id.tv_close: //关闭当前页面
			// Close skips the history walk in onBackPressed and calls the base version directly
			// after clearing data.
			clearData();
			super.onBackPressed();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back also stops walking the history once the current URL equals the start URL, even with
		// a count above 1.
		if(anchorCount>1 && !webView.getUrl().equals(URL)){
			if(webView != null){
				anchorCount--;
				webView.goBack();
			}
		}else{
			clearData();
			super.onBackPressed();		
		}
	}
	//清除相关数据
	private void clearData() {
		if(webView != null){
			webView.clearHistory();
			webView.clearFormData();
			webView.clearCache(true);
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.removeAllCookie();
		}
        // These database files are deleted by name from the app's database directory whether or
        // not webView was set.
        deleteDatabase("webview.db");
        deleteDatabase("webviewCache.db");
	}
}
