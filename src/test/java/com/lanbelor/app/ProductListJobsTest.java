/*
 * Runs the search screen, the product list and the area picker through Robolectric as a user does,
 * checking the rows, toasts and cached values that result. Helpers from HomeJobsTest handle the
 * network switch, row text and started intents. The list is opened either with the intent
 * searchList builds or with a category intent. Asynchronous loads are awaited with waitFor or
 * settle, and the filter drawer's slide is stepped frame by frame with slide. The last test checks
 * that an item added from the list shows in the home cart count.
 */
package com.lanbelor.app;

import static com.lanbelor.app.HomeJobsTest.network;
import static com.lanbelor.app.HomeJobsTest.rows;
import static com.lanbelor.app.HomeJobsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanbelor.app.activity.MainActivity;
import com.lanbelor.app.activity.PrdListAty;
import com.lanbelor.app.activity.PrdSearchAty;
import com.lanbelor.app.tool.CacheUtil;
import com.lanbelor.app.ui.PullToRefreshView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Product search with its history, the product list by each way it is opened (sort, filter, stock, paging, area,
 * add to cart) and the area picker.
 */
public class ProductListJobsTest extends AppTest {

	@Test
	public void searchUsesTypedDefaultAndHotWordsAndKeepsHistory() {
		MainActivity main = start(MainActivity.class, new Intent());
		// the home tab's own search bar (the frame's hidden one has the same id)
		main.currentFragment.getView().findViewById(R.id.search_all_prd_edt).performClick();
		// The click only records the intent, so the search screen is started by hand from it.
		PrdSearchAty search = (PrdSearchAty) start(PrdSearchAty.class, started(main, PrdSearchAty.class));
		EditText box = (EditText) search.findViewById(R.id.search_prd_edt);
		// The hint is the default word, used when the box is empty.
		assertEquals("智能手机", box.getHint().toString());
		ListView hot = (ListView) search.findViewById(R.id.list);
		// The hot words load asynchronously, so the list has no adapter until they arrive.
		waitFor(() -> hot.getAdapter() != null);
		assertEquals("手机 | 电视 | 冰箱 | 耳机 | 车厘子 | ", rows(hot));

		// Typed text becomes the list's "query", with "intentFlag" "searchAty".
		box.setText("电视");
		click(search, R.id.search_common_cancle);
		Intent list = started(search, PrdListAty.class);
		assertEquals("searchAty", list.getStringExtra("intentFlag"));
		assertEquals("电视", list.getStringExtra("query"));
		// With the box empty, the hint "智能手机" is used as the query.
		box.setText("");
		click(search, R.id.search_common_cancle);
		assertEquals("智能手机", started(search, PrdListAty.class).getStringExtra("query"));
		// Position 2 is the third hot word, "冰箱".
		hot.performItemClick(null, 2, 0);
		assertEquals("冰箱", started(search, PrdListAty.class).getStringExtra("query"));

		// the next visit shows the history, newest first, without the hot word tapped
		search = (PrdSearchAty) start(PrdSearchAty.class, new Intent());
		View history = search.findViewById(R.id.aty_searchistory_layout);
		assertEquals("智能手机 | 电视 | ", texts(history));
		// Clearing empties the history both on screen and for the next visit.
		click(search, R.id.clear);
		assertEquals("", texts(history));
		search = (PrdSearchAty) start(PrdSearchAty.class, new Intent());
		assertEquals("", texts(search.findViewById(R.id.aty_searchistory_layout)));
	}

