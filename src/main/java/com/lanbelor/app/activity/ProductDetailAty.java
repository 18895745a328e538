/*
 * Runs the product detail screen, which swaps two fragment pages in one container and adds a
 * bottom bar for the cart, wish list and back navigation. The product number comes from the
 * "sysNo" intent extra (or a fixed fallback) and is what the wish-list and add-to-cart requests
 * send. Network replies all arrive in parse, which gives the cart-count and add-to-cart parsers
 * the first chance to handle them before the share-URL and wish-list handling. The fragments share
 * state through the public accessors and fields here, such as the product info, review lists,
 * current page and recorded touch coordinates.
 */
package com.lanbelor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbelor.app.R;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.bean.ProductDetailInfo;
import com.lanbelor.app.bean.ProductReviews;
import com.lanbelor.app.fragment.detail.FragDetailPage1;
import com.lanbelor.app.fragment.detail.FragDetailPage2;
import com.lanbelor.app.tool.CacheUtil;
import com.lanbelor.app.tool.Lg;
import com.lanbelor.app.tool.SharedSdkTool;
import com.lanbelor.app.util.CartUtil;
import com.lanbelor.app.util.StringFunction;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailAty extends BasicActivity {
	public View bottomView;
	public Button add2cart;
	private FragDetailPage1 page1;
	private FragDetailPage2 page2;
	private ImageView backBn;
	private TextView home_cart_num_txt;
	private SharedSdkTool share;
	private String shareUrl;
	private RelativeLayout rl_cart_content;

	/** 传入API的参数 */
	private String sysNo;

	/** sysNo是否已被改变 **/
	private boolean sysNoChanged = false;

	/** 收藏按钮状态 */
	private boolean wishBnDone = false;

	/** 商品数量 */
	private int sumOfprds = 1;
	/**
	 * 1 or 2, naming which detail fragment is showing; the back button reads it to choose between
	 * going back a page and closing the screen.
	 */
	private int currentPage = 1;

	private ProductDetailInfo prdInfo;
	private ProductReviews prdReview;
	public List<ProductReviews> commentList;
	public List<ProductReviews> tempcommentList;
	public float yEnd;
	public float yStart;
	String sendSite;

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_detail);
		commentTitle.hidden();
		navigationBar.hidden();
		cartIcon.hidden();
		cartIcon.hiddenImgSrc();
		currentPage = 1;

	}
	@Override
	protected void initComp() {
		super.initComp();
		// frag部分初始化
		page1 = new FragDetailPage1();
		page2 = new FragDetailPage2();
		pushFragment(R.id.fragment_hostlayout, page1, false);
		fragmentChangeEffect = true;
		// comp部分初始化
		backBn = (ImageView) findViewById(R.id.backBn);
		add2cart = (Button) findViewById(R.id.aty_detail_add2cartBtn);
		home_cart_num_txt = (TextView) findViewById(R.id.home_cart_num_txt);
		bottomView =  findViewById(R.id.aty_detail_bottomBar);
		rl_cart_content = (RelativeLayout) findViewById(R.id.rl_cart_content);
	}

	@Override
	protected void initData() {
		super.initData();
		if (getIntent().getStringExtra("sysNo") != null) {
			setSysNo(getIntent().getStringExtra("sysNo"));
		} else {
			// 默认商品编号
			setSysNo("10579");
		}
		// Stored site with every comma removed; handed to page1 as its city by the 272 message
		// below.
		sendSite = CacheUtil.getString("selectSite").replace(",", "");
		share = new SharedSdkTool(mHandler, myHandler, this, "commen");
		// Defers the city hand-off to a later pass of the main loop rather than calling
		// page1.setCity inline.
		myHandler.sendEmptyMessage(272);
	}

	@Override
	protected void initListener() {
		super.initListener();
		backBn.setOnClickListener(this);
		add2cart.setOnClickListener(this);
		rl_cart_content.setOnClickListener(this);
		findViewById(R.id.shoucang_img).setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		super.onClick(v);
		switch (v.getId()) {
		case R.id.aty_detail_add2cartBtn:
			add2cartClick();
			break;
		case R.id.backBn:
			// On page 2, back returns to page 1 instead of leaving; currentPage is set before the
			// swap because changePage does not update it.
			if (getCurrentPage() == 2) {
				setCurrentPage(1);
				changePage(1);
			} else {
				if (currentFragment != null) {
					finish();
				}
			}
			break;
		case R.id.rl_cart_content:
			// Opens the cart screen; the count badge is refreshed again by onResume when this
			// screen returns.
			Intent intent = new Intent(ProductDetailAty.this.getActivity(), Cart4PromotionAty.class);
			startActivity(intent);
			break;
		case R.id.shoucang_img:
			JSONObject param = new JSONObject();
			try {
				param.put("productSysNo", sysNo);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			executeNetDeal(this, mHandler, "IUserHome/AddWish", param, "IUserHome/AddWish");
			break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the cart badge on every resume, so changes made on other screens show here.
		CartUtil.getCartCount(this, mHandler, false);
	}

	private void add2cartClick() {
		// Adding needs a non-blank stock value that parses to more than zero, and then the
		// deliverable flag "1" and type 1; otherwise the tap does nothing.
		if (getPrdInfo() != null && getPrdInfo().getOnlineQty() != null
				&& getPrdInfo().getOnlineQty().trim().length() >= 1
				&& Integer.parseInt(getPrdInfo().getOnlineQty()) > 0) {
			if ("1".equals(getPrdInfo().getIsCanDelivery()) && getPrdInfo().getType()==1) {
				// Payload is "sysNo,quantity", e.g. "10579,1" for the fallback product.
				CartUtil.addCart(ProductDetailAty.this, mHandler, sysNo + "," + sumOfprds);
				CartUtil.eatAnimation(cartIcon.cartImg, ProductDetailAty.this);
			}
		}
	}
	private Handler myHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 272:
				// An empty site is not passed on, so page1 keeps its own city.
				if (!"".equals(sendSite.trim())) {
					page1.setCity(sendSite);
				}
				break;
			}
			return true;
		}
	});

	@Override
	public void parse(Basebean base) {
		// Both cart parsers run on every response; if either one recognises the reply, the
		// branches below are skipped.
		Object[] objAddtoCart = CartUtil.parseCart(this, mHandler, base, home_cart_num_txt, cartIcon.car_rl);
		Object[] objCartCount = CartUtil.parseCartCount(this, mHandler, base, home_cart_num_txt, cartIcon.car_rl);
		{
			if ("atyPrdList_add2cart".equals(objAddtoCart[0]) || base.getRequestKey().equals(objCartCount[0])) {

			} else if ("ITeamShopping/GetFenXiangUrl".equals(base.getRequestKey())) {
				if (StringFunction.isNotNull(base)) {
					// Error codes "0" and "100" with non-empty data open the share UI with that
					// data; any other outcome opens it with an empty string.
					if ("0".equals(base.getError()) || "100".equals(base.getError())) {
						if (StringFunction.isNotNull(base.getData())) {
							share.showShareUI(true, base.getData());
						} else {
							share.showShareUI(false, "");
						}

					} else {
						share.showShareUI(false, "");
					}

				} else {
					share.showShareUI(false, "");
				}

			} else if ("IUserHome/AddWish".equals(base.getRequestKey())) {
				// Codes "3" and "0" both mark the product as wished: "3" shows the server message,
				// "0" a fixed success toast; "100" shows the message and opens the login screen;
				// other codes are ignored.
				if (base.getError().equals("3")) {
					setWishBnDone(true);
					if (prdInfo != null) {
						prdInfo.setWish(true);
					}

					toast(base.getMessage() + "");
				} else if (base.getError().equals("100")) {

					toast(base.getMessage() + "");
					// 如果没登录跳转登陆页
					Intent intent = new Intent(this, LoginAty.class);
					startActivity(intent);// 启动一个Activity
				} else if (base.getError().equals("0")) {
					setWishBnDone(true);
					if (prdInfo != null) {
						prdInfo.setWish(true);
					}
					toast("收藏成功！");
				}
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		touch(event);
		return super.onTouchEvent(event);
	}

	/**
	 * 记录手指按下和抬起时的纵坐标
	 */
	public boolean touch(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			yStart = event.getY();
			Lg.print("TestAty.DOWN", "yStart  " + yStart);

			break;
		case MotionEvent.ACTION_UP:
			yEnd = event.getY();
			Lg.print("TestAty.UP", "yEnd  " + yEnd);
			break;

		}
		return super.onTouchEvent(event);
	}

	/**
	 * Only 1 and 2 switch pages; any other value leaves the current fragment in place.
	 */
	public void changePage(int pageIndex) {

		if (pageIndex == 1) {
			pushFragment(R.id.fragment_hostlayout, page1, false);
		}
		if (pageIndex == 2) {
			pushFragment(R.id.fragment_hostlayout, page2, false);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Fragment references and the review lists are released after the visible pages are told
		// to destroy.
		if (page2.isVisible()) {
			page2.onDestroy();

		}
		if (page1.isVisible()) {
			page1.onDestroy();
		}

		page2 = null;
		page1 = null;
		if (commentList != null) {
			commentList.clear();
		}
		if (tempcommentList != null) {
			tempcommentList.clear();
		}
		prdReview = null;
		prdInfo = null;
	}

	public ProductDetailInfo getPrdInfo() {
		return prdInfo;
	}

	public void setPrdInfo(ProductDetailInfo prdInfo) {
		this.prdInfo = prdInfo;
	}

	public ProductReviews getPrdReview() {
		return prdReview;
	}

	public void setPrdReview(ProductReviews prdReview) {
		this.prdReview = prdReview;
	}

	public boolean isSysNoChanged() {
		return sysNoChanged;
	}

	public void setSysNoChanged(boolean sysNoChanged) {
		this.sysNoChanged = sysNoChanged;
	}

	public String getSysNo() {
		return sysNo;
	}

	public void setSysNo(String sysNo) {
		this.sysNo = sysNo;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public boolean isWishBnDone() {
		return wishBnDone;
	}

	public void setWishBnDone(boolean wishBnDone) {
		this.wishBnDone = wishBnDone;
	}

}
