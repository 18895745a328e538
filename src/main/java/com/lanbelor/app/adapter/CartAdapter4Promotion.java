/*
 * Backs the promotion cart list by laying out one list row per cart entry in a fixed order:
 * multi-product promotion groups, single products, sale-rule bundles, ordinary products, then an
 * optional recommendation grid. Each row gets its promotion labels, gift lists, selection circle
 * and quantity controls. getCount caches the section sizes that getItemViewType and the set*Data
 * methods use to turn a list position into an index within its section. Each init*view method
 * stores the current row's holder in a field that the binding and listener methods then write
 * through. Edits change the beans' flags or quantities and then send a request through the host
 * Cart4PromotionAty's executeNetDeal and mHandler, so the context must be that activity.
 */
package com.lanbelor.app.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanbelor.app.R;
import com.lanbelor.app.activity.Cart4PromotionAty;
import com.lanbelor.app.activity.ProductDetailAty;
import com.lanbelor.app.activity.PromotionPrdsAty;
import com.lanbelor.app.bean.CartMutilPrds;
import com.lanbelor.app.bean.CartPromotionInfo;
import com.lanbelor.app.bean.CartRulePrds;
import com.lanbelor.app.bean.CartSinglePrd;
import com.lanbelor.app.bean.CartappHitbases;
import com.lanbelor.app.bean.CartappProduct;
import com.lanbelor.app.bean.RecommendProductsInfo;
import com.lanbelor.app.popup.NumberKeyboardPopupWindow;
import com.lanbelor.app.tool.Lg;
import com.lanbelor.app.ui.NoScrollRecycleView;
import com.lanbelor.app.util.StringFunction;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 满足促销购物车
 * 
 */
@SuppressLint("InflateParams")
public class CartAdapter4Promotion extends BaseAdapter {
	/**
	 * Comma-separated id lists rebuilt by selectProduct: sysNobuffer holds selected product sysNos
	 * and rulebuffer selected sale-rule sysNos; both go into the ICart/SetSelectProduct request.
	 */
	private StringBuffer sysNobuffer, rulebuffer;
	/**
	 * Holders of the row currently being bound. Each init*view method sets its field, and the
	 * set*Data and init*Listener methods that follow write through it, so binding has to run right
	 * after the matching init call.
	 */
	private ViewHolderGeneral holderGeneral;
	private ViewHolderMutil holderMutil;
	private ViewHolderSingle holderSingle;
	private ViewHolderRule holderRule;
	private ViewHolderProducts holderProducts;
	/**
	 * Cart data the rows are drawn from; getCount and the set*Data methods index into its four
	 * lists, while selectProduct reads the activity's promotionInfo instead.
	 */
	private CartPromotionInfo cartInfo;
	/**
	 * status "1" shows the delete icons on rows; curSysNo is the product the number keypad is
	 * editing, set by showKeyboard and read when OK is pressed.
	 */
	private String status, curSysNo;
	/**
	 * When non-null, one extra row holding the recommendation grid is appended after all cart
	 * rows.
	 */
	private List<RecommendProductsInfo> productsInfoList;
	private LayoutInflater listContainer;
	private Context context;
	/**
	 * Quantity and delete listeners change this value, and updateProduct and delProduct read it
	 * when they build requests.
	 */
	private String cartType = "1";

	/**
	 * Section sizes cached by getCount. getItemViewType and the set*Data methods derive in-section
	 * indexes from them, so they only match the data after getCount has run for it. productsSize
	 * becomes 1 once a recommendation list is present and is not set back to 0 here.
	 */
	private int productsSize = 0;
	private int mutilSize = 0, singleSize = 0, ruleSize = 0, generalSize = 0;
	/**
	 * The type values must stay within 0..VIEW_COUNT-1, as getItemViewType returns them. Otherwise the list can recycle a view of another layout into a row.
	 */
	private final int VIEW_COUNT = 5, VIEW_Mutil = 1, VIEW_Single = 2,
			VIEW_Rule = 3, VIEW_General = 0, VIEW_PRODUCTS = 4;

