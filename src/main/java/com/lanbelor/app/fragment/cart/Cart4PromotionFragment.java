/*
 * Shows the promotion-aware shopping cart. Each resume requests the cart from the server, and
 * parse turns the reply into promotionInfo. setpromotionData then sets the has* flags from which
 * lists are non-empty, fills a list header with full-court promotion rows and rebuilds the
 * adapter. Checkout walks the same promotionInfo to build a "_"-separated selection string and
 * sends it for validation; the order screen opens when that request returns error "0", and error
 * "100" leads to login. Gift and add-on rows can be cancelled through a confirm dialog whose
 * request reply flows back through parse as a fresh cart.
 */
package com.lanbelor.app.fragment.cart;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbelor.app.R;
import com.lanbelor.app.activity.LoginAty;
import com.lanbelor.app.activity.MainActivity;
import com.lanbelor.app.activity.PromotionPrdsAty;
import com.lanbelor.app.activity.SubOrderAty;
import com.lanbelor.app.adapter.CartAdapter4Promotion;
import com.lanbelor.app.basic.BasicFragment;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.bean.CartFullProm;
import com.lanbelor.app.bean.CartMutilPrds;
import com.lanbelor.app.bean.CartPromotionInfo;
import com.lanbelor.app.bean.CartRulePrds;
import com.lanbelor.app.bean.CartSinglePrd;
import com.lanbelor.app.bean.CartappGift;
import com.lanbelor.app.bean.CartappProduct;
import com.lanbelor.app.tool.Lg;
import com.lanbelor.app.util.JsonUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("InflateParams")
@NBSInstrumented
public class Cart4PromotionFragment extends BasicFragment  implements View.OnClickListener{

	private ListView lvcart;
	private LinearLayout lineNull;
	private Button btnstroll;
	private RelativeLayout relativeAmt;
	private Button btnAmt;
	private TextView txtAmt,txttotal;
	public TextView txtdisc;
	private CartAdapter4Promotion cartAdapterPromotion;
	public CartPromotionInfo promotionInfo;
	float checkedTotalAmt;
	private View fullcourtView;
	private LinearLayout fuLayoutUP,fuLayout;
	/**
	 * Mirrors whether fuLayout is shown as toggled by tapping fuLayoutUP; it starts false, so the
	 * first tap shows the detail.
	 */
	private boolean isfuLayoutVisiable = false;
	/**
	 * These flags are set in setpromotionData, each true only when its list in promotionInfo is
	 * non-null and non-empty; btnAmtOnClick reads them to pick which lists to walk.
	 */
	public boolean hasFull = false;
	public boolean hasMutil = false;
	public boolean hasSingle = false;
	public boolean hasRule = false;
	public boolean hasGeneral = false;
	
	/**
	 * Guards setFullCourtData so the header view is inflated and added to the ListView once;
	 * headers stay attached across adapter changes, so adding again would stack duplicates.
	 */
	private boolean hasLVhead = false;
	
	/** 选中的商品   以","相隔,多个以"_"分隔*/
	private StringBuffer checkedProducts = new StringBuffer();
	
	@Override
	protected int create() {
		return R.layout.activity_cart4promotion;
	}

	@Override
	protected void initComp() {
		setTitle("购物车");
		navigationBar.display();
		commentTitle.hidden();
		navigationBar.displayLeftButton();
		navigationBar.displayRightText();
		navigationBar.leftBtn.setOnClickListener(this);
		navigationBar.rightText.setOnClickListener(this);
		lvcart = (ListView)findViewById(R.id.cart_lvProducts);
		lineNull = (LinearLayout)findViewById(R.id.cart_linenull);
		btnstroll = (Button)findViewById(R.id.cart_btnstroll);
		relativeAmt = (RelativeLayout)findViewById(R.id.cart_relativeAmt);
		btnAmt = (Button)findViewById(R.id.cart_btnAmt);
		txtAmt = (TextView)findViewById(R.id.cart_txttotalAmt);
		txtdisc = (TextView)findViewById(R.id.cart_discount);
		txttotal = (TextView)findViewById(R.id.cart_txttotal);
	}
	
