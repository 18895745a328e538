/*
 * Shows the promotion shopping cart and sends the user to checkout. Each onResume requests the
 * cart. Replies are matched in parse by the request key passed to executeNetDeal, and cart replies
 * become promotionInfo. setpromotionData then derives the has* flags, which choose between the
 * product list and the empty layout and drive the full-promotion header. Checkout builds
 * checkedProducts from the selected items and sends a validation request. The validation reply
 * forwards that same string to SubOrderAty, so it must stay unchanged between the click and the
 * reply. Clicks on gifts and add-ons either open PromotionPrdsAty or send a cancel request, and
 * that reply reloads the cart through parse.
 */
package com.lanbelor.app.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbelor.app.R;
import com.lanbelor.app.adapter.CartAdapter4Promotion;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.bean.CartFullProm;
import com.lanbelor.app.bean.CartMutilPrds;
import com.lanbelor.app.bean.CartPromotionInfo;
import com.lanbelor.app.bean.CartRulePrds;
import com.lanbelor.app.bean.CartSinglePrd;
import com.lanbelor.app.bean.CartappGift;
import com.lanbelor.app.bean.CartappProduct;
import com.lanbelor.app.bean.CartappSelectPromotion;
import com.lanbelor.app.tool.Lg;
import com.lanbelor.app.util.JsonUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Cart4PromotionAty extends BasicActivity implements View.OnClickListener {

	/**
	 * Read and flipped only on the single pass that inflates the header, so the detail layout
	 * starts out visible and the flag ends up true.
	 */
	private boolean isfuLayoutVisiable = false;// 记录以及清空折叠按钮是否可见
	private LinearLayout fuLayout;// 满减折叠布局
	/**
	 * Each has* flag is set by setpromotionData and is true only when its list is non-null and
	 * non-empty. btnAmtOnClick reads the flags to decide which lists to walk.
	 */
	public boolean hasFull=false;
	public boolean hasMutil=false;
	public boolean hasSingle=false;
	public boolean hasRule=false;
	public boolean hasGeneral=false;

	private CartAdapter4Promotion cartAdapterPromotion;// 促销商品适配器

	private ListView lvcart;
	private TextView txtAmt;// 应付款
	private Button btnAmt;// 去付款按钮
	
	private Button btnstroll;//逛逛按钮
	private LinearLayout lineNull;//没有商品时显示的布局，包括btnstroll按钮
	private RelativeLayout relativeAmt;//底部应付款布局

	/**
	 * "1" means edit mode. Any other value, including the initial null, means normal mode. The
	 * value is handed to each new adapter.
	 */
	private String status;// 状态
	private View fullcourtView;// 满减view，在满减活动标签显示是将view加入listview

	/**
	 * Keeps the header from being added to the ListView more than once across cart refreshes.
	 */
	private boolean hasLVhead = false;// 促销商品ListView是否已经含有满减 view

	public TextView txtdisc;//总共优惠金额
	private TextView txttotal;//结算商品总金额
	private ImageView btnSelectAllImg, btnSelectAllImgEdit;//全选图标（结算栏、编辑栏）
	private boolean selectAll;//是否全选

	/**
	 * Example: product 5 with quantity 2, then rule 9 with quantity 1, gives "5,2_9,SR,1".
	 */
	private StringBuffer checkedProducts = new StringBuffer();//选中的商品编码和数量的集合，编码和数量以逗号隔开

	public CartPromotionInfo promotionInfo;//购物车信息的实体类

	float checkedTotalAmt;//选中商品金额

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cart4promotion);

		navigationBar.display();
		commentTitle.hidden();
		cartIcon.hiddenImgSrc();
	}

	@Override
	protected void initComp() {
		setTitle("购物车");
		
		navigationBar.displayLeftButton();
		navigationBar.displayRightText();
		// These listeners are set again in initListener; setting the same listener twice has no
		// extra effect.
		navigationBar.leftBtn.setOnClickListener(this);
		navigationBar.rightText.setOnClickListener(this);

		lvcart = (ListView) findViewById(R.id.cart_lvProducts);

		lineNull = (LinearLayout) findViewById(R.id.cart_linenull);


		btnstroll = (Button) findViewById(R.id.cart_btnstroll);
		relativeAmt = (RelativeLayout) findViewById(R.id.cart_relativeAmt);
		btnAmt = (Button) findViewById(R.id.cart_btnAmt);

		txtAmt = (TextView) findViewById(R.id.cart_txttotalAmt);
		txtdisc = (TextView) findViewById(R.id.cart_discount);
		txttotal=(TextView) findViewById(R.id.cart_txttotal);
		btnSelectAllImg = (ImageView) findViewById(R.id.cart_selectAllImg);
		btnSelectAllImgEdit = (ImageView) findViewById(R.id.cart_selectAllImgEdit);
	}

	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.cart_btnstroll:
			btnstrollOnClick();
			break;
		case R.id.cart_btnAmt:
			btnAmtOnClick();
			break;
		case R.id.activity_frame_title_btn_left:
			finish();
			break;
		case R.id.cart_selectAllImg:// 全选：再点一次全不选，服务器返回的金额由回调显示
			selectAll = !selectAll;
			btnSelectAllImg.setImageResource(selectAll ? R.drawable.icon_circle_choose : R.drawable.icon_circle_nochoose);
			new CartAdapter4Promotion(this, promotionInfo, selectAll);
			break;
		// This case has no break, so it runs on into default, which only breaks.
		case R.id.activity_frame_title_txt_right:
			rightBtnOnClick();

		default:
			break;
		}
	}

	/**
	 * 促销结算
	 */
	//组装要购买的商品参数
	private void btnAmtOnClick() {// 不要在onclick写具体方法
		// Rebuilt on every click so that selections from an earlier click do not pile up. parse
		// later sends this exact string to SubOrderAty.
		checkedProducts = new StringBuffer();
		
		if (hasMutil) {//遍历Mutil购物车里的商品
			for (CartMutilPrds mutilPrd : promotionInfo.getAppMutilProductList()) {
				if (mutilPrd.getAppSingleProductList()!= null) {
					for (CartSinglePrd singlePrd : mutilPrd.getAppSingleProductList()) {
						// A product counts only when it is non-null and isSelected is exactly "1".
						// Null, "0" or any other value is skipped.
						if (singlePrd.getProduct() != null&&"1".equals(singlePrd.getProduct().getIsSelected())) {
							checkedPrdappend(
									singlePrd.getProduct().getSysNo(), singlePrd
											.getProduct().getQuantity());
						}
					}
				}
			}
		}
	   if (hasSingle) {//遍历Single购物车里的商品
			for (CartSinglePrd singlePrd : promotionInfo.getAppSingleProductList()) {
				if (singlePrd.getProduct() != null&& "1".equals(singlePrd.getProduct().getIsSelected())) {
					checkedPrdappend(singlePrd.getProduct().getSysNo(),
							singlePrd.getProduct().getQuantity());
				}
			}
		}
	   // Rule entries put an "SR" marker between code and quantity, for example "12,SR,3". The
	   // separator is written here by hand because checkedPrdappend writes only two fields.
	   if (hasRule) {//遍历购物车时规则里的商品
			for (CartRulePrds rule : promotionInfo.getAppSaleRuleList()) {
				if ("1".equals(rule.getIsSelected())) {
					if (checkedProducts.length() > 0) {
						checkedProducts.append("_");
					}
					checkedProducts.append(rule.getSysNo() + ",SR,"
							+ rule.getQuantity());
				}
			}
		}
	   if (hasGeneral) {//遍历购物车中源购物车商品
			for (CartappProduct prd : promotionInfo
					.getAppPromotionsProductList()) {
				if("1".equals(prd.getIsSelected())) {
					checkedPrdappend(prd.getSysNo(), prd.getQuantity());
				}
			}
		}
	    // When nothing is selected, no request is sent and only the toast and the hidden progress
	    // bar result.
	    if (checkedProducts.length() == 0) {//判断是否没有商品购买
			// 提示选择商品
			Toast.makeText(this, "没有商品可购买", Toast.LENGTH_LONG).show();
			hiddenProgressBar();
		} else {
			JSONObject param = new JSONObject();
			try {
				param.put("cartProduct", checkedProducts.toString());
				param.put("isFrom", "cart");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The reply comes back under key CheckValidateNew. In parse, error "100" opens
			// LoginAty and error "0" opens SubOrderAty.
			executeNetDeal(this, mHandler, "IShopping/PromotionsCheckValidate", param, "CheckValidateNew");
			Lg.print("去结算: CheckValidate", param + "");
		}
		
	}

	/**
	 * 对哪些选中的商品进行遍历,并拼接到相应的字符串上
	 */
	private StringBuffer checkedPrdappend(String SysNo, String Quantity) {
		// The underscore goes only between entries. Appending "5,1" to an empty buffer and then
		// "9,2" gives "5,1_9,2". Callers ignore the returned buffer.
		if (checkedProducts.length() > 0) {
			checkedProducts.append("_");
		}
		return checkedProducts.append(SysNo + "," + Quantity);
	}


	/**
	 * 逛逛
	 */
	private void btnstrollOnClick(){
		Intent intent=new Intent(Cart4PromotionAty.this,
				MainActivity.class);
		// MainActivity receives "home" under fName. finish removes the cart from the back stack.
		intent.putExtra("fName", "home");
		startActivity(intent);
		finish();
	}
	
	// 去逛逛跳到首页


	/**
	 * 右边按钮点击事件
	 */
	private void rightBtnOnClick() {
		// A null status counts as not editing, so the first tap switches to edit mode and shows
		// "完成".
		if (!"1".equals(status)) {
			status = "1";
			navigationBar.rightText.setText("完成");
		} else {
			status = "0";
			navigationBar.rightText.setText("编辑");
		}

		// The list is redrawn only once an adapter and cart data exist. Before that, the new
		// status takes effect when the next cart reply reaches parse.
		if (cartAdapterPromotion != null && promotionInfo != null) {
			setCartLvAdapter();
		}
	}

	@Override
	protected void initListener() {
		btnAmt.setOnClickListener(this);
		navigationBar.leftBtn.setOnClickListener(this);
		navigationBar.rightText.setOnClickListener(this);
		btnstroll.setOnClickListener(this);
		btnSelectAllImg.setOnClickListener(this);
	}

	@Override
	protected void initData() {

	}

	/**
	 * 获取购物车商品的方法
	 */
	protected void initCartData() {
		// The reply is tagged "Cartlist" and takes the cart-refresh path in parse.
		executeNetDeal(getActivity(), mHandler, "ICart/PromotionCart",
				"Cartlist");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 每次进入购物车重新请求购物车的接口，加载数据
		if (promotionInfo != null) {
			setpromotionData();
		}
		initCartData();
		Lg.print("cart---------", "onResume");
	}

	@Override
	public void parse(Basebean base) {
		Lg.print(base.getRequestKey() + "", base.getData() + ".");
		// This branch is tested before checkResult, so a CheckValidateNew reply with error "100"
		// opens the login screen whatever checkResult would return.
		if("CheckValidateNew".equals(base.getRequestKey())&&"100".equals(base.getError())){
			Intent intent=new Intent(Cart4PromotionAty.this,LoginAty.class);
			startActivity(intent);
		}else if (checkResult(base)) {
			// Every cart-changing request (list, update, gift selection, product selection,
			// delete) returns the whole cart, so they all share this refresh path.
			if ("Cartlist".equals(base.getRequestKey())
					|| "cartupdate".equals(base.getRequestKey())
					|| "ICartSelectGift".equals(base.getRequestKey())
					|| "ICartSetSelectProduct".equals(base.getRequestKey())
					||"cartdel".equals(base.getRequestKey())) {
				// A nonzero error is only shown as a toast. The data is still parsed and drawn
				// below.
				if(!"0".equals(base.getError())){
				toast(base.getMessage() + "");
				}
				CartPromotionInfo curCartInfo = JsonUtil.parseObject(
						base.getData(), CartPromotionInfo.class);
				if (curCartInfo != null) {
					Lg.print(base.getRequestKey(),
							curCartInfo.getTotalSelectCount() + ".");
					Lg.print(base.getRequestKey(), curCartInfo + ".");
					promotionInfo = curCartInfo;

					lineNull.setVisibility(View.GONE);
					lvcart.setVisibility(View.VISIBLE);
					relativeAmt.setVisibility(View.VISIBLE);
					navigationBar.displayRightButton();
					// Restores the label for the current mode, because showNullInterface may have
					// hidden the right-hand controls.
					if (!"1".equals(status)) {
						navigationBar.rightText.setText("编辑");
					} else {
						navigationBar.rightText.setText("完成");
					}

					setpromotionData();
				} else {
					// Setting promotionInfo to null means the next onResume skips setpromotionData
					// until a new cart arrives.
					promotionInfo = curCartInfo;
					showNullInterface();//当购物车为空时
				}
				
			} else if ("CheckValidateNew".equals(base.getRequestKey())
					&& "0".equals(base.getError())) {
				// Opens the order screen only when the validated selection string is non-empty.
				if (checkedProducts.length() > 0) {
					Intent intent = new Intent(Cart4PromotionAty.this,
							SubOrderAty.class);
					intent.putExtra("cartProduct", checkedProducts.toString());
					startActivity(intent);
				}
			}
		}
	}

	/**
	 * Hides the list, the total bar and both right-hand navigation controls. The next non-null
	 * cart reply in parse shows them again.
	 */
	private void showNullInterface() {
		lineNull.setVisibility(View.VISIBLE);
		relativeAmt.setVisibility(View.GONE);
		navigationBar.hiddenRightButton();
		lvcart.setVisibility(View.GONE);
		
		navigationBar.hiddenRightText();
	}

	private void setpromotionData() {
		if (promotionInfo.getAppFullPromotionList()!= null) {//遍历是否有满减
			if (promotionInfo.getAppFullPromotionList().size() > 0) {
				hasFull=true;
			}else{
				hasFull=false;
			}
		}else{
			hasFull=false;
		}

		// Called as soon as hasFull is set, because setFullCourtData reads only that flag. It must
		// also run before setCartLvAdapter, so the header is attached before the first setAdapter
		// call.
		setFullCourtData();
		if (promotionInfo.getAppMutilProductList()!= null) {//遍历是否有组合购
			if (promotionInfo.getAppMutilProductList().size() > 0) {
				hasMutil=true;
			}else{
				hasMutil=false;
			}
		}else{
			hasMutil=false;
		}
		if (promotionInfo.getAppSingleProductList() != null) {//遍历是否有加价购
			if (promotionInfo.getAppSingleProductList().size() > 0) {
				hasSingle=true;
			}else{
				hasSingle=false;
			}
		}else{
			hasSingle=false;
		}
		if (promotionInfo.getAppSaleRuleList()!= null) {//遍历是否有循环购
			if (promotionInfo.getAppSaleRuleList().size() > 0) {
				hasRule=true;
			}else{
				hasRule=false;
			}
		}else{
			hasRule=false;
		}
		if(promotionInfo.getAppPromotionsProductList()!= null) {//普通购物车商品
			if (promotionInfo.getAppPromotionsProductList().size() > 0) {
				hasGeneral=true;
			}else{
				hasGeneral=false;
			}
		}else{
			hasGeneral=false;
		}
		
		// The full-promotion list is not counted here. A cart holding only full promotions
		// therefore shows the empty layout.
		if (!hasGeneral&&!hasMutil&&!hasRule && !hasSingle) {
		
			showNullInterface();

		} else {

			setCartLvAdapter();

		}

	}

	private void setCartLvAdapter() {
		// The discount line is blank when the cart carries no discount amount.
		if(promotionInfo !=null && promotionInfo.getDisCountAmt() !=null){
			txtdisc.setText(getResources().getString(R.string.cart_txtdisc)
					+ "￥" + promotionInfo.getDisCountAmt());// 总优惠金额在购物车列表中	
		}else{
			txtdisc.setText("");
		}
		
		// A new adapter is built on every call, with the current status, so rows redraw in edit or
		// normal mode.
		cartAdapterPromotion = new CartAdapter4Promotion(this, promotionInfo,
				status);
		
		lvcart.setAdapter(cartAdapterPromotion);
	}
	
	/**
	 * 满减处理
	 */
	@SuppressLint("InflateParams")
	private void setFullCourtData() {
		// The header is inflated and attached only once. Older Android versions reject
		// addHeaderView after an adapter is set, and the call order in setpromotionData keeps this
		// step first.
		if (!hasLVhead) {//如果满减view没有加载
			fullcourtView = LayoutInflater.from(getActivity()).inflate(
					R.layout.promotion_cart_full, null);
			lvcart.addHeaderView(fullcourtView);
			hasLVhead = true;
			fuLayout = (LinearLayout) fullcourtView
					.findViewById(R.id.promotion_cartfull_layout_detail);
			if (isfuLayoutVisiable) {
				fuLayout.setVisibility(View.GONE);
				isfuLayoutVisiable = false;
			} else {
				fuLayout.setVisibility(View.VISIBLE);
				isfuLayoutVisiable = true;
			}

		}

		// Every section is hidden first. judgeFullPromotion then shows only the sections that
		// match the current promotions, so sections left over from an earlier cart do not remain.
		fullcourtView.setVisibility(View.GONE);
		fullcourtView.findViewById(R.id.promotion_cartfull_mjTXT)
				.setVisibility(View.GONE);
		fullcourtView.findViewById(R.id.promotion_cartfull_gift_layout)
				.setVisibility(View.GONE);
		fullcourtView.findViewById(R.id.promotion_cartfull_add4moreTXT)// 加价购布局
				.setVisibility(View.GONE);
		fullcourtView.findViewById(
				R.id.promotion_cartfull_add4more_layout).setVisibility(
				View.GONE);
		if (hasFull) {//如果有满减
			fullcourtView.setVisibility(View.VISIBLE);
			int fullsize = promotionInfo.getAppFullPromotionList().size();
			// All promotions share the same section views. With two "8" promotions, for example,
			// mjTXT ends up showing the second one's type name.
			for (int i = 0; i < fullsize; i++) {
				judgeFullPromotion(i);// 循环判断是否含有满减赠
			}

		} else {
			fullcourtView.setVisibility(View.GONE);
		}
		
	}

	private void judgeFullPromotion(final int i) {
		// Groups by hitBaseType: "8" fills the mjTXT line with the type name, "6", "1" and "0"
		// fill the gift section, and "7" and "2" fill the add-on section. Any other code changes
		// nothing.
		if ("8".equals(promotionInfo.getAppFullPromotionList().get(i)
				.getHitBaseType())) {
			TextView mjText = (TextView) fullcourtView
					.findViewById(R.id.promotion_cartfull_mjTXT);
			mjText.setText(" "
					+ promotionInfo.getAppFullPromotionList().get(i)
							.getPromotionsTypeName());

			fullcourtView.findViewById(R.id.promotion_cartfull_mjTXT)
					.setVisibility(View.VISIBLE);
		}

		else if ("6".equals(promotionInfo.getAppFullPromotionList().get(i)
				.getHitBaseType())
				|| "1".equals(promotionInfo.getAppFullPromotionList().get(i)
						.getHitBaseType())
				|| "0".equals(promotionInfo.getAppFullPromotionList().get(i)
						.getHitBaseType())) {// 满赠

			TextView mzText = (TextView) fullcourtView
					.findViewById(R.id.promotion_cartfull_giftTXT);
			mzText.setText(" "
					+ promotionInfo.getAppFullPromotionList().get(i)
							.getPromotionsWord());
			Drawable mz_up = getResources().getDrawable(
					R.drawable.settlement_dashedseparator);
			Drawable mz_right = getResources().getDrawable(
					R.drawable.showgift_prdetail1);
			mz_up.setBounds(0, 0, mz_up.getMinimumWidth(),
					mz_up.getMinimumHeight());
			mz_right.setBounds(0, 0, mz_right.getMinimumWidth(),
					mz_right.getMinimumHeight());
			// Type "0" gets no right-hand arrow, and its click handler below also does nothing.
			// Only "6" and "1" open the gift chooser.
			if(!"0".equals(promotionInfo.getAppFullPromotionList().get(i)
				.getHitBaseType())){
			mzText.setCompoundDrawables(null, mz_up, mz_right, null);

			}else{
				mzText.setCompoundDrawables(null, mz_up, null, null);
			}

			LinearLayout giftLayout = (LinearLayout) fullcourtView
					.findViewById(R.id.promotion_cartfull_gift_layout);
			giftLayout.setVisibility(View.VISIBLE);
			// The listener captures index i and reads promotionInfo when clicked, so it acts on
			// whichever cart is loaded at that time.
			fullcourtView.findViewById(R.id.promotion_cartfull_giftTXT).setOnClickListener(new View.OnClickListener() {

				@Override
		public void onClick(View v) {
			if(!"0".equals(promotionInfo.getAppFullPromotionList().get(i)
					.getHitBaseType())){
			if (promotionInfo.getAppFullPromotionList() != null&&promotionInfo.getAppFullPromotionList().get(i)!=null) {
				startPromotionAty(promotionInfo.getAppFullPromotionList().get(i), "MZ0CartFull");	
				}
			}

		}
	});
			// Only the first selected promotion's products are listed. When none is selected, the
			// first child stays and the rest are removed.
			if(promotionInfo.getAppFullPromotionList().get(i).getAppSelectPromotion()!=null&&promotionInfo.getAppFullPromotionList().get(i).getAppSelectPromotion().size()>0)
			//每次使用前先清空giftLayout
			fullgiftaddview(giftLayout, promotionInfo
					.getAppFullPromotionList().get(i).getAppSelectPromotion().get(0).getAppSelectProduct(),
					"giftLayout","","","");
			else if(giftLayout.getChildCount()>=2)
				giftLayout.removeViews(1, giftLayout.getChildCount()-1);
			
     
		} else if ("7".equals(promotionInfo.getAppFullPromotionList().get(i)
				.getHitBaseType())
				|| "2".equals(promotionInfo.getAppFullPromotionList().get(i)
						.getHitBaseType()))// 加价购
		{
			fullcourtView.findViewById(R.id.promotion_cartfull_add4moreTXT)
					.setVisibility(View.VISIBLE);
			LinearLayout moreLayout = (LinearLayout) fullcourtView
					.findViewById(R.id.promotion_cartfull_add4more_layout);
			moreLayout.setVisibility(View.VISIBLE);
			TextView moreText = (TextView) fullcourtView
					.findViewById(R.id.promotion_cartfull_add4moreTXT);
			moreText.setText(" "
					+ promotionInfo.getAppFullPromotionList().get(i)
							.getPromotionsWord());
			fullcourtView.findViewById(R.id.promotion_cartfull_add4moreTXT)
					.setVisibility(View.VISIBLE);
			fullcourtView.findViewById(R.id.promotion_cartfull_add4moreTXT)
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							if (promotionInfo.getAppFullPromotionList() != null&&promotionInfo.getAppFullPromotionList().get(i)!=null) {
								startPromotionAty(promotionInfo
										.getAppFullPromotionList().get(i), "HGCartFull");
							}

						}
					});
			// Type, promotion number and hitCeng are passed as strings, so a click on an add-on
			// row can build the cancel request. With no selection, the layout is cleared
			// completely.
			if (promotionInfo.getAppFullPromotionList().get(i)
					.getAppSelectPromotion() != null) {
				if (promotionInfo.getAppFullPromotionList().get(i)
						.getAppSelectPromotion().size() > 0) {

					fullgiftaddview(
							moreLayout,
							promotionInfo.getAppFullPromotionList().get(i)
									.getAppSelectPromotion().get(0)
									.getAppSelectProduct(), "moreLayout",
							promotionInfo.getAppFullPromotionList().get(i)
									.getPromotionType() + "",
							promotionInfo.getAppFullPromotionList().get(i)
									.getPromotionsSysNo()+"",
							promotionInfo.getAppFullPromotionList().get(i)
									.getHitCeng()+"");
				} else {
					moreLayout.removeAllViews();
				}
			} else {
				moreLayout.removeAllViews();
			}

		}

	}
	/**
	 * 启动赠品界面
	 * @param cartFullProm
	 * @param intentFlag
	 */
	protected void startPromotionAty(CartFullProm cartFullProm, String intentFlag) {
		// The chooser opens only when the promotion has at least one gift product. Otherwise the
		// click does nothing.
		if (cartFullProm != null) {
			CartappGift appGift = cartFullProm.getAppGift();
			if (appGift != null && appGift.getGiftProductList() != null
					&& appGift.getGiftProductList().size() >= 1) { // 至少有一种赠品
				Intent intent = new Intent(this, PromotionPrdsAty.class);
				Bundle bundle = new Bundle();
				// The whole CartFullProm is passed as a Serializable under "appGift". intentFlag
				// ("MZ0CartFull" or "HGCartFull") tells PromotionPrdsAty which kind of entry
				// opened it.
				bundle.putSerializable("appGift", cartFullProm);
				bundle.putString("intentFlag", intentFlag);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
	}
		/**
		 * 
		 * @param layout
		 * @param appProduct 赠品的集合
		 * @param type  用来判断是被选中的赠品还是加价购的商品
		 * @param hitceng
		 */
	@SuppressLint("InflateParams")
	private void fullgiftaddview(LinearLayout layout,
			final List<CartappProduct> appProduct, String type,
			final String proType,final String proSysNo,final String hitceng) {	
		// A null product list leaves the layout exactly as it is.
		if(appProduct != null){
			
			// Keeps child 0 and drops the rows added by earlier calls, so the rows do not double
			// up on each refresh.
			if(layout.getChildCount()>=2){
			layout.removeViewsInLayout(1, layout.getChildCount()-1);
			}

		    
	    final int size = appProduct.size();
		if(type.equals("giftLayout")){
			for (int i = 0; i < size; i++) {
				
				View giftView = LayoutInflater.from(getActivity()).inflate(
						R.layout.promotion_cartfull_gift, null); 
				TextView giftText = (TextView) giftView
						.findViewById(R.id.promotion_cartfull_giftTXT);
				// For example, a gift named A with quantity 2 gives a row reading "  A   x   2".
				giftText.setText("  "
						+ appProduct.get(i).getProductName() + "   x   "+ appProduct.get(i).getQuantity());
				
				
				layout.addView(giftView);
		  }
		}else if(type.equals("moreLayout")){
			// Unlike the gift layout, the add-on layout loses every child, including the first.
			layout.removeAllViews();//每次进到此方法先remove掉以前的所有view
		   for(int i=0;i<size;i++){
		    View moreView = LayoutInflater.from(getActivity()).inflate(
						R.layout.text_layout, null);
		    TextView moreText = (TextView) moreView.findViewById(R.id.promotion_TXT);
		
		      // Copied into a final local so the click listener can show it in the confirmation
		      // dialog.
		      final String namePrd=appProduct.get(i).getProductName()+"";
		    moreText.setText("   "+appProduct.get(i).getProductName() + "  x "+appProduct.get(i).getQuantity() +"  ￥"+ appProduct.get(i).getPrice());
	        layout.addView(moreView);
		    moreText.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						// "-1" is passed as sysNo, but selectProduct does not send sysNo. The
						// request identifies the promotion by type, promotion number and ceng
						// only.
						selectGiftDialog("你确定要取消: \n"
								+ namePrd, "-1",proType, proSysNo, hitceng);
						
					}
				});
					
			}
		}

	}
	
	} 
	public TextView getTxtAmt() {
		return txtAmt;
	}

	public Button getBtnAmt() {
		return btnAmt;
	}

	public TextView getTxttotal() {
		return txttotal;
	}

	public RelativeLayout getRelativeAmt() {
		return relativeAmt;
	}

	public ImageView getBtnSelectAllImg() {
		return btnSelectAllImg;
	}

	public ImageView getBtnSelectAllImgEdit() {
		return btnSelectAllImgEdit;
	}

	/**
	 * Changes only the flag and leaves the select-all icon as it is. The next tap in onClick
	 * inverts this value.
	 */
	public void setSelectAll(boolean selectAll) {
		this.selectAll = selectAll;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared after the base class has finished its teardown.
		this.promotionInfo = null;

	}

	private void selectGiftDialog(String msg,
			final String sysNo,final String proType,final String proSysNo,final String hitceng) {
		// "否" has no listener and only closes the dialog. "是" sends the cancel request.
		createDialog().setMessage(msg).setNegativeButton("否", null)
				.setPositiveButton("是", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						selectProduct(sysNo,proType,proSysNo,hitceng);
					}
				}).show();
	}
	/**
	 * 将所取消的信息传给网络请求，进面重新请求
	 * @param sysNo
	 * @param proType
	 * @param proSysNo
	 * @param hitceng
	 */
	public void selectProduct(String sysNo,String  proType,String  proSysNo,String  hitceng) {
		
		// If a put fails, the error is logged and the request is still sent with whatever fields
		// were already added.
		JSONObject obj = new JSONObject();
		try {
			obj.put("Type", proType);
			obj.put("PromotionSysNo", proSysNo);
			obj.put("Ceng", hitceng);
		} catch (Exception e) {
			Lg.print("param", "." + e);
		}
		// The reply key ICartSelectGift takes the cart-refresh path in parse, so the header and
		// list redraw with the add-on removed.
		executeNetDeal(this, mHandler, "ICart/SetSelectGift", obj,
				"ICartSelectGift");
	}

	
}
