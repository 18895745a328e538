/*
 * Checks the base screen and the shared helpers against the running server and the Robolectric
 * device: reply codes and the toasts and dialog they raise, the parameters every request gains,
 * the offline reply, JSON parsing and the cache, the format checks and time arithmetic, the code
 * pair, the row-recycling adapter and the dialog closing rule. Most tests call the helpers
 * directly or start a bare screen only to have a context; Probe is the one screen that records
 * what it is handed.
 */
package com.lanbelor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbelor.app.activity.AboutUsAty;
import com.lanbelor.app.activity.LoginAty;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.basic.BasicAdapter;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.bean.CouponInfo;
import com.lanbelor.app.popup.LanbelorDialog;
import com.lanbelor.app.tool.CacheUtil;
import com.lanbelor.app.tool.MD5;
import com.lanbelor.app.tool.Utils;
import com.lanbelor.app.util.DataCompareUtil;
import com.lanbelor.app.util.JsonUtil;
import com.lanbelor.app.util.StringFunction;
import com.raltarel.fcodedec.FcodeDec;
import com.raltarel.fcodeenc.FcodeEnc;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules every screen rests on: the base activity's reply checks, common parameters and offline path; the reply
 * parsing, the cache, and the checks and time formats of the utilities.
 */
public class BasicRulesTest extends AppTest {

	/** A screen that keeps the replies it is handed. */
	public static class Probe extends BasicActivity {
		/**
		 * Filled by parse in arrival order, so index 0 is the first reply and index 1 the second;
		 * tests wait on its size rather than on the looper alone.
		 */
		final List<Basebean> replies = new ArrayList<>();

		@Override
		public void parse(Basebean bean) {
			replies.add(bean);
		}
	}