	/**
	 * "1" means edit mode; null or any other value is normal mode. It is handed to each new
	 * CartAdapter4Promotion.
	 */
	private String status;

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.cart_btnstroll:
			//去逛逛
			btnstrollOnClick();
			break;
		case R.id.cart_btnAmt:
			//可以下单
			btnAmtOnClick();
			break;
		case R.id.activity_frame_title_txt_right:
			//编辑 或 取消
			rightBtnOnClick();
			break;

		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
	
	/**
	 * 可以下单
	 */
	private void btnAmtOnClick(){
		// Starts a fresh buffer so earlier taps do not leave stale entries; parse later reads this
		// same buffer when validation returns.
		checkedProducts = new StringBuffer();
		// Each multi group holds single items, and only items with a non-null product whose
		// isSelected is "1" are added.
		if (hasMutil) {
			for (CartMutilPrds mutilPrd : promotionInfo.getAppMutilProductList()) {
				if (mutilPrd.getAppSingleProductList() != null) {
					for (CartSinglePrd singlePrd : mutilPrd.getAppSingleProductList()) {
						if (singlePrd.getProduct() != null && "1".equals(singlePrd.getProduct().getIsSelected())) {
							checkedPrdappend(singlePrd.getProduct().getSysNo(), singlePrd.getProduct().getQuantity());
						}
					}
				}
			}
		}
		//判断选择到的款
		if (hasSingle) {
			for (CartSinglePrd singlePrd : promotionInfo.getAppSingleProductList()) {
				if (singlePrd.getProduct() != null && "1".equals(singlePrd.getProduct().getIsSelected())) {
					checkedPrdappend(singlePrd.getProduct().getSysNo(), singlePrd.getProduct().getQuantity());
				}
			}
		}
		// Sale-rule entries are written as "sysNo,SR,quantity" to tell them apart from plain
		// "sysNo,quantity" items. For example, product 101 with quantity 2 and rule 7 with
		// quantity 1 give "101,2_7,SR,1".
		if (hasRule) {
			for (CartRulePrds rule : promotionInfo.getAppSaleRuleList()) {
				if ("1".equals(rule.getIsSelected())) {
					if (checkedProducts.length() > 0) {checkedProducts.append("_");}
					checkedProducts.append(rule.getSysNo()+",SR,"+rule.getQuantity());
				}
			}
		}
		if (hasGeneral) {
			for (CartappProduct prd : promotionInfo.getAppPromotionsProductList()) {
				if ("1".equals(prd.getIsSelected())) {
					checkedPrdappend(prd.getSysNo(), prd.getQuantity());
				}
			}
		}
		// With nothing selected no request is sent; a dialog is shown and the progress bar hidden.
		if (checkedProducts.length() == 0) {
			showDialog("请勾选您要购买的商品");
			hiddenProgressBar();
		} else {
			JSONObject param = new JSONObject();
			try {
				param.put("cartProduct", checkedProducts.toString());
				param.put("isFrom", "cart");
			} catch (JSONException e) {
				e.printStackTrace();;
			}
			// The reply comes back to parse under the key "CheckValidateNew".
			executeNetDeal(getActivity(), mHandler, "IShopping/PromotionsCheckValidate", param, "CheckValidateNew");
			Lg.print("去结算: CheckValidate",param+"");
		}
	}
	
	/**
	 * Adds "_" only when the buffer already has content, so the string never starts with a
	 * separator; returns the same buffer.
	 */
	private StringBuffer checkedPrdappend(String sysNo,String quantity){
		if (checkedProducts.length() > 0) {checkedProducts.append("_");}
		return checkedProducts.append(sysNo+","+quantity);
	}
			
	
	/**
	 * Opens MainActivity on the "home" fragment and finishes the hosting activity, taking the cart
	 * screen off the back stack.
	 */
	private void btnstrollOnClick(){
		Intent intent = new Intent(getActivity(), MainActivity.class);
		intent.putExtra("fName", "home");
		startActivity(intent);
		getActivity().finish();
	}
	
