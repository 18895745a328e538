/*
 * Robolectric tests that drive the personal-centre screens through their real activities and check
 * what a user would see. Each test signs in with login() or through the login screen, starts a
 * screen with start(), and acts on views by id. It calls settle() after each action so that queued
 * work and server replies finish before it checks toasts, dialogs, started intents or the screen
 * text. The signed-in account carries over from one screen to the next within a test. The helpers
 * at the end complete an image pick from both sides, feed accelerometer readings, and find tabs by
 * their visible label.
 */
package com.lanbelor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanbelor.app.activity.AboutAty;
import com.lanbelor.app.activity.DailyShakeAty;
import com.lanbelor.app.activity.LoginAty;
import com.lanbelor.app.activity.MainActivity;
import com.lanbelor.app.activity.MyOrderAty;
import com.lanbelor.app.activity.PhoneActivity;
import com.lanbelor.app.activity.PrdCommentAty;
import com.lanbelor.app.activity.ProductCommentAty;
import com.lanbelor.app.activity.UserCollectiblesAty;
import com.lanbelor.app.activity.UserGiftCardAty;
import com.lanbelor.app.activity.UserManageAty;
import com.lanbelor.app.activity.UserShareCodeAty;
import com.lanbelor.app.bean.CommentProduct;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/**
 * The personal centre tab and the screens it and the service centre open: wish list, gift cards, reviews, invitation
 * code, daily shake, mobile top-up, feedback, help and about.
 */
public class CenterJobsTest extends AppTest {

	/** The data file's second account: a wish list and an order finished long ago, waiting for its reviews. */
	private static final String OLD_USER = "13900000000", OLD_PASSWORD = "654321";

