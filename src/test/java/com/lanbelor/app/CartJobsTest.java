/*
 * Drives the cart, checkout, coupon and address screens end to end against the running server,
 * checking on-screen text and totals after each tap. Most tests choose a site and log in, fill the
 * cart through product detail screens, then move on with next or nextController; back replays the
 * return to a screen whose child has finished, so it reloads. Screens that are returned to are
 * kept as controllers, the others as plain activities. The network is switched off through the
 * connectivity shadow to reach the offline paths.
 */
package com.lanbelor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanbelor.app.activity.AddressInfoAty;
import com.lanbelor.app.activity.AddressListAty;
import com.lanbelor.app.activity.Cart4PromotionAty;
import com.lanbelor.app.activity.CouponListAty;
import com.lanbelor.app.activity.LoginAty;
import com.lanbelor.app.activity.MainActivity;
import com.lanbelor.app.activity.ProductDetailAty;
import com.lanbelor.app.activity.PromotionPrdsAty;
import com.lanbelor.app.activity.SiteChooseAty;
import com.lanbelor.app.activity.SubOrderAty;
import com.lanbelor.app.activity.SubResultAty;
import com.lanbelor.app.fragment.home.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The cart (J20 with the keypad J21), checkout (J24) with its coupons (J25) and addresses (J26, J27), up to the
 * order's creation. Each test logs in with its own account of the data file, as the server keeps one state per class.
 */
public class CartJobsTest extends AppTest {

	/**
	 * Accounts for checkoutChoices and addresses; orderFromCartOfSeveralLines uses DEMO_USER, and
	 * cartRulesAndErrors logs in with none.
	 */
	private static final String CHECKOUT_USER = "13800000001", ADDRESS_USER = "13800000002";

