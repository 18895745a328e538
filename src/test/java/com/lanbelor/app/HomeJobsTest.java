package com.lanbelor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbelor.app.activity.AboutUsAty;
import com.lanbelor.app.activity.Cart4PromotionAty;
import com.lanbelor.app.activity.FceActivity;
import com.lanbelor.app.activity.GroupActivity;
import com.lanbelor.app.activity.ScanFailAty;
import com.lanbelor.app.activity.ScanFailWebAty;
import com.lanbelor.app.activity.SeckillAty;
import com.lanbelor.app.activity.FeedBackAty;
import com.lanbelor.app.activity.FixListActivity;
import com.lanbelor.app.activity.HelpActivity;
import com.lanbelor.app.activity.HotSaleAty;
import com.lanbelor.app.activity.LoginAty;
import com.lanbelor.app.activity.MainActivity;
import com.lanbelor.app.activity.MyOrderAty;
import com.lanbelor.app.activity.PrdListAty;
import com.lanbelor.app.activity.ProductDetailAty;
import com.lanbelor.app.activity.SpecialAty;
import com.lanbelor.app.activity.UserManageAty;
import com.lanbelor.app.activity.WebViewAty;
import com.lanbelor.app.activity.WeekDiscountAty;
import com.lanbelor.app.fragment.newproduct.NewProductFragment;
import com.lanbelor.app.tool.CacheUtil;
import com.youth.banner.Banner;
import com.zf.myzxing.CaptureActivity;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The home tab and the screens it opens: banner, modules and ads, pull to refresh, the version check, the search bar,
 * scan, hot sale, week discount, special page, new products, the web page and its bridge, the share dialog, the
 * service centre.
 */
public class HomeJobsTest extends AppTest {

	@Test
	public void homeShowsBannerAndModulesAndRoutesTheirAds() {
		MainActivity main = start(MainActivity.class, new Intent());
		ListView list = (ListView) main.findViewById(R.id.home_list);
		waitFor(() -> list.getCount() == 5); // the header and four module rows

		bannerPage(main, 0).performClick();
		assertEquals("1001", started(main, ProductDetailAty.class).getStringExtra("sysNo"));
		bannerPage(main, 2).performClick();
		Intent tvs = started(main, PrdListAty.class);
		assertEquals("HomeHotView", tvs.getStringExtra("intentFlag"));
		assertEquals("109", tvs.getStringExtra("SysNo"));
		String shown = texts(start(PrdListAty.class, tvs).getWindow().getDecorView());
		assertTrue(shown, shown.contains("远景 55 英寸 4K 电视") && shown.contains("远景 65 英寸 4K 电视") && !shown.contains("冰箱"));

		// J13: the banner's special page
		bannerPage(main, 1).performClick();
		Activity special = start(SpecialAty.class, started(main, SpecialAty.class));
		shown = rows((ListView) special.findViewById(R.id.newproduct_grid));
		assertTrue(shown, shown.contains("冰川 双门冰箱 218L") && shown.contains("远景 65 英寸 4K 电视") && !shown.contains("星河"));

		// module rows: a web page ad, then the new products (J14) in the main screen itself
		row(list, 3).findViewById(R.id.home_lot10_2).performClick();
		Intent web = started(main, WebViewAty.class);
		assertEquals("http://sale.shop.example/act/home?app=android", web.getStringExtra("url"));
		assertEquals("企业团购", web.getStringExtra("title"));
		row(list, 1).findViewById(R.id.home_lot2_2img).performClick();
		settle();
		assertTrue(main.currentFragment instanceof NewProductFragment);
		shown = texts(main.getWindow().getDecorView());
		assertTrue(shown, shown.indexOf("智利车厘子") >= 0 && shown.indexOf("智利车厘子") < shown.indexOf("冰川 对开门冰箱")
				&& !shown.contains("泰国金枕榴莲"));
	}

