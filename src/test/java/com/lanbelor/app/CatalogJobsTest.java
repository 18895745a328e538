package com.lanbelor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbelor.app.activity.Cart4PromotionAty;
import com.lanbelor.app.activity.LoginAty;
import com.lanbelor.app.activity.MainActivity;
import com.lanbelor.app.activity.PrdListAty;
import com.lanbelor.app.activity.PrdSearchAty;
import com.lanbelor.app.activity.ProductDetailAty;
import com.lanbelor.app.bean.Basebean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The catalogue: the category tab (J18), the product detail (J23) and the promotion products / gift chooser (J22).
 */
public class CatalogJobsTest extends AppTest {

	/** J18: C1 -> C2 (from the URL the server gave) -> C3 or straight to the product list; the list opens the detail. */
	@Test
	public void categoriesLeadToProductLists() {
		MainActivity main = start(MainActivity.class, new Intent());
		text(main, "分类搜索").performClick();
		settle();
		ListView c1 = (ListView) main.findViewById(R.id.classify_list01), c2 = (ListView) main.findViewById(R.id.classify_list02),
				c3 = (ListView) main.findViewById(R.id.classify_list03);
		assertTrue(texts(c1), texts(c1).startsWith("手机数码 | 手机 手机配件 | 家用电器 | 电视 冰箱 | 生鲜水果 | 水果 | "));

		tap(c1, 0);
		assertEquals("手机 | 手机配件 | ", texts(c2));
		tap(c2, 0);
		assertEquals("智能手机 | 老人手机 | ", texts(c3));
		tap(c3, 1);
		Activity list = next(main);
		assertEquals("老人手机|1|2|4", extras(list, "name", "c1SysNo", "c2SysNo", "c3SysNo"));
		assertTrue(texts(decor(list)), texts(decor(list)).contains("福寿 E1 老人手机"));
		assertFalse(texts(decor(list)).contains("星河"));

		tap(c1, 1);
		assertEquals("电视 | 冰箱 | ", texts(c2));
		tap(c2, 1);
		assertEquals("冰箱 | ", texts(c3));
		tap(c3, 0);
		list = next(main);
		assertEquals("冰箱|107|110|111", extras(list, "name", "c1SysNo", "c2SysNo", "c3SysNo"));
		assertTrue(texts(decor(list)).contains("冰川 对开门冰箱 520L"));
		assertFalse(texts(decor(list)).contains("远景"));

		// a C2 whose URL is a product list opens it from the second level, without the lower numbers
		tap(c1, 2);
		tap(c2, 0);
		list = next(main);
		assertEquals("水果|200||", extras(list, "name", "c1SysNo", "c2SysNo", "c3SysNo"));
		assertFalse(c3.isShown());
		assertTrue(texts(decor(list)).contains("智利车厘子 2kg"));
		ListView products = (ListView) list.findViewById(R.id.aty_prd_list);
		products.performItemClick(products.getChildAt(0), 0, 0);
		Activity detail = next(list);
		assertTrue(texts(decor(detail)).contains("智利车厘子 2kg"));

		// the title bar: search on the right, home on the left
		click(main, R.id.activity_frame_title_btn_right);
		assertEquals(PrdSearchAty.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		click(main, R.id.activity_frame_title_btn_left);
		assertTrue(texts(decor(main)), texts(decor(main)).contains("热销榜"));
	}

	/** J18 offline: the no-network image instead of the list, retried by a tap; an offline tap on a C1 says so. */
	@Test
	public void categoriesOffline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		MainActivity main = start(MainActivity.class, new Intent());
		text(main, "分类搜索").performClick();
		settle();
		View retry = main.findViewById(R.id.sort_no_network);
		ListView c1 = (ListView) main.findViewById(R.id.classify_list01);
		assertTrue(retry.isShown());
		assertFalse(c1.isShown());

		shadowOf(cm).setActiveNetworkInfo(online);
		retry.performClick();
		settle();
		assertFalse(retry.isShown());
		assertTrue(texts(c1).contains("家用电器"));

		shadowOf(cm).setActiveNetworkInfo(null);
		tap(c1, 1);
		assertEquals("网络不可用，请设置网络", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("", texts(main.findViewById(R.id.classify_list02)));

		// back online, the tab shows its categories again after a visit to home
		shadowOf(cm).setActiveNetworkInfo(online);
		text(main, "首页").performClick();
		settle();
		text(main, "分类搜索").performClick();
		settle();
		c1 = (ListView) main.findViewById(R.id.classify_list01);
		assertTrue(texts(c1), texts(c1).contains("家用电器"));

		// a C1's reply that comes after a tap on another C1 stays with its own: the last one tapped keeps its list
		c1.performItemClick(c1.getChildAt(0), 0, 0);
		shadowOf(cm).setActiveNetworkInfo(null);
		tap(c1, 1);
		assertEquals("电视 | 冰箱 | ", texts(main.findViewById(R.id.classify_list02)));
	}

	/** J23: page 1 (price, promotions, countdown, states of the cart button, spec options) and page 2 (web page, reviews). */
	@Test
	public void productDetailPages() {
		ProductDetailAty d = start(ProductDetailAty.class, new Intent().putExtra("sysNo", "1001"));
		String t = texts(decor(d));
		for (String s : new String[] {"星河 A1 智能手机 64G", "限时秒杀", "特价 | ￥ | 1799", "原价: ￥2299", "剩余时间", "[满减] 手机数码满2000减100",
				"特惠组合: 点击查看更多优惠", "内存：", "64G | 128G", "  加入购物车  "}) {
			assertTrue(s + " in " + t, t.contains(s));
		}

		click(d, R.id.prdetail_viewMore_layout);
		assertEquals("https://interface.shop.example/Product/AppProductDetails?id=1001",
				shadowOf((WebView) d.findViewById(R.id.prdetail_content_webview)).getLastLoadedUrl());
		click(d, R.id.detail_comm);
		t = texts(decor(d));
		assertTrue(t, t.contains("满意(1) | ") && t.contains("一般(1) | ") && t.contains("不满意(0) | ") && t.contains("续航一般。")
				&& t.contains("手机很流畅，物流很快。"));
		click(d, R.id.prdetail_comment_good);
		t = texts(decor(d));
		assertTrue(t, t.contains("续航一般。") && !t.contains("手机很流畅"));
		click(d, R.id.backBn);
		assertFalse(d.isFinishing());

		// another option of the spec reloads the page with its product
		text(d, "128G").performClick();
		settle();
		t = texts(decor(d));
		assertTrue(t, t.contains("星河 A1 Pro 智能手机 128G") && t.contains("价格 | ￥ | 2999") && !t.contains("剩余时间"));
		click(d, R.id.backBn);
		assertTrue(d.isFinishing());

		d = start(ProductDetailAty.class, new Intent().putExtra("sysNo", "1005"));
		t = texts(decor(d));
		assertTrue(t, t.contains(" 暂时缺货 ") && t.contains("该商品暂时缺货"));
		ShadowToast.reset();
		click(d, R.id.aty_detail_add2cartBtn);
		assertNull(ShadowToast.getTextOfLatestToast());

		// an option whose product is off sale can't be chosen; the one that is on sale can
		d = start(ProductDetailAty.class, new Intent().putExtra("sysNo", "1011"));
		assertTrue(texts(decor(d)).contains(" 商品已下架 "));
		text(d, "智利").performClick();
		settle();
		assertTrue(texts(decor(d)).contains("智利车厘子 2kg"));
		text(d, "泰国").performClick();
		settle();
		assertTrue(texts(decor(d)).contains("智利车厘子 2kg"));

		// another delivery area: a product that isn't delivered there can't be added
		d = start(ProductDetailAty.class, new Intent().putExtra("sysNo", "1006"));
		assertTrue(texts(decor(d)).contains("  加入购物车  "));
		click(d, R.id.rl_songhuodizhi);
		View area = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((android.widget.Spinner) area.findViewById(R.id.spin_province)).setSelection(2);
		settle();
		area.findViewById(R.id.area_btnSure).performClick();
		settle();
		t = texts(decor(d));
		assertTrue(t, t.contains("广州市越秀区") && t.contains(" 无法送达 ") && t.contains("该商品不支持配送到当前地区"));
	}

	/** J23 bottom bar: wish (login first), add to cart, the cart, and share (the stand-in cancels it). */
	@Test
	public void productDetailWishCartAndShare() {
		ProductDetailAty d = start(ProductDetailAty.class, new Intent().putExtra("sysNo", "1006"));
		click(d, R.id.shoucang_img);
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginAty.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());

		login(DEMO_USER, DEMO_PASSWORD);
		d = start(ProductDetailAty.class, new Intent().putExtra("sysNo", "1006"));
		assertEquals("收藏", ((TextView) d.findViewById(R.id.txt_shoucang)).getText().toString());
		click(d, R.id.shoucang_img);
		assertEquals("收藏成功！", ShadowToast.getTextOfLatestToast());
		click(d, R.id.shoucang_img);
		assertEquals("该商品已在收藏夹中", ShadowToast.getTextOfLatestToast());
		d = start(ProductDetailAty.class, new Intent().putExtra("sysNo", "1006"));
		assertEquals("取消收藏", ((TextView) d.findViewById(R.id.txt_shoucang)).getText().toString());

		click(d, R.id.aty_detail_add2cartBtn);
		assertEquals("加入成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("1", ((TextView) d.findViewById(R.id.home_cart_num_txt)).getText().toString());
		click(d, R.id.rl_cart_content);
		assertEquals(Cart4PromotionAty.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());

		click(d, R.id.detail_shareBn);
		assertNull(shadowOf(d).getNextStartedActivity());
		assertFalse(d.isFinishing());
		// a share link from the server opens the share panel
		Basebean link = new Basebean();
		link.setError("0");
		link.setRequestKey("ITeamShopping/GetFenXiangUrl");
		link.setData("https://m.shop.example/product/detail.htm?productSysNo=1006");
		d.parse(link);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.sina_share_layout).isShown());
	}

	/** J22 from the detail (gift conditions, sale-rule bundles) and from the cart (choosing the gift of a full promotion). */
	@Test
	public void promotionProductsFromDetailAndCart() {
		ProductDetailAty d = start(ProductDetailAty.class, new Intent().putExtra("sysNo", "1006"));
		click(d, R.id.detail_mz);
		Activity p = next(d);
		String t = texts(decor(p));
		assertTrue(t, t.contains("满3000元") && t.contains("赠品") && t.contains("闪电 Type-C 数据线"));

		d = start(ProductDetailAty.class, new Intent().putExtra("sysNo", "1001"));
		click(d, R.id.detail_mix);
		p = next(d);
		t = texts(decor(p));
		assertTrue(t, t.contains("特惠组合") && t.contains("手机耳机套装") && t.contains("搭配价：1899.00") && t.contains("已优惠：69.00"));
		click(p, R.id.rule_info_add2cartBtn);
		assertEquals("加入成功.", ShadowToast.getTextOfLatestToast());
		decor(p).findViewWithTag("1004").performClick();
		assertEquals("1004", shadowOf(p).getNextStartedActivity().getStringExtra("sysNo"));

		// the cart's gift of a full promotion (满赠 over 3000) opens the chooser; choosing sends it and closes it
		d = start(ProductDetailAty.class, new Intent().putExtra("sysNo", "1006"));
		click(d, R.id.aty_detail_add2cartBtn);
		click(d, R.id.rl_cart_content);
		Activity cart = next(d);
		cart.findViewById(R.id.promotion_cartfull_giftTXT).performClick();
		settle();
		p = next(cart);
		assertEquals("MZ0CartFull", p.getIntent().getStringExtra("intentFlag"));
		choose(p, "闪电 Type-C 数据线");
		assertEquals("赠品已选择.", ShadowToast.getTextOfLatestToast());
		assertTrue(p.isFinishing());
	}

	/**
	 * J22 item promotions, each chooser opened from its row of the cart: the gift and the add-on of one product, the
	 * add-on of a whole order, and, with a second fridge, the gift and the add-on of the two bought together.
	 */
	@Test
	public void promotionProductsOfItemPromotions() {
		add("1009", "1010");
		Activity cart = start(Cart4PromotionAty.class, new Intent());
		Activity p = chooser(cart, "  买对开门冰箱赠数据线，已满足", "MZ0CartSingle");
		assertTrue(texts(decor(p)), texts(decor(p)).contains("查看明细") && texts(decor(p)).contains("闪电 Type-C 数据线"));
		p.findViewById(R.id.cart_imgpro).performClick();
		assertNull(shadowOf(p).getNextStartedActivity());
		choose(p, "闪电 Type-C 数据线");
		assertEquals("赠品已选择.", ShadowToast.getTextOfLatestToast());
		assertTrue(p.isFinishing());
		choose(chooser(cart, "  对开门冰箱加99元换购蓝牙耳机，已满足", "HGCartSingle"), "声浪 蓝牙耳机");
		p = chooser(cart, " 生鲜满500元加9.9元换购数据线，还差232.00元", "HGCartFull");
		assertTrue(texts(decor(p)), texts(decor(p)).contains("换购商品") && texts(decor(p)).contains("闪电 Type-C 数据线 | ￥9.90"));

		add("1008"); // the add-on chosen above is in the total: 4599 + 268 + 2199 + 99
		cart = start(Cart4PromotionAty.class, new Intent());
		assertEquals("￥7165.00", text(cart, R.id.cart_txttotalAmt));
		p = chooser(cart, "  冰箱组合购满6000赠蓝牙耳机，已满足", "MZCartmutil");
		assertTrue(texts(decor(p)), texts(decor(p)).contains("声浪 蓝牙耳机"));
		p = chooser(cart, "  冰箱组合购加19元换购数据线，已满足", "HGCartmutil");
		p.findViewById(R.id.cart_imgpro).performClick();
		assertEquals("1012", shadowOf(p).getNextStartedActivity().getStringExtra("sysNo"));
		choose(p, "闪电 Type-C 数据线");
		assertTrue(p.isFinishing());

		add("1009", "1009"); // each + of the two fridges bought together counts on from its own row's quantity
		cart = start(Cart4PromotionAty.class, new Intent());
		for (String fridge : new String[] { "冰川 双门冰箱 218L", "冰川 对开门冰箱 520L" }) {
			groupRow(cart, fridge).findViewById(R.id.cart_proNumAdd_muilty_single).performClick();
			settle();
		}
		assertEquals("2", quantity(cart, "冰川 双门冰箱 218L"));
		assertEquals("4", quantity(cart, "冰川 对开门冰箱 520L"));
	}

	/** The row of the cart's group that shows this product. */
	private static View groupRow(Activity cart, String name) {
		View v = text(cart, name);
		while (v.findViewById(R.id.cart_proNumEdit_muilty_single) == null) {
			v = (View) v.getParent();
		}
		return v;
	}

	private static String quantity(Activity cart, String name) {
		return ((TextView) groupRow(cart, name).findViewById(R.id.cart_proNumEdit_muilty_single)).getText().toString();
	}

	/** Adds one of each product through the detail screen's add-to-cart button. */
	private static void add(String... products) {
		for (String no : products) {
			click(start(ProductDetailAty.class, new Intent().putExtra("sysNo", no)), R.id.aty_detail_add2cartBtn);
		}
	}

	/** Taps the promotion of the cart with this text and gives the chooser it opens, in that mode. */
	private static Activity chooser(Activity cart, String promotion, String flag) {
		text(cart, promotion).performClick();
		settle();
		Activity p = next(cart);
		assertEquals(flag, p.getIntent().getStringExtra("intentFlag"));
		return p;
	}

	/** Taps the gift's name and confirms the choice. */
	private static void choose(Activity chooser, String name) {
		text(chooser, name).performClick();
		settle();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(name, shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
	}

	private static void tap(ListView list, int position) {
		list.performItemClick(list.getChildAt(position), position, 0);
		settle();
	}

	private static String extras(Activity a, String... keys) {
		StringBuilder out = new StringBuilder();
		for (String k : keys) {
			out.append(out.length() > 0 ? "|" : "").append(a.getIntent().getStringExtra(k));
		}
		return out.toString();
	}

	private static View decor(Activity a) {
		return a.getWindow().getDecorView();
	}

	/** The shown view whose text is exactly this. */
	private static View text(Activity a, String text) {
		View v = find(decor(a), text);
		assertTrue("no " + text + " in " + texts(decor(a)), v != null);
		return v;
	}

	private static View find(View v, String text) {
		if (!v.isShown()) {
			return null;
		}
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View f = find(((ViewGroup) v).getChildAt(i), text);
			if (f != null) {
				return f;
			}
		}
		return null;
	}
}
