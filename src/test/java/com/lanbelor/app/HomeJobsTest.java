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
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbelor.app.activity.AboutUsAty;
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

import java.lang.reflect.Method;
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
		assertEquals("header and four module rows", 5, list.getCount());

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
		String shown = texts(start(HotSaleAty.class, started(main, HotSaleAty.class)).getWindow().getDecorView());
		assertTrue(shown, shown.indexOf("闪电 Type-C 数据线") < shown.indexOf("声浪 蓝牙耳机")
				&& shown.indexOf("声浪 蓝牙耳机") < shown.indexOf("星河 A1 智能手机"));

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
		AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(shadowOf(update).getMessage().toString(), shadowOf(update).getMessage().toString().contains("发现新版本1.7.0"));
		update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals("正在下载新版本", ShadowToast.getTextOfLatestToast());
		DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
		assertEquals("http://image.shop.example/Android/app.apk", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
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
		MainActivity main = start(MainActivity.class, new Intent());
		click(main, R.id.home_f_txt);
		WebViewAty page = start(WebViewAty.class, started(main, WebViewAty.class));
		WebView web = (WebView) page.findViewById(R.id.webView);
		assertEquals("https://bbs.shop.example/", shadowOf(web).getLastLoadedUrl());

		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://m.shop.example/product/1004");
		assertEquals("1004", started(page, ProductDetailAty.class).getStringExtra("sysNo"));
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://bbs.shop.example/topic/7");
		assertEquals("https://bbs.shop.example/topic/7", shadowOf(web).getLastLoadedUrl());

		// a page that put a product in the cart calls the bridge from its own thread
		click(page, R.id.webview_backBn);
		callFromPage(shadowOf(web).getJavascriptInterface("appjsobj"), "refreshCartCnt");
		assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareDialogEndsInItsCancelPath() {
		WebViewAty page = start(WebViewAty.class, new Intent().putExtra("url", "http://sale.shop.example/act/qytgzc/").putExtra("title", "企业团购"));
		// the share button is hidden on every screen; its handler is what opens the dialog
		page.findViewById(R.id.webview_shareBn).performClick();
		settle();
		AlertDialog share = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(share.isShowing());
		share.findViewById(R.id.wechat_share_layout).performClick();
		settle();
		assertFalse(share.isShowing());
		assertFalse("分享成功！".equals(ShadowToast.getTextOfLatestToast()));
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

	/** The intent the activity started last, checked to open the given screen. */
	private static Intent started(Activity from, Class<?> screen) {
		settle();
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started, expected " + screen.getSimpleName(), intent);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** The user's answer to the permission the screen asked for last. */
	private static void answerPermission(Activity screen, int answer) {
		screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode,
				new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, new int[] { answer });
		settle();
	}

	/** A finger pulling the view down by dy pixels from its top. */
	private static void pull(View view, int dy) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		for (int y = 10; y <= dy; y += 40) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, dy, 0));
		settle();
	}

	private static NetworkInfo online;

	/** Switches the device's network off or back on. */
	private static void network(boolean on) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (!on) {
			online = cm.getActiveNetworkInfo();
		}
		shadowOf(cm).setActiveNetworkInfo(on ? online : null);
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

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append(" | ");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