	@Test
	public void homeHeaderOpensHotSaleWeekDiscountListsAndScan() {
		MainActivity main = start(MainActivity.class, new Intent());
		click(main, R.id.home_hot_list_txt);
		Activity hot = start(HotSaleAty.class, started(main, HotSaleAty.class));
		waitFor(() -> ((ListView) hot.findViewById(R.id.aty_week_list)).getCount() > 0);
		ListView ranking = (ListView) hot.findViewById(R.id.aty_week_list);
		String shown = rows(ranking);
		assertTrue(shown, shown.startsWith("闪电 Type-C 数据线") && shown.indexOf("声浪 蓝牙耳机") < shown.indexOf("星河 A1 智能手机"));
		ranking.performItemClick(null, 1, 0);
		assertEquals("1004", started(hot, ProductDetailAty.class).getStringExtra("sysNo"));

		click(main, R.id.home_week_preference_txt);
		shown = texts(start(WeekDiscountAty.class, started(main, WeekDiscountAty.class)).getWindow().getDecorView());
		assertTrue(shown, shown.contains("远景 55 英寸 4K 电视") && !shown.contains("星河 A1 Pro"));

		click(main, R.id.home_phone_txt);
		shown = texts(start(PrdListAty.class, started(main, PrdListAty.class)).getWindow().getDecorView());
		assertTrue(shown, shown.contains("远景 65 英寸 4K 电视") && !shown.contains("冰箱"));

		click(main, R.id.home_order_flow_txt);
		assertEquals("2", started(main, MyOrderAty.class).getStringExtra("selectNum"));

		click(main, R.id.sao);
		Activity scan = start(CaptureActivity.class, started(main, CaptureActivity.class));
		assertTrue(scan.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(scan).getResultCode());
	}

