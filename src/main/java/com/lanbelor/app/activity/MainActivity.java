/*
 * Hosts four fragment tabs (home, sort, center, cart), starting on home, and switches tabs from
 * the back key or from an "fName" intent extra. Each resume requests the cart count and parse
 * hands every response to CartUtil; the default keyword response becomes the title and is cached
 * so a later failure can reuse it. Back on the home tab needs a second press within 2000 ms to
 * exit, timed by a Handler that resets isExit. Other code can store a category list, a product
 * list and three change flags here through public accessors; onDestroy drops the fragments and
 * clears the list.
 */
package com.lanbelor.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.baidu.mobstat.StatService;
import com.lanbelor.app.R;
import com.lanbelor.app.basic.BasicTabActivity;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.bean.ClassifyC1;
import com.lanbelor.app.bean.ProductInfoByList;
import com.lanbelor.app.fragment.cart.Cart4PromotionFragment;
import com.lanbelor.app.fragment.cart.CartFragment;
import com.lanbelor.app.fragment.center.CenterFragment;
import com.lanbelor.app.fragment.home.HomeFragment;
import com.lanbelor.app.fragment.sort.SortFragment1;
import com.lanbelor.app.tool.CacheUtil;
import com.lanbelor.app.tool.Lg;
import com.lanbelor.app.util.CartUtil;
import com.lanbelor.app.util.PushUtils;
import com.lanbelor.app.util.StringFunction;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MainActivity extends BasicTabActivity {


	/**
	 * Log tag for updateDisplay.
	 */
	private final String TAG = MainActivity.class.getSimpleName();
	/**
	 * Static, so it is reachable without an activity reference; onDestroy sets it to null, and any
	 * reader after that sees null.
	 */
	public static HomeFragment homeFragment;
	public SortFragment1 sortFragment;
	private CenterFragment centerFragment;
	private CartFragment cartFragment;
	public Cart4PromotionFragment cart4PromotionFragment;
	public boolean updateCheck = true;
    private List<ClassifyC1> c1List;
	private ProductInfoByList newProducts;

	/**
	 * These three flags are only stored and returned through the accessors below; nothing in this
	 * class acts on them.
	 */
	private boolean isStatesChanged = false;
	private boolean isStatesChangedSort = false;
	private boolean isStatesChangedHome = false;
	public boolean isHomeAwake=false;
	public boolean isFirstOp=true;//是否第一次点击
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		navigationBar.display();
		setTitle("富连网");
		cartIcon.hidden();
		cartIcon.hiddenImgSrc();
		// 丢弃系统保存的Fragment状态
		if (savedInstanceState != null) {
			savedInstanceState.remove("android:support:fragments");
		}
		homeFragment = new HomeFragment();
		sortFragment = new SortFragment1();
		centerFragment = new CenterFragment();
		cartFragment = new CartFragment();

		addTabItem(homeFragment, "首页", R.drawable.home_menu_on,
				R.drawable.home_menu, "#0082f0", "#878787");
		addTabItem(sortFragment, "分类搜索", R.drawable.home_menu_search_on,
				R.drawable.home_menu_search, "#0082f0", "#878787");
		addTabItem(centerFragment, "个人中心", R.drawable.home_menu_person_on,
				R.drawable.home_menu_person, "#0082f0", "#878787");
		addTabItem(cartFragment, "购物车", R.drawable.home_menu_buy_on,
				R.drawable.home_menu_buy, "#0082f0", "#878787");
		// Home is the start tab, and onKeyDown compares the current tab against it by name.
		select(homeFragment);
		
		StatService.setDebugOn(true);
		//获取默认关键词
		executeNetDeal(getActivity(), mHandler,"IProduct/GetDefaultKeyWorld","IProduct/GetDefaultKeyWorld");

	}

	@Override
	protected void initListener() {
		super.initListener();
	}

	/**
	 * True for 2000 ms after a first back press on the home tab; handler resets it.
	 */
	boolean isExit;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back on another tab returns to home, and on home goes to exit; super is skipped for this
		// key, so the default back handling never runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (currentFragment.name.equals(homeFragment.name)) {
				exit();
			} else {
				select(homeFragment);
			}
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void exit() {
		// First press arms the flag and posts message 0 after 2000 ms; a second press inside that
		// window stops and destroys ImageLoader, finishes and ends the process with
		// System.exit(0).
		if (!isExit) {
			isExit = true;
			toast("再按一次退出程序");
			handler.sendEmptyMessageDelayed(0, 2000);
		} else {

			ImageLoader.getInstance().stop();
			ImageLoader.getInstance().destroy();
			finish();
			System.exit(0);
		}
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			isExit = false;
		}

	};

	/**
	 * Shows the cached push log in a dialog only when isdesplay is true and the text is longer
	 * than 3 characters; onResume passes false, so there it is only logged.
	 */
	private void updateDisplay(boolean isdesplay) {

		String logText = PushUtils.logStringCache;

		Lg.print(TAG, "updateDisplay, logText cache: " + logText);

		if (isdesplay) {
			if (logText != null && logText.length() > 3) {
				showDialog(logText);
			}
		}


	}

    @Override
	protected void onResume() {
        super.onResume();
        updateDisplay(false);
        Lg.print("onResume", "MainResume");
            // Requested on every resume under the key "Cartlist".
            executeNetDeal(MainActivity.this.getActivity(), mHandler,
                    "ICart/GetPromotionCartCount",
                    "Cartlist", false);

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// A null or empty extra, or an unknown name, leaves the current tab selected.
		String fName = intent.getStringExtra("fName");
		if(StringFunction.isNotNull(fName)){
			if ("home".equals(fName)) {
				select(homeFragment);
			} else if ("sort".equals(fName)) {
				select(sortFragment);
			} else if ("center".equals(fName)) {
				select(centerFragment);
			} else if ("cart".equals(fName)) {
				select(cartFragment);
			}
		}
	}

	@Override
	public void parse(Basebean b) {
		super.parse(b);
		// Every response goes through CartUtil first; when its first result equals the request
		// key, nothing more is done here.
		Object[] objs = CartUtil.parseCartCount(getActivity(), mHandler, b,
				home_cart_num_txt);
		if (b.getRequestKey().equals(objs[0])) {

		} else {
            if (b.getRequestKey().equals("IProduct/GetDefaultKeyWorld")) {
				// A keyword counts only when checkResult passes and the data is neither null nor
				// "[]"; it is then cached and shown, otherwise the last cached keyword, if any,
				// stays as the title.
				if ((checkResult(b))
						&& (b.getData() != null)
						&& (!b.getData().equals("[]"))) {
					CacheUtil.saveString("IProduct/GetDefaultKeyWorld",
							b.getData());
					commentTitle.setTitle(b.getData());
				} else {
					if (CacheUtil
							.getString("IProduct/GetDefaultKeyWorld") != null) {
						commentTitle
								.setTitle(CacheUtil
										.getString("IProduct/GetDefaultKeyWorld"));
					}
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Saves the push log text and sets check_update_key to true before teardown.
		PushUtils.setLogText(getApplicationContext(), PushUtils.logStringCache);
		CacheUtil.saveBoolean("check_update_key", true);
		Lg.print("app_update_cache", CacheUtil.getBoolean("check_update_key", true)+"ondestory");
		super.onDestroy();

		homeFragment = null;
        sortFragment = null;
        centerFragment = null;
        cartFragment = null;
        cart4PromotionFragment = null;
        // The list is emptied in place, so any holder of the reference from getC1List also sees it
        // empty.
        if (c1List != null) {
            c1List.clear();
        }
		newProducts=null;
	}

    /**
     * Returns the same list set by setC1List, or null if none was set.
     */
    public List<ClassifyC1> getC1List() {
        return c1List;
    }

    public void setC1List(List<ClassifyC1> c1List) {
        this.c1List = c1List;
    }
	public ProductInfoByList getNewProducts() {
		return newProducts;
	}

	public void setNewProducts(ProductInfoByList newProducts) {
		this.newProducts = newProducts;
	}

	public boolean isStatesChanged() {
		return isStatesChanged;
	}

	public void setStatesChanged(boolean isStatesChanged) {
		this.isStatesChanged = isStatesChanged;
	}

	public boolean isStatesChangedSort() {
		return isStatesChangedSort;
	}

	public void setStatesChangedSort(boolean isStatesChangedSort) {
		this.isStatesChangedSort = isStatesChangedSort;
	}

	public boolean isStatesChangedHome() {
		return isStatesChangedHome;
	}

	public void setStatesChangedHome(boolean isStatesChangedHome) {
		this.isStatesChangedHome = isStatesChangedHome;
	}
}