	/**
	 * Flips status between "1" and "0" and sets the label to match. The adapter takes status in
	 * its constructor, so it must be rebuilt; this happens only once an adapter and cart data
	 * exist.
	 */
	private void rightBtnOnClick(){
		if (!"1".equals(status)) {
			status = "1";
			navigationBar.rightText.setText("取消");
		} else {
			status = "0";
			navigationBar.rightText.setText("编辑");
		}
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
	}

	@Override
	protected void initData() {

	}
	
	/**
	 * The reply is handled in parse under the key "Cartlist".
	 */
	protected void initCartData() {
		executeNetDeal(getActivity(), mHandler, "ICart/PromotionCart", "Cartlist");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Redraws the cart already held, before the new request returns; on first resume
		// promotionInfo is still null and only the request runs.
		if (promotionInfo != null) {
			setpromotionData();
		}
		//填充数据
		initCartData();
		Lg.print("cart---------", "onResume");
	}

	
	@Override
	public void parse(Basebean base){
		Lg.print(base.getRequestKey() + "", base.getData() + ".");
		// Checked before checkResult, so a validation reply with error "100" goes to login
		// whatever checkResult would decide.
		if ("CheckValidateNew".equals(base.getRequestKey()) && "100".equals(base.getError())) {
			//要登陆
			Intent intent = new Intent(getActivity(), LoginAty.class);
			startActivity(intent);
			
		}else if(checkResult(base)){//返回值正确
			// Each of these requests returns the whole cart, so every reply replaces promotionInfo
			// and redraws the screen.
			if("Cartlist".equals(base.getRequestKey())
					|| "cartupdate".equals(base.getRequestKey())
					|| "ICartSelectGift".equals(base.getRequestKey())
					|| "ICartSetSelectProduct".equals(base.getRequestKey())
					|| "cartdel".equals(base.getRequestKey())){
				// A non-"0" error still carries cart data: the message is toasted and the data
				// applied anyway.
				if (!"0".equals(base.getError())) {
					toast(base.getMessage() + "");
				}
				CartPromotionInfo curCartInfo = JsonUtil.parseObject(base.getData(), CartPromotionInfo.class);
				if (curCartInfo != null) {
					Lg.print(base.getRequestKey(), curCartInfo.getTotalSelectCount() + ".");
					Lg.print(base.getRequestKey(), curCartInfo + ".");
					
					promotionInfo = curCartInfo;
					lineNull.setVisibility(View.GONE);//null 布局
					lvcart.setVisibility(View.VISIBLE);
					relativeAmt.setVisibility(View.VISIBLE);//底部界面
					navigationBar.displayRightButton();
					// Keeps the right text in step with status after a reload.
					if (!"1".equals(status)) {
						navigationBar.rightText.setText("编辑");
					} else {
						navigationBar.rightText.setText("取消");
					}
					setpromotionData();
				}else {
					// curCartInfo is null here, so promotionInfo becomes null and the next
					// onResume skips the local redraw.
					promotionInfo = curCartInfo;
					showNullInterface();
				}
			}else if ("CheckValidateNew".equals(base.getRequestKey()) && "0".equals(base.getError())) {
				// checkedProducts still holds the string built in btnAmtOnClick, so the order
				// screen receives exactly the validated selection.
				if (checkedProducts.length() > 0) {
					
					Intent intent = new Intent(getActivity(), SubOrderAty.class);
					intent.putExtra("cartProduct", checkedProducts.toString());
					startActivity(intent);
				}
			}
		}
	}
	