	@Test
	public void pullToRefreshAndVersionCheck() {
		MainActivity main = start(MainActivity.class, new Intent());
		network(false);
		pull(main.findViewById(R.id.refreshLayout), 400);
		assertEquals("网络连接异常", ShadowToast.getTextOfLatestToast());
		network(true);

		// the storage permission refused: no version check
		Dialog before = ShadowDialog.getLatestDialog();
		answerPermission(main, PackageManager.PERMISSION_DENIED);
		assertEquals("优选商城没有存储权限，无法正常更新", ShadowToast.getTextOfLatestToast());
		assertEquals(before, ShadowDialog.getLatestDialog());

		// granted on the next start: the server has a newer version, which downloads on confirm
		main = start(MainActivity.class, new Intent());
		answerPermission(main, PackageManager.PERMISSION_GRANTED);
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
				&& String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage()).contains("新版本"));
		AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(shadowOf(update).getMessage().toString(), shadowOf(update).getMessage().toString().contains("发现新版本1.7.0"));
		update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals("正在下载新版本", ShadowToast.getTextOfLatestToast());
		DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
		assertEquals("https://image.shop.example/Android/app.apk", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
	}

	@Test
	public void serviceCentreNeedsLoginThenOffersItsRows() {
		MainActivity main = start(MainActivity.class, new Intent());
		click(main, R.id.sea_search_txt);
		assertEquals("Homepage", started(main, LoginAty.class).getStringExtra("atyFrom"));
		assertEquals("0", CacheUtil.getString("isLoginFlag"));

		login(DEMO_USER, DEMO_PASSWORD);
		click(main, R.id.sea_search_txt);
		assertEquals("1", CacheUtil.getString("isLoginFlag"));
		Activity centre = start(UserManageAty.class, started(main, UserManageAty.class));
		click(centre, R.id.usercenter_fix_layout);
		started(centre, FixListActivity.class);
		click(centre, R.id.usercenter_advice_layout);
		started(centre, FeedBackAty.class);
		click(centre, R.id.usercenter_help_layout);
		started(centre, HelpActivity.class);
		click(centre, R.id.usercenter_phone_layout);
		started(centre, AboutUsAty.class);
	}

	@Test
	public void webPageOpensProductLinksAndItsBridgeRefreshesTheCart() throws Exception {
		// a page opened before the app had a session: what it put in the cart, under its own cookie, the bridge brings to the app
		WebViewAty first = start(WebViewAty.class, new Intent().putExtra("url", "https://bbs.shop.example/"));
		pageAddsToCart("https://bbs.shop.example/", 1004);
		callFromPage(shadowOf((WebView) first.findViewById(R.id.webView)).getJavascriptInterface("appjsobj"), "refreshCartCnt");
		MainActivity main = start(MainActivity.class, new Intent());
		assertEquals("1", ((TextView) main.findViewById(R.id.home_cart_num_txt)).getText().toString());

		click(main, R.id.home_f_txt);
		WebViewAty page = start(WebViewAty.class, started(main, WebViewAty.class));
		WebView web = (WebView) page.findViewById(R.id.webView);
		assertEquals("https://bbs.shop.example/", shadowOf(web).getLastLoadedUrl());

		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://m.shop.example/product/1004");
		assertEquals("1004", started(page, ProductDetailAty.class).getStringExtra("sysNo"));
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://bbs.shop.example/topic/7");
		assertEquals("https://bbs.shop.example/topic/7", shadowOf(web).getLastLoadedUrl());

		// a page that put a product in the cart (in the session the app handed it) tells the app through the bridge
		pageAddsToCart("https://bbs.shop.example/", 1012);
		callFromPage(shadowOf(web).getJavascriptInterface("appjsobj"), "refreshCartCnt");
		assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
		main = start(MainActivity.class, new Intent());
		assertEquals("2", ((TextView) main.findViewById(R.id.home_cart_num_txt)).getText().toString());
	}

	@Test
	public void shareDialogEndsInItsCancelPath() {
		WebViewAty page = start(WebViewAty.class, new Intent().putExtra("url", "http://sale.shop.example/act/qytgzc/").putExtra("title", "企业团购"));
		// the share button is hidden on every screen; its handler is what opens the dialog
		page.findViewById(R.id.webview_shareBn).performClick();
		settle();
		AlertDialog share = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(share.isShowing());
		assertTrue(texts(share.getWindow().getDecorView()).contains("新浪微博 | 腾讯微博 | 微信好友 | 朋友圈"));
		share.findViewById(R.id.wechat_share_layout).performClick();
		settle();
		assertFalse(share.isShowing());
		assertFalse("分享成功！".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void groupBuyFlashSaleAndPortalFromTheirManifestEntries() {
		Activity group = start(GroupActivity.class, new Intent());
		ListView deals = (ListView) group.findViewById(R.id.group_list);
		waitFor(() -> deals.getAdapter() != null);
		assertTrue(rows(deals), rows(deals).startsWith("声浪 蓝牙耳机") && deals.getCount() == 1);
		// the group price is the current one, the normal price the old one
		assertEquals("￥169", ((TextView) row(deals, 0).findViewById(R.id.currenprice)).getText().toString());
		assertEquals("￥199", ((TextView) row(deals, 0).findViewById(R.id.oldprice)).getText().toString());
		deals.performItemClick(null, 0, 0);
		assertEquals("1004", started(group, ProductDetailAty.class).getStringExtra("sysNo"));

		// the flash sale opens on its default subject; its rows go to the cart, its cart icon to the cart screen
		Activity seckill = start(SeckillAty.class, new Intent());
		ListView sale = (ListView) seckill.findViewById(R.id.aty_week_list);
		String shown = rows(sale);
		assertTrue(shown, shown.contains("星河 A1 智能手机 64G") && shown.contains("声浪 蓝牙耳机") && !shown.contains("电视"));
		row(sale, 2).findViewById(R.id.add2cart).performClick();
		settle();
		assertEquals("加入成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("1", ((TextView) seckill.findViewById(R.id.cart_num_txt)).getText().toString());
		click(seckill, R.id.prd_cart_img);
		started(seckill, Cart4PromotionAty.class);

		// the portal: links open in place, back steps through them, close leaves and wipes the cookies
		Activity portal = start(FceActivity.class, new Intent());
		WebView web = (WebView) portal.findViewById(R.id.webView);
		assertEquals("http://portal.example/", shadowOf(web).getLastLoadedUrl());
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://portal.example/news/1");
		assertEquals("http://portal.example/news/1", shadowOf(web).getLastLoadedUrl());
		portal.onBackPressed();
		assertFalse(portal.isFinishing());
		CookieManager.getInstance().setCookie("http://portal.example/", "sid=1");
		click(portal, R.id.tv_close);
		assertTrue(portal.isFinishing());
		assertNull(CookieManager.getInstance().getCookie("http://portal.example/"));
	}

	@Test
	public void scanFailedScreensGoBack() {
		Activity failed = start(ScanFailAty.class, new Intent());
		assertTrue(texts(failed.getWindow().getDecorView()).contains("扫描失败"));
		click(failed, R.id.activity_frame_title_btn_left);
		assertTrue(failed.isFinishing());

		Activity page = start(ScanFailWebAty.class, new Intent().putExtra("URL", "http://m.shop.example/product/1001"));
		WebView web = (WebView) page.findViewById(R.id.webView);
		assertEquals("http://m.shop.example/product/1001", shadowOf(web).getLastLoadedUrl());
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://m.shop.example/product/1002");
		page.onBackPressed();
		assertFalse(page.isFinishing());
		page.onBackPressed();
		assertTrue(page.isFinishing());
	}

	/** The banner's page at that position, turned to as a swipe would. */
	private static View bannerPage(Activity main, int position) {
		ViewPager pager = (ViewPager) ((Banner) main.findViewById(R.id.banner)).getChildAt(0);
		pager.setCurrentItem(position, false);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				return pager.getChildAt(i);
			}
		}
		throw new AssertionError("no banner page " + position);
	}

	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** The intent the activity started next (waiting for the server's reply that leads to it), checked to open the given screen. */
	static Intent started(Activity from, Class<?> screen) {
		waitFor(() -> {
			while (shadowOf(from).peekNextStartedActivity() != null && shadowOf(from).peekNextStartedActivity().getComponent() == null) {
				shadowOf(from).getNextStartedActivity(); // the system's own screens (the permission question)
			}
			return shadowOf(from).peekNextStartedActivity() != null;
		});
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** The user's answer to the permission the screen asked for last. */
	private static void answerPermission(Activity screen, int answer) {
		screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode,
				new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, new int[] { answer });
		settle();
	}

	/** A finger pulling the view by dy pixels: down from its top (dy > 0) or up from lower down (dy < 0). */
	static void pull(View view, int dy) {
		long t = SystemClock.uptimeMillis();
		int from = dy > 0 ? 10 : 10 - dy;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
		for (int step = 1; step <= 10; step++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, from + dy * step / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, from + dy, 0));
		settle();
	}

	private static NetworkInfo online;

	/** Switches the device's network off or back on. */
	static void network(boolean on) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (!on) {
			online = cm.getActiveNetworkInfo();
		}
		shadowOf(cm).setActiveNetworkInfo(on ? online : null);
	}

	/** Puts the product in the cart as a page's script does: from the page's host, with the page's cookies, keeping a cookie it is given. */
	private static void pageAddsToCart(String page, int product) throws IOException {
		HttpURLConnection add = (HttpURLConnection) new URL(page + "ICart/AddShoppingCart?productSysNo=" + product).openConnection();
		String cookie = CookieManager.getInstance().getCookie(page);
		if (cookie != null) {
			add.setRequestProperty("Cookie", cookie);
		}
		assertEquals(200, add.getResponseCode());
		if (add.getHeaderField("Set-Cookie") != null) {
			CookieManager.getInstance().setCookie(page, add.getHeaderField("Set-Cookie"));
		}
		add.disconnect();
	}

	/** Calls a bridge method as a page's script does, which reaches only the methods exposed to scripts. */
	private static void callFromPage(Object bridge, String name) throws Exception {
		Method method = bridge.getClass().getDeclaredMethod(name);
		assertNotNull(name + " is not exposed to scripts", method.getAnnotation(JavascriptInterface.class));
		method.setAccessible(true);
		method.invoke(bridge);
		settle();
	}

	/** The texts of every row of the list, as the user sees them scrolling through it. */
	static String rows(ListView list) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			collect(list.getAdapter().getView(i, null, list), out);
		}
		return out.toString();
	}
}