	@Test
	public void centreTabAsksForLoginThenShowsTheUserAndOpensTheirScreens() {
		// MainActivity is built through a controller rather than start() so the test can later
		// call pause().resume(), which makes the main screen react to what the login screen did.
		ActivityController<MainActivity> control = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
		settle();
		MainActivity main = control.get();
		tab(main, "个人中心");
		// Tapping the centre tab while signed out does not show the tab; it starts LoginAty and
		// tags the request with where it came from.
		Intent toLogin = shadowOf(main).getNextStartedActivity();
		assertEquals(LoginAty.class.getName(), toLogin.getComponent().getClassName());
		assertEquals("CenterFragment", toLogin.getStringExtra("atyFrom"));
		// leaving the login unanswered returns to the home tab
		click(start(LoginAty.class, toLogin), R.id.activity_frame_title_btn_left);
		control.pause().resume();
		settle();
		assertTrue(screen(main).contains("热销榜"));
		assertFalse(screen(main).contains("待评价商品"));

		tab(main, "个人中心");
		LoginAty login = start(LoginAty.class, shadowOf(main).getNextStartedActivity());
		((EditText) login.findViewById(R.id.login_username_input_txt)).setText(OLD_USER);
		((EditText) login.findViewById(R.id.login_pwd_input_txt)).setText(OLD_PASSWORD);
		click(login, R.id.login_login_txt);
		// A successful sign-in finishes the login screen itself, so resuming main now shows the
		// centre tab with the account's summary.
		assertTrue(login.isFinishing());
		control.pause().resume();
		settle();
		// The screen text is passed as the assertion message so a failure shows what was actually
		// displayed.
		assertTrue(screen(main), screen(main).contains("老顾客 | 可用积分："));
		// rows and screens are parallel arrays: clicking rows[i] must start screens[i]. Each
		// getNextStartedActivity call consumes the intent, so every pass checks only the one its
		// own click caused.
		int[] rows = { R.id.center_wish, R.id.center_giftcard, R.id.center_comment, R.id.center_share_code, R.id.center_daily_shake,
				R.id.center_phone };
		Class<?>[] screens = { UserCollectiblesAty.class, UserGiftCardAty.class, PrdCommentAty.class, UserShareCodeAty.class,
				DailyShakeAty.class, PhoneActivity.class };
		for (int i = 0; i < rows.length; i++) {
			click(main, rows[i]);
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void wishListAddsToCartSubscribesAndDeletes() {
		login(OLD_USER, OLD_PASSWORD);
		Activity wish = start(UserCollectiblesAty.class, new Intent());
		ListView list = (ListView) wish.findViewById(R.id.aty_wish_list);
		// OLD_USER's wish list holds three items, in the order the screen text below shows:
		// delisted, out of stock, available.
		assertEquals(3, list.getCount());
		assertTrue(screen(wish), screen(wish).contains("泰国金枕榴莲 3kg | ￥159.00 | 已下架 | 闪电 快速充电器 20W | ￥79.00 | 暂时缺货 | "
				+ "星河 A1 Pro 智能手机 128G | ￥2999.00"));
		// Row 1 is the out-of-stock charger. Its add-to-cart button must show no toast at all, so
		// the toast count before and after must match. Row 2, the available phone, is added.
		int toasts = ShadowToast.shownToastCount();
		list.getChildAt(1).findViewById(R.id.wish_add2cart).performClick();
		settle();
		assertEquals(toasts, ShadowToast.shownToastCount());
		list.getChildAt(2).findViewById(R.id.wish_add2cart).performClick();
		settle();
		assertEquals("加入成功！", ShadowToast.getTextOfLatestToast());

		// The right-hand title text must be laid out to the right of the back button rather than
		// overlapping it.
		assertTrue(wish.findViewById(R.id.activity_frame_title_txt_right).getLeft() > wish.findViewById(R.id.activity_frame_title_btn_left).getRight());
		click(wish, R.id.activity_frame_title_txt_right);
		AlertDialog subscribe = ShadowAlertDialog.getLatestAlertDialog();
		EditText email = (EditText) subscribe.findViewById(R.id.wish_emailEdit_pop);
		// The subscribe dialog opens with an empty e-mail field. An e-mail alone is refused until
		// a condition box is ticked; the expected toast text keeps its trailing space.
		assertEquals("", email.getText().toString());
		email.setText("wang@mail.example");
		subscribe.findViewById(R.id.wish_sureBtn_pop).performClick();
		settle();
		assertEquals("请选择订阅条件 ", ShadowToast.getTextOfLatestToast());
		((CheckBox) subscribe.findViewById(R.id.wish_downPrice_pop)).setChecked(true);
		subscribe.findViewById(R.id.wish_sureBtn_pop).performClick();
		settle();
		assertEquals("订阅成功！", ShadowToast.getTextOfLatestToast());
		assertFalse(subscribe.isShowing());

		// Deleting row 0 must shrink the adapter to two items. A freshly started wish list must
		// also lack the durian, which shows the deletion reached the stored data and not only the
		// view.
		list.getChildAt(0).findViewById(R.id.wish_cancelshoucang).performClick();
		settle();
		assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
		assertEquals(2, list.getCount());
		assertFalse(screen(start(UserCollectiblesAty.class, new Intent())).contains("榴莲"));
	}

	@Test
	public void giftCardBindsOnlyWithItsPassword() {
		Activity cards = start(UserGiftCardAty.class, new Intent());
		// Opening gift cards while signed out only raises a dialog offering to sign in.
		assertEquals("您还没有登录，是否现在登录？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		login(DEMO_USER, DEMO_PASSWORD);
		cards = start(UserGiftCardAty.class, new Intent());
		// With an empty account field the request is refused before any password check.
		click(cards, R.id.giftcard_ensure);
		assertEquals("请输入礼金卡账号", ShadowToast.getTextOfLatestToast());
		((EditText) cards.findViewById(R.id.giftcard_account_edit)).setText("GC1002");
		((EditText) cards.findViewById(R.id.giftcard_password_edit)).setText("888888");
		// A wrong password leaves the list without any card row.
		click(cards, R.id.giftcard_ensure);
		assertEquals("礼品卡密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(screen(cards).contains("卡号"));
		((EditText) cards.findViewById(R.id.giftcard_password_edit)).setText("666666");
		click(cards, R.id.giftcard_ensure);
		// With the right password the card binds, and the list counts one card whose balance
		// equals its face value.
		assertEquals("礼金卡绑定成功!", ShadowToast.getTextOfLatestToast());
		assertTrue(screen(cards), screen(cards).contains("共计1张"));
		assertTrue(screen(cards).contains("卡号： GC1002 | 面值：￥500.00 | 余额：￥500.00"));
	}

	@Test
	public void finishedOrderIsReviewedProductByProduct() throws Exception {
		login(OLD_USER, OLD_PASSWORD);
		Activity toReview = start(PrdCommentAty.class, new Intent());
		// The finished order waits for reviews of two products, each with its own submit button.
		assertTrue(screen(toReview), screen(toReview).contains("福寿 E1 老人手机 | ￥299 | 提交评价 | 闪电 Type-C 数据线 | ￥29 | 提交评价"));
		// The order number on screen is reused below to build the product the review screen
		// expects.
		String order = ((TextView) toReview.findViewById(R.id.order_num_num)).getText().toString();
		ListView products = (ListView) toReview.findViewById(R.id.prd_comment_list_in);
		products.getChildAt(0).findViewById(R.id.comment_ensure).performClick();
		settle();
		assertEquals("请输入评论！", ShadowToast.getTextOfLatestToast());
		((EditText) products.getChildAt(0).findViewById(R.id.comment_inupt)).setText("字大声音响，老人用着方便");
		((RatingBar) products.getChildAt(0).findViewById(R.id.app_ratingbar)).setRating(4);
		// A review with text and a rating of 4 succeeds, and that product's row disappears from
		// the to-review list.
		products.getChildAt(0).findViewById(R.id.comment_ensure).performClick();
		settle();
		assertEquals("评论成功！", ShadowToast.getTextOfLatestToast());
		assertFalse(screen(toReview).contains("老人手机"));

		// the review screen, opened as the to-be-reviewed list opens it, with a picture
		CommentProduct.CommentProductListBean product = new CommentProduct.CommentProductListBean();
		product.setSoSysNo(Integer.parseInt(order));
		product.setProductSysNo(1012);
		product.setProductName("闪电 Type-C 数据线");
		Activity review = start(ProductCommentAty.class, new Intent(toReview, ProductCommentAty.class).putExtra("productInfo", product)
				.putExtra("isFrom", "ToBeComment"));
		GridView pictures = (GridView) review.findViewById(R.id.product_comment_grid);
		// The first grid cell starts the picture picker for a result; pickPicture completes it.
		// Afterwards the counter reads one of five pictures and the grid holds two cells.
		pictures.getChildAt(0).findViewById(R.id.recycle_ite_img).performClick();
		settle();
		pickPicture(review);
		assertTrue(screen(review).contains("1/5"));
		assertEquals(2, pictures.getCount());
		click(review, R.id.product_comment_submit);
		assertEquals("请输入评论！", ShadowToast.getTextOfLatestToast());
		((EditText) review.findViewById(R.id.product_comment_content)).setText("线很结实");
		((RatingBar) review.findViewById(R.id.product_comment_rating)).setRating(5);
		click(review, R.id.product_comment_submit);
		assertEquals("评论成功！", ShadowToast.getTextOfLatestToast());
		// The submitted review finishes the screen. A newly opened to-review list shows none left,
		// because both products are now reviewed.
		assertTrue(review.isFinishing());
		assertTrue(screen(start(PrdCommentAty.class, new Intent())).contains("暂无待评价的商品"));
	}

	@Test
	public void invitationCodeIsSharedAndRedeemedOnce() {
		login(OLD_USER, OLD_PASSWORD);
		Activity invite = start(UserShareCodeAty.class, new Intent());
		// No one has used OLD_USER's code yet, out of a limit of ten.
		assertTrue(screen(invite), screen(invite).contains("已邀请：0/10"));
		String code = ((TextView) invite.findViewById(R.id.user_share_code)).getText().toString();
		// Tapping the code copies it to the clipboard and names it in the toast.
		click(invite, R.id.user_share_code);
		assertEquals("分享码 " + code + " 已复制", ShadowToast.getTextOfLatestToast());
		assertEquals(code, ((ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
		// The share button starts a chooser; the intent being shared travels inside it as
		// EXTRA_INTENT.
		click(invite, R.id.usershareBtn);
		Intent share = shadowOf(invite).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("示例商城推广。我的推广码是" + code, share.getStringExtra(Intent.EXTRA_TEXT));

		// Redeeming happens as DEMO_USER. An empty field, the user's own code (read from this same
		// screen) and a second redemption are all refused; OLD_USER's code gives 20 points once.
		login(DEMO_USER, DEMO_PASSWORD);
		Activity redeem = start(UserShareCodeAty.class, new Intent());
		click(redeem, R.id.share_code_tab_exchange);
		click(redeem, R.id.btnExchangeCode);
		assertEquals("请输入推广码", ShadowToast.getTextOfLatestToast());
		EditText input = (EditText) redeem.findViewById(R.id.codeInput);
		input.setText(((TextView) redeem.findViewById(R.id.user_share_code)).getText());
		click(redeem, R.id.btnExchangeCode);
		assertEquals("不能使用自己的推广码", ShadowToast.getTextOfLatestToast());
		input.setText(code);
		click(redeem, R.id.btnExchangeCode);
		assertEquals("兑换成功，获得20积分", ShadowToast.getTextOfLatestToast());
		click(redeem, R.id.btnExchangeCode);
		assertEquals("您已使用过推广码", ShadowToast.getTextOfLatestToast());

		// Back as OLD_USER, the redemption shows up as one invitation.
		login(OLD_USER, OLD_PASSWORD);
		assertTrue(screen(start(UserShareCodeAty.class, new Intent())).contains("已邀请：1/10"));
	}

	@Test
	public void dailyShakeGivesPointsOnceADay() {
		login(DEMO_USER, DEMO_PASSWORD);
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// The accelerometer must be registered before the screen starts so the screen finds a
		// default sensor to listen to.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		Activity shake = start(DailyShakeAty.class, new Intent());
		ConnectivityManager net = (ConnectivityManager) shake.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = net.getActiveNetworkInfo();
		// With no active network, even a strong shake only produces the network toast.
		shadowOf(net).setActiveNetworkInfo(null);
		shake(sensors, 25);
		assertEquals("网络不可用，请设置网络。", ShadowToast.getTextOfLatestToast());
		shadowOf(net).setActiveNetworkInfo(online);
		// A y reading of 9.8, about resting gravity, must not count as a shake, so no popup window
		// appears anywhere in the app.
		shake(sensors, 9.8f);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
		shake(sensors, 25);
		PopupWindow won = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		String points = ((TextView) won.getContentView().findViewById(R.id.getshakescore)).getText().toString();
		// The prize is between 1 and 10 points.
		assertTrue(points, points.matches("恭喜获得([1-9]|10)积分"));
		// Stripping non-digits turns, for example, "恭喜获得7积分" into "7".
		String gift = points.replaceAll("\\D", "");
		// The screen's last text must be the points, after four spaces, followed by the separator
		// that texts() adds.
		assertTrue(screen(shake), screen(shake).endsWith("    " + gift + " | "));
		won.getContentView().findViewById(R.id.shakesharebtn).performClick();
		Intent share = shadowOf(shake).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("我在每日摇一摇中获得了" + gift + "积分", share.getStringExtra(Intent.EXTRA_TEXT));
		won.getContentView().findViewById(R.id.shakeclosebtn).performClick();
		assertFalse(won.isShowing());
		// Once the popup is closed, a third shake on the same day is refused.
		shake(sensors, 25);
		assertEquals("今天已经摇过了，明天再来吧", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void mobileTopUpNeedsLoginAmountAndNumber() {
		// Signed out, the top-up screen starts the login screen and finishes itself.
		Activity topUp = start(PhoneActivity.class, new Intent());
		Intent toLogin = shadowOf(topUp).getNextStartedActivity();
		assertEquals(LoginAty.class.getName(), toLogin.getComponent().getClassName());
		assertEquals("Homepage", toLogin.getStringExtra("atyFrom"));
		assertTrue(topUp.isFinishing());

		login(DEMO_USER, DEMO_PASSWORD);
		topUp = start(PhoneActivity.class, new Intent());
		assertTrue(screen(topUp), screen(topUp).contains("50元 | 100元 | 200元"));
		click(topUp, R.id.sub_btnSub1);
		assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
		GridView amounts = (GridView) topUp.findViewById(R.id.phone_card_grid);
		// This selects the second amount, 100元.
		amounts.performItemClick(amounts.getChildAt(1), 1, 1);
		EditText phone = (EditText) topUp.findViewById(R.id.login_username_input_txt);
		// Ten digits are rejected. The eleven-digit number that follows is accepted, shows its
		// label, and prices the 100元 choice at ￥99.50.
		phone.setText("1371234567");
		click(topUp, R.id.sub_btnSub1);
		assertEquals("请输入合法手机号", ShadowToast.getTextOfLatestToast());
		phone.setText("13712345678");
		assertTrue(screen(topUp).contains("(手机号)"));
		assertTrue(screen(topUp).contains("￥99.50"));
		// Submitting creates an unpaid order, which the orders screen lists under its unpaid tab.
		click(topUp, R.id.sub_btnSub1);
		MyOrderAty orders = start(MyOrderAty.class, new Intent());
		click(orders, R.id.myorder_unpay_layout);
		assertTrue(screen(orders), screen(orders).contains("￥99.5"));
	}

	/**
	 * Native graphics mode makes bitmaps real, so the picked picture keeps its 40-pixel width when
	 * the feedback screen displays it.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void serviceCentreHelpAboutAndFeedbackWithPicture() throws Exception {
		Activity service = start(UserManageAty.class, new Intent());
		click(service, R.id.usercenter_help_layout);
		Activity help = next(service);
		ListView questions = (ListView) help.findViewById(R.id.help_list);
		assertEquals(4, questions.getCount());
		// The third of the four questions opens a screen showing that question with its answer.
		questions.performItemClick(questions.getChildAt(2), 2, 2);
		settle();
		assertTrue(screen(next(help)).contains("如何申请退换货？ | 订单完成后，在“售后服务”中选择订单与商品"));

		click(service, R.id.usercenter_phone_layout);
		Activity about = next(service);
		click(about, R.id.servicenumber);
		// Confirming the dial dialog starts an intent whose data is the service number as a tel:
		// URI.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals(Uri.parse("tel:4001234567"), shadowOf(about).getNextStartedActivity().getData());
		Activity aboutStore = start(AboutAty.class, new Intent());
		assertTrue(screen(aboutStore).contains("Version1.6.1"));
		click(aboutStore, R.id.about_bl_adr);
		assertEquals(Uri.parse("http://www.shop.example/"), shadowOf(aboutStore).getNextStartedActivity().getData());

		click(service, R.id.usercenter_advice_layout);
		Activity feedback = next(service);
		click(feedback, R.id.btn_ok);
		assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());
		// No type has been chosen yet, so submit is refused. The type popup sets one when a radio
		// button is picked and confirmed.
		click(feedback, R.id.choose_type);
		View types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		types.findViewById(R.id.rb_tousu).performClick();
		types.findViewById(R.id.btn_ok).performClick();
		settle();
		click(feedback, R.id.btn_ok);
		assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
		((EditText) feedback.findViewById(R.id.ed_fbcontent)).setText("快递员没有送货上门");
		((EditText) feedback.findViewById(R.id.ed_fbmobile)).setText("13700000000");
		click(feedback, R.id.iv_addphoto);
		pickPicture(feedback);
		// The add-photo view now shows the picked 40×30 picture instead of its placeholder.
		assertEquals(40, ((BitmapDrawable) ((ImageView) feedback.findViewById(R.id.iv_addphoto)).getDrawable()).getBitmap().getWidth());
		click(feedback, R.id.btn_ok);
		assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
		assertTrue(feedback.isFinishing());
	}

	/** Picks a picture through SelectPicAty, which the given screen has just started for a result. */
	private static void pickPicture(Activity screen) throws Exception {
		// The screen's own request is read before next() consumes it, so the result can be sent
		// back under the screen's request code.
		Intent request = shadowOf(screen).peekNextStartedActivityForResult().intent;
		Activity select = next(screen);
		// A 40×30 PNG written to the cache directory serves as the picked file.
		File picture = new File(screen.getCacheDir(), "picked.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// SelectPicAty itself started another activity for a result. Answering that one with
		// RESULT_OK and the file's URI lets SelectPicAty finish with its own result.
		shadowOf(select).receiveResult(shadowOf(select).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(picture)));
		settle();
		assertTrue(select.isFinishing());
		// That result is then handed to the screen that asked, completing the round trip.
		shadowOf(screen).receiveResult(request, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
		settle();
	}

	private static void shake(SensorManager sensors, float force) {
		// A single reading with force on the y axis and small x and z values.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { 0.3f, force, 0.5f }).build());
		settle();
	}

	private static String screen(Activity activity) {
		// The text of every view in the window, in the form texts() builds it.
		return texts(activity.getWindow().getDecorView());
	}

	private static void tab(Activity main, String title) {
		// Clicks the first visible view whose text is exactly the tab title.
		withText(main.getWindow().getDecorView(), title).performClick();
		settle();
	}

	private static View withText(View view, String text) {
		// The search is depth-first, in child order, and skips views that are not shown. It
		// returns null when nothing matches; contentEquals lets styled text match too.
		if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = withText(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