	private void showNullInterface(){
		//购物车为空
		lineNull.setVisibility(View.VISIBLE);//null 布局
		relativeAmt.setVisibility(View.GONE);//底部界面
		navigationBar.hiddenRightButton();
		lvcart.setVisibility(View.GONE);
		navigationBar.hiddenRightText();
	}
	
	/**
	 * Each flag is recomputed from scratch, so a list that emptied since the last reply turns its
	 * flag off.
	 */
	private void setpromotionData() {
		if (promotionInfo.getAppFullPromotionList() != null) {
			if (promotionInfo.getAppFullPromotionList().size() > 0) {
				hasFull = true;		
			}else {
				hasFull = false;
			}
		} else {
			hasFull = false;
		}
		// Must run after hasFull is set, since setFullCourtData reads it; the header is filled
		// even if the cart then shows the empty view.
		setFullCourtData();
		
		if (promotionInfo.getAppMutilProductList() != null) {
			if (promotionInfo.getAppMutilProductList().size() > 0) {
				hasMutil = true;		
			}else {
				hasMutil = false;
			}
		} else {
			hasMutil = false;
		}
		
		if (promotionInfo.getAppSingleProductList() != null) {
			if (promotionInfo.getAppSingleProductList().size() > 0) {
				hasSingle = true;		
			}else {
				hasSingle = false;
			}
		} else {
			hasSingle = false;
		}
		
		if (promotionInfo.getAppSaleRuleList() != null) {
			if (promotionInfo.getAppSaleRuleList().size() > 0) {
				hasRule = true;		
			}else {
				hasRule = false;
			}
		} else {
			hasRule = false;
		}
		
		if (promotionInfo.getAppPromotionsProductList() != null) {
			if (promotionInfo.getAppPromotionsProductList().size() > 0) {
				hasGeneral = true;		
			}else {
				hasGeneral = false;
			}
		} else {
			hasGeneral = false;
		}
		
		// Promotions alone do not count as content: with no item list non-empty the empty view is
		// shown.
		if (hasGeneral || hasMutil || hasRule || hasSingle) {
			setCartLvAdapter();
		} else {
			showNullInterface();
		}
	}

	/** 给ListView set adapter 并且刷新*/
	private void setCartLvAdapter() {	
		// The discount line is the resource label followed by the fullwidth yuan sign and the
		// amount; with no amount it is blanked.
		if(promotionInfo != null && promotionInfo.getDisCountAmt() != null){
			txtdisc.setText(getResources().getString(R.string.cart_txtdisc)+"\uFFE5"+promotionInfo.getDisCountAmt());
		}else {
			txtdisc.setText("");
		}
	
		//每次都重新创建adapter并设置
		cartAdapterPromotion = new CartAdapter4Promotion(getActivity(), promotionInfo, status);
		lvcart.setAdapter(cartAdapterPromotion);
	}
	
