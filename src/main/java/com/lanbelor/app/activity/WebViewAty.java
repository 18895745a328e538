/*
 * Shows a web page in a WebView and keeps its cookies in step with the app's persistent HTTP
 * cookie store in both directions. onCreate reads the title and url extras and copies stored
 * cookies into the WebView before the layout is built, and onRestart clears and recopies them.
 * Links ending in a product path open the native ProductDetailAty instead of loading in the page.
 * Page scripts reach the app through the "appjsobj" bridge to copy WebView cookies back and
 * refresh the cart count. parse() handles cart-count and share-link responses.
 */
package com.lanbelor.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.lanbelor.app.R;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.tool.Lg;
import com.lanbelor.app.tool.SharedSdkTool;
import com.lanbelor.app.util.CartUtil;
import com.lanbelor.app.util.StringFunction;
import com.loopj.android.http.PersistentCookieStore;

import java.util.List;

import cz.msebera.android.httpclient.cookie.Cookie;
import cz.msebera.android.httpclient.impl.cookie.BasicClientCookie;

public class WebViewAty extends BasicActivity implements View.OnClickListener {

	private WebView webView;
	private String url;
	private String title;
	private ImageView webview_backBn,webview_shareBn;
	private SharedSdkTool sharedTool;

	/**
	 * Passed to SharedSdkTool in initData: what 0 toasts the text carried in msg.obj, and what 1
	 * toasts a fixed share-success message.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				toast("" + msg.obj);
				break;
			case 1:
				toast("分享成功！");
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		// Extras may be absent, which leaves url null; a null or empty title falls back to a fixed
		// default.
		if (bundle != null) {
			title = bundle.getString("title");
			url = bundle.getString("url");
		}
		if(!StringFunction.isNotNull(title))
			title ="专题页";
		// Must run after url is read, because syncAppCookie sets every cookie against url.
		syncAppCookie();

		setContentView(R.layout.webview);
		navigationBar.hidden();
		commentTitle.hidden();
		cartIcon.hidden();
		cartIcon.hiddenImgSrc();
		cartIcon.setImgSrc(R.drawable.hcart);
	}

	@Override
	protected void onResume() {
		super.onResume();
		CartUtil.getCartCount(WebViewAty.this, mHandler, false);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Drops all WebView cookies and recopies them from the persistent store, so cookies
		// changed while another screen was in front replace the old ones.
		CookieManager cookieManager = CookieManager.getInstance();
		if (cookieManager != null)
			cookieManager.removeAllCookie();
		syncAppCookie();
	}
	@Override
	protected void initComp() {
		super.initComp();
		setTitle(title);
		webView = (WebView) findViewById(R.id.webView);
		webview_backBn = (ImageView) findViewById(R.id.webview_backBn);
		webview_shareBn = (ImageView) findViewById(R.id.webview_shareBn);
		webview_backBn.setVisibility(View.VISIBLE);
		webview_shareBn.setVisibility(View.VISIBLE);
		webview_shareBn.setVisibility(View.GONE);
		
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		// Exposes InJavaScriptLocalObj's annotated methods to page scripts under the name
		// "appjsobj".
		webView.addJavascriptInterface(new InJavaScriptLocalObj(),"appjsobj");
		webView.setWebViewClient(new MyWebViewClient());
		webView.getSettings().setDatabaseEnabled(true);
	}


	@Override
	protected void initData() {
		super.initData();
		webView.loadUrl(url);
		// Receives the share-link response routed into parse() and reports results through
		// handler.
		sharedTool=new SharedSdkTool(mHandler, handler, getActivity(), "commen");
	}
	
	@Override
	public void parse(Basebean bean) {
		super.parse(bean);
		// CartUtil.parseCartCount consumes cart-count responses and returns their request key in
		// obj1[0]. Only other responses go on to the share-link check. Error "0" or "100" with
		// non-empty data shows the share UI with that data, and every other outcome shows it in
		// its failed state.
		Object[] obj1 = CartUtil.parseCartCount(WebViewAty.this,mHandler, bean, cartIcon.cartNum,cartIcon.car_rl);
		if (!bean.getRequestKey().equals(obj1[0])) {
			if ("ITeamShopping/GetFenXiangUrl".equals(bean.getRequestKey())) {
				if (StringFunction.isNotNull(bean)) {
					if ("0".equals(bean.getError()) || "100".equals(bean.getError())) {
						if (StringFunction.isNotNull(bean.getData())) {
							sharedTool.showShareUI(true, bean.getData());
						} else {
							sharedTool.showShareUI(false, "");
						}
					} else {
						sharedTool.showShareUI(false, "");
					}
				} else {
					sharedTool.showShareUI(false, "");
				}
			}
		}
	}
	
	@Override
	protected void initListener() {
		super.initListener();
		webview_backBn.setOnClickListener(this);
		webview_shareBn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.webview_backBn:
			WebViewAty.this.finish();
			break;
		case R.id.webview_shareBn:
			// Uses the same default title as onCreate when title is empty.
			if(StringFunction.isNotNull(title)){
			sharedTool.initShareUI(title, 0, "", url+"");
			}else{
				sharedTool.initShareUI("专题页", 0, "", url+"");
			}
			break;
		default:
			break;
		}
	}
	
	final class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Matches urls ending in "/product/" plus digits, e.g. ".../product/123", whose tail
			// "123" becomes sysNo. WebView cookies are saved first so the native screen shares the
			// page's session. Both branches return true, so the WebView never loads a url on its
			// own.
			if (StringFunction.isNotNull(url) && url.matches(".*/product/\\d*$")) {
				syncWAPCookie();
				Intent intent = new Intent(WebViewAty.this,ProductDetailAty.class);
				intent.putExtra("sysNo", url.substring(url.lastIndexOf("/") + 1));
				WebViewAty.this.startActivity(intent);
			} else {
				view.loadUrl(url);
			}
			return true;
		};
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			Log.d("WebView", "onPageStarted");
			super.onPageStarted(view, url, favicon);
		}

		public void onPageFinished(WebView view, String url) {
			Log.d("WebView", "onPageFinished ");
			super.onPageFinished(view, url);
		};
	}
	
	 /* JS调用android的方法 */
    class InJavaScriptLocalObj {
        @JavascriptInterface
        public void refreshCartCnt() {
        	syncWAPCookie();
        	toast("加入购物车成功");
        	CartUtil.getCartCount(WebViewAty.this,mHandler, false);
        }
        
        @JavascriptInterface
        public void syncWAPCookies() {
        	syncWAPCookie();
        }
    }
	/**
	 * 同步cookie
	 */
	private void syncAppCookie() {
		// Builds each cookie as name="value" with a fixed domain and path "/" and sets it for url,
		// e.g. name sid and value abc give sid="abc" plus those attributes. Nothing happens when
		// the store is empty.
		PersistentCookieStore myCookieStore = new PersistentCookieStore(this);
		List<Cookie> cookies = myCookieStore.getCookies();
		if (!cookies.isEmpty()) {
			CookieSyncManager.createInstance(this);
			CookieManager cookieManager = CookieManager.getInstance();
			for (Cookie cookie : cookies) {
				String cookieString = cookie.getName() + "=" + "\""
						+ cookie.getValue() + "\"" + "; " 
						+ "domain=" + "interface.shop.example" + " ; path=/";
				cookieManager.setCookie(url, cookieString);
				Lg.print("cookie==" + cookie.getName());
				CookieSyncManager.getInstance().sync();
			}
		}
	}

	/**
	 * Reverse of syncAppCookie: reads the WebView's cookie header for url, splits it on "; ", and
	 * stores each entry with a value in the persistent store under the same fixed domain and path.
	 */
	private void syncWAPCookie() {
		PersistentCookieStore myCookieStore = new PersistentCookieStore(this);
		CookieManager cookieManaFger = CookieManager.getInstance();
		if (cookieManaFger != null) {
			// 获取该webpage的cookie
			String cookie = cookieManaFger.getCookie(url);
			if (StringFunction.isNotNull(cookie)) {
				String[] cookieArray = cookie.split("; ");
				for (int i = 0; i < cookieArray.length; i++)
					if (StringFunction.isNotNull(cookieArray[0])) {
						// A limit of 2 keeps any '=' inside the value, e.g. "t=a=b" gives name t
						// and value a=b.
						String[] kv = cookieArray[i].split("=", 2);
						if (kv.length >= 2 && StringFunction.isNotNull(kv[1])) {
							BasicClientCookie ck = null;
							// Strips the quotes that syncAppCookie added, e.g. sid="abc" is stored
							// as sid with value abc.
							if (kv[1].startsWith("\"") && kv[1].endsWith("\""))
								ck = new BasicClientCookie(kv[0], kv[1].substring(
										1, kv[1].length() - 1));
							else
								ck = new BasicClientCookie(kv[0], kv[1]);
							Lg.print("cookie==" + ck.getName() + "--" +ck.getDomain());
							ck.setDomain("interface.shop.example");
							ck.setPath("/");
							myCookieStore.addCookie(ck);
						}
					}
			}	
		}
	}
	
	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