	@Test
	public void searchListSortsKeepsStockFiltersAndPages() {
		PrdListAty list = start(PrdListAty.class, searchList("手机"));
		ListView rows = (ListView) list.findViewById(R.id.aty_prd_list);
		// Six products match "手机"; the tests below count from this.
		waitFor(() -> rows.getCount() == 6);

		// A second tap on the same sort reverses the order, so the other end of the list comes
		// first.
		click(list, R.id.sortText3);
		assertTrue(rows(rows), rows(rows).startsWith("星河 A1 Pro 智能手机 128G"));
		click(list, R.id.sortText3);
		assertTrue(rows(rows), rows(rows).startsWith("闪电 Type-C 数据线"));

		// The in-stock check hides the one product out of stock (6 to 5), and a second tap brings
		// it back.
		click(list, R.id.check_available);
		assertFalse(rows(rows), rows(rows).contains("闪电 快速充电器 20W"));
		assertEquals(5, rows.getCount());
		click(list, R.id.check_available);
		assertEquals(6, rows.getCount());

		// the filter drawer: the categories of the search, one of them chosen; closed, it leaves the list in view
		assertTrue(list.findViewById(R.id.aty_prdlist_filterDrawerBn).isShown());
		click(list, R.id.aty_prdlist_filterDrawerBn);
		// The drawer only reaches its open state after its animation frames have run.
		slide(list);
		assertTrue(list.findViewById(R.id.filterView_btn_YES).isShown());
		click(list, R.id.filterView_btn_YES);
		// Confirming with nothing chosen only toasts and applies nothing.
		assertEquals("请选择筛选条件！", ShadowToast.getTextOfLatestToast());
		ExpandableListView options = (ExpandableListView) list.findViewById(R.id.filter_prd_expandableView_Options);
		// Once group 0 is expanded, flat position 0 is its header, so position 2 is its second
		// option.
		options.expandGroup(0);
		options.performItemClick(null, 2, 0);
		click(list, R.id.filterView_btn_YES);
		slide(list);
		assertEquals("福寿 E1 老人手机 | ￥299 | ", rows(rows));
		assertFalse(list.findViewById(R.id.filterView_btn_YES).isShown());
		assertTrue(rows.isShown());

		// pulling up on the last page keeps the list as it is
		PullToRefreshView pager = (PullToRefreshView) list.findViewById(R.id.prd_list_pull_view);
		// A negative distance pulls up, asking for the next page; on the last page the count stays
		// at 1 and NOMore is set.
		HomeJobsTest.pull(pager, -400);
		assertEquals(1, rows.getCount());
		assertTrue(pager.NOMore);

		// A query with no results gives a toast rather than rows.
		list = start(PrdListAty.class, searchList("没有这种商品"));
		assertEquals("抱歉，暂无此类商品信息！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void categoryListFiltersByOptionAndResets() {
		// as the category tab opens a third-level category
		Intent intent = new Intent().putExtra("intentFlag", "C3").putExtra("name", "平板电视")
				.putExtra("url", "https://interface.shop.example/IProductList/List?c1SysNo=107&c2SysNo=108&c3SysNo=109")
				.putExtra("c1SysNo", "107").putExtra("c2SysNo", "108").putExtra("c3SysNo", "109");
		// The same extras the category tab sends for a third-level category.
		PrdListAty list = start(PrdListAty.class, intent);
		ListView rows = (ListView) list.findViewById(R.id.aty_prd_list);
		waitFor(() -> rows.getCount() == 2);
		click(list, R.id.aty_prdlist_filterDrawerBn);
		ExpandableListView options = (ExpandableListView) list.findViewById(R.id.filter_prd_expandableView_Options);
		// The drawer's groups come from the category itself.
		assertEquals("品牌 | 尺寸 | ", rows(options));
		// Group 0 stays collapsed, so group 1's header is flat position 1 and position 3 is its
		// second option.
		options.expandGroup(1);
		options.performItemClick(null, 3, 0);
		click(list, R.id.filterView_btn_YES);
		assertEquals("远景 65 英寸 4K 电视 | ￥4999 | ￥5499 | ", rows(rows));

		// "全部" clears the choice: confirming needs a new one
		click(list, R.id.filterView_btn_NO);
		click(list, R.id.filterView_btn_YES);
		assertEquals("请选择筛选条件！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void listAddsToCartPicksTheAreaAndRetriesOffline() {
		PrdListAty list = start(PrdListAty.class, searchList("电视"));
		ListView rows = (ListView) list.findViewById(R.id.aty_prd_list);
		waitFor(() -> rows.getCount() == 2);
		// A fresh row from the adapter is used, so the button is tapped without waiting for the
		// list to lay out.
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.add2cart).performClick();
		settle();
		assertEquals("加入成功！", ShadowToast.getTextOfLatestToast());

		// J10: a district the 55-inch set is not delivered to
		click(list, R.id.tv_site);
		PopupWindow area = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// The picker needs each spinner settled before the next one is chosen.
		select(area, R.id.spin_province, 2);
		select(area, R.id.spin_city, 1);
		select(area, R.id.spin_county, 1);
		area.getContentView().findViewById(R.id.area_btnSure).performClick();
		settle();
		assertEquals("深圳市南山区", ((TextView) list.findViewById(R.id.tv_site)).getText().toString());
		// The chosen district is cached and shown in the list's site label.
		assertEquals(440305, CacheUtil.getInt("selectDistrictCode"));
		assertTrue(rows(rows), rows(rows).contains("无法送达"));
		// opened again, the picker starts on the chosen district
		click(list, R.id.tv_site);
		area = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals("深圳市", ((Spinner) area.getContentView().findViewById(R.id.spin_city)).getSelectedItem());
		assertEquals("南山区", ((Spinner) area.getContentView().findViewById(R.id.spin_county)).getSelectedItem());
		area.getContentView().findViewById(R.id.area_btnCancel).performClick();

		// Started offline, the list shows its no-network view; tapping that view after
		// reconnecting loads both rows.
		network(false);
		list = start(PrdListAty.class, searchList("电视"));
		assertEquals(View.VISIBLE, list.findViewById(R.id.prdlist_no_network).getVisibility());
		network(true);
		click(list, R.id.prdlist_no_network);
		assertEquals(2, ((ListView) list.findViewById(R.id.aty_prd_list)).getCount());

		// the cart holds what was added
		MainActivity main = start(MainActivity.class, new Intent());
		// The one item added earlier in this test shows in the home cart count.
		assertEquals("1", ((TextView) main.findViewById(R.id.home_cart_num_txt)).getText().toString());
	}

	/** The intent the search screen builds for a query. */
	private static Intent searchList(String query) {
		// The same extras the search screen puts on the list intent.
		return new Intent().putExtra("intentFlag", "searchAty").putExtra("name", query).putExtra("url", " ").putExtra("query", query);
	}

	/** Lets the screen's frames pass, one each 16 ms, while the drawer slides: Robolectric draws none of its own. */
	private static void slide(Activity activity) {
		View screen = activity.getWindow().getDecorView();
		// One bitmap the size of the screen, drawn into on each step.
		Bitmap frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		// 50 steps of 16 ms give the drawer 800 ms of clock time, with a draw after each step.
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			screen.draw(new Canvas(frame));
		}
	}

	/**
	 * Settles after each selection so that the work it sets off finishes before the next step
	 * reads the popup.
	 */
	private static void select(PopupWindow popup, int spinner, int position) {
		((Spinner) popup.getContentView().findViewById(spinner)).setSelection(position);
		settle();
	}
}