	/** 
	 * 设置全场包邮和满赠详细信息
	 */
	private void setFullCourtData(){
		
		// The tap listener is attached once here and toggles fuLayout, keeping isfuLayoutVisiable
		// in step.
		if (!hasLVhead) {
			fullcourtView = LayoutInflater.from(getActivity()).inflate(R.layout.promotion_cart_full,null);
			lvcart.addHeaderView(fullcourtView);
			hasLVhead = true;
			fuLayout = (LinearLayout)fullcourtView.findViewById(R.id.promotion_cartfull_layout_detail);
			fuLayoutUP = (LinearLayout)fullcourtView.findViewById(R.id.promotion_cartfull_layout);
			fuLayoutUP.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					if (isfuLayoutVisiable) {
						fuLayout.setVisibility(View.GONE);
						isfuLayoutVisiable = false;
					} else {
						fuLayout.setVisibility(View.VISIBLE);
						isfuLayoutVisiable = true;
					}
					NBSEventTraceEngine.onClickEventExit();
				}
			});
		}
		//隐藏顶部布局
		fullcourtView.setVisibility(View.GONE);
		// Every section is hidden first, so sections from an earlier cart do not linger;
		// judgeFullPromotion shows again only those present now.
		fuLayoutUP.setVisibility(View.GONE);

		//隐藏顶部布局元素（textview）
		fullcourtView.findViewById(R.id.promotion_cartfull_mjTXT).setVisibility(View.GONE);
		fullcourtView.findViewById(R.id.promotion_cartfull_gift_layout).setVisibility(View.GONE);
		fullcourtView.findViewById(R.id.promotion_cartfull_add4moreTXT).setVisibility(View.GONE);
		fullcourtView.findViewById(R.id.promotion_cartfull_add4more_layout).setVisibility(View.GONE);
		//判断是否有满赠信息
		if (hasFull) {
			//展示数据
			fullcourtView.setVisibility(View.VISIBLE);
			fuLayoutUP.setVisibility(View.VISIBLE);
			
			// Entries are handled in list order. Entries of the same kind write into the same
			// views, so the last one's text is what stays.
			int fullsize = promotionInfo.getAppFullPromotionList().size();
			for (int i = 0; i < fullsize; i++) {
				judgeFullPromotion(i);
			}
			
		} else {
			fullcourtView.setVisibility(View.GONE);
			fuLayoutUP.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Dispatches on hitBaseType as the type list below describes; types outside it change nothing.
	 */
	private void judgeFullPromotion(final int i){
		//优惠类型“1”满减 “0”满赠,“8”满减包邮,“6”包邮，"7"加价购，"2"凑单免邮
		if (promotionInfo.getAppFullPromotionList().get(i).getHitBaseType().equals("8")) {
			//满减包邮
			((TextView)fullcourtView.findViewById(R.id.promotion_cartfull_mjTXT)).setText(" "+ promotionInfo.getAppFullPromotionList().get(i).getPromotionsTypeName());
			fullcourtView.findViewById(R.id.promotion_cartfull_mjTXT).setVisibility(View.VISIBLE);
			
		} else if("6".equals(promotionInfo.getAppFullPromotionList().get(i).getHitBaseType()) 
				|| "1".equals(promotionInfo.getAppFullPromotionList().get(i).getHitBaseType())
				|| "0".equals(promotionInfo.getAppFullPromotionList().get(i).getHitBaseType())){
			//包邮、满减、满赠
			TextView mzText = (TextView)fullcourtView.findViewById(R.id.promotion_cartfull_giftTXT);
			mzText.setText(" "+ promotionInfo.getAppFullPromotionList().get(i).getPromotionsWord());
			Drawable mz_up = getResources().getDrawable(R.drawable.settlement_dashedseparator);	
			Drawable mz_right = getResources().getDrawable(R.drawable.showgift_prdetail1);
			
			mz_up.setBounds(0, 0,mz_up.getMinimumWidth(), mz_up.getMinimumHeight());
			mz_right.setBounds(0, 0,mz_right.getMinimumWidth(), mz_right.getMinimumHeight());
			// Type "0" (gift) gets no right arrow, and its click handler does not open the
			// selection screen; types "6" and "1" get the arrow and open it.
			if (!"0".equals(promotionInfo.getAppFullPromotionList().get(i).getHitBaseType())) {
				mzText.setCompoundDrawables(null, mz_up, mz_right, null);
			} else {
				mzText.setCompoundDrawables(null, mz_up, null, null);
			}
					
			LinearLayout giftLayout = (LinearLayout)fullcourtView.findViewById(R.id.promotion_cartfull_gift_layout);
			giftLayout.setVisibility(View.VISIBLE);
			//转到赠品选择页面
			fullcourtView.findViewById(R.id.promotion_cartfull_giftTXT).setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					if (!"0".equals(promotionInfo.getAppFullPromotionList().get(i).getHitBaseType())) {
						if(promotionInfo.getAppFullPromotionList() != null && promotionInfo.getAppFullPromotionList().get(i) != null){
							startPromotionAty(promotionInfo.getAppFullPromotionList().get(i), "MZ0CartFull");
						}
					}	
					NBSEventTraceEngine.onClickEventExit();
				}
			});
			
			//显示赠品信息
			if (promotionInfo.getAppFullPromotionList().get(i).getAppSelectPromotion() != null
					&& promotionInfo.getAppFullPromotionList().get(i).getAppSelectPromotion().size() > 0 ) {
				
				// Only the products of the first selected-promotion group are listed.
				fullgiftaddview(giftLayout, promotionInfo.getAppFullPromotionList().get(i).getAppSelectPromotion().get(0).getAppSelectProduct(), "giftLayout", "", "","");
			} else if (giftLayout.getChildCount() >= 2) {
				// No selected gifts, so earlier rows are removed and the fixed first row is kept.
				giftLayout.removeViews(1, giftLayout.getChildCount() - 1);
			}
			
		}else if("7".equals(promotionInfo.getAppFullPromotionList().get(i).getHitBaseType())
				|| "2".equals(promotionInfo.getAppFullPromotionList().get(i).getHitBaseType())){
			//加价购，凑单免邮
			
			fullcourtView.findViewById(R.id.promotion_cartfull_add4moreTXT).setVisibility(View.VISIBLE);
			// Type "7" and type "2" entries share this one layout and text.
			LinearLayout moreLayout = (LinearLayout)fullcourtView.findViewById(R.id.promotion_cartfull_add4more_layout);
			moreLayout.setVisibility(View.VISIBLE);
			
			((TextView)fullcourtView.findViewById(R.id.promotion_cartfull_add4moreTXT)).setText(" "+promotionInfo.getAppFullPromotionList().get(i).getPromotionsWord());
			fullcourtView.findViewById(R.id.promotion_cartfull_add4moreTXT).setVisibility(View.VISIBLE);
			// Same screen as the gift rows but with the flag "HGCartFull", against "MZ0CartFull"
			// there.
			fullcourtView.findViewById(R.id.promotion_cartfull_add4moreTXT).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					if(promotionInfo.getAppFullPromotionList() != null && promotionInfo.getAppFullPromotionList().get(i) != null){
						startPromotionAty(promotionInfo.getAppFullPromotionList().get(i),"HGCartFull");
					}
					NBSEventTraceEngine.onClickEventExit();
				}
			});
			
			//显示已选的加价购、凑单商品
			if (promotionInfo.getAppFullPromotionList().get(i).getAppSelectPromotion() != null) {
				if (promotionInfo.getAppFullPromotionList().get(i).getAppSelectPromotion().size() > 0) {
					// Promotion type, sysNo and tier are passed as strings, so each listed row can
					// build its cancel request.
					fullgiftaddview(
							moreLayout,
							promotionInfo.getAppFullPromotionList().get(i).getAppSelectPromotion().get(0).getAppSelectProduct(),
							"moreLayout",
							promotionInfo.getAppFullPromotionList().get(i).getPromotionType()+"",
							promotionInfo.getAppFullPromotionList().get(i).getPromotionsSysNo()+"",
							promotionInfo.getAppFullPromotionList().get(i).getHitCeng()+"");
				} else {
					// With no selected products every row is removed.
					moreLayout.removeAllViews();
				}
			} else {
				moreLayout.removeAllViews();
			}
			
			
		
		}
		
	}
	
	/**
	 * Opens PromotionPrdsAty only when the promotion has a gift with at least one gift product. It
	 * passes the whole CartFullProm as a Serializable under "appGift", along with the flag.
	 */
	protected void startPromotionAty(CartFullProm cartFullProm,String intentFlag) {
		if (cartFullProm != null) {
			CartappGift appGift = cartFullProm.getAppGift();
			if (appGift != null
					&& appGift.getGiftProductList() != null
					&& appGift.getGiftProductList().size() >= 1) {
				Intent intent = new Intent(getActivity(), PromotionPrdsAty.class);
				Bundle bundle = new Bundle();
				
					bundle.putSerializable("appGift", cartFullProm);// 序列化
				
				bundle.putString("intentFlag", intentFlag);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
	}	
	
	
	/**
	 * 显示"已赠送: xxxxx" 或 "已赠加(凑单)"布局
	 * @param layout 显示以加提示内容的布局
	 * @param appProduct 数组
	 * @param type 布局类型(giftLayout:赠品布局,moreLayout:加价购，凑单免邮布局)
	 */
	private void  fullgiftaddview(LinearLayout layout,List<CartappProduct> appProduct,String type,final String proType,final String proSysNo,final String hitceng){
		// A null list leaves the layout untouched.
		if (appProduct != null) {
			//移除已添加的数据，保留"已赠加(凑单)"布局
			if (layout.getChildCount() >= 2) {
				// Keeps the first child, the fixed label row, and drops rows added earlier. For
				// moreLayout, removeAllViews below clears that first child too.
				layout.removeViewsInLayout(1, layout.getChildCount()-1);
			}
			int size = appProduct.size();
			// Gift rows read "  name   x   quantity", for example "  Tea   x   2", and are not
			// clickable.
			if (type.equals("giftLayout")) {
				for(int i = 0; i < size; i++){
					View item = LayoutInflater.from(getActivity()).inflate(R.layout.promotion_cartfull_gift, null);
					((TextView)item.findViewById(R.id.promotion_cartfull_giftTXT)).setText("  "+appProduct.get(i).getProductName()+"   x   "+appProduct.get(i).getQuantity());
					layout.addView(item);
				}
			} else if (type.equals("moreLayout")) {
				layout.removeAllViews();
				for(int i = 0; i < size; i++){
					View item = LayoutInflater.from(getActivity()).inflate(R.layout.text_layout, null);
					final TextView text = ((TextView)item.findViewById(R.id.promotion_TXT));
					final String namePrd = ""+appProduct.get(i).getProductName();
					// Add-on rows also show "￥" and the price; tapping one asks whether to cancel
					// it.
					text.setText("   "+appProduct.get(i).getProductName()+"  x "+appProduct.get(i).getQuantity()+"  ￥"+appProduct.get(i).getPrice());
					layout.addView(item);
					//取消选择的赠品
					text.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							NBSEventTraceEngine.onClickEventEnter(v, this);
							selectGiftDialog("你确定要取消: \n"+namePrd,"-1",proType,proSysNo,hitceng);
							NBSEventTraceEngine.onClickEventExit();
						}
					});
				}
			}
		}
	}

	/**
	 * 1.从左到右3个TextView（总金额，减免的钱，共XX件）
	 * 2.最右边的购买按钮
	 * */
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
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		promotionInfo = null;
	}
	
	/**
	 * 确认后取消已选择的赠品
	 * @param msg
	 * @param sysNo
	 */
	private void selectGiftDialog(String msg,final String sysNo, final String proType,final String proSysNo,final String hitceng){
		// A null negative listener just dismisses the dialog; "是" sends the cancel request.
		createDialog().setMessage(msg).setNegativeButton("否", null).setPositiveButton("是", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				selectProduct(sysNo,proType,proSysNo,hitceng);
			}
		}).show();
	}
	
	/**
	 * Posts the promotion type, sysNo and tier; the reply, keyed "ICartSelectGift", is handled in
	 * parse as a full cart reload.
	 */
	public void selectProduct(String sysNo,String proType,String proSysNo,String hitceng){
		JSONObject obj = new JSONObject();
		try {
			obj.put("Type", proType);
			obj.put("PromotionSysNo", proSysNo);
			obj.put("Ceng", hitceng);
		} catch (Exception e) {
			Lg.print("param", "."+e);
		}
		executeNetDeal(getActivity(), mHandler, "ICart/SetSelectGift", obj, "ICartSelectGift");
	}
}
