/*
 * Drives the app's order screens end to end through Robolectric, the way a user taps through them,
 * and checks what each screen then shows. Each test logs in first, except the one about login and
 * network. placeOrder then saves an address, fills the cart and submits the checkout, giving back
 * the result screen. From there the tests move through the started screens, using next and
 * getNextStartedActivity. Steps that answer later are settled before their toasts, dialogs and
 * rows are read. Helpers inherited from AppTest (start, click, texts, settle, next) carry the
 * screen handling.
 */
package com.lanbelor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanbelor.app.activity.AlipayWebViewAty;
import com.lanbelor.app.activity.LoginAty;
import com.lanbelor.app.activity.MainActivity;
import com.lanbelor.app.activity.MyOrderAty;
import com.lanbelor.app.activity.NomalOrderDetailAty;
import com.lanbelor.app.activity.SeperateOrderDetailAty;
import com.lanbelor.app.activity.SubOrderAty;
import com.lanbelor.app.activity.SubResultAty;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.tool.CacheUtil;
import com.lanbelor.app.util.CartUtil;

import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J28-J32: the order placed (SubResultAty) and paid through the Alipay stand-in, which answers that the user
 * cancelled; my orders by state (MyOrderAty); the normal and the split order detail; the Alipay web payment.
 */
public class OrderJobsTest extends AppTest {

	/**
	 * The toast every payment attempt in these tests ends with, since the payment always answers
	 * with a cancel; the order therefore stays unpaid.
	 */
	private static final String CANCELLED = "用户中途取消";

	@Test
	public void orderOfSeveralLinesStaysUnpaidUntilCancelled() throws Exception {
		login(DEMO_USER, DEMO_PASSWORD);
		// home's 订单跟踪 opens the 待出库 tab
		MyOrderAty orders = start(MyOrderAty.class, new Intent().putExtra("selectNum", "2"));
		// The cart string goes unchanged both to CartUtil.addCart and to the checkout's
		// "cartProduct" extra; no invoice title is given, so the invoice choice stays untouched.
		SubResultAty result = placeOrder(orders, "1003,1_1012,2", false, null);
		String screen = texts(result.getWindow().getDecorView());
		// The whole screen text is the failure message, so a failed match prints everything the
		// screen showed.
		assertTrue(screen, screen.contains("订单已提交，请在24小时内完成支付！") && screen.contains("￥357.00") && screen.contains("支付宝"));
		assertTrue(result.findViewById(R.id.subResult_btnGoPay).isShown());
		String soid = ((TextView) result.findViewById(R.id.subResultOrder_txtSOIDValue)).getText().toString();
		// the first resume paid at once; back, blocked while the client payment is pending, leads home once it answered
		result.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent home = shadowOf(result).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("home", home.getStringExtra("fName"));

		// An unpaid order is not listed under tab "2", so row gives null there until the unpaid
		// tab is chosen.
		orders = start(MyOrderAty.class, new Intent().putExtra("selectNum", "2"));
		assertNull(row(orders, soid));
		click(orders, R.id.myorder_unpay_layout);
		View row = row(orders, soid);
		assertTrue(texts(row), texts(row).contains("去付款") && texts(row).contains("￥357"));
		// Paying from the list row answers asynchronously, so settle must run before the latest
		// toast is read.
		row.findViewById(R.id.order_pay_btn).performClick();
		settle();
		assertEquals(CANCELLED, ShadowToast.getTextOfLatestToast());

		// Tapping the row's top part starts the normal detail, which next takes from what the list
		// started.
		row(orders, soid).findViewById(R.id.myorder_top_layout).performClick();
		NomalOrderDetailAty detail = (NomalOrderDetailAty) next(orders);
		screen = texts(detail.getWindow().getDecorView());
		assertTrue(screen, screen.contains("待支付") && screen.contains(soid) && screen.contains("福寿 E1 老人手机") && screen.contains("闪电 Type-C 数据线")
				&& screen.contains("您的订单已提交") && screen.contains("去付款"));
		// A second payment from the detail also ends in the cancel toast and leaves the state
		// unchanged.
		click(detail, R.id.order_det_action_btn);
		assertEquals(CANCELLED, ShadowToast.getTextOfLatestToast());
		assertTrue(texts(detail.getWindow().getDecorView()).contains("待支付"));

		// For an unpaid order, the title bar's right-hand text is the cancel action.
		View cancel = detail.findViewById(R.id.activity_frame_title_txt_right);
		assertTrue(cancel.isShown());
		cancel.performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您确定要取消订单吗?", shadowOf(ask).getTitle().toString());
		// The positive button confirms the cancel; the detail then finishes on its own.
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
		assertTrue(detail.isFinishing());

		// With no "selectNum" extra, the default tab does not list the cancelled order, while the
		// cancelled tab does, offering to buy again.
		orders = start(MyOrderAty.class, new Intent());
		assertNull(row(orders, soid));
		click(orders, R.id.myorder_canceled_layout);
		assertTrue(texts(row(orders, soid)).contains("再次购买"));
	}