	/**
	 * Set only by the select-all constructor, which uses its parameter to mark the entries.
	 */
	private boolean isselectAll = false;
	/**
	 * Digit keypad for typing a quantity; created in the constructors that take status, and its
	 * key clicks go to itemsOnClick.
	 */
	private NumberKeyboardPopupWindow keyboardPopup;
	/**
	 * Quantity shown when the keypad opened; itemsOnClick sends an update only when the typed
	 * value differs from it.
	 */
	private int curQuantity;
	/**
	 * The recommendation grid has two columns; the span lookup lets its first item take both.
	 */
	private static final int SPAN_COUNT=2;
	// 在主线程中更新商品数量
	Handler execHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Object paramObject = msg.obj;
			if (paramObject != null) {
				// The payload is the Object[] built by ThreadUpdateQty in the order product sysNo,
				// new quantity, old quantity; the two Integers are round-tripped through strings
				// before updateProduct gets them.
				Object[] args = (Object[]) paramObject;
				System.out.println("要更新的nO为" + args[1].toString());
				updateProduct(args[0].toString(), Integer.valueOf(args[1]
						.toString()), Integer.valueOf(args[2].toString()));
			}

		}
	};

	/**
	 * 满足促销商品类
	 * 
	 * @param context
	 * @param cartInfo
	 */
	public CartAdapter4Promotion(Context context, CartPromotionInfo cartInfo) {
		super();
		this.context = context;
		this.cartInfo = cartInfo;

		// Each merchant-2 entry is deselected, and the activity's two select-all icons and its
		// flag are reset to unselected; selectProduct then posts the resulting selection to the
		// server.
		if (cartInfo != null) {
			for (CartappProduct general : cartInfo.getAppPromotionsProductList()) {
				if (general.getMerchantSysNo()==2) {
					general.setIsSelected("0");
					((Cart4PromotionAty) context).getBtnSelectAllImg()
					.setImageResource(R.drawable.icon_circle_gray);
					((Cart4PromotionAty) context).getBtnSelectAllImgEdit()
					.setImageResource(R.drawable.icon_circle_gray);
					((Cart4PromotionAty) context).setSelectAll(false);
				}
			}
			selectProduct();
		}
	}

	public CartAdapter4Promotion(Context context, CartPromotionInfo cartInfo,
			String status) {
		super();
		this.context = context;
		this.cartInfo = cartInfo;
		this.listContainer = LayoutInflater.from(context);
		this.status = status;
		// Shows the server's selected total in the activity's amount text, prefixed with the yuan
		// sign, only when both the cart and its total are present.
		if (cartInfo != null && cartInfo.getTotalSelectAmt() != null) {
			((Cart4PromotionAty) this.context).getTxtAmt().setText(
					"￥" + cartInfo.getTotalSelectAmt());
		}
		// The keypad reports its button clicks to itemsOnClick, so this adapter handles the OK key
		// itself.
		keyboardPopup = new NumberKeyboardPopupWindow(context, itemsOnClick);
	}

	/**
	 * 满减促销购物车
	 * 
	 * @param context
	 * @param cartInfo
	 * @param status
	 * @param productsInfoList
	 */
	public CartAdapter4Promotion(Context context, CartPromotionInfo cartInfo,
			String status, List<RecommendProductsInfo> productsInfoList) {
		super();
		this.context = context;
		this.cartInfo = cartInfo;
		this.listContainer = LayoutInflater.from(context);
		this.status = status;
		this.productsInfoList = productsInfoList;
		if (cartInfo != null && cartInfo.getTotalSelectAmt() != null) {
			((Cart4PromotionAty) this.context).getTxtAmt().setText(
					"￥" + cartInfo.getTotalSelectAmt());
		}
		keyboardPopup = new NumberKeyboardPopupWindow(context, itemsOnClick);
	}

	public CartAdapter4Promotion(Context context, CartPromotionInfo cartInfo,
			boolean isselectAll) {
		super();
		this.context = context;
		this.cartInfo = cartInfo;
		this.listContainer = LayoutInflater.from(context);
		// Pushes the select-all choice down to the entries: "1" or "0" on ordinary products, sale
		// rules and single products, after which selectProduct sends the result.
		this.isselectAll = isselectAll;
		if (cartInfo != null) {
			for (CartappProduct general : cartInfo.getAppPromotionsProductList()) {
				if (isselectAll) {
					general.setIsSelected("1");
				} else {
					general.setIsSelected("0");
				}
			}

			for (CartRulePrds rule : cartInfo.getAppSaleRuleList()) {
				if (isselectAll) {
					rule.setIsSelected("1");
				} else {
					rule.setIsSelected("0");
				}
			}

			for (CartSinglePrd single : cartInfo.getAppSingleProductList()) {
				if (isselectAll) {
					single.getProduct().setIsSelected("1");
				} else {
					single.getProduct().setIsSelected("0");
				}
			}

			// Products inside multi-product groups are only cleared on deselect-all; on select-all
			// they keep their current flags.
			for (CartMutilPrds mulityPrds : cartInfo.getAppMutilProductList()) {
				if (!isselectAll) {
					for (CartSinglePrd single : mulityPrds
							.getAppSingleProductList()) {
						single.getProduct().setIsSelected("0");
					}
				}
			}
			selectProduct();
		}
	}

	@Override
	public int getCount() {
		// Null lists count as empty. Example: 2 groups, 3 singles, 1 rule, 4 ordinary products and
		// a recommendation list give 2+3+1+4+1 = 11 rows.
		if (cartInfo.getAppMutilProductList() != null) {
			mutilSize = cartInfo.getAppMutilProductList().size();
		} else {
			mutilSize = 0;
		}

		if (cartInfo.getAppSingleProductList() != null) {
			singleSize = cartInfo.getAppSingleProductList().size();
		} else {
			singleSize = 0;
		}

		if (cartInfo.getAppSaleRuleList() != null) {
			ruleSize = cartInfo.getAppSaleRuleList().size();
		} else {
			ruleSize = 0;
		}

		if (cartInfo.getAppPromotionsProductList() != null) {
			generalSize = cartInfo.getAppPromotionsProductList().size();
		} else {
			generalSize = 0;
		}

		if (productsInfoList != null) {
			productsSize = 1;
		}
		Lg.print("generalSize", generalSize + "");
		Lg.print("adapter--getCount", mutilSize + singleSize + ruleSize + generalSize + "");

		// Row order is groups, singles, rules, ordinary products, then the single recommendation
		// row; the count logged above leaves out that last row.
		return mutilSize + singleSize + ruleSize + generalSize + productsSize;

	}

	@Override
	public int getItemViewType(int position) {
		// Position ranges follow the getCount order and use the sizes it cached. With sizes 2, 3,
		// 1, 4 and a grid: positions 0-1 are groups, 2-4 singles, 5 a rule, 6-9 ordinary products
		// and 10 the grid. A position outside every range falls back to the grid type.
		int viewType = VIEW_PRODUCTS;

		if (mutilSize > 0 && position < mutilSize) {
			viewType = VIEW_Mutil;
		} else if (singleSize > 0 && position >= mutilSize
				&& position < mutilSize + singleSize) {
			viewType = VIEW_Single;
		} else if (ruleSize > 0 && (position >= mutilSize + singleSize)
				&& (position < mutilSize + singleSize + ruleSize)) {
			viewType = VIEW_Rule;
		} else if (generalSize > 0
				&& position >= mutilSize + singleSize + ruleSize
				&& position < mutilSize + singleSize + ruleSize + generalSize) {

			viewType = VIEW_General;
		} else if (productsSize > 0
				&& position >= mutilSize + singleSize + ruleSize + generalSize
				&& position < mutilSize + singleSize + ruleSize + generalSize + productsSize) {

			viewType = VIEW_PRODUCTS;
		}

		return viewType;
	}

	@Override
	public int getViewTypeCount() {
		// Five layouts, one per type constant, so the list keeps separate recycle pools and
		// convertView carries the holder type its init method casts to.
		return VIEW_COUNT;
	}

	@Override
	public Object getItem(int position) {
		// Rows are looked up by position against cartInfo, so no item object is returned.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Each case first reuses or inflates a view, which also points the matching holder field
		// at that row, then binds data; the grid case builds its recycler inside initProductsView.
		int viewType = getItemViewType(position);
		Lg.print("getView  adapter", "viewType " + viewType);
		switch (viewType) {
		case VIEW_Mutil:
			convertView = initMutilview(position, convertView);
			setMutilData(position);
			break;
		case VIEW_Single:
			convertView = initSingleview(position, convertView);
			setSingleData(position);
			break;
		case VIEW_Rule:
			convertView = initRuleview(position, convertView);
			setRuleData(position);
			break;
		case VIEW_General:
			convertView = initGeneralview(position, convertView);
			// Ordinary rows pass their holder explicitly, read from the view's tag.
			setGeneralData(position, (ViewHolderGeneral) convertView.getTag());
			break;
		case VIEW_PRODUCTS:
			convertView = initProductsView(position, convertView);
		default:
			convertView = initProductsView(position, convertView);
			break;
		}
		convertView.invalidate();
		return convertView;
	}

	private void setMutilData(final int pos) {
		// Recycled group rows keep the label visibility of the group they last showed, so every
		// label and gift layout is hidden here and mutilTitleWords shows only those matching this
		// group's promotions.
		holderMutil.hgMutil.setVisibility(View.GONE);
		holderMutil.hgMutil2.setVisibility(View.GONE);
		holderMutil.hgMutilayout.setVisibility(View.GONE);
		holderMutil.hgMutilayout2.setVisibility(View.GONE);
		holderMutil.mjMutil.setVisibility(View.GONE);
		holderMutil.mjMutil2.setVisibility(View.GONE);

		holderMutil.mzMutil.setVisibility(View.GONE);
		holderMutil.mzMutil2.setVisibility(View.GONE);
		holderMutil.mzMutiLayout.setVisibility(View.GONE);
		holderMutil.mzMutilayout2.setVisibility(View.GONE);

		holderMutil.zkMutil.setVisibility(View.GONE);

		// Each promotion of the group is routed by type to a label slot; a later promotion of the
		// same type overwrites the earlier one's text.
		int hitbaseSize = cartInfo.getAppMutilProductList().get(pos)
				.getAppHitBaseList().size();
		for (int i = 0; i < hitbaseSize; i++) {
			mutilTitleWords(pos, i);
		}

		if (cartInfo.getAppMutilProductList().get(pos)
				.getAppSingleProductList() != null) {
			int prdsNum = cartInfo.getAppMutilProductList().get(pos)
					.getAppSingleProductList().size();
			// 先清空控件
			if (holderMutil.mutiLayout.getChildCount() > 0) {
				holderMutil.mutiLayout.removeAllViews();
			}
			for (int j = 0; j < prdsNum; j++) {
				mutilPrdsAddview(pos, j);
			}
			holderMutil.mutiLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Inflates a separate single-product view for child j of group pos. initSingleHolder repoints
	 * the shared holderSingle field at this new child, so the data and promotion setters below
	 * write into it and not into a list row; afterwards holderSingle refers to the last child
	 * added.
	 */
	private void mutilPrdsAddview(final int pos, final int j) {
		Log.i("TAG","price131="+pos);
		View singleView = listContainer.inflate(
				R.layout.activity_cartmuilty_single, null);
		initSingleHolder(singleView);
		final CartappProduct product = cartInfo.getAppMutilProductList()
				.get(pos).getAppSingleProductList().get(j).getProduct();
		setmutilSingleData(product);
		List<CartappHitbases> hitbases = cartInfo
				.getAppMutilProductList().get(pos).getAppSingleProductList().get(j)
				.getAppHitBaseList();
		setSinglePromotionWrd(hitbases,cartInfo.getAppMutilProductList()
				.get(pos).getAppSingleProductList().get(j));
		holderMutil.mutiLayout.addView(singleView);
	}

	/**
	 * Hides the four promotion slots first because the view may be recycled, then lets each
	 * promotion show its own slot; a null list leaves the row with no promotion labels.
	 */
	private void setSinglePromotionWrd(List<CartappHitbases> hitbases, final CartSinglePrd cartSinglePrd) {

		holderSingle.mj.setVisibility(View.GONE);
		holderSingle.zk.setVisibility(View.GONE);
		holderSingle.mzlayout.setVisibility(View.GONE);
		holderSingle.hglayout.setVisibility(View.GONE);
		
		if (hitbases != null) {
			int hitSize = hitbases.size();
			for (int i = 0; i < hitSize; i++) {

				final CartappHitbases hitbase = hitbases.get(i);
				judgeSinglePromotionType(hitbase, i,cartSinglePrd);

			}
		}
	}
	/**
	 * Maps a promotion type string to a slot on holderSingle, following the inline labels: 10, 4
	 * and 9 go to the discount text, 3 and 8 to the full-reduction text, 6, 1 and 0 to the gift
	 * layout, 7 and 2 to the trade-up layout. Gift and trade-up slots appear only when the
	 * promotion has at least one description entry. Other type strings leave the row unchanged.
	 */
	private void judgeSinglePromotionType(final CartappHitbases hitbase, 
			final int i, final CartSinglePrd cartSinglePrd) {
		if ("10".equals(hitbase.getHitBaseType()) || "4".equals(hitbase.getHitBaseType()) || "9".equals(hitbase.getHitBaseType())) {// 折扣
			holderSingle.zk.setText("  " + hitbase.getHitBaseName());
			holderSingle.zk.setVisibility(View.VISIBLE);

		} else if ("3".equals(hitbase.getHitBaseType()) || "8".equals(hitbase.getHitBaseType())) {// 满减
			holderSingle.mj.setText("  " + hitbase.getHitBaseName());
			holderSingle.mj.setVisibility(View.VISIBLE);
		} else if ("6".equals(hitbase.getHitBaseType()) || "1".equals(hitbase.getHitBaseType()) || "0".equals(hitbase.getHitBaseType())) {// 满赠

			if (hitbase.getAppHitBaseDescList() != null && hitbase.getAppHitBaseDescList().size() >= 1){

			// The gift label always gets a left icon, and a right icon only for types other than
			// "0", matching the click handler below, which opens the chooser only for those types.
			Drawable mz_lift= context.getResources().getDrawable(R.drawable.mz_cart);
			Drawable mz_right= context.getResources().getDrawable(R.drawable.showgift_prdetail1);
			// setCompoundDrawables draws nothing unless bounds are set, so each drawable is sized
			// to its intrinsic minimum.
			mz_lift.setBounds(0, 0, mz_lift.getMinimumWidth(), mz_lift.getMinimumHeight());
			mz_right.setBounds(0, 0, mz_right.getMinimumWidth(), mz_right.getMinimumHeight());
			if (!"0".equals(hitbase.getHitBaseType())){
				holderSingle.mz.setCompoundDrawables(mz_lift, null, mz_right, null);
			}else {
				holderSingle.mz.setCompoundDrawables(mz_lift, null, null, null);
			}
		
			holderSingle.mz.setText("  " + hitbase.getHitBaseName());
			holderSingle.mzlayout.setVisibility(View.VISIBLE);

			holderSingle.mz.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					if (!"0".equals(hitbase.getHitBaseType())){
						// Index i is this promotion's position in the hit list and is passed on as
						// posInhitList.
						startPromotionAty(cartSinglePrd, i, "MZ0CartSingle");
					}
					NBSEventTraceEngine.onClickEventExit();
				}
			});
			// Only the first selected promotion's products are listed in the gift layout.
			if (hitbase.getAppSelectPromotions().size()>0){
				singleGiftaddview(holderSingle.mzlayout, hitbase.getAppSelectPromotions()
						.get(0).getAppSelectProduct(),"mzlayout","","","");

			}
		}
	} else if ("7".equals(hitbase.getHitBaseType()) || "2".equals(hitbase.getHitBaseType())) {// 换购

		if (hitbase.getAppHitBaseDescList() != null
				&& hitbase.getAppHitBaseDescList().size() >= 1) {
			holderSingle.hg.setText("  " + hitbase.getHitBaseName());
			holderSingle.hglayout.setVisibility(View.VISIBLE);

			holderSingle.hg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					startPromotionAty(cartSinglePrd, i, "HGCartSingle");
					NBSEventTraceEngine.onClickEventExit();
				}
			});
			if (hitbase.getAppSelectPromotions().size()>0){
				// Trade-up items carry the line's promotion type, promotion sysNo and tier so that
				// tapping one can send the cancel request for that promotion.
				singleGiftaddview(holderSingle.hglayout, hitbase.getAppSelectPromotions()
						.get(0).getAppSelectProduct(),"hglayout",
						cartSinglePrd.getPromotionType(),cartSinglePrd.getPromotionsSysNo(),
						cartSinglePrd.getHitCeng());
			}else {
				// With no selected trade-up, every child is removed, including the first child
				// that singleGiftaddview otherwise keeps.
				holderSingle.hglayout.removeAllViews();//吧子元素清空
			}
		}
	}
}

	/**
	 * 打开促销商品选择页面
	 * 
	 * @param mutilProm
	 * @param pos
	 *            促销在列表中的位置
	 * @param intentFlag
	 *            跳转启动的activity进行相应判断
	 */
	protected void startPromotionAty(CartMutilPrds mutilProm,
			int pos, String intentFlag) {
		// Opens PromotionPrdsAty with the whole group serialized as appGift, the hit index and a
		// flag such as HGCartmutil or MZCartmutil; a null group opens nothing. This overload also
		// sets the page title.
		if (mutilProm != null) {
			Intent intent = new Intent(context, PromotionPrdsAty.class);
			Bundle bundle = new Bundle();
			bundle.putInt("posInhitList", pos);
			bundle.putSerializable("appGift", mutilProm);
			bundle.putString("intentFlag", intentFlag);
			bundle.putString("TitleName", "换购商品");
			intent.putExtras(bundle);
			context.startActivity(intent);
		}

	}
	
	protected void startPromotionAty(CartSinglePrd singleProm,
			int pos, String intentFlag) {
		// Same launch for one single line, with flag MZ0CartSingle or HGCartSingle; no title is
		// set.
		if (singleProm != null) {
			Intent intent = new Intent(context, PromotionPrdsAty.class);
			Bundle bundle = new Bundle();
			bundle.putInt("posInhitList", pos);
			bundle.putSerializable("appGift", singleProm);
			bundle.putString("intentFlag", intentFlag);
			intent.putExtras(bundle);
			context.startActivity(intent);
		}

	}
	/**
	 * Fills a gift or trade-up layout with one text row per product: two spaces, the name, spaces,
	 * "x" and the quantity, e.g. name Pen with quantity 2 gives "  Pen    x   2". The type string
	 * picks the behaviour: mzlayout and hglayout keep the layout's first child and replace the
	 * rest, while HGCartmutil and MZCartmutil clear the layout entirely. A null list leaves the
	 * layout untouched.
	 */
	private void singleGiftaddview(LinearLayout layout,
			List<CartappProduct> list, String type,
			final String proType, final String proSysNo, final String hitceng) {
		if (list != null) {

			//先清空控件
			if (layout.getChildCount()>1){
				layout.removeViews(1, layout.getChildCount()-1);
			}

			int size = list.size();
			if (type.equals("mzlayout")){

				for (int i = 0; i < size; i++) {
					View popupotheritem = listContainer.inflate(
							R.layout.promotion_cartfull_gift, null);
					TextView prdName = (TextView) popupotheritem.findViewById(R.id.promotion_cartfull_giftTXT);
					String name = null;

					// The display name falls back from hit base name to product name to two
					// spaces.
					if (list.get(i).getHitBaseName()==null) {
						if (list.get(i).getProductName()==null) {
							name = "  ";
						} else {
							name = list.get(i).getProductName();
						}
					} else {
						name = list.get(i).getHitBaseName();
					}
					prdName.setText("  " + name + "    x   "
							+ list.get(i).getQuantity());
					layout.addView(popupotheritem);

				}
			} else if (type.equals("hglayout")) {
				for (int i = 0; i < size; i++) {
					View hgItem = listContainer.inflate(R.layout.text_layout, null);
					String name = null;
					if (list.get(i).getHitBaseName()==null) {
						if (list.get(i).getProductName()==null) {
							name = "  ";
						} else {
							name = list.get(i).getProductName();
						}
					} else {
						name = list.get(i).getHitBaseName();
					}
					final String namePrd= name;
					// Captured per item for the confirm dialog, together with the promotion type,
					// sysNo and tier passed into this method.
					final String sysNo= list.get(i).getSysNo()+"";
					TextView text= (TextView) (hgItem.findViewById(R.id.promotion_TXT));
					text.setText( "   " +name + "    x   "
							+ list.get(i).getQuantity());
					layout.addView(hgItem);

					// Tapping a trade-up item asks for confirmation before the gift request is
					// sent.
					text.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							NBSEventTraceEngine.onClickEventEnter(v, this);
							selectGiftDialog("你确定要取消: \n" + namePrd, sysNo,
									proType, proSysNo, hitceng);
							NBSEventTraceEngine.onClickEventExit();
						}
					});
				}

			} else if (type.equals("HGCartmutil")) {
				// Multi-product layouts have no kept header, so everything is cleared.
				if (layout.getChildCount()>0){
					layout.removeAllViews();
				}

				for (int i = 0; i < size; i++) {
					View hgMutilItem = listContainer.inflate(R.layout.text_layout, null);
					TextView text= (TextView) (hgMutilItem.findViewById(R.id.promotion_TXT));
					// Names here come only from productName; concatenation turns a null into the
					// text "null".
					final String namePrd= ""
							+ list.get(i).getProductName();
					text.setText("   " +namePrd + "    x   "
							+ list.get(i).getQuantity());
					layout.addView(hgMutilItem);
					text.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							NBSEventTraceEngine.onClickEventEnter(v, this);
							// Group-level items pass "-1" as sysNo.
							selectGiftDialog("你确定要取消: \n" + namePrd, "-1",
									proType, proSysNo, hitceng);
							NBSEventTraceEngine.onClickEventExit();
						}
					});
				}
			} else if (type.equals("MZCartmutil")) {
				if (layout.getChildCount()>0){
					layout.removeAllViews();
				}

				for (int i = 0; i < size; i++) {
					View mzMutilItem = listContainer.inflate(R.layout.promotion_cartfull_gift, null);
					TextView text= (TextView)mzMutilItem.findViewById(R.id.promotion_cartfull_giftTXT);
					text.setText("   "+ list.get(i).getProductName() + "    x   "
							+ list.get(i).getQuantity());
					// Group gift items are display-only and get no click listener.
					layout.addView(mzMutilItem);
				}


			}

		}

	}
	/**
	 * Binds one product to whatever holderSingle currently points at, used both for single rows
	 * and for child views inside groups. Status "1" shows the delete icon. The circle shows the
	 * blocked image when the product cannot be delivered or is out of stock, and otherwise
	 * reflects isSelected.
	 */
	private void setmutilSingleData(final CartappProduct product) {
		if (product != null) {
			if ("1".equals(status)) {
				holderSingle.imgdel.setVisibility(View.VISIBLE);
			} else {
				holderSingle.imgdel.setVisibility(View.GONE);
			}
			
			// Undeliverable: the bean's selected boolean is cleared and the fixed cannot-deliver
			// text is shown.
			if (!"1".equals(product.getIsCanDelivery())) {// 无法送达
				product.setSelected(false);
				holderSingle.imgck
						.setBackgroundResource(R.drawable.cart_nobuy);
				holderSingle.txtcanbuy.setVisibility(View.VISIBLE);
				holderSingle.txtcanbuy.setText("无法送达");
			} else {
				// Out of stock: the server's inventory description is shown with a leading space
				// and the circle shows the blocked image; the selected boolean is not touched in
				// this branch.
				if (!product.getIsInvertory().equals("1")) {
					holderSingle.txtcanbuy.setText(" " + product.getInvertoryDesc());
					holderSingle.txtcanbuy.setVisibility(View.VISIBLE);
					holderSingle.imgck
							.setBackgroundResource(R.drawable.cart_nobuy);
				} else {
					holderSingle.txtcanbuy.setVisibility(View.GONE);
					// Deliverable and in stock: the bean's selected boolean is synced from the "1"
					// flag and the circle drawn to match.
					if ("1".equals(product.getIsSelected())) {
						product.setSelected(true);
						holderSingle.imgck
								.setBackgroundResource(R.drawable.icon_circle_choose);
					} else {
						product.setSelected(false);
						holderSingle.imgck
								.setBackgroundResource(R.drawable.icon_circle_nochoose);
					}
				}
			}
			// A null image source makes trim throw, and the catch only logs it.
			try {
				Glide.with(context).load(product.getProductBigSrc().trim()).asBitmap()
						.placeholder(R.drawable.pic_def_bg)
						.error(R.drawable.pic_def_bg)
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.into(holderSingle.imgpro);
			} catch (Exception e) {
				Lg.print("", e + " ~ ");
			}
			holderSingle.txtproName.setText(product.getProductName() + "");
			Log.i("TAG","price11="+holderSingle.txtprice);
			holderSingle.txtprice.setText("￥" + product.getPrice());
			Log.i("TAG", "price1=" + holderSingle.editProNum);
			// Quantity is a string on the bean and is shown as is.
			holderSingle.editProNum.setText(product.getQuantity());

			initSingleListener(product);

		}
	}

	/**
	 * Shows the label for promotion i of group pos by type, per the inline labels: 2 is the first
	 * trade-up level and 7 the second, 8 full reduction, 6 the first gift level and 1 the second.
	 * Trade-up and gift labels require a non-empty description list; their product layouts appear
	 * only when the first selected promotion has a non-empty product list, checked step by step
	 * for null. Other types show nothing, so zkMutil and mjMutil2 stay hidden.
	 */
	private void mutilTitleWords(final int pos, final int i) {
		if ("2".equals(cartInfo.getAppMutilProductList().get(pos)
					.getAppHitBaseList().get(i).getHitBaseType())) {// 换购商品类
				if (cartInfo.getAppMutilProductList().get(pos)
						.getAppHitBaseList().get(i).getAppHitBaseDescList() != null
						&& cartInfo.getAppMutilProductList().get(pos)
								.getAppHitBaseList().get(i)
								.getAppHitBaseDescList().size() > 0) {

					holderMutil.hgMutil.setText("  "
							+ cartInfo.getAppMutilProductList().get(pos)
									.getAppHitBaseList().get(i).getHitBaseName());
					holderMutil.hgMutil.setVisibility(View.VISIBLE);
					// Tapping opens the chooser for the whole group with this promotion's index.
					holderMutil.hgMutil.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							NBSEventTraceEngine.onClickEventEnter(v, this);
							startPromotionAty(cartInfo
									.getAppMutilProductList().get(pos), i,"HGCartmutil");
							NBSEventTraceEngine.onClickEventExit();
						}
					});
					
					if (cartInfo.getAppMutilProductList().get(pos)
							.getAppHitBaseList().get(i).getAppSelectPromotions()!=null
							&& cartInfo.getAppMutilProductList().get(pos)
							.getAppHitBaseList().get(i).getAppSelectPromotions().size()>0
							&& cartInfo.getAppMutilProductList().get(pos)
							.getAppHitBaseList().get(i).getAppSelectPromotions().get(0)!=null
							&& cartInfo.getAppMutilProductList().get(pos)
							.getAppHitBaseList().get(i).getAppSelectPromotions().get(0).getAppSelectProduct()!=null
							&& cartInfo.getAppMutilProductList().get(pos)
							.getAppHitBaseList().get(i).getAppSelectPromotions().get(0).getAppSelectProduct().size()>0){
							holderMutil.hgMutilayout.setVisibility(View.VISIBLE);
							// Group trade-up rows carry the promotion's type, sysNo and tier,
							// converted to strings, for the cancel request.
							singleGiftaddview(holderMutil.hgMutilayout, cartInfo
									.getAppMutilProductList().get(pos)
									.getAppHitBaseList().get(i).getAppSelectPromotions()
									.get(0).getAppSelectProduct(),"HGCartmutil", 
									cartInfo.getAppMutilProductList().get(pos)
									.getAppHitBaseList().get(i).getPromotionType()+"",
									cartInfo.getAppMutilProductList().get(pos)
									.getAppHitBaseList().get(i).getPromotionsSysNo()+"",
									cartInfo.getAppMutilProductList().get(pos)
									.getAppHitBaseList().get(i).getHitCeng()+"");
						}
				}

			} else if ("7"
					.equals(cartInfo.getAppMutilProductList().get(pos)
							.getAppHitBaseList().get(i).getHitBaseType())) {
				// 换购商品，第二层

				if (cartInfo.getAppMutilProductList().get(pos)
						.getAppHitBaseList().get(i).getAppHitBaseDescList() != null
						&& cartInfo.getAppMutilProductList().get(pos)
								.getAppHitBaseList().get(i)
								.getAppHitBaseDescList().size() > 0) {

					holderMutil.hgMutil2.setText("  "
							+ cartInfo.getAppMutilProductList().get(pos)
									.getAppHitBaseList().get(i).getHitBaseName());
					holderMutil.hgMutil2.setVisibility(View.VISIBLE);

					holderMutil.hgMutil2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							NBSEventTraceEngine.onClickEventEnter(v, this);
							startPromotionAty(cartInfo
									.getAppMutilProductList().get(pos), i,"HGCartmutil");
							NBSEventTraceEngine.onClickEventExit();
						}
					});
					if (cartInfo.getAppMutilProductList().get(pos)
							.getAppHitBaseList().get(i).getAppSelectPromotions()!=null
							&& cartInfo.getAppMutilProductList().get(pos)
							.getAppHitBaseList().get(i).getAppSelectPromotions().size()>0
							&& cartInfo.getAppMutilProductList().get(pos)
							.getAppHitBaseList().get(i).getAppSelectPromotions().get(0)!=null
							&& cartInfo.getAppMutilProductList().get(pos)
							.getAppHitBaseList().get(i).getAppSelectPromotions().get(0).getAppSelectProduct()!=null
							&& cartInfo.getAppMutilProductList().get(pos)
							.getAppHitBaseList().get(i).getAppSelectPromotions().get(0).getAppSelectProduct().size()>0){
						holderMutil.hgMutilayout2.setVisibility(View.VISIBLE);
						singleGiftaddview(holderMutil.hgMutilayout2, cartInfo
								.getAppMutilProductList().get(pos)
								.getAppHitBaseList().get(i).getAppSelectPromotions().get(0).getAppSelectProduct(),"HGCartmutil",
								cartInfo.getAppMutilProductList().get(pos)
								.getAppHitBaseList().get(i).getPromotionType()+"", 
								cartInfo.getAppMutilProductList().get(pos)
								.getAppHitBaseList().get(i).getPromotionsSysNo()+"",
								cartInfo.getAppMutilProductList().get(pos)
								.getAppHitBaseList().get(i).getHitCeng()+"");

					}
				}
			} else if ("8"
					.equals(cartInfo.getAppMutilProductList().get(pos)
							.getAppHitBaseList().get(i).getHitBaseType())) {// 满减

				holderMutil.mjMutil.setText("  "
						+ cartInfo.getAppMutilProductList().get(pos)
								.getAppHitBaseList().get(i).getHitBaseName());
				// Full reduction only shows the promotion name; it has no click action or product
				// list.
				holderMutil.mjMutil.setVisibility(View.VISIBLE);
			} else if ("6"
					.equals(cartInfo.getAppMutilProductList().get(pos)
							.getAppHitBaseList().get(i).getHitBaseType())) {// 满赠
				// 满赠商品类，底部第一层
				if (cartInfo.getAppMutilProductList().get(pos)
						.getAppHitBaseList().get(i).getAppHitBaseDescList() != null
						&& cartInfo.getAppMutilProductList().get(pos)
								.getAppHitBaseList().get(i)
								.getAppHitBaseDescList().size() > 0) {

					holderMutil.mzMutil.setText("  "
							+ cartInfo.getAppMutilProductList().get(pos)
									.getAppHitBaseList().get(i).getHitBaseName());
					holderMutil.mzMutil.setVisibility(View.VISIBLE);
					holderMutil.mzMutil.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							NBSEventTraceEngine.onClickEventEnter(v, this);
							startPromotionAty(cartInfo
									.getAppMutilProductList().get(pos), i,"MZCartmutil");
							NBSEventTraceEngine.onClickEventExit();
						}
					});
					if (cartInfo.getAppMutilProductList().get(pos)
							.getAppHitBaseList().get(i).getAppSelectPromotions()!=null
							&& cartInfo.getAppMutilProductList().get(pos)
							.getAppHitBaseList().get(i).getAppSelectPromotions().size()>0
							&& cartInfo.getAppMutilProductList().get(pos)
							.getAppHitBaseList().get(i).getAppSelectPromotions().get(0)!=null
							&& cartInfo.getAppMutilProductList().get(pos)
							.getAppHitBaseList().get(i).getAppSelectPromotions().get(0).getAppSelectProduct()!=null
							&& cartInfo.getAppMutilProductList().get(pos)
							.getAppHitBaseList().get(i).getAppSelectPromotions().get(0).getAppSelectProduct().size()>0){
						holderMutil.mzMutiLayout.setVisibility(View.VISIBLE);

						// Gift rows need no cancel data, so empty strings are passed.
						singleGiftaddview(holderMutil.mzMutiLayout, cartInfo
								.getAppMutilProductList().get(pos)
								.getAppHitBaseList().get(i).getAppSelectPromotions().get(0).getAppSelectProduct(),
								"MZCartmutil","","","");
					}
				}
			} else if ("1"
					.equals(cartInfo.getAppMutilProductList().get(pos)
							.getAppHitBaseList().get(i).getHitBaseType())) {
				// 商品底部第二部满赠

				if (cartInfo.getAppMutilProductList().get(pos)
						.getAppHitBaseList().get(i).getAppHitBaseDescList() != null
						&& cartInfo.getAppMutilProductList().get(pos)
								.getAppHitBaseList().get(i)
								.getAppHitBaseDescList().size() > 0) {

					holderMutil.mzMutil2.setText("  "
							+ cartInfo.getAppMutilProductList().get(pos)
									.getAppHitBaseList().get(i).getHitBaseName());
					holderMutil.mzMutil2.setVisibility(View.VISIBLE);
					holderMutil.mzMutil2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							NBSEventTraceEngine.onClickEventEnter(v, this);
							startPromotionAty(cartInfo
									.getAppMutilProductList().get(pos), i,"MZCartmutil");
							NBSEventTraceEngine.onClickEventExit();
						}
					});
					if (cartInfo.getAppMutilProductList().get(pos)
							.getAppHitBaseList().get(i).getAppSelectPromotions()!=null
							&& cartInfo.getAppMutilProductList().get(pos)
							.getAppHitBaseList().get(i).getAppSelectPromotions().size()>0
							&& cartInfo.getAppMutilProductList().get(pos)
							.getAppHitBaseList().get(i).getAppSelectPromotions().get(0)!=null
							&& cartInfo.getAppMutilProductList().get(pos)
							.getAppHitBaseList().get(i).getAppSelectPromotions().get(0).getAppSelectProduct()!=null
							&& cartInfo.getAppMutilProductList().get(pos)
							.getAppHitBaseList().get(i).getAppSelectPromotions().get(0).getAppSelectProduct().size()>0){
						holderMutil.mzMutilayout2.setVisibility(View.VISIBLE);

						singleGiftaddview(holderMutil.mzMutilayout2, cartInfo
								.getAppMutilProductList().get(pos)
								.getAppHitBaseList().get(i).getAppSelectPromotions().get(0).getAppSelectProduct(),
								"MZCartmutil","","","");
					}
				}
			}
			

	}

	/**
	 * Single rows follow the group rows, so the list index is pos minus mutilSize; with 2 groups,
	 * position 3 is single index 1.
	 */
	private void setSingleData(final int pos) {
		Log.i("TAG","price121="+pos);
		int siglePrdPos = pos - mutilSize;
		final CartappProduct product = cartInfo.getAppSingleProductList()
				.get(siglePrdPos).getProduct();
		setmutilSingleData(product);
		List<CartappHitbases> hitbases = cartInfo
				.getAppSingleProductList().get(siglePrdPos).getAppHitBaseList();
		setSinglePromotionWrd(hitbases,cartInfo.getAppSingleProductList().get(siglePrdPos));
		initSingleListener(product);
	}

	/**
	 * 显示商品详情
	 * 
	 * @param sysNo
	 */
	private void showProductDetail(String sysNo) {
		// Opens the product page with sysNo passed as a string extra.
		Intent intent = new Intent(context, ProductDetailAty.class);
		intent.putExtra("sysNo", sysNo + "");
		context.startActivity(intent);
	}

	/**
	 * 更新商品数量
	 * 
	 * @param sysNo
	 * @param qty
	 * @param oldQty
	 */
	public void updateProduct(String sysNo, int qty, int oldQty) {
		// Sends the quantity change as ICart/AddShoppingCart with type update. productSysNo joins
		// id and new quantity with a comma, e.g. id 42 going from 2 to 3 sends "42,3" with old 2.
		// cartType is whatever the last quantity or delete listener set. The reply goes to the
		// activity's mHandler under the tag cartupdate.
		JSONObject param = new JSONObject();
		try {
			param.put("productSysNo", sysNo + "," + qty);
			param.put("type", "update");
			param.put("cartType", cartType);
			param.put("old", oldQty);// 原数量
			param.put("isPromotions", "1");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		((Cart4PromotionAty) context)
				.executeNetDeal(context,
						((Cart4PromotionAty) context).mHandler,
						"ICart/AddShoppingCart", param, "cartupdate");
	}

	/**
	 * 删除商品
	 * 
	 * @param productSysNo
	 */
	public void delProduct(final String productSysNo) {
		// Asks for confirmation; only the positive button sends ICart/DeleteCarts, tagged cartdel.
		// cartType is read when the user confirms, not when the dialog opens.
		Dialog alertDialog = new AlertDialog.Builder(context)
				.setMessage("您确定要删除该商品吗？").setIcon(R.drawable.ic_launcher)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							JSONObject param = new JSONObject();
							param.put("productSysNo", productSysNo);
							param.put("isPromotions", "1");
							param.put("cartType", cartType);
							((Cart4PromotionAty) context)
									.executeNetDeal(context,
											((Cart4PromotionAty) context).mHandler,
											"ICart/DeleteCarts", param,
											"cartdel");
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).create();
		alertDialog.show();
	}

	/** The edit mode's delete button of a line: deletes it as a cart line of that type (1 product, 2 rule). */
	private View.OnClickListener delListener(final String type, final String productSysNo) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// cartType has to be set before delProduct, since its confirm callback reads the
				// field.
				cartType = type;
				delProduct(productSysNo);
				NBSEventTraceEngine.onClickEventExit();
			}
		};
	}

	/**
	 * 组合商品
	 * 
	 * @param pos
	 */
	private void setRuleData(final int pos) {
		// Rule rows follow groups and singles, so the index is pos minus mutilSize minus
		// singleSize; with 2 groups and 3 singles, position 5 is rule 0.
		int rulePrdPos = pos - mutilSize - singleSize;
		final CartRulePrds rulePrd = cartInfo.getAppSaleRuleList().get(
				rulePrdPos);
		if (rulePrd != null) {
			if ("1".equals(status)) {
				holderRule.imgdel.setVisibility(View.VISIBLE);
			} else {
				holderRule.imgdel.setVisibility(View.GONE);
			}

			// A rule is selectable only when it is both deliverable and in stock; otherwise the
			// blocked image is shown and isSelected is not reflected.
			if (!("1".equals(rulePrd.getIsCanDelivery()) && "1".equals(rulePrd
					.getIsInvertory()))) {// 无法销售
				holderRule.imgck
						.setBackgroundResource(R.drawable.cart_nobuy);
			} else {
				if ("1".equals(rulePrd.getIsSelected())) {
					holderRule.imgck
							.setBackgroundResource(R.drawable.icon_circle_choose);
				} else {
					holderRule.imgck
							.setBackgroundResource(R.drawable.icon_circle_nochoose);
				}
				holderRule.imgck.invalidate();
			}

			// Price and quantity belong to the rule as a whole; the member products below show
			// their own prices.
			holderRule.cartPriceRule.setText("￥" + rulePrd.getTotalAmt());
			holderRule.cartPriceRule.setVisibility(View.VISIBLE);
			holderRule.CartpProNumEditView.setText(rulePrd.getQuantity() + "");
			addViewRuleProduct(rulePrd.getAppPromotionProductList(),
					holderRule.prdsLayout);
			// The rule bean is tagged onto the member layout so it can be found from that view.
			holderRule.prdsLayout.setTag(rulePrd);

			initRuleListener(rulePrd);
		}
	}

	/**
	 * Positions member products in two columns inside a RelativeLayout using margins. Row is i/2
	 * and column i%2; top = row × dp90 + 1 and left = column × two fifths of the activity's
	 * SCREEN_WIDTH. Example with width 1080: item 3 is row 1, column 1, so left is 432 and top is
	 * dp90 + 1.
	 */
	private void addPrdsGroup(List<CartappProduct> prdList,
							  RelativeLayout layout) {
		if (prdList != null) {
			// 先清空控件
			if (layout.getChildCount() > 0) {
				layout.removeAllViews();
			}
			int prdSize = prdList.size();
			for (int i = 0; i < prdSize; i++) {
				View item = listContainer.inflate(R.layout.activity_cartrule_item, null);
				int top=(i / 2) * (int) context.getResources().getDimension(R.dimen.dp90)+1;
				int left=(i % 2) * (int) ((((Cart4PromotionAty) context).SCREEN_WIDTH / 5.0f) * 2);
				RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(left,top, 1, 10);
				item.setLayoutParams(params);

				layout.addView(item);
				setRuleItem(item, prdList.get(i));
			}
		}
	}

	/**
	 * Stacks one member view per product into the rule row after removing those from the last
	 * bind; the order follows the list order.
	 */
	private void addViewRuleProduct(List<CartappProduct> prdList, ViewGroup layout) {
		if (prdList != null) {
			// 先清空控件
			if (layout.getChildCount() > 0) {
				layout.removeAllViews();
			}
			int prdSize = prdList.size();
			for (int i = 0; i < prdSize; i++) {
				System.out.println("组合商品个数"+prdSize);
				View item = listContainer.inflate(R.layout.activity_cartrule_item_new, null);
				setRuleItem(item, prdList.get(i));
				layout.addView(item);
			}
		}
	}
	/**
	 * Binds one member product of a rule. The holder is built fresh and not stored, since these
	 * views are rebuilt on every bind. Image, name and price all open the product page, but only
	 * when the product has a sysNo.
	 */
	private void setRuleItem(View v, final CartappProduct product) {
		if (product != null) {
			ViewHolderRuleItem ruleItem = new ViewHolderRuleItem();
			setRuleItemHolder_new(v, ruleItem);
			if (!"1".equals(product.getIsCanDelivery())) {// 无法送达
				ruleItem.txtcanbuy.setVisibility(View.VISIBLE);
				ruleItem.txtcanbuy.setText("无法送达");
			} else {
				// The stock text is set here without changing its visibility.
				if (!product.getIsInvertory().equals("1")) {
					ruleItem.txtcanbuy.setText(" " + product.getInvertoryDesc());
				} else {
					ruleItem.txtcanbuy.setVisibility(View.GONE);
				}
			}

			try {
				Glide.with(context).load(product.getProductBigSrc().trim()).asBitmap()
						.placeholder(R.drawable.pic_def_bg)
						.error(R.drawable.pic_def_bg)
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.into(ruleItem.imgpro);
			} catch (Exception e) {
				Lg.print("", e + " ~ ");
			}
			View.OnClickListener ToProductDetailAtyListener=new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					if (product.getSysNo() != null) {
						showProductDetail(product.getSysNo());
					}
					NBSEventTraceEngine.onClickEventExit();
				}
			};
			ruleItem.txtproName.setText(product.getProductName() + "");
			ruleItem.txtprice.setText("￥" + product.getPrice());
			ruleItem.imgpro.setOnClickListener(ToProductDetailAtyListener);
			ruleItem.txtproName.setOnClickListener(ToProductDetailAtyListener);
			ruleItem.txtprice.setOnClickListener(ToProductDetailAtyListener);
		}
	}

	/**
	 * 普通商品
	 * 
	 * @param pos
	 * @param curholderGeneral
	 */
	private void setGeneralData(final int pos,
								final ViewHolderGeneral curholderGeneral) {
		if (curholderGeneral != null) {
			// Ordinary rows come after groups, singles and rules: with sizes 2, 3 and 1, position
			// 6 is product 0.
			final int gePos = pos - mutilSize - singleSize - ruleSize;
			final CartappProduct product = cartInfo
					.getAppPromotionsProductList().get(gePos);
			Lg.print("setGeneralData  adapter", pos + " pos--info " + product);
			if (product != null) {
				if ("1".equals(status)) {
					curholderGeneral.imgdel.setVisibility(View.VISIBLE);
				} else {
					curholderGeneral.imgdel.setVisibility(View.GONE);
				}
				if (!"1".equals(product.getIsCanDelivery())) {// 无法送达
					product.setSelected(false);
					curholderGeneral.imgck
							.setBackgroundResource(R.drawable.cart_nobuy);
					curholderGeneral.txtcanbuy.setVisibility(View.VISIBLE);
					curholderGeneral.txtcanbuy.setText("无法送达");
				} else {
					// Out of stock blocks selection and shows the server's description;
					// concatenation turns a null description into "null".
					if (!"1".equals(product.getIsInvertory())) {
						curholderGeneral.imgck
								.setBackgroundResource(R.drawable.cart_nobuy);
						curholderGeneral.txtcanbuy.setVisibility(View.VISIBLE);
						curholderGeneral.txtcanbuy.setText(product.getInvertoryDesc()+"");
					} else {
						curholderGeneral.txtcanbuy.setVisibility(View.GONE);
						if ("1".equals(product.getIsSelected())) {
							product.setSelected(true);
							curholderGeneral.imgck
									.setBackgroundResource(R.drawable.icon_circle_choose);
						} else {
							product.setSelected(false);
							curholderGeneral.imgck
									.setBackgroundResource(R.drawable.icon_circle_nochoose);
						}
					}
				}
				Log.i("TAG", "product="+product.getMerchantSysNo());
				// Merchant 2 products show the badge the holder labels as overseas; others hide it
				// because the view may be recycled.
				if (product.getMerchantSysNo()==2) {
					curholderGeneral.isoversea.setVisibility(View.VISIBLE);
				}else {
					curholderGeneral.isoversea.setVisibility(View.GONE);
				}
						
				/** 图片 */
				try {
					// holderGeneral was set by initGeneralview from this same row's tag, so it is
					// the same holder as curholderGeneral.
					Glide.with(context).load(product.getProductBigSrc().trim()).asBitmap()
							.placeholder(R.drawable.pic_def_bg)
							.error(R.drawable.pic_def_bg)
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.into(holderGeneral.imgpro);
				} catch (Exception e) {
					Lg.print("", e + " ~ ");
				}
				/** 品名 */
				curholderGeneral.txtproName.setText(product.getProductName() + "");
				curholderGeneral.txtprice.setText(" ￥" + product.getPrice());
				curholderGeneral.editProNum.setText(product.getQuantity()
						+ "");

				initGeneraListener(product, curholderGeneral);
			}
		}

	}

	private View initGeneralview(int pos, View convertView) {
		// The field is cleared and then read from the tag; initGeneralHolder stores the tag itself
		// for new views.
		holderGeneral = null;
		if (convertView == null) {
			convertView = listContainer.inflate(R.layout.activity_cartlist,
					null);
			initGeneralHolder(convertView);
		}
		holderGeneral = (ViewHolderGeneral) convertView.getTag();
		return convertView;
	}
	/**
	 * Each bind attaches a new two-column GridLayoutManager and RecommendRecycleAdapter over
	 * productsInfoList, with nested scrolling off so the outer list handles scrolling.
	 */
	private View initProductsView(int pos, View convertView) {
		holderProducts = null;
		if (convertView == null) {
			convertView = listContainer.inflate(R.layout.recommend_view, null);
			holderProducts = new ViewHolderProducts();
			holderProducts.recyclerView = (NoScrollRecycleView) convertView.findViewById(R.id.recommend_rcycle);
			convertView.setTag(holderProducts);
		} else {
			holderProducts = (ViewHolderProducts) convertView.getTag();
		}

		GridLayoutManager mLayoutManager = new GridLayoutManager(context, SPAN_COUNT);
		mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup(){
			@Override
			public int getSpanSize(int position){
				// Position 0 spans both columns; the click handler below subtracts one for it.
				return position == 0 ? SPAN_COUNT : 1;
			}
		});

		holderProducts.recyclerView.setLayoutManager(mLayoutManager);
		RecommendRecycleAdapter mAdapter = new RecommendRecycleAdapter(context, productsInfoList);
		holderProducts.recyclerView.setNestedScrollingEnabled(false);
		holderProducts.recyclerView.setAdapter(mAdapter);
		mAdapter.setOnItemClickListener(new RecommendRecycleAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				Intent intent=new Intent(context,ProductDetailAty.class);
				intent.putExtra("sysNo",
						productsInfoList.get(position-1).getSysNo()+"");
				context. startActivity(intent);
			}
		});
		return convertView;
	}
	private void initGeneralHolder(View view) {
		ViewHolderGeneral mholderGeneral = new ViewHolderGeneral();

		mholderGeneral.linePro = (LinearLayout) view
				.findViewById(R.id.cart_linePro);
		mholderGeneral.lineck = (LinearLayout) view
				.findViewById(R.id.cart_lineck);
		mholderGeneral.imgck = (ImageView) view.findViewById(R.id.cart_imgck);
		mholderGeneral.imgdel = (ImageView) view.findViewById(R.id.cart_imgdel);
		mholderGeneral.imgpro = (ImageView) view.findViewById(R.id.cart_imgpro);
		mholderGeneral.txtcanbuy = (TextView) view
				.findViewById(R.id.cart_txtcanbuy);
		mholderGeneral.txtproName = (TextView) view
				.findViewById(R.id.cart_txtproName);

		mholderGeneral.txtprice = (TextView) view
				.findViewById(R.id.cart_txtprice);
		mholderGeneral.isoversea = (ImageView) view
				.findViewById(R.id.cart_isOversea);
		mholderGeneral.btnProAdd = (Button) view
				.findViewById(R.id.cart_proNumAdd);
		mholderGeneral.btnProMinus = (Button) view
				.findViewById(R.id.cart_proNumMinus);
		mholderGeneral.editProNum = (EditText) view
				.findViewById(R.id.cart_proNumEdit);
		view.setTag(mholderGeneral);
	}

	private View initRuleview(int pos, View convertView) {
		holderRule = null;
		if (convertView == null) {
			convertView = listContainer.inflate(R.layout.activity_cartrule_new,
					null);
			initRuleHolder(convertView);
			// initRuleHolder only fills the field, so the tag is set here and read back on the
			// next line.
			convertView.setTag(holderRule);
		}
		holderRule = (ViewHolderRule) convertView.getTag();
		return convertView;
	}
	private View initSingleview(int pos, View convertView) {
		holderSingle = null;
		if (convertView == null) {
			convertView = listContainer.inflate(
					R.layout.activity_cartmuilty_single, null);
			initSingleHolder(convertView);
			convertView.setTag(holderSingle);
		}
		holderSingle = (ViewHolderSingle) convertView.getTag();
		return convertView;
	}

	private void initRuleHolder(View v) {
		holderRule = new ViewHolderRule();
		holderRule.prdsLayout = (LinearLayout) v
				.findViewById(R.id.cart_rule_layout_new);
		holderRule.linePro = (LinearLayout) v
				.findViewById(R.id.cart_linePro_new);
		holderRule.lineck = (LinearLayout) v
				.findViewById(R.id.cart_lineck_new);
		holderRule.imgck = (ImageView) v
				.findViewById(R.id.cart_imgck_new);

		holderRule.btnCartProNumMinus = (Button) v
				.findViewById(R.id.cart_proNumMinus_new);
		holderRule.btnCartProNumAdd = (Button) v
				.findViewById(R.id.cart_proNumAdd_new);
		holderRule.CartpProNumEditView = (EditText) v
				.findViewById(R.id.cart_proNumEdit_new);
		holderRule.cartPriceRule = (TextView) v
				.findViewById(R.id.cart_txtprice_rule);
		holderRule.imgdel = (ImageView) v.findViewById(R.id.cart_imgdel);
	}

	/**
	 * Fills the given holder from a member view; unlike the other holder builders it writes no
	 * field of the adapter.
	 */
	private void setRuleItemHolder_new(View v,
											  ViewHolderRuleItem ruleItem) {
		ruleItem.imgpro = (ImageView) v
				.findViewById(R.id.cart_imgpro_new);
		ruleItem.txtcanbuy = (TextView) v
				.findViewById(R.id.cart_txtcanbuy_new);
		ruleItem.txtproName = (TextView) v
				.findViewById(R.id.cart_txtproName_new);
		ruleItem.txtprice = (TextView) v
				.findViewById(R.id.cart_txtprice_new);
	}

	/**
	 * Replaces holderSingle with a new holder for view v without tagging it; initSingleview tags
	 * it, while mutilPrdsAddview uses it only for the child being built.
	 */
	private void initSingleHolder(View v) {
		holderSingle = new ViewHolderSingle();
		holderSingle.zk = (TextView) v
				.findViewById(R.id.zk_detail_flex_couponTxt01);
		holderSingle.mj = (TextView) v
				.findViewById(R.id.mj_detail_flex_couponTxt02);
		holderSingle.mz = (TextView) v
				.findViewById(R.id.mz_detail_flex_couponTxt02);
		holderSingle.hg = (TextView) v
				.findViewById(R.id.hg_detail_flex_coupon);

		holderSingle.mzlayout = (LinearLayout) v
				.findViewById(R.id.promotion_cartsigle_gift_layout);

		holderSingle.hglayout = (LinearLayout) v
				.findViewById(R.id.promotion_cartsingle_hglayout);

		holderSingle.linePro = (LinearLayout) v
				.findViewById(R.id.cart_linePro);
		holderSingle.lineck = (LinearLayout) v
				.findViewById(R.id.cart_lineck);
		holderSingle.imgck = (ImageView) v.findViewById(R.id.cart_imgck);
		holderSingle.imgdel = (ImageView) v.findViewById(R.id.cart_imgdel);
		holderSingle.imgpro = (ImageView) v.findViewById(R.id.cart_imgpro);
		holderSingle.txtcanbuy = (TextView) v
				.findViewById(R.id.cart_txtcanbuy);
		holderSingle.txtproName = (TextView) v
				.findViewById(R.id.cart_txtproName);
		holderSingle.txtprice = (TextView) v
				.findViewById(R.id.cart_txtprice);
		// 数量控制
		holderSingle.btnProMinus = (Button) v
				.findViewById(R.id.cart_proNumMinus_muilty_single);
		holderSingle.btnProAdd = (Button) v
				.findViewById(R.id.cart_proNumAdd_muilty_single);
		holderSingle.editProNum = (EditText) v
				.findViewById(R.id.cart_proNumEdit_muilty_single);
	}

	private View initMutilview(int pos, View convertView) {
		holderMutil = null;
		if (convertView == null) {
			convertView = listContainer.inflate(R.layout.activity_cartmuilty, null);
			initMutilholder(convertView);
			convertView.setTag(holderMutil);
		}
		holderMutil = (ViewHolderMutil) convertView.getTag();
		return convertView;
	}

	/**
	 * Builds a new holder for group view v and stores it in holderMutil; initMutilview then tags
	 * the view with it.
	 */
	private ViewHolderMutil initMutilholder(View v) {
		holderMutil = new ViewHolderMutil();

		holderMutil.hgMutil = (TextView) v
				.findViewById(R.id.hg_detail_flex_coupon);
		holderMutil.hgMutilayout = (LinearLayout) v
				.findViewById(R.id.hg_detail_flex_layout);

		holderMutil.hgMutil2 = (TextView) v
				.findViewById(R.id.hg_detail_flex_coupon01);
		holderMutil.hgMutilayout2 = (LinearLayout) v
				.findViewById(R.id.hg_detail_flex_layout01);

		holderMutil.mjMutil = (TextView) v
				.findViewById(R.id.mj_detail_flex_couponTxt02);

		holderMutil.mjMutil2 = (TextView) v
				.findViewById(R.id.mj_detail_flex_couponTxt01);

		holderMutil.mzMutil = (TextView) v
				.findViewById(R.id.mz_detail_flex_couponTxt02);
		holderMutil.mzMutiLayout = (LinearLayout) v
				.findViewById(R.id.mz_detail_flex_layout02);

		holderMutil.mzMutil2 = (TextView) v
				.findViewById(R.id.mz_detail_flex_couponTxt01);
		holderMutil.mzMutilayout2 = (LinearLayout) v
				.findViewById(R.id.mz_detail_flex_layout01);

		holderMutil.zkMutil = (TextView) v
				.findViewById(R.id.zk_detail_flex_couponTxt01);

		holderMutil.mutiLayout = (LinearLayout) v
				.findViewById(R.id.cartMutilLayout);

		// 数量控制
		holderMutil.btnProMinus = (Button) v
				.findViewById(R.id.cart_proNumMinus_muilty_single);
		holderMutil.btnProAdd = (Button) v
				.findViewById(R.id.cart_proNumAdd_muilty_single);
		holderMutil.editProNum = (EditText) v
				.findViewById(R.id.cart_proNumEdit_muilty_single);

		return holderMutil;
	}

	/**
	 * Replaces null or empty price and quantity with "0" so the bean's quantity can be parsed,
	 * then wires the rule row: the circle toggles selection, the delete icon removes the rule as
	 * cart type 2, and the quantity field and buttons edit the count.
	 */
	private void initRuleListener(final CartRulePrds product) {
		if (product.getPrice() == null) {
			product.setPrice("0");
		}
		if (product.getPrice().length() < 1) {
			product.setPrice("0");
		}

		if (product.getQuantity() == null) {
			product.setQuantity("0");
		}
		if (product.getQuantity().length() < 1) {
			product.setQuantity("0");
		}

		holderRule.imgck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// Undeliverable or out-of-stock rules ignore taps.
				if (!("1".equals(product.getIsCanDelivery()) && "1"
						.equals(product.getIsInvertory()))) {
					// 不可以送达
				} else {
					if ("1".equals(product.getIsSelected())) {
						// Deselecting a line makes the cart not fully selected, so both select-all
						// icons go gray and the activity's flag clears; selecting does not set
						// them back.
						product.setIsSelected("0");
						((Cart4PromotionAty) context).getBtnSelectAllImg()
								.setImageResource(R.drawable.icon_circle_gray);
						((Cart4PromotionAty) context).getBtnSelectAllImgEdit()
								.setImageResource(R.drawable.icon_circle_gray);
						((Cart4PromotionAty) context).setSelectAll(false);
					} else {
						product.setIsSelected("1");
					}
					System.out.println("勾选是否被改到"+product.getIsSelected());
					// Each toggle sends the full current selection, not just this rule.
					selectProduct();
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		holderRule.imgdel.setOnClickListener(delListener("2", product.getSysNo()));
		holderRule.CartpProNumEditView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				cartType = "2";
				if (product.getQuantity() != null
						&& product.getQuantity().trim().length() > 0) {
					// The keypad opens with the bean's quantity; 3 is passed on as the input
					// length.
					showKeyboard(Integer.parseInt(product.getQuantity()), 3,
							product.getSysNo());
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		final EditText ruleNumEdit = holderRule.CartpProNumEditView;
		holderRule.btnCartProNumAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				cartType = "2";
				// The count comes from the EditText, not the bean, so it follows what the row
				// shows; showing 2, add stores 3 and sends new 3 with old 2.
				int num = Integer.parseInt(ruleNumEdit.getText().toString());
				product.setQuantity(String.valueOf(num + 1));
				// The update goes to a worker thread, which posts it back through execHandler.
				new MyTread(product.getSysNo(), num + 1, num).start();
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		holderRule.btnCartProNumMinus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				cartType = "2";
				int num = Integer.parseInt(ruleNumEdit.getText().toString());
				// Minus does nothing at 1, so these buttons never send a quantity below 1.
				if (num > 1) {
					product.setQuantity(String.valueOf(num - 1));
					new MyTread(product.getSysNo(), num - 1, num).start();
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
	}

	/**
	 * Same wiring as initRuleListener for an ordinary row, with cart type 1, plus image, name and
	 * price opening the product page.
	 */
	private void initGeneraListener(final CartappProduct product, 
			final ViewHolderGeneral curholderGeneral) {
		if (product.getPrice() == null) {
			product.setPrice("0");
		}
		if (product.getPrice().length() < 1) {
			product.setPrice("0");
		}

		if (product.getQuantity() == null) {
			product.setQuantity("0");
		}
		if (product.getQuantity().length() < 1) {
			product.setQuantity("0");
		}
		curholderGeneral.imgpro.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				showProductDetail(product.getSysNo());
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		curholderGeneral.txtproName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				showProductDetail(product.getSysNo());
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		curholderGeneral.txtprice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				showProductDetail(product.getSysNo());
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		// Touching the row moves focus onto it and hides the soft keyboard; returning false lets
		// the touch go on to normal click handling.
		curholderGeneral.linePro.setOnTouchListener(new View.OnTouchListener() {

			@Override
			@SuppressLint("ClickableViewAccessibility")
			public boolean onTouch(View v, MotionEvent event) {
				curholderGeneral.linePro.setFocusable(true);
				curholderGeneral.linePro.setFocusableInTouchMode(true);
				curholderGeneral.linePro.requestFocus();
				InputMethodManager imm = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(
						curholderGeneral.linePro.getWindowToken(), 0);
				return false;
			}
		});
		curholderGeneral.lineck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				if (!("1".equals(product.getIsCanDelivery()) && "1"
						.equals(product.getIsInvertory()))) {
					// 不可以送达
				} else {
					if ("1".equals(product.getIsSelected())) {
						// Deselection writes "-" here rather than "0"; selectProduct only tests
						// for "1", so both mean not selected.
						product.setIsSelected("-");
						((Cart4PromotionAty) context).getBtnSelectAllImg()
								.setImageResource(R.drawable.icon_circle_gray);
						((Cart4PromotionAty) context).getBtnSelectAllImgEdit()
								.setImageResource(R.drawable.icon_circle_gray);
						((Cart4PromotionAty) context).setSelectAll(false);
					} else {
						product.setIsSelected("1");
					}
					selectProduct();
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		// Ordinary products are deleted as cart type 1.
		curholderGeneral.imgdel.setOnClickListener(delListener("1", product.getSysNo()));

		curholderGeneral.editProNum.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				cartType = "1";
				if (product.getQuantity() != null
						&& product.getQuantity().trim().length() > 0) {
					showKeyboard(Integer.parseInt(product.getQuantity()), 3,
							product.getSysNo());
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		curholderGeneral.btnProAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				cartType = "1";
				int num = Integer.parseInt(curholderGeneral.editProNum.getText()
						.toString());

				product.setQuantity(String.valueOf(num + 1));
				new MyTread(product.getSysNo(), num + 1, num).start();
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		curholderGeneral.btnProMinus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				cartType = "1";
				int num = Integer.parseInt(curholderGeneral.editProNum.getText()
						.toString());
				// Same lower bound as the rule row: a count of 1 cannot be decreased by the
				// button.
				if (num > 1) {
					System.out.println("-------------" + (num - 1));
					product.setQuantity(String.valueOf(num - 1));
					new MyTread(product.getSysNo(), num - 1, num).start();
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
	}

	/**
	 * Listeners for a single-product view, attached through holderSingle, so it must still point
	 * at the view being bound; cart type 1 is used for delete and quantity changes.
	 */
	private void initSingleListener(final CartappProduct product) {
		if (product.getPrice() == null) {
			product.setPrice("0");
		}
		if (product.getPrice().length() < 1) {
			product.setPrice("0");
		}

		if (product.getQuantity() == null) {
			product.setQuantity("0");
		}
		if (product.getQuantity().length() < 1) {
			product.setQuantity("0");
		}
		holderSingle.imgpro.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				showProductDetail(product.getSysNo());
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		holderSingle.txtproName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				showProductDetail(product.getSysNo());
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		holderSingle.txtprice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				showProductDetail(product.getSysNo());
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		// Same focus handling as ordinary rows: touching hides the soft keyboard and the touch
		// continues.
		holderSingle.linePro.setOnTouchListener(new View.OnTouchListener() {

			@Override
			@SuppressLint("ClickableViewAccessibility")
			public boolean onTouch(View v, MotionEvent event) {
				holderSingle.linePro.setFocusable(true);
				holderSingle.linePro.setFocusableInTouchMode(true);
				holderSingle.linePro.requestFocus();
				InputMethodManager imm = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(
						holderSingle.linePro.getWindowToken(), 0);
				return false;
			}
		});
		holderSingle.lineck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				if (!("1".equals(product.getIsCanDelivery()) && "1"
						.equals(product.getIsInvertory()))) {
					// 不可以送达
				} else {
					if ("1".equals(product.getIsSelected())) {
						product.setIsSelected("-");
						((Cart4PromotionAty) context).getBtnSelectAllImg()
								.setImageResource(R.drawable.icon_circle_gray);
						((Cart4PromotionAty) context).getBtnSelectAllImgEdit()
								.setImageResource(R.drawable.icon_circle_gray);
						((Cart4PromotionAty) context).setSelectAll(false);
					} else {
						product.setIsSelected("1");
					}
					selectProduct();
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		holderSingle.imgdel.setOnClickListener(delListener("1", product.getSysNo()));

		holderSingle.editProNum.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				cartType = "1";
				if (product.getQuantity() != null
						&& product.getQuantity().trim().length() > 0) {
					showKeyboard(Integer.parseInt(product.getQuantity()), 3,
							product.getSysNo());
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		// Captured so the click handlers keep this view's field after holderSingle moves on to
		// another row or child.
		final EditText singleNumEdit = holderSingle.editProNum;
		holderSingle.btnProAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				cartType = "1";
				int num = Integer.parseInt(singleNumEdit.getText()
						.toString());
				product.setQuantity(String.valueOf(num + 1));
				System.out.println("现在组合商品的NO为" + product.getSysNo()
						+ "组合数量为：" + product.getQuantity());
				new MyTread(product.getSysNo(), num + 1, num).start();
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		holderSingle.btnProMinus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				cartType = "1";
				int num = Integer.parseInt(singleNumEdit.getText()
						.toString());
				if (num > 1) {
					product.setQuantity(String.valueOf(num - 1));
					new MyTread(product.getSysNo(), num - 1, num).start();
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
	}

	/**
	 * Views of one member product inside a rule row.
	 */
	private static class ViewHolderRuleItem {
		public TextView origPrice;// 原价
		public TextView txtprice;// 价格
		public TextView txtproName;// 描述
		public ImageView imgpro;// 图片
		public TextView txtcanbuy;
		public LinearLayout linePro;
	}

	/**
	 * Views of a sale-rule row: circle, delete icon, quantity controls, total price and the
	 * container for member products.
	 */
	private static class ViewHolderRule {
		public ImageView imgck;
		public ImageView imgdel;// 删除
		public Button btnCartProNumMinus;
		public Button btnCartProNumAdd;
		public EditText CartpProNumEditView;
		public TextView cartPriceRule;
		public LinearLayout linePro;
		public LinearLayout lineck;
		public LinearLayout prdsLayout;

	}

	/**
	 * Views of a single-product view, used for single rows and for children inside groups,
	 * including the four promotion slots and the two gift layouts.
	 */
	private static class ViewHolderSingle {
		public TextView origPrice;// 原价
		public TextView txtprice;// 价格
		public TextView txtproName;// 描述
		public ImageView imgpro;
		public TextView txtcanbuy;// 提示
		public Button btnProAdd;
		public Button btnProMinus;
		public EditText editProNum;
		public TextView mj;// 满减
		public TextView mz;// 满赠
		public LinearLayout mzlayout;
		public TextView zk;// 折扣
		public TextView hg;// 换购
		public ImageView imgck;
		public ImageView imgdel;// 删除
		public LinearLayout linePro;
		public LinearLayout hglayout;
		public LinearLayout lineck;

	}
	private static class ViewHolderProducts {

		public NoScrollRecycleView recyclerView;

	}
	/**
	 * Views of an ordinary product row, including the overseas badge.
	 */
	private static class ViewHolderGeneral {

		public TextView origPrice;// 原价
		public TextView txtprice;// 价格
		public TextView txtproName;// 描述
		public ImageView imgpro;
		public ImageView imgck;
		public ImageView imgdel;// 删除
		public TextView txtcanbuy;// 提示
		public ImageView isoversea;//海外购标识

		public Button btnProAdd;
		public Button btnProMinus;
		public EditText editProNum;

		public LinearLayout linePro;
		public LinearLayout lineck;

	}

	/**
	 * Views of a group row: two trade-up labels with layouts, two full-reduction labels, two gift
	 * labels with layouts, a discount label, and mutiLayout holding the child product views.
	 */
	private static class ViewHolderMutil {

		public TextView mjMutil2;// 满减
		public TextView mjMutil;// 满减

		public LinearLayout mzMutiLayout;
		public TextView mzMutil;// 满赠
		public LinearLayout mzMutilayout2;
		public TextView mzMutil2;// 满赠2


		public TextView zkMutil;// 折扣

		public LinearLayout hgMutilayout;
		public TextView hgMutil;

		public LinearLayout hgMutilayout2;
		public TextView hgMutil2;

		public Button btnProAdd;

		public Button btnProMinus;

		public EditText editProNum;
		
		public LinearLayout mutiLayout;
	}

	/**
	 * 更新商品数量
	 * 
	 */
	private void ThreadUpdateQty(final String curSysNo, final int qty,
			final int oldQty) {
		// 更新购物车
		Message msg = new Message();
		// Packs id, new and old quantity for execHandler; handleMessage unpacks them in this
		// order.
		final Object[] param = {curSysNo, qty, oldQty};
		msg.obj = param;
		execHandler.sendMessage(msg);
	}
	/**
	 * 选择商品
	 */
	public void selectProduct() {
		// Collects the sysNos of entries whose isSelected is "1" from the activity's
		// promotionInfo, for each section the activity flags as present: group children, singles
		// and ordinary products go into productId, rules into saleRuleId, each comma-separated.
		// Example: products 11 and 12 and rule 5 selected give productId "11,12" and saleRuleId
		// "5". The request is ICart/SetSelectProduct.
		sysNobuffer = new StringBuffer();
		if (((Cart4PromotionAty) context).hasMutil) {// 组合商品
			for (CartMutilPrds mutilPrd : ((Cart4PromotionAty) context).promotionInfo
					.getAppMutilProductList()) {
				if (mutilPrd.getAppSingleProductList() != null) {
					for (CartSinglePrd singlePrd : mutilPrd.getAppSingleProductList()) {
						if (singlePrd.getProduct() != null) {
							if ("1".equals(singlePrd.getProduct().getIsSelected())) {
								selectPrdappend(singlePrd.getProduct().getSysNo());
							}
						}
					}
				}
			}
		}

		if (((Cart4PromotionAty) context).hasSingle) {// 单品
			for (CartSinglePrd singlePrd : ((Cart4PromotionAty) context).promotionInfo
				.getAppSingleProductList()) {
				if (singlePrd.getProduct() != null) {
					if ("1".equals(singlePrd.getProduct().getIsSelected())) {
						selectPrdappend(singlePrd.getProduct().getSysNo());
					}
				}
			}
		}

		if (((Cart4PromotionAty) context).hasRule) {// 组合商品
			rulebuffer = new StringBuffer();
			for (CartRulePrds rule : ((Cart4PromotionAty) context).promotionInfo.getAppSaleRuleList()) {
				System.out.println("组合商品是否被勾选"+rule.getIsSelected());
				if ("1".equals(rule.getIsSelected())) {
					if (rulebuffer.length() > 0) {
						rulebuffer.append(",");
					}
					rulebuffer.append(rule.getSysNo());
					System.out.println("是组合商品勾选"+",组合编号"+rule.getSysNo()+"数量" + rule.getQuantity());
				}
			}
		}
		if (((Cart4PromotionAty) context).hasGeneral) {// 普通商品
			for (CartappProduct prd : ((Cart4PromotionAty) context).promotionInfo.getAppPromotionsProductList()) {
				if ("1".equals(prd.getIsSelected())) {
					System.out.println("是普通商品勾选");
					selectPrdappend(prd.getSysNo());
				}
			}
		}
		// 选择商品
		JSONObject param = new JSONObject();
		try {
			if (sysNobuffer != null && sysNobuffer.length() > 0) {
				param.put("productId", sysNobuffer.toString());
			}
			if (rulebuffer != null && rulebuffer.length() > 0) {
				param.put("saleRuleId", rulebuffer.toString());
			}
			if ((sysNobuffer == null || sysNobuffer.length() == 0)
					&& (rulebuffer == null || rulebuffer.length() == 0)) {
				// With nothing selected in either list, both keys are sent as "-1".
				param.put("productId", "-1");
				param.put("saleRuleId", "-1");
			}

		} catch (JSONException e) {
			e.printStackTrace();

		}

		((Cart4PromotionAty) context).executeNetDeal(context,
				((Cart4PromotionAty) context).mHandler,
				"ICart/SetSelectProduct", param, "ICartSetSelectProduct");

	}


	/**
	 * Adds a comma before each id except the first, so "11" then becomes "11,12".
	 */
	private StringBuffer selectPrdappend(String sysNo) {
		if (sysNobuffer.length() > 0) {
			sysNobuffer.append(",");
		}
		return sysNobuffer.append(sysNo);
	}

	/**
	 * 换购选择确认
	 */
	private void selectGiftDialog(String msg, final String sysNo,
								  final String proType, final String proSysNo, final String hitceng) {
		((Cart4PromotionAty) context).createDialog()
				.setMessage(msg)
				.setNegativeButton("否", null)
				.setPositiveButton("是",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							// On the positive button the gift request is sent; the negative button
							// just closes the dialog.
							selectProduct(sysNo, proType, proSysNo, hitceng);
						}
					}).show();

	}

/**
 * 换购商品
 * 
 */
public void selectProduct(String sysNo, String proType, String proSysNo,
		String hitceng) {
	// Sends ICart/SetSelectGift with the promotion type, promotion sysNo and tier; the sysNo
	// argument is not put into the request. A JSON error is logged and the object built so far is
	// still sent.
	JSONObject obj = new JSONObject();
	try {
		obj.put("Type", proType);
		obj.put("PromotionSysNo", proSysNo);
		obj.put("Ceng", hitceng);
	} catch (Exception e) {
		Lg.print("param", "." + e);
	}
	((Cart4PromotionAty) context).executeNetDeal(context,
				((Cart4PromotionAty) context).mHandler,
				"ICart/SetSelectGift", obj, "ICartSelectGift");
	}

	/**
	 * Worker thread carrying one quantity change; its run only posts to execHandler, so the
	 * network call starts on the handler's thread.
	 */
	private class MyTread extends Thread {

		String mProductSysNo;
		int m_CurQty;
		int m_OldQty;

		public MyTread(String productSysNo, int curQty, int oldQty) {
			mProductSysNo = productSysNo;
			m_CurQty = curQty;
			m_OldQty = oldQty;
		}

		@Override
		public void run() {
			ThreadUpdateQty(mProductSysNo, m_CurQty, m_OldQty);
		}
	}

	public void showKeyboard(int quantity, int length, String sysNo) {

		// Remembers quantity and product for itemsOnClick, then shows the keypad at the bottom
		// centre over the activity's keyboard anchor view and preloads it with the current
		// quantity.
		curQuantity = quantity;
		curSysNo = sysNo;

		keyboardPopup.showAtLocation((View) ((Cart4PromotionAty) context)
				.findViewById(R.id.cart_relativekeyboard), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
				0);
		keyboardPopup.initInputLable(quantity + "", length);

	}

	// 数量控制的处理
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			NBSEventTraceEngine.onClickEventEnter(v, this);
			// The popup closes on any click delivered here, before the key is checked.
			keyboardPopup.dismiss();
			switch (v.getId()) {
				case R.id.digitkeypad_ok:
					try {
						// Only OK with a non-empty value different from curQuantity sends an
						// update: curQuantity 2 and text "5" calls updateProduct(curSysNo, 5, 2),
						// while "2" does nothing. A value parseInt rejects is caught and logged.
						if (StringFunction.isNotNull(keyboardPopup.getTextValue())
								&& !keyboardPopup.getTextValue().equals(
								curQuantity + "")) {
							updateProduct(curSysNo, Integer.parseInt(keyboardPopup
									.getTextValue()), curQuantity);
						}
					} catch (Exception e) {
						e.printStackTrace();
						Lg.print("输入购物车商品错误", e);
					}
					break;
				default:
					break;
			}
			NBSEventTraceEngine.onClickEventExit();
		}
	};

}
