package com.lanbelor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanbelor.app.activity.Cart4PromotionAty;
import com.lanbelor.app.activity.GuideAty;
import com.lanbelor.app.activity.LogoAty;
import com.lanbelor.app.activity.MainActivity;
import com.lanbelor.app.activity.SiteChooseAty;
import com.lanbelor.app.application.LanbelorApplication;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.fragment.center.CenterFragment;
import com.lanbelor.app.fragment.home.HomeFragment;
import com.lanbelor.app.fragment.sort.SortFragment1;
import com.lanbelor.app.tool.CacheUtil;

import java.security.Permission;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The start-up jobs: the application's start, the splash and its jump, the site choice with its district popup, the
 * guide screen and the main screen's tabs.
 */
public class StartJobsTest extends AppTest {

	/** Screen frames run only as the test moves the clock (Robolectric otherwise moves it through a whole animation at once). */
	@Before
	public void pauseFrames() {
		ShadowChoreographer.setPaused(true);
	}

	@Test
	public void applicationStartToastsThatWeChatIsMissing() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof LanbelorApplication);
		assertEquals("请先安装微信应用", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void firstLaunchShowsTheServersImageFor2sThenTheSiteChoiceIsCached() {
		LogoAty logo = launch();
		untilJumpScheduled();
		assertNull(startedAfter(logo, 1999));
		// the server's image has taken the logo's place
		assertEquals(View.GONE, logo.findViewById(R.id.ll_root1).getVisibility());
		assertEquals(SiteChooseAty.class.getName(), startedAfter(logo, 1).getComponent().getClassName());
		SiteChooseAty site = (SiteChooseAty) next(logo);

		ListView cities = (ListView) site.findViewById(R.id.listView);
		waitFor(() -> cities.getCount() > 4);
		// pulled down, the server's site list takes the list's place, each city once: its last row opens its city's districts
		HomeJobsTest.pull(site.findViewById(R.id.home_pull_refresh_view), 400);
		assertEquals(5, cities.getCount());
		cities.performItemClick(null, 4, 0);
		settle();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals("深圳市", title(popup));
		assertEquals("福田区 | 南山区", districts(popup));
		popup.getContentView().findViewById(R.id.area_btnCancel).performClick();
		settle();
		assertFalse(popup.isShowing());
		assertNull(shadowOf(site).peekNextStartedActivity());
		assertTrue(CacheUtil.getBoolean("app_first_in", true));

		popup = tapCity(cities, "深圳市");
		choose(popup, 1);
		assertEquals(MainActivity.class.getName(), started(site));
		assertEquals("深圳市,南山区", CacheUtil.getString("selectSite"));
		assertEquals("4403", CacheUtil.getForeverObject("CityNo"));
		assertEquals(44, CacheUtil.getInt("selectProvinceCode"));
		assertEquals(4403, CacheUtil.getInt("selectCityCode"));
		assertEquals(440305, CacheUtil.getInt("selectDistrictCode"));
		assertFalse(CacheUtil.getBoolean("app_first_in", true));
	}

	@Test
	public void siteSearchOffersTheCitysDistrictsOnceAndItsCancelReturnsToTheList() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SiteChooseAty.class);
		SiteChooseAty site = start(SiteChooseAty.class, intent);
		ListView cities = (ListView) site.findViewById(R.id.listView);
		waitFor(() -> cities.getCount() > 4);
		click(site, R.id.site_serch_img);
		assertEquals("搜索词为空，请输入您要查询的城市的名称或首字母", ShadowToast.getTextOfLatestToast());
		ListView found = search(site, "上海");
		assertTrue(found.isShown());
		assertFalse(cities.isShown());
		assertTrue(texts(found), texts(found).contains("上海市 | "));
		assertFalse(texts(found).contains("北京"));
		assertEquals(1, found.getCount());
		found.performItemClick(found.getChildAt(0), 0, 0);
		settle();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals("黄浦区 | 浦东新区", districts(popup));
		choose(popup, 1);
		assertEquals(MainActivity.class.getName(), started(site));
		assertEquals("上海市,浦东新区", CacheUtil.getString("selectSite"));
		assertEquals("3100", CacheUtil.getForeverObject("CityNo"));
		assertEquals(31, CacheUtil.getInt("selectProvinceCode"));
		assertEquals(3100, CacheUtil.getInt("selectCityCode"));
		assertEquals(310115, CacheUtil.getInt("selectDistrictCode"));

		// cancel closes the results, not the screen; a city picked from the list then counts
		site = start(SiteChooseAty.class, intent);
		ListView all = (ListView) site.findViewById(R.id.listView);
		waitFor(() -> all.getCount() > 4);
		found = search(site, "广州");
		click(site, R.id.site_cancel_txt);
		assertFalse(found.isShown());
		assertTrue(all.isShown());
		assertFalse(site.isFinishing());
		choose(tapCity(all, "北京市"), 2);
		assertEquals(MainActivity.class.getName(), started(site));
		assertEquals("北京市,海淀区", CacheUtil.getString("selectSite"));
		assertEquals("1100", CacheUtil.getForeverObject("CityNo"));
		assertEquals(110108, CacheUtil.getInt("selectDistrictCode"));
	}

	@Test
	public void aLaterLaunchWithAFailedSplashReplyGoesHomeAfter1500ms() throws Exception {
		// the state a site choice leaves
		CacheUtil.init(RuntimeEnvironment.getApplication());
		CacheUtil.saveBoolean("app_first_in", false);
		// requests an earlier test left out end first: refused, they would retry, and their waits move the clock
		Thread.sleep(1000);
		stopServer();
		try {
			LogoAty logo = launch();
			untilJumpScheduled();
			assertNull(startedAfter(logo, 1499));
			assertEquals(View.VISIBLE, logo.findViewById(R.id.ll_root1).getVisibility());
			assertEquals(MainActivity.class.getName(), startedAfter(logo, 1).getComponent().getClassName());
		} finally {
			startServer();
		}
	}

	@Test
	public void aNullOrEmptySplashReplyStillJumpsAfter1500ms() {
		Basebean empty = new Basebean();
		empty.setError("0");
		empty.setData("");
		empty.setRequestKey("IHome/GetAppIndexImageUrl");
		for (Basebean reply : new Basebean[] { null, empty }) {
			// created only, so it sends no request of its own: the jump comes from this reply
			LogoAty logo = Robolectric.buildActivity(LogoAty.class).create().get();
			logo.parse(reply);
			assertNull(startedAfter(logo, 1499));
			assertEquals(SiteChooseAty.class.getName(), startedAfter(logo, 1).getComponent().getClassName());
			shadowOf(logo).getNextStartedActivity();
		}
	}

	@Test
	public void anOfflineStartJumpsAfter1500msToASiteChoiceThatAsksForTheNetwork() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		LogoAty logo = launch();
		assertEquals("网络不可用，请设置网络。", ShadowToast.getTextOfLatestToast());
		assertNull(startedAfter(logo, 1499));
		assertEquals(SiteChooseAty.class.getName(), startedAfter(logo, 1).getComponent().getClassName());
		SiteChooseAty site = (SiteChooseAty) next(logo);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("网络不可用，请设置网络。", shadowOf(dialog).getMessage().toString());
		// Back is swallowed; 取消 closes the screen
		back(site);
		assertFalse(site.isFinishing());
		// a search offline looks only in the cities stored so far (none), and its cancel keeps the screen
		ListView found = search(site, "上海");
		assertTrue(found.isShown());
		assertEquals(0, found.getCount());
		click(site, R.id.site_cancel_txt);
		assertFalse(site.isFinishing());
		click(site, R.id.site_cancel_txt);
		assertTrue(site.isFinishing());
	}

	@Test
	public void guideOpensTheMainScreenOnceOnATapOrAfter5800ms() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideAty.class);
		GuideAty guide = resumed(GuideAty.class, intent);
		assertNull(startedAfter(guide, 5799));
		assertTrue(CacheUtil.getBoolean("app_first_in", true));
		assertEquals(MainActivity.class.getName(), startedAfter(guide, 1).getComponent().getClassName());
		shadowOf(guide).getNextStartedActivity();
		assertFalse(CacheUtil.getBoolean("app_first_in", true));
		assertTrue(guide.isFinishing());
		guide.findViewById(R.id.guide_sun_icon).performClick();
		assertNull(startedAfter(guide, 100));

		guide = resumed(GuideAty.class, intent);
		guide.findViewById(R.id.basic_layout).performClick();
		assertEquals(MainActivity.class.getName(), startedAfter(guide, 0).getComponent().getClassName());
		shadowOf(guide).getNextStartedActivity();
		assertTrue(guide.isFinishing());
		assertNull(startedAfter(guide, 6000));
	}

	@Test
	public void mainScreenTabsBackKeyAndTabByIntent() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
		settle();
		MainActivity main = controller.get();
		assertEquals(HomeFragment.class, shown(main));

		tab(main, "分类搜索");
		assertEquals(SortFragment1.class, shown(main));
		back(main);
		assertEquals(HomeFragment.class, shown(main));
		tab(main, "个人中心");
		assertEquals(CenterFragment.class, shown(main));
		back(main);
		assertEquals(HomeFragment.class, shown(main));
		assertFalse(main.isFinishing());
		// (the centre tab, not logged in, has opened the login)
		while (shadowOf(main).getNextStartedActivity() != null) {
		}
		tab(main, "购物车");
		assertEquals(Cart4PromotionAty.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// back from the cart screen, the main screen shows home
		controller.pause().stop();
		settle();
		controller.restart().start().resume();
		settle();
		assertEquals(HomeFragment.class, shown(main));

		String[][] byIntent = { { "sort", "SortFragment1" }, { "other", "SortFragment1" }, { "center", "CenterFragment" }, { "home", "HomeFragment" } };
		for (String[] f : byIntent) {
			controller.newIntent(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("fName", f[0]));
			settle();
			assertEquals(f[0], f[1], shown(main).getSimpleName());
		}

		// on home, a second back within 2 s quits
		int toasts = ShadowToast.shownToastCount();
		long pressed = SystemClock.uptimeMillis();
		back(main);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		clockTo(pressed + 2000);
		pressed = SystemClock.uptimeMillis();
		back(main);
		assertEquals(toasts + 2, ShadowToast.shownToastCount());
		assertFalse(main.isFinishing());
		clockTo(pressed + 1999);
		assertTrue(quitsOnBack(main));
		assertTrue(main.isFinishing());
	}

	// ------------------------------------------------------------------ helpers

	/** Starts the app as the launcher does. */
	private static LogoAty launch() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.lanbelor.app");
		return resumed(LogoAty.class, launch);
	}

	/**
	 * Takes the activity up to onResume without drawing it, for the timer tests: a drawn window holds the app's
	 * messages back until its next frame.
	 */
	private static <T extends Activity> T resumed(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume().get();
	}

	/** Runs what is due, without moving the clock, until the splash's reply has set its jump timer. */
	private static void untilJumpScheduled() {
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		long end = System.currentTimeMillis() + 20000;
		while (main.getLastScheduledTaskTime().toMillis() < SystemClock.uptimeMillis() + 1000) {
			assertTrue("the splash got no reply", System.currentTimeMillis() < end);
			main.idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The activity the given one has started, as the class name. */
	private static String started(Activity from) {
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	/** Moves the clock on by ms and returns the activity the given one has started, if any (left in place). */
	private static Intent startedAfter(Activity from, long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		return shadowOf(from).peekNextStartedActivity();
	}

	private static PopupWindow tapCity(ListView cities, String name) {
		for (int i = 0; i < cities.getChildCount(); i++) {
			TextView row = (TextView) cities.getChildAt(i).findViewById(R.id.name);
			if (row != null && name.contentEquals(row.getText())) {
				cities.performItemClick(cities.getChildAt(i), cities.getFirstVisiblePosition() + i, i);
				settle();
				return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			}
		}
		throw new AssertionError(name + " is not in the list: " + texts(cities));
	}

	/** Types the text into the search box and sends it from the keyboard; returns the result list. */
	private static ListView search(SiteChooseAty site, String text) {
		EditText box = (EditText) site.findViewById(R.id.site_search_edt);
		box.setText(text);
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		settle();
		return (ListView) site.findViewById(R.id.site_search_listView);
	}

	private static String title(PopupWindow popup) {
		return ((TextView) popup.getContentView().findViewById(R.id.tv_area_title)).getText().toString();
	}

	private static String districts(PopupWindow popup) {
		Spinner county = (Spinner) popup.getContentView().findViewById(R.id.spin_county);
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < county.getCount(); i++) {
			out.append(i > 0 ? " | " : "").append(county.getItemAtPosition(i));
		}
		return out.toString();
	}

	/** Picks the district at that place in the popup's spinner and confirms. */
	private static void choose(PopupWindow popup, int district) {
		((Spinner) popup.getContentView().findViewById(R.id.spin_county)).setSelection(district);
		settle();
		popup.getContentView().findViewById(R.id.area_btnSure).performClick();
		settle();
	}

	private static void tab(MainActivity main, String title) {
		ViewGroup bar = (ViewGroup) main.findViewById(R.id.basic_tab_bar);
		for (int i = 0; i < bar.getChildCount(); i++) {
			if (title.contentEquals(((TextView) bar.getChildAt(i)).getText())) {
				bar.getChildAt(i).performClick();
				settle();
				return;
			}
		}
		throw new AssertionError("no tab " + title);
	}

	private static Class<? extends Fragment> shown(MainActivity main) {
		return main.getSupportFragmentManager().findFragmentById(R.id.basic_tab_content).getClass();
	}

	/** Presses and releases the back key; the clock moves on by a frame. */
	private static void back(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	}

	/** Moves the clock on to that uptime. */
	private static void clockTo(long uptime) {
		assertTrue(SystemClock.uptimeMillis() <= uptime);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(uptime - SystemClock.uptimeMillis()));
	}

	/** Presses back with System.exit caught (it would end the test's JVM); true when the app tried to quit. */
	private static boolean quitsOnBack(Activity activity) {
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkPermission(Permission perm, Object context) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("System.exit(" + status + ")");
			}
		});
		try {
			back(activity);
			return false;
		} catch (SecurityException e) {
			return true;
		} finally {
			System.setSecurityManager(before);
		}
	}
}