	@Test
	public void splitOrderIsPaidTrackedAndCancelledAsAWhole() throws Exception {
		login(DEMO_USER, DEMO_PASSWORD);
		// Opened without a tab, only to serve as host for placeOrder's requests.
		MyOrderAty orders = start(MyOrderAty.class, new Intent());
		// the fruit ships from another store, so the order splits in two; the phones get 100 off
		SubResultAty result = placeOrder(orders, "1001,2_1010,1", false, "星河科技有限公司");
		String screen = texts(result.getWindow().getDecorView());
		// The result screen numbers the two sub-orders of the split.
		assertTrue(screen, screen.contains("订单：1") && screen.contains("订单：2"));
		// Tapping the order number finishes the result screen and opens the split detail; the
		// group number comes in the "GpSysNo" extra.
		result.findViewById(R.id.subResultOrder_txtSOIDValue).performClick();
		assertTrue(result.isFinishing());
		SeperateOrderDetailAty detail = (SeperateOrderDetailAty) next(result);
		String gp = detail.getIntent().getStringExtra("GpSysNo");
		screen = texts(detail.getWindow().getDecorView());
		assertTrue(screen, screen.contains(gp) && screen.contains("星河 A1 智能手机 64G") && screen.contains("智利车厘子 2kg") && screen.contains("去付款"));
		assertEquals("￥3866.00", text(detail, R.id.order_det_prdfee_txt)); // the goods, before the 100 off
		assertEquals("星河科技有限公司", text(detail, R.id.tv_invoice));

		click(detail, R.id.order_det_action_btn);
		assertEquals(CANCELLED, ShadowToast.getTextOfLatestToast());
		// each sub-order's track opens in a dialog
		ViewGroup subOrders = (ViewGroup) detail.findViewById(R.id.order_prd_listview);
		// One child per sub-order; index 1 is the second sub-order.
		assertEquals(2, subOrders.getChildCount());
		subOrders.getChildAt(1).findViewById(R.id.seperat_order_flow_btn).performClick();
		settle();
		String track = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		assertTrue(track, track.contains("您的订单已提交") && track.contains("待支付"));
		// Dismissed so that later dialog lookups find only new dialogs.
		ShadowDialog.getLatestDialog().dismiss();

		// the web payment of the group: leaving it unpaid asks whether to give up
		Intent web = new Intent(result, AlipayWebViewAty.class).putExtra("title", "支付宝网页支付").putExtra("url", "http://www.shop.example/")
				.putExtra("orderType", "gp").putExtra("orderId", gp).putExtra("atyFrom", "subOrderAty");
		AlipayWebViewAty pay = start(AlipayWebViewAty.class, web);
		WebView page = (WebView) pay.findViewById(R.id.webView);
		// Handing the client this URL directly is what triggers the question about giving up the
		// payment.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://www.shop.example/shoppings/AliPayCall_Before.aspx");
		settle();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(" 是否放弃付款 ？", shadowOf(ask).getMessage().toString());
		// The negative answer keeps the payment open.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		settle();
		assertFalse(pay.isFinishing());
		// The page's bridge object, registered under the name "local_obj".
		Object js = shadowOf(page).getJavascriptInterface("local_obj");
		Method showSource = js.getClass().getMethod("showSource", String.class);
		// a page reaches only the methods marked for JavaScript
		assertTrue(showSource.isAnnotationPresent(JavascriptInterface.class));
		// Needed in case the bridge's class is not public, since invoking even a public method
		// through reflection fails then.
		showSource.setAccessible(true);
		// Cleared so that the null check below sees only dialogs shown after this point.
		ShadowAlertDialog.reset();
		showSource.invoke(js, "");
		settle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// A non-empty page source brings up a dialog; its positive button closes the payment and
		// stores isNeedPay "1" under checkOrderInfo.
		showSource.invoke(js, "支付未完成");
		settle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertTrue(pay.isFinishing());
		assertEquals("1", ((Map<?, ?>) CacheUtil.getForeverObject("checkOrderInfo")).get("isNeedPay"));

		// cancelling the group cancels both sub-orders
		click(detail, R.id.activity_frame_title_btn_right);
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		menu.getContentView().findViewById(R.id.order_cancel_txt).performClick();
		settle();
		assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
		screen = texts(detail.getWindow().getDecorView());
		// Two occurrences of the voided mark split the text into three pieces, one mark for each
		// cancelled sub-order.
		assertTrue(screen, screen.contains("再次购买") && screen.split("已作废").length == 3);
		assertFalse(detail.findViewById(R.id.activity_frame_title_btn_right).isShown());

		// a web payment of an order that needs no payment closes without asking
		pay = start(AlipayWebViewAty.class, web);
		pay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		settle();
		assertTrue(pay.isFinishing());
		assertEquals("0", ((Map<?, ?>) CacheUtil.getForeverObject("checkOrderInfo")).get("isNeedPay"));

		// back to home, as the detail was opened from the order result
		detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(MainActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void cashOnDeliveryOrderWaitsForDeliveryWithItsTrack() throws Exception {
		login(DEMO_USER, DEMO_PASSWORD);
		MyOrderAty orders = start(MyOrderAty.class, new Intent().putExtra("selectNum", "2"));
		// Cash on delivery, no invoice; the result shows no pay button, as it has nothing to pay.
		SubResultAty result = placeOrder(orders, "1004,2_1012,1", true, null);
		String screen = texts(result.getWindow().getDecorView());
		assertTrue(screen, screen.contains("恭喜您，订单提交成功！") && screen.contains("货到付款"));
		assertFalse(result.findViewById(R.id.subResult_btnGoPay).isShown());
		String soid = ((TextView) result.findViewById(R.id.subResultOrder_txtSOIDValue)).getText().toString();
		click(result, R.id.subResult_btnStroll);
		assertEquals(MainActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());

		// A cash-on-delivery order skips the unpaid state, so tab "2" lists it straight away.
		orders = start(MyOrderAty.class, new Intent().putExtra("selectNum", "2"));
		View row = row(orders, soid);
		// the first row shows its track at once
		assertTrue(texts(row), texts(row).contains("再次购买") && texts(row).contains("货到付款订单已确认"));
		// The flow button toggles the track, so one tap on the already open track hides it.
		row.findViewById(R.id.order_watch_flow_btn).performClick();
		assertFalse(row.findViewById(R.id.list_flow).isShown());
		click(orders, R.id.myorder_unpay_layout);
		assertNull(row(orders, soid));
	}

	@Test
	public void myOrdersNeedLoginAndNetwork() {
		// Not logged in, the list starts the login screen and tags it with its own "atyFrom"
		// value.
		MyOrderAty orders = start(MyOrderAty.class, new Intent().putExtra("selectNum", "2"));
		Intent login = shadowOf(orders).getNextStartedActivity();
		assertEquals(LoginAty.class.getName(), login.getComponent().getClassName());
		assertEquals("MyorderAty", login.getStringExtra("atyFrom"));

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Without an active network, the screen finishes and a dialog explains why.
		shadowOf(cm).setActiveNetworkInfo(null);
		orders = start(MyOrderAty.class, new Intent());
		assertTrue(orders.isFinishing());
		assertEquals("网络不可用，请设置网络。", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// an order result without its order
		SubResultAty result = start(SubResultAty.class, new Intent());
		assertTrue(texts(result.getWindow().getDecorView()).contains("网络处理异常！"));
	}

	/**
	 * Gives the account an address as the address screen saves it, fills the cart as the screens do, and submits the order
	 * from the checkout (with cash on delivery if asked, with an invoice if given its title); the order's result screen.
	 */
	private static SubResultAty placeOrder(BasicActivity host, String cart, boolean cashOnDelivery, String invoiceTitle) throws Exception {
		// The fields the address screen sends, saved as the default address.
		JSONObject address = new JSONObject().put("receiveContact", "张三").put("receiveAddress", "建国路1号").put("receiveCellPhone", "13900000000")
				.put("isDefault", "1").put("addressSysno", "-1").put("receiveAreaSysNo", 110101);
		// Sent through the host's own network path and handler, as the address screen does.
		host.executeNetDeal(host, host.mHandler, "IUserHome/UpdateAddress", address, "UpdateAddress");
		CartUtil.addCart(host, host.mHandler, cart);
		// Lets both requests and their replies finish before the checkout reads the address and
		// the cart.
		settle();
		SubOrderAty checkout = start(SubOrderAty.class, new Intent().putExtra("cartProduct", cart));
		if (cashOnDelivery) {
			((RadioButton) ((ViewGroup) checkout.findViewById(R.id.sub_spinnerPayType)).getChildAt(1)).performClick();
			settle();
		}
		if (invoiceTitle != null) {
			((ViewGroup) checkout.findViewById(R.id.sub_spinnerInvoice)).getChildAt(1).performClick();
			type(checkout, R.id.editInvoice, invoiceTitle);
		}
		click(checkout, R.id.sub_btnSub1);
		// Submitting starts the result screen, which next returns.
		return (SubResultAty) next(checkout);
	}

	/** The row of my orders that shows this order number. */
	private static View row(MyOrderAty orders, String soid) {
		ViewGroup list = (ViewGroup) orders.findViewById(R.id.myorder_content_layout);
		// Returns the first matching row that is also shown, so rows hidden by the current tab
		// don't count; null when none match.
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView no = (TextView) list.getChildAt(i).findViewById(R.id.order_num_num);
			if (no.getText().toString().equals(soid) && list.getChildAt(i).isShown()) {
				return list.getChildAt(i);
			}
		}
		return null;
	}
}