	/** Lines added from product details, changed in the cart, ordered by a logged-in user: SubResultAty shows the order. */
	@Test
	public void orderFromCartOfSeveralLines() throws Exception {
		// The district chosen here is what a new address starts with further down.
		chooseSite();
		login(DEMO_USER, DEMO_PASSWORD);
		// Both products go in before the main screen opens, so the cart finds them.
		addFromDetail("1002", "1012");
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
		settle();
		MainActivity main = home.get();
		ViewGroup tabs = (ViewGroup) main.findViewById(R.id.basic_tab_bar);
		// The tab is found by its label among the bar's children; tapping it starts the cart
		// screen as an activity, hence next(main).
		for (int i = 0; i < tabs.getChildCount(); i++) {
			if ("购物车".equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
				tabs.getChildAt(i).performClick();
			}
		}
		settle();
		Activity cart = next(main);
		assertEquals(Cart4PromotionAty.class, cart.getClass());
		back(home); // the tab gives way to home once the cart covers it
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.basic_tab_content) instanceof HomeFragment);
		String lines = shown(cart);
		// Row 0 is the promotion header; the phone and the cable follow as rows 1 and 2.
		assertTrue(lines, lines.contains("手机数码满2000减100，已满足 | 星河 A1 Pro 智能手机 128G |  ￥2999.00 | - | 1 | + | 闪电 Type-C 数据线 |  ￥29.00 | - | 1 | + |"));
		// 2999 + 29 = 3028, less the 100 off for passing 2000, gives 2928.
		assertEquals("￥2928.00", text(cart, R.id.cart_txttotalAmt));

		clickIn(row(cart, 2), R.id.cart_lineck); // unselect the cable, then select it again
		// Without the cable: 2999 − 100 = 2899, the phone alone still passing 2000.
		assertEquals("￥2899.00", text(cart, R.id.cart_txttotalAmt));
		clickIn(row(cart, 2), R.id.cart_lineck);
		assertEquals("￥2928.00", text(cart, R.id.cart_txttotalAmt));
		clickIn(row(cart, 2), R.id.cart_lineck); // select-all selects every line again, a second tap none, a third all
		click(cart, R.id.cart_selectAllImg);
		assertEquals("￥2928.00", text(cart, R.id.cart_txttotalAmt));
		click(cart, R.id.cart_selectAllImg);
		assertEquals("￥0.00", text(cart, R.id.cart_txttotalAmt));
		click(cart, R.id.cart_selectAllImg);
		// The phone's count goes from 1 to 2.
		clickIn(row(cart, 1), R.id.cart_proNumAdd);
		assertEquals("2", ((TextView) row(cart, 1).findViewById(R.id.cart_proNumEdit)).getText().toString());
		clickIn(row(cart, 2), R.id.cart_proNumEdit); // the keypad: clear the 1, type 3
		// Tapping the count opens a keypad popup; its c key clears and ok applies the typed
		// number.
		View keypad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		keypad.findViewById(R.id.digitkeypad_c).performClick();
		keypad.findViewById(R.id.digitkeypad_3).performClick();
		clickIn(keypad, R.id.digitkeypad_ok);
		assertEquals("3", ((TextView) row(cart, 2).findViewById(R.id.cart_proNumEdit)).getText().toString());
		// 2 × 2999 + 3 × 29 = 6085, less 100: 5985.
		assertEquals("￥5985.00", text(cart, R.id.cart_txttotalAmt));

		click(cart, R.id.cart_btnAmt);
		// Kept as a controller so back can return to checkout after the address and coupon screens
		// finish.
		ActivityController<Activity> order = nextController(cart);
		Activity sub = order.get();
		assertEquals(SubOrderAty.class, sub.getClass());
		// Five items are the 2 phones and 3 cables; the promotion's 100 off is carried from cart
		// to checkout.
		assertTrue(shown(sub), shown(sub).contains("共5件商品 | 星河 A1 Pro 智能手机 128G | ￥2999X2 | 商品金额 | ￥6085.00 | 优惠 | -￥100.00 | 实付款： | ￥5985.00"));

		click(sub, R.id.sub_relativeAddressNull); // no address yet: a new one, in the district chosen for the site
		Activity address = next(sub);
		// The new address is prefilled with the district chosen by chooseSite.
		assertEquals("北京 北京市 东城区", text(address, R.id.addressInfo_etArea));
		type(address, R.id.addressInfo_etAddress, "长安街1号");
		type(address, R.id.addressInfo_etContact, "张三");
		type(address, R.id.addressInfo_etCellPhone, "13912345678");
		click(address, R.id.activity_frame_title_txt_right);
		// Saving finishes the address screen; checkout, once resumed, must show it.
		assertTrue(address.isFinishing());
		back(order);
		assertTrue(shown(sub), shown(sub).contains("张三 | 13912345678 | 北京 北京市 东城区 长安街1号"));

		click(sub, R.id.sub_imgCoupon);
		Activity coupons = next(sub);
		assertEquals(CouponListAty.class, coupons.getClass());
		ListView list = (ListView) coupons.findViewById(R.id.couponlist_lv);
		// Tapping the first coupon picks it and finishes the list.
		list.performItemClick(list.getChildAt(0), 0, 0);
		settle();
		assertTrue(coupons.isFinishing());
		back(order);
		click(sub, R.id.sub_imgScore);
		click(sub, R.id.sub_imgBalance);
		// 5985 less 20 for the coupon, 10 for points and 50 from the balance is 5905.
		assertTrue(shown(sub), shown(sub).contains("积分 | -￥10.00 | 余额 | -￥50.00 | 优惠券 | -￥20.00 | 优惠 | -￥100.00 | 实付款： | ￥5905.00"));

		click(sub, R.id.sub_btnSub1);
		Activity result = next(sub);
		assertEquals(SubResultAty.class, result.getClass());
		// The order number is only checked to be digits; count and amount must match checkout.
		assertTrue(shown(result), shown(result).matches(".*订单编号： \\| \\d+ \\| 商品数量： \\| 5 \\| 订单金额： \\| ￥5905.00 \\| 支付方式： \\| 支付宝 .*"));
		// Placing the order empties the cart.
		assertTrue(shown(start(Cart4PromotionAty.class, new Intent())).contains("购物车还是空的"));
		CouponListAty mine = start(CouponListAty.class, new Intent()); // as the personal centre opens it: the coupon is used
		assertEquals(View.VISIBLE, mine.findViewById(R.id.couponList_imgNull).getVisibility());
	}

	/** The cart's rules without a login: empty cart, gifts, edit mode and its delete, stock, login and offline. */
	@Test
	public void cartRulesAndErrors() {
		Cart4PromotionAty empty = start(Cart4PromotionAty.class, new Intent());
		assertTrue(shown(empty).contains("购物车还是空的"));
		// Buying from an empty cart only toasts.
		click(empty, R.id.cart_btnAmt);
		assertEquals("没有商品可购买", ShadowToast.getTextOfLatestToast());
		// The stroll button opens MainActivity on its home fragment and finishes the cart.
		click(empty, R.id.cart_btnstroll);
		Intent home = shadowOf(empty).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("home", home.getStringExtra("fName"));
		assertTrue(empty.isFinishing());

		// Kept as a controller: a cart opened while empty must relist once the detail screens have
		// added to it.
		ActivityController<Cart4PromotionAty> open = Robolectric.buildActivity(Cart4PromotionAty.class, new Intent()).setup();
		settle(); // an empty cart left open lists what is added meanwhile
		addFromDetail("1008", "1007"); // appliances over 3000: the promotion's gift
		// Resuming the cart reloads it from the server.
		back(open);
		Cart4PromotionAty cart = open.get();
		// The gift line sits between the header and the fridge; 7198 is the fridge's 2199 plus
		// 4999 for the TV, with no money off, as this promotion gives a gift.
		assertTrue(shown(cart), shown(cart).contains("家电满3000赠数据线，已满足 |   闪电 Type-C 数据线   x   1 | 冰川 双门冰箱 218L"));
		assertEquals("￥7198.00", text(cart, R.id.cart_txttotalAmt));
		// The gift text opens the promotion's product list with its flag.
		cart.findViewById(R.id.promotion_cartfull_giftTXT).performClick();
		Intent gifts = shadowOf(cart).getNextStartedActivity();
		assertEquals(PromotionPrdsAty.class.getName(), gifts.getComponent().getClassName());
		assertEquals("MZ0CartFull", gifts.getStringExtra("intentFlag"));
		click(cart, R.id.activity_frame_title_txt_right); // edit mode: each line has its delete button; the TV goes
		assertEquals("完成", text(cart, R.id.activity_frame_title_txt_right));
		// Row 2 is the TV; the delete asks first, and the positive button confirms.
		clickIn(row(cart, 2), R.id.cart_imgdel);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		// Without the TV, 3000 − 2199 = 801 is still needed for the gift.
		assertTrue(shown(cart), shown(cart).contains("家电满3000赠数据线，还差801.00元") && !shown(cart).contains("电视"));
		assertTrue(row(cart, 1).findViewById(R.id.cart_imgdel).isShown());
		// Leaving edit mode restores the label and hides the delete buttons.
		click(cart, R.id.activity_frame_title_txt_right);
		assertEquals("编辑", text(cart, R.id.activity_frame_title_txt_right));
		assertFalse(row(cart, 1).findViewById(R.id.cart_imgdel).isShown());

		clickIn(row(cart, 1), R.id.cart_proNumMinus); // at 1 nothing is sent
		clickIn(row(cart, 1), R.id.cart_proNumEdit); // 20 fridges, 10 in stock
		View keypad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		keypad.findViewById(R.id.digitkeypad_c).performClick();
		keypad.findViewById(R.id.digitkeypad_2).performClick();
		keypad.findViewById(R.id.digitkeypad_0).performClick();
		clickIn(keypad, R.id.digitkeypad_ok);
		// A count above stock is refused with a toast naming the product and its stock; the count
		// stays 1 and the total 2199.
		assertEquals("冰川 双门冰箱 218L 库存不足，仅剩10件", ShadowToast.getTextOfLatestToast());
		assertEquals("1", ((TextView) row(cart, 1).findViewById(R.id.cart_proNumEdit)).getText().toString());
		assertEquals("￥2199.00", text(cart, R.id.cart_txttotalAmt));

		click(cart, R.id.cart_btnAmt); // not logged in
		// Without a login the buy button starts LoginAty instead of checkout.
		assertEquals(LoginAty.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
		offline();
		// Offline the buy button only toasts, and nothing is started.
		click(cart, R.id.cart_btnAmt);
		assertEquals("网络不可用，请设置网络。", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(cart).getNextStartedActivity());
	}

	/** Checkout's choices: coupons typed and cancelled, a gift card bound, no address, offline, pay type, delivery, invoice. */
	@Test
	public void checkoutChoices() throws Exception {
		chooseSite();
		login(CHECKOUT_USER, DEMO_PASSWORD);
		addFromDetail("1001", "1004");
		Cart4PromotionAty cart = start(Cart4PromotionAty.class, new Intent());
		click(cart, R.id.cart_btnAmt);
		ActivityController<Activity> order = nextController(cart);
		Activity sub = order.get();
		// Pay type starts on its first choice.
		assertTrue(((RadioButton) ((RadioGroup) sub.findViewById(R.id.sub_spinnerPayType)).getChildAt(0)).isChecked());
		assertTrue(shown(sub), shown(sub).contains("添加收货地址") && shown(sub).contains("实付款： | ￥1968.00"));
		// Submitting without an address is refused with a toast.
		click(sub, R.id.sub_btnSub1);
		assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

		click(sub, R.id.sub_imgCoupon);
		Activity coupons = next(sub);
		// An unknown code is refused.
		type(coupons, R.id.couponList_etInputCode, "SPRING10");
		click(coupons, R.id.couponList_btnUseCode);
		assertEquals("优惠券不存在或已过期", ShadowToast.getTextOfLatestToast());
		type(coupons, R.id.couponList_etInputCode, "VIP100"); // needs the phone
		click(coupons, R.id.couponList_btnUseCode);
		// A coupon that needs a phone shows the phone and captcha fields instead of applying.
		assertTrue(shown(coupons).contains("请填写验证手机号以确认使用，验证码有效时间5分钟"));
		// Seven digits fail the mobile check.
		type(coupons, R.id.couponList_etInputPhone, "1380000");
		click(coupons, R.id.couponList_btnSendPhone);
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		type(coupons, R.id.couponList_etInputPhone, CHECKOUT_USER);
		click(coupons, R.id.couponList_btnSendPhone);
		assertTrue(shown(coupons).contains("验证码已发送，请输入验证码后点击确认。"));
		// An empty captcha and a wrong one are each refused with their own toast.
		click(coupons, R.id.couponList_btnSure);
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		type(coupons, R.id.couponList_etInputCaptcha, "000000");
		click(coupons, R.id.couponList_btnSure);
		assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());
		// A plain code applies at once and finishes the list.
		type(coupons, R.id.couponList_etInputCode, "NEW20");
		click(coupons, R.id.couponList_btnUseCode);
		assertTrue(coupons.isFinishing());
		back(order);
		// 1968 − 20 = 1948.
		assertTrue(shown(sub), shown(sub).contains("优惠券 | -￥20.00 | 实付款： | ￥1948.00"));
		click(sub, R.id.sub_imgCoupon); // a coupon in use: the tap cancels it
		// Cancelled, the discount line leaves the page.
		assertFalse(shown(sub), shown(sub).contains("-￥20.00"));

		// The bind button opens a dialog; its views are reached through the dialog's decor view.
		click(sub, R.id.sub_btnBindCard);
		Dialog bind = ShadowDialog.getLatestDialog();
		clickIn(bind.getWindow().getDecorView(), R.id.giftcard_ensure);
		assertEquals("请输入礼金卡号", ShadowToast.getTextOfLatestToast());
		((EditText) bind.findViewById(R.id.giftcard_account_edit)).setText("GC1001");
		((EditText) bind.findViewById(R.id.giftcard_password_edit)).setText("111111");
		clickIn(bind.getWindow().getDecorView(), R.id.giftcard_ensure);
		// A wrong password keeps the dialog open.
		assertEquals("礼品卡密码错误", ShadowToast.getTextOfLatestToast());
		((EditText) bind.findViewById(R.id.giftcard_password_edit)).setText("888888");
		clickIn(bind.getWindow().getDecorView(), R.id.giftcard_ensure);
		// The right password binds the card and closes the dialog.
		assertFalse(bind.isShowing());
		// Binding alone deducts nothing; the card toggle takes 100: 1968 − 100 = 1868.
		click(sub, R.id.sub_imgCard);
		assertTrue(shown(sub), shown(sub).contains("礼金卡 | -￥100.00 | 实付款： | ￥1868.00"));

		click(sub, R.id.sub_relativeAddressNull);
		Activity address = next(sub);
		type(address, R.id.addressInfo_etAddress, "人民路8号");
		type(address, R.id.addressInfo_etContact, "李四");
		type(address, R.id.addressInfo_etCellPhone, "13800001111");
		click(address, R.id.activity_frame_title_txt_right);
		back(order);
		RadioGroup pay = (RadioGroup) sub.findViewById(R.id.sub_spinnerPayType), invoice = (RadioGroup) sub.findViewById(R.id.sub_spinnerInvoice);
		for (int i : new int[] { 1, 0, 1 }) { // 货到付款, back to 支付宝, 货到付款 again
			pay.getChildAt(i).performClick();
			settle();
			// The two pay buttons exclude each other.
			assertFalse(((RadioButton) pay.getChildAt(1 - i)).isChecked());
		}
		((Spinner) sub.findViewById(R.id.sub_spinnerDis)).setSelection(2);
		settle();
		assertTrue(shown(sub), shown(sub).contains("配送方式 | 只双休日、节假日送货"));

		// The saved network is restored below, before the invoice checks.
		NetworkInfo network = offline();
		// Drains the intents queued earlier so the assertNull below sees only what the offline
		// submit starts.
		while (shadowOf(sub).getNextStartedActivity() != null) {
			// what the earlier screens started
		}
		click(sub, R.id.sub_btnSub1);
		assertEquals("网络不可用，请设置网络。", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(sub).getNextStartedActivity());
		shadowOf(connectivity()).setActiveNetworkInfo(network);
		for (int i : new int[] { 1, 0, 1 }) { // 发票抬头, back to 不开发票, 发票抬头 again
			invoice.getChildAt(i).performClick();
			settle();
			// The title field shows only while the second choice is checked.
			assertEquals(i == 1, sub.findViewById(R.id.editInvoice).isShown());
		}
		click(sub, R.id.sub_btnSub1); // the title left empty
		assertEquals("请输入发票抬头", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(sub).getNextStartedActivity());
		type(sub, R.id.editInvoice, "某某科技有限公司");
		// With a title the order goes through at 1868, the card applied, cash on delivery.
		click(sub, R.id.sub_btnSub1);
		Activity result = next(sub);
		assertEquals(SubResultAty.class, result.getClass());
		assertTrue(shown(result), shown(result).matches(".*恭喜您，订单提交成功！ .* 订单金额： \\| ￥1868.00 \\| 支付方式： \\| 货到付款 .*"));
	}

	/** Addresses: the plain list (as the personal centre opens it) with its checks, area popup, edit and delete; the list from checkout. */
	@Test
	public void addresses() throws Exception {
		chooseSite();
		login(ADDRESS_USER, DEMO_PASSWORD);
		// Built with a plain intent, as from the personal centre, and kept to return to.
		ActivityController<AddressListAty> plain = Robolectric.buildActivity(AddressListAty.class, new Intent()).setup();
		settle();
		AddressListAty list = plain.get();
		// The empty-state image shows while there are no addresses.
		assertEquals(View.VISIBLE, list.findViewById(R.id.address_imgNull).getVisibility());
		click(list, R.id.activity_frame_title_txt_right);
		Activity add = next(list);
		assertEquals(AddressInfoAty.class, add.getClass());
		// Each step fills one more field, saves, and expects the toast for the next missing or
		// wrong one; null fills nothing and area picks through the popup.
		String[][] steps = { { null, "所在区域不能为空" }, { "area", "详细地址不能为空" }, { "深南大道2号", "收货人不能为空" }, { "王五", "联系电话不能为空" },
				{ "0755-1234567", "联系方法格式不对" }, { "12345678901", "请输入正确的手机号" }, { "07551234567", "操作成功" } };
		// Lines up with steps; the first two entries are never typed into, as those steps take the
		// null and area branches.
		int[] fields = { 0, 0, R.id.addressInfo_etAddress, R.id.addressInfo_etContact, R.id.addressInfo_etCellPhone, R.id.addressInfo_etCellPhone,
				R.id.addressInfo_etCellPhone };
		for (int i = 0; i < steps.length; i++) {
			if ("area".equals(steps[i][0])) {
				chooseArea(add, 2, 1, 0); // 广东 深圳市 福田区
				assertEquals("广东 深圳市 福田区", text(add, R.id.addressInfo_etArea));
			} else if (steps[i][0] != null) {
				type(add, fields[i], steps[i][0]);
			}
			click(add, R.id.activity_frame_title_txt_right);
			// The typed value is the assertion message, naming the failing step.
			assertEquals(steps[i][0], steps[i][1], ShadowToast.getTextOfLatestToast());
		}
		// Only the last save succeeds and finishes the screen.
		assertTrue(add.isFinishing());
		back(plain);
		// The first address becomes the default.
		assertTrue(shown(list), shown(list).contains("王五 | 07551234567 | 广东 深圳市 福田区 深南大道2号 | 默认地址"));

		// The edit link of the first row opens the form filled with that address.
		clickIn(row(list, 0), R.id.address_linearEdit);
		Activity edit = next(list);
		assertTrue(shown(edit), shown(edit).contains("编辑地址 | 完成 | 广东 深圳市 福田区 | 深南大道2号 | 王五 | 07551234567"));
		chooseArea(edit, -1, -1, 1); // the popup opens on the saved area; 南山区
		click(edit, R.id.activity_frame_title_txt_right);
		back(plain);
		// Only the district has changed.
		assertTrue(shown(list), shown(list).contains("王五 | 07551234567 | 广东 深圳市 南山区 深南大道2号"));

		// One product, so checkout can open.
		addFromDetail("1003");
		Cart4PromotionAty cart = start(Cart4PromotionAty.class, new Intent());
		click(cart, R.id.cart_btnAmt);
		ActivityController<Activity> order = nextController(cart);
		Activity sub = order.get();
		// Checkout picks up the default address.
		assertTrue(shown(sub), shown(sub).contains("王五 | 07551234567 | 广东 深圳市 南山区 深南大道2号"));
		click(sub, R.id.sub_relativeAddress);
		// From checkout the list opens for choosing, kept as a controller to return to.
		ActivityController<Activity> choose = nextController(sub);
		Activity fromOrder = choose.get();
		click(fromOrder, R.id.activity_frame_title_txt_right);
		Activity another = next(fromOrder);
		// A new address from this path starts in the site's district, with the area arrow hidden.
		assertEquals(View.INVISIBLE, another.findViewById(R.id.addressInfo_imgArea).getVisibility());
		type(another, R.id.addressInfo_etAddress, "长安街1号");
		type(another, R.id.addressInfo_etContact, "赵六");
		type(another, R.id.addressInfo_etCellPhone, "13912345678");
		click(another, R.id.activity_frame_title_txt_right);
		back(choose);
		// Deletes the first row, the edited address, after confirming.
		clickIn(row(fromOrder, 0), R.id.address_linearDelete);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertFalse(shown(fromOrder).contains("王五"));
		// Tapping a row chooses it and finishes the list with a result.
		clickIn(row(fromOrder, 0), R.id.address_relative);
		assertTrue(fromOrder.isFinishing());
		// The result is handed to checkout by hand: the two controllers are built apart, so
		// nothing delivers it.
		shadowOf(sub).receiveResult(choose.getIntent(), shadowOf(fromOrder).getResultCode(), shadowOf(fromOrder).getResultIntent());
		back(order);
		// Checkout shows the chosen address.
		assertTrue(shown(sub), shown(sub).contains("赵六 | 13912345678 | 北京 北京市 东城区 长安街1号"));
	}

	/** The area popup's spinners: -1 keeps the one it opened on. */
	private static void chooseArea(Activity screen, int province, int city, int district) {
		// Opens the popup from the area field, sets each chosen spinner in order, settling after
		// each before the next is set, then confirms.
		click(screen, R.id.addressInfo_etArea);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		int[] ids = { R.id.spin_province, R.id.spin_city, R.id.spin_county };
		int[] at = { province, city, district };
		for (int i = 0; i < 3; i++) {
			if (at[i] >= 0) {
				((Spinner) popup.getContentView().findViewById(ids[i])).setSelection(at[i]);
				settle();
			}
		}
		clickIn(popup.getContentView(), R.id.area_btnSure);
	}

	/** The first launch's site choice: the first city and its first district. */
	private static void chooseSite() {
		SiteChooseAty site = start(SiteChooseAty.class, new Intent());
		ListView cities = (ListView) site.findViewById(R.id.listView);
		// Taps row 1 once the list holds more than one row, then confirms the district popup on
		// its defaults.
		waitFor(() -> cities.getCount() > 1);
		cities.performItemClick(cities.getChildAt(1), 1, 1);
		settle();
		PopupWindow districts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		clickIn(districts.getContentView(), R.id.area_btnSure);
	}

	/** Adds one of each product through the detail screen's add-to-cart button. */
	private static void addFromDetail(String... products) {
		for (String no : products) {
			// Each product is opened by its sysNo extra; adding must toast success.
			ProductDetailAty detail = start(ProductDetailAty.class, new Intent().putExtra("sysNo", no));
			click(detail, R.id.aty_detail_add2cartBtn);
			assertEquals("加入成功！", ShadowToast.getTextOfLatestToast());
		}
	}

	/** Starts the activity the given one started last and keeps its controller, for the return to it. */
	@SuppressWarnings("unchecked")
	private static ActivityController<Activity> nextController(Activity from) throws ClassNotFoundException {
		// Unlike next, this keeps the controller for back; if nothing was started the intent is
		// null and the call fails.
		Intent intent = shadowOf(from).getNextStartedActivity();
		ActivityController<Activity> c = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent)
				.setup();
		settle();
		return c;
	}

	/** Back to the screen once the one it started has finished. */
	private static void back(ActivityController<? extends Activity> screen) {
		// Replays a return to a covered screen: pause and stop, then restart and resume, so its
		// restart and resume code runs.
		screen.pause().stop().restart().resume();
		settle();
	}

	/** Switches the network off; gives the network it had. */
	private static NetworkInfo offline() {
		// Kept so a test can switch the network back on with setActiveNetworkInfo.
		NetworkInfo network = connectivity().getActiveNetworkInfo();
		shadowOf(connectivity()).setActiveNetworkInfo(null);
		return network;
	}

	private static ConnectivityManager connectivity() {
		return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/** A row of the screen's list: the cart's row 0 is its promotion header. */
	private static View row(Activity screen, int i) {
		// The cart's product list or else the address list; getChildAt counts only rows laid out
		// on screen.
		ListView list = (ListView) screen.findViewById(screen instanceof Cart4PromotionAty ? R.id.cart_lvProducts : R.id.address_lvAddress);
		return list.getChildAt(i);
	}

	private static void clickIn(View parent, int id) {
		// Taps a view inside a row, popup or dialog and lets the screen settle.
		parent.findViewById(id).performClick();
		settle();
	}

	private static String shown(Activity screen) {
		// The texts of the whole window in layout order, joined by the separator the contains
		// checks match.
		return texts(screen.getWindow().getDecorView());
	}
}