	@Test
	public void checkResultPassesOnlyZeroAndAsksForALoginOn100() {
		// The screen serves only as a BasicActivity with a context for the checks.
		AboutUsAty screen = start(AboutUsAty.class, new Intent());
		assertTrue(screen.checkResult(bean("0", "")));
		// A failing code toasts the reply's own message.
		assertFalse(screen.checkResult(bean("1", "库存不足")));
		assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
		// A null reply fails too, with the unstable-network toast instead of a message.
		assertFalse(screen.checkResult(null));
		assertEquals("网络不稳定，请稍后再试 ", ShadowToast.getTextOfLatestToast());
		// The no-check variant lets 300, the code of the offline path, through.
		assertTrue(screen.checkResultNoCheckError(bean("300", "网络不可用")));
		// Code 100 fails and raises an alert; pressing its positive button and settling must queue
		// LoginAty.
		assertFalse(screen.checkResult(bean("100", "")));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals(LoginAty.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void requestsCarryTheCommonParametersAndOfflineAnswers300() throws Exception {
		// Saved before the request so that localcity can be read from the forever store.
		CacheUtil.saveForeverObject("CityNo", "1100");
		Probe screen = Robolectric.buildActivity(Probe.class).setup().get();
		JSONObject param = new JSONObject().put("source", "9");
		// executeNetDeal writes the common parameters into the very JSONObject it is given, which
		// is why the checks below read param after the call; the caller's source of 9 comes back
		// as 3.
		screen.executeNetDeal(screen, screen.mHandler, "IHome/GetAppIndexImageUrl", param, "image");
		// The reply comes through the HTTP client and then the main looper, so the test waits
		// until parse has been called.
		waitFor(() -> !screen.replies.isEmpty());
		assertEquals("3", param.getString("source"));
		assertEquals("1.6.1", param.getString("version"));
		assertEquals(Build.MODEL, param.getString("phoneModel"));
		assertEquals(BuildConfig.FLAVOR, param.getString("channel"));
		assertEquals("1100", param.getString("localcity"));
		assertEquals("0", screen.replies.get(0).getError());
		assertEquals("image", screen.replies.get(0).getRequestKey());

		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the call answers at once: the reply with code 300 is already in
		// replies when index 1 is read, with no settle between.
		shadowOf(network).setActiveNetworkInfo(null);
		screen.executeNetDeal(screen, screen.mHandler, "IHome/GetAppIndexImageUrl", new JSONObject(), "offline");
		Basebean offline = screen.replies.get(1);
		assertEquals("300", offline.getError());
		assertEquals("offline", offline.getRequestKey());
		assertEquals("网络不可用，请设置网络。", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void repliesParseIntoBeansAndTheCacheOutlivesALaunch() {
		// The second coupon carries only its code; the parse must still yield two entries.
		Basebean base = JsonUtil.parseObject("{\"error\":\"0\",\"message\":\"\",\"data\":{\"couponList\":[{\"couponCode\":\"C1\","
				+ "\"couponAmt\":\"10\",\"validTimeTo\":\"2026-12-31 23:59:59\"},{\"couponCode\":\"C2\"}]}}", Basebean.class);
		List<CouponInfo> coupons = JsonUtil.parseArray(base.getData(), "couponList", CouponInfo.class);
		assertEquals(2, coupons.size());
		assertEquals("C1", coupons.get(0).getCouponCode());
		// Only the date part of validTimeTo survives the parse; the time of day is dropped.
		assertEquals("2026-12-31", coupons.get(0).getValidTimeTo());
		// A key absent from data gives null, not an empty list, so callers must check for null.
		assertNull(JsonUtil.parseArray(base.getData(), "giftList", CouponInfo.class));

		// On a fresh install the readers fall back: the default passed in for a boolean, -1 for an
		// int and an empty string for a string.
		assertTrue(CacheUtil.getBoolean("app_first_in", true));
		assertEquals(-1, CacheUtil.getInt("selectCityCode"));
		assertEquals("", CacheUtil.getString("customerid"));
		CacheUtil.saveString("selectSite", "北京市,东城区");
		CacheUtil.saveForeverObject("CityNo", "1100");
		// A second init with the same application must not lose what was saved, in the plain store
		// or the forever one.
		CacheUtil.init(RuntimeEnvironment.getApplication());
		assertEquals("北京市,东城区", CacheUtil.getString("selectSite"));
		assertEquals("1100", CacheUtil.getForeverObject("CityNo"));
	}

	@Test
	public void checksAndTimes() throws Exception {
		// MD5.md5 must give the lowercase hex digest of the text.
		assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5.md5("123456"));
		// The email check refuses a domain with no dot; the mobile check passes 11 digits and
		// refuses 10; the fixed-line check takes an area code with a dash.
		assertTrue(Utils.isEmail("first.last@shop.example"));
		assertFalse(Utils.isEmail("first.last@shop"));
		assertTrue(StringFunction.isMobile("13800000000"));
		assertFalse(StringFunction.isMobile("1380000000"));
		assertTrue(StringFunction.isPhone("010-12345678"));
		assertFalse(StringFunction.isPhone("12-3456"));
		// formatDecimal pads to two decimals: 12.5 becomes 12.50.
		assertEquals("12.50", StringFunction.formatDecimal(new BigDecimal("12.5")));

		// now is passed in milliseconds, the form returnTime takes as its reference.
		long now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-01-01 00:00:00").getTime();
		// A target 1 day, 1 h, 2 min and 3 s after now is spelt out unit by unit; a target one
		// second before now gives all zeros, not a negative span.
		assertEquals("1天1时2分3秒", new DataCompareUtil().returnTime("2026-01-02 01:02:03", now));
		assertEquals("0天0时0分0秒", new DataCompareUtil().returnTime("2025-12-31 23:59:59", now));
		// transformTime parses the full timestamp and writes it again in the pattern given.
		assertEquals("01-02 01:02", DataCompareUtil.transformTime("MM-dd HH:mm", "2026-01-02 01:02:03"));
	}

	@Test
	public void codecRoundTripsAndRefusesWrongSizes() throws Exception {
		// A text with a separator must come back unchanged after encoding and decoding.
		String code = FcodeEnc.encCode("SO10025|13800000000");
		assertEquals("SO10025|13800000000", FcodeDec.decCode(code));
		// Two inputs of wrong length: the code less its first character, and 514 copies of one
		// letter. A decode that returns throws AssertionError, an Error, so the catch below does
		// not swallow it.
		for (String wrong : new String[] { code.substring(1), new String(new char[514]).replace('\0', 'a') }) {
			try {
				FcodeDec.decCode(wrong);
				throw new AssertionError("decoded " + wrong.length() + " hex digits");
			} catch (Exception e) {
				assertEquals("Size Error", e.getMessage());
			}
		}
	}

	@Test
	public void basicAdapterBuildsNewRowsAndBindsRecycledOnes() {
		AboutUsAty screen = start(AboutUsAty.class, new Intent());
		List<String> names = Arrays.asList("手机", "电视");
		// The overrides share the field row: setTag or getTag fills it, then initData writes into
		// it, which the test relies on for both new and recycled rows.
		BasicAdapter adapter = new BasicAdapter(screen, names) {
			TextView row;

			@Override
			protected View initComp(ViewGroup parent) {
				return new TextView(context);
			}

			@Override
			protected void setTag(View convertView) {
				row = (TextView) convertView;
				convertView.setTag(row);
			}

			@Override
			protected void getTag(View convertView) {
				row = (TextView) convertView.getTag();
			}

			@Override
			protected void initData(int pos) {
				row.setText(names.get(pos));
			}

			@Override
			protected void initListener(int pos) {
			}
		};
		ListView list = new ListView(screen);
		// With nothing to recycle, getView builds the row through initComp and tags it.
		View first = adapter.getView(0, null, list);
		assertEquals("手机", ((TextView) first).getText().toString());
		// Given the first row back, getView must reuse it, read its tag and rebind it to position
		// 1, so the same object now shows the second name.
		assertSame(first, adapter.getView(1, first, list));
		assertEquals("电视", ((TextView) first).getText().toString());
	}

	@Test
	public void dialogsFireTheirShowListenerAndCloseOnlyByTheirKind() {
		AboutUsAty screen = start(AboutUsAty.class, new Intent());
		// An array so the show listener lambda can set it.
		boolean[] shown = { false };
		new LanbelorDialog.Builder(screen).dialogEnum(LanbelorDialog.DialogEnum.MULTI).contentName("删除该商品？")
				.onShowListener(d -> shown[0] = true).build().show();
		settle();
		assertTrue(shown[0]);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Closing by another kind must leave the MULTI dialog open; only its own kind closes it.
		LanbelorDialog.closeDialog(LanbelorDialog.DialogEnum.LOADING);
		assertTrue(dialog.isShowing());
		LanbelorDialog.closeDialog(LanbelorDialog.DialogEnum.MULTI);
		assertFalse(dialog.isShowing());
	}

	/**
	 * A reply with only code and message set, all that checkResult reads here.
	 */
	private static Basebean bean(String error, String message) {
		Basebean bean = new Basebean();
		bean.setError(error);
		bean.setMessage(message);
		return bean;
	}
}
