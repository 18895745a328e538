/*
 * Order confirmation screen: it sends the checked cart products from the launching intent to the
 * server, gets back a priced checkout summary (ShoppingInfo), and draws the address, deductions,
 * product lists and totals from it. Each user choice goes out as its own request: delivery,
 * payment, invoice, points, balance, gift card and coupon. Replies arrive in parse, where the
 * request key picks the branch; a successful branch replaces shoppingInfo and redraws the whole
 * screen through refreshView. The clickAble flag becomes true only after a CheckOrderNew reply
 * parses, and most tap handlers ignore taps until then. Creating the order opens SubResultAty with
 * the returned order info.
 */
package com.lanbelor.app.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbelor.app.R;
import com.lanbelor.app.adapter.SubOrderProAdapter;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.bean.OrderInfo;
import com.lanbelor.app.bean.ProductInfo;
import com.lanbelor.app.bean.ShoppingInfo;
import com.lanbelor.app.tool.Lg;
import com.lanbelor.app.ui.CommenListView;
import com.lanbelor.app.util.ArrayUtil;
import com.lanbelor.app.util.JsonUtil;
import com.lanbelor.app.util.StringFunction;
import com.tencent.open.utils.Util;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SubOrderAty extends BasicActivity implements View.OnClickListener {

	/**
	 * Read from the "cartProduct" extra. It stays null when the intent has no extras, and then
	 * initData and updateData send no request, so the screen stays empty and clickAble stays
	 * false.
	 */
	private String checkedProducts; // 传递过来的结算商品

	private ScrollView mScrollView;

	private Spinner distributionSpinner; // 配送方式下拉框
	private RadioGroup payTypeRedio; // 支付方式
	private RadioGroup invoiceRedio; // 发票单选
	private EditText editInvoice; // 编辑发票

	private RelativeLayout relativeAddressNull; // 没有收货地址
	private RelativeLayout relativeAddress; // 有收货地址
	private TextView txtReceiveContact; // 收货人
	private TextView txtReceiveCellPhone; // 电话
	private TextView txtReceiveAddress; // 地址

	private TextView txtScoreValue; // 积分
	private ImageView imgScore; // 积分抵用imgScore

	private TextView txtBalanceValue; // 预存款
	private ImageView imgBalance; // 预存款imgBalance

	private TextView txtCardValue; // 礼金卡
	private ImageView imgCard; // 礼金卡imgCard

	private TextView txtCouponValue; // 优惠券
	private ImageView imgCoupon; // 优惠券imgCoupon
	private Button btnBindCard; // 绑定礼金卡btnBindCard

	private RelativeLayout relativeProducts; // 商品 (默认)
	private TextView txtPCnt; // 共N件商品 (默认)
	private TextView txtPFProName; // 第一行商品名 (默认)
	private TextView txtPFProPrice; // 第一行商品单价 (默认)

	private RelativeLayout relativeProductList; // 商品列表
	private LinearLayout linePLTitle; // 商品列表标题
	private LinearLayout linePLOrder; // 商品列表内容

	private TextView txtPLCnt; // 共N件商品 (商品列表)
	private TextView txtPLAmt; // 商品合计
	private TextView txtPLShip; // 配送费用

	private RelativeLayout relativeAcShip; // (加) 配送费用 relativeAcShip
	private TextView txtAcShipValue; // 配送费用txtAcShipValue

	private RelativeLayout relativeAcScore; // (减) 积分抵用 relativeAcScore
	private TextView txtAcScoreValue; // 积分抵用txtAcScoreValue

	private RelativeLayout relativeAcBalance; // (减) 预存款relativeAcBalance
	private TextView txtAcBalanceValue; // 预存款txtAcBalanceValue

	private RelativeLayout relativeAcCard; // (减) 礼金卡 relativeAcCard
	private TextView txtAcCardValue; // 礼金卡txtAcCardValue

	private RelativeLayout relativeAcCoupon; // (减) 优惠券 relativeAcCoupon
	private TextView txtAcCouponValue; // 优惠券txtAcCouponValue

	private RelativeLayout relativeAcDiscount; // (减) 订单优惠 relativeAcDiscount
	private TextView txtAcDiscountValue; // 订单优惠txtAcDiscountValue

	private TextView txtTotalValue; // 应付合计txtTotalValue
	private TextView txttotalAmt; // 应付总额txttotalAmt

	private Button btnSub1; // 提交订单
	/**
	 * Latest summary from the server, replaced as a whole by each successful reply. Tap handlers
	 * dereference it without null checks, so they depend on the clickAble gate, which opens only
	 * once this has been parsed.
	 */
	private ShoppingInfo shoppingInfo; // 父结构

	/**
	 * Set by the invoice radio listener. On submit it decides which selectInvoiceType overload is
	 * sent.
	 */
	private boolean is_invoice = false;// 是否需要发票

	/**
	 * Index of the last payment choice the server accepted. It is updated only in the
	 * SelectPayType success branch, so a failed reply can check that radio child again.
	 */
	private int payTypeSelectIndex = 0; // 当前支付方式选中的下标
	/**
	 * Read in the invoice failure branch of parse to pick the radio child that is checked again.
	 */
	private int invoiceSelectIndex = 0; // 当前发票选中的下标
	/**
	 * Set by refreshView to the entry the server marks as selected. DisSpinnerSelectedListener
	 * compares against it, so a programmatic setSelection to this index sends nothing.
	 */
	private int disSelectIndex = 0; // 当前配送方式选中的下标

	// 当前使用的优惠券code，取消使用优惠券时提交
	private String couponCode = "";

	// 是否可点击
	private boolean clickAble = false;

	/** so或gp的订单id */
	private String orderId;
	/** 订单类型  so 或 gp */
	private String orderType;

	/**
	 * Kept as a field so the BindGiftCard success branch in parse can dismiss the dialog that
	 * btnBindCardClick opened.
	 */
	private Dialog alertDialog;

	// 为true时，恢复界面后跳转到首页
	private boolean isPay = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The extras are read before setContentView. View lookup, listeners and the first request
		// happen in the initComp, initListener and initData overrides.
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null){
			checkedProducts = bundle.getString("cartProduct");
		}

		setContentView(R.layout.activity_suborder);
		Lg.print("1", "onCreate");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// When the activity comes back from a stopped state, for example after the address or
		// coupon screens, the summary is fetched again with isFrom "order" so changes made there
		// show up.
		updateData();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared before redirecting so the redirect happens only once. finish() keeps
		// this screen out of the back stack once the home screen is open.
		if (isPay) {
			isPay = false;
			Intent intent = new Intent(SubOrderAty.this, MainActivity.class);
			intent.putExtra("fName", "home");
			startActivity(intent);
			finish();
		}
	}

	@Override
	protected void initComp() {
		// Every view that initListener wires is looked up here, so this must run before
		// initListener or the listener setup would dereference null fields.
		navigationBar.display();
		commentTitle.hidden();
		setTitle("确认订单");
		navigationBar.leftBtn.setVisibility(View.VISIBLE);

		distributionSpinner = (Spinner) this.findViewById(R.id.sub_spinnerDis);
		payTypeRedio = (RadioGroup) this.findViewById(R.id.sub_spinnerPayType);
		invoiceRedio = (RadioGroup) this.findViewById(R.id.sub_spinnerInvoice);

		mScrollView = (ScrollView) findViewById(R.id.srco);
		// SrcoListenerImpl always returns false, so the ScrollView still scrolls as usual.
		mScrollView.setOnTouchListener(new SrcoListenerImpl());

		relativeAddressNull = (RelativeLayout) this.findViewById(R.id.sub_relativeAddressNull);
		relativeAddress = (RelativeLayout) this.findViewById(R.id.sub_relativeAddress);
		txtReceiveContact = (TextView) this.findViewById(R.id.sub_txtReceiveContact);
		txtReceiveCellPhone = (TextView) this.findViewById(R.id.sub_txtReceiveCellPhone);
		txtReceiveAddress = (TextView) this.findViewById(R.id.sub_txtReceiveAddress);

		txtScoreValue = (TextView) this.findViewById(R.id.sub_txtScoreValue);
		imgScore = (ImageView) this.findViewById(R.id.sub_imgScore);

		txtBalanceValue = (TextView) this.findViewById(R.id.sub_txtBalanceValue);
		imgBalance = (ImageView) this.findViewById(R.id.sub_imgBalance);

		txtCardValue = (TextView) this.findViewById(R.id.sub_txtCardValue);
		imgCard = (ImageView) this.findViewById(R.id.sub_imgCard);

		txtCouponValue = (TextView) this.findViewById(R.id.sub_txtCouponValue);
		imgCoupon = (ImageView) this.findViewById(R.id.sub_imgCoupon);
		btnBindCard = (Button) this.findViewById(R.id.sub_btnBindCard);
		editInvoice = (EditText) this.findViewById(R.id.editInvoice);
		// setFlags replaces the whole paint flag set with just the underline flag.
		btnBindCard.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		relativeProducts = (RelativeLayout) this.findViewById(R.id.sub_relativeProducts);
		txtPCnt = (TextView) this.findViewById(R.id.sub_txtPCnt);
		txtPFProName = (TextView) this.findViewById(R.id.sub_txtPFProName);
		txtPFProPrice = (TextView) this.findViewById(R.id.sub_txtPFProPrice);

		relativeProductList = (RelativeLayout) this.findViewById(R.id.sub_relativePL);
		linePLTitle = (LinearLayout) this.findViewById(R.id.sub_linePLTitle);
		linePLOrder = (LinearLayout) this.findViewById(R.id.sub_linePLOrder);

		txtPLCnt = (TextView) this.findViewById(R.id.sub_txtPLCnt);
		txtPLAmt = (TextView) this.findViewById(R.id.sub_txtPLAmt);
		txtPLShip = (TextView) this.findViewById(R.id.sub_txtPLShip);

		txtTotalValue = (TextView) this.findViewById(R.id.sub_txtTotalValue);

		relativeAcShip = (RelativeLayout) this.findViewById(R.id.sub_relativeAcShip);
		txtAcShipValue = (TextView) this.findViewById(R.id.sub_txtAcShipValue);

		relativeAcScore = (RelativeLayout) this.findViewById(R.id.sub_relativeAcScore);
		txtAcScoreValue = (TextView) this.findViewById(R.id.sub_txtAcScoreValue);

		relativeAcBalance = (RelativeLayout) this.findViewById(R.id.sub_relativeAcBalance);
		txtAcBalanceValue = (TextView) this.findViewById(R.id.sub_txtAcBalanceValue);

		relativeAcCard = (RelativeLayout) this.findViewById(R.id.sub_relativeAcCard);
		txtAcCardValue = (TextView) this.findViewById(R.id.sub_txtAcCardValue);

		relativeAcCoupon = (RelativeLayout) this.findViewById(R.id.sub_relativeAcCoupon);
		txtAcCouponValue = (TextView) this.findViewById(R.id.sub_txtAcCouponValue);

		relativeAcDiscount = (RelativeLayout) this.findViewById(R.id.sub_relativeAcDiscount);
		txtAcDiscountValue = (TextView) this.findViewById(R.id.sub_txtAcDiscountValue);

		txttotalAmt = (TextView) this.findViewById(R.id.sub_txttotalAmt);

		btnSub1 = (Button) this.findViewById(R.id.sub_btnSub1);
	}

	@Override
	protected void initListener() {

		relativeAddressNull.setOnClickListener(this);
		relativeAddress.setOnClickListener(this);

		distributionSpinner.setOnItemSelectedListener(new DisSpinnerSelectedListener());
		// The choice is mapped by the button's label, not its id. The label "支付宝" gives 0 and any
		// other label gives 1. selectPayType then sends "27" for 0 and "1" for 1.
		payTypeRedio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup arg0, int arg1) {
				int radioButtonId = arg0.getCheckedRadioButtonId();
				// 根据ID获取RadioButton的实例
				RadioButton rb = (RadioButton) SubOrderAty.this.findViewById(radioButtonId);

				int i = rb.getText().toString().trim().equals("支付宝")?0:1;
				selectPayType(i);
			}
		});
		invoiceRedio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup arg0, int arg1) {
				int radioButtonId = arg0.getCheckedRadioButtonId();
				// 根据ID获取RadioButton的实例
				RadioButton rb = (RadioButton) SubOrderAty.this.findViewById(radioButtonId);

				// Only local state changes here. No request goes out until submit, which reads
				// is_invoice and the edit box text.
				if (rb.getText().toString().trim().equals("发票抬头")) {
					is_invoice = true;
					editInvoice.setVisibility(View.VISIBLE);
				} else {
					is_invoice = false;
					editInvoice.setVisibility(View.GONE);
					// The soft keyboard is closed because the edit box that may have held focus
					// has just been hidden.
					closeSoftInput();
				}
			}
		});

		imgScore.setOnClickListener(this);
		imgBalance.setOnClickListener(this);
		imgCard.setOnClickListener(this);
		imgCoupon.setOnClickListener(this);
		btnBindCard.setOnClickListener(this);

		relativeProducts.setOnClickListener(this);
		linePLTitle.setOnClickListener(this);

		btnSub1.setOnClickListener(this);

		navigationBar.leftBtn.setOnClickListener(this);
		navigationBar.rightText.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// This is the first fetch, tagged isFrom "cart". updateData sends the same request tagged
		// "order".
		if(StringFunction.isNotNull(checkedProducts)){
			initOrder("cart");
		}
	}

	private void updateData(){
		if(StringFunction.isNotNull(checkedProducts)){
			initOrder("order");
		}
	}

	/**
	 * The reply key "CheckOrderNew" goes through checkResult in parse; a parsed ShoppingInfo sets
	 * clickAble to true, and a null one sets it to false. The toString call on a String returns
	 * the same string.
	 */
	protected void initOrder(String isFrom) {
		JSONObject param = new JSONObject();
		try {
			param.put("cartProduct", checkedProducts.toString());
			param.put("isFrom", isFrom);
			executeNetDeal(this, mHandler, "IShopping/PromotionsCheckOrder", param, "CheckOrderNew");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// The base class sees the click first; after that each case dispatches by view id.
		// navigationBar.rightText is registered as well but has no case, so it falls through to
		// default.
		super.onClick(v);

		switch (v.getId()) {
			case R.id.activity_frame_title_btn_left:
				finish();
				break;
			case R.id.sub_btnSub1:
				// The invoice choice is sent before the clickAble check, so it goes out even while
				// the order is still loading. With a title chosen but left empty, only the toast
				// is shown and nothing is sent. Otherwise btnSubOnClick is sent right after,
				// without waiting for the invoice reply.
				if(is_invoice){
					if(!Util.isEmpty(editInvoice.getText().toString())){
						selectInvoiceType(editInvoice.getText().toString());
					}else{
						Toast.makeText(this,"请输入发票抬头",Toast.LENGTH_LONG).show();
						break;
					}
				}else{
					selectInvoiceType();
				}
				if (!clickAble) {
					break;
				}
				btnSubOnClick();
				break;
			case R.id.sub_relativeAddressNull:
				// Tapping the empty address row opens the add address screen. The new address
				// appears through the onRestart refetch.
				if (!clickAble) {
					break;
				}
				rAddressAddClick();
				break;

			case R.id.sub_relativeAddress:
				if (!clickAble) {
					break;
				}
				rAddressListClick();
				break;

			case R.id.sub_imgScore:
				if (!clickAble) {
					break;
				}
				// A positive usable amount toggles points through the server. Otherwise the
				// server's explanation is shown; + "" turns the message into a String, so a null
				// message shows as "null".
				if (0 < shoppingInfo.getScoreInfo().getCanUseScore()) {
					imgScoreClick();
				} else {
					toast(shoppingInfo.getScoreInfo().getMessage() + "");
				}
				break;

			case R.id.sub_imgBalance:
				if (!clickAble) {
					break;
				}
				if (0 < shoppingInfo.getBalanceInfo().getCanUseBalance()) {
					imgBalanceClick();
				} else {
					toast(shoppingInfo.getBalanceInfo().getMessage() + "");
				}
				break;

			case R.id.sub_imgCard:
				if (!clickAble) {
					break;
				}
				// getCanUseGiftCard is a BigDecimal. ZERO.compareTo(x) < 0 holds exactly when x >
				// 0: 0.01 passes, while 0 and any negative value show the message.
				if (BigDecimal.ZERO.compareTo(shoppingInfo.getGiftCardInfo().getCanUseGiftCard()) < 0) {
					imgCardClick();
				} else {
					toast(shoppingInfo.getGiftCardInfo().getMessage() + "");
				}

				break;

			case R.id.sub_btnBindCard:
				if (!clickAble) {
					break;
				}
				btnBindCardClick();
				break;
			case R.id.sub_imgCoupon:
				if (!clickAble) {
					break;
				}
				// Coupons have no local availability check beyond clickAble. imgCouponClick
				// decides between cancelling and opening the list.
				imgCouponClick();
				break;

			case R.id.sub_relativeProducts:
				if (!clickAble) {
					break;
				}
				// Expands the one-line product preview into the full per-sub-order list.
				// linePLTitleClick collapses it again.
				linePTitleClick();
				break;

			case R.id.sub_linePLTitle:
				if (!clickAble) {
					break;
				}
				linePLTitleClick();
				break;

			default:
				break;
		}

	}

	/**
	 * 支付方式选择
	 *
	 * */
	private void selectPayType(int index) {
		// The reply key "SelectPayType" is handled in parse before checkResult, so its failure
		// branch can put the radio back.
		JSONObject param = new JSONObject();
		try {
			if(index == 1){
				param.put("payTypeID", "1");
			}else{
				param.put("payTypeID", "27");
			}
			executeNetDeal(this, mHandler, "IShopping/PromotionsPayType", param, "SelectPayType");
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 发票抬头选择
	 *
	 * */
	private void selectInvoiceType() {
		// Used when no invoice title is wanted: it sends InvoiceID "0" with an empty title. The
		// reply goes to the same invoice branch of parse as the titled overload.
		JSONObject param = new JSONObject();
		try {
			param.put("InvoiceID", "0");
			param.put("InvoiceTitle", "");

			executeNetDeal(this, mHandler, "IShopping/selectInvoiceType", param, "IShopping_selectInvoiceType");
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	/**
	 * 发票抬头选择
	 *
	 * */
	private void selectInvoiceType(String txt) {
		// Sends InvoiceID "2" with the raw, untrimmed edit text as the title.
		JSONObject param = new JSONObject();
		try {
			param.put("InvoiceID", "2");
			param.put("InvoiceTitle", txt);

			executeNetDeal(this, mHandler, "IShopping/selectInvoiceType", param, "IShopping_selectInvoiceType");
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 配送方式下拉选择
	 *
	 * */
	private void selectDistribution(int index) {
		JSONObject param = new JSONObject();
		try {
			// The spinner position is used as an index into shoppingInfo.getDistribution(). This
			// works because refreshView builds the spinner adapter from that same list in the same
			// order.
			param.put("DistributionRequireID", shoppingInfo.getDistribution().get(index).getValue());

			// The request key is "IShopping/SelectDistributeType", not the endpoint name, and
			// parse matches on this key.
			executeNetDeal(this, mHandler, "IShopping/PromotionsDistributeType", param, "IShopping/SelectDistributeType");
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 积分抵用
	 *
	 * */
	private void imgScoreClick() {

		JSONObject param = new JSONObject();
		try {
			// Acts as a toggle that depends on the current deduction. Only the exact string "0.00"
			// counts as not applied, which sends type "1"; any other value sends "0". The reply
			// uses key CheckOrderNew, so it redraws the screen like the first fetch.
			if ("0.00".equals(shoppingInfo.getCheckTotal().getPointPay())) {
				param.put("type", "1");
			} else {
				param.put("type", "0");
			}

			executeNetDeal(this, mHandler, "IShopping/PromotionsUCScorePay", param, "CheckOrderNew");
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 预存款抵用
	 *
	 * */
	private void imgBalanceClick() {
		JSONObject param = new JSONObject();
		try {
			// Same toggle as points, keyed on getBalancePayAmt: "0.00" sends type "1" and anything
			// else sends "0".
			if ("0.00".equals(shoppingInfo.getCheckTotal().getBalancePayAmt())) {
				param.put("type", "1");
			} else {
				param.put("type", "0");
			}

			executeNetDeal(this, mHandler, "IShopping/PromotionsUCBalancePay", param, "CheckOrderNew");
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 礼金抵用
	 *
	 * */
	private void imgCardClick() {
		JSONObject param = new JSONObject();
		try {
			// Same toggle as points, keyed on getGiftCardPay: "0.00" sends type "1" and anything
			// else sends "0".
			if ("0.00".equals(shoppingInfo.getCheckTotal().getGiftCardPay())) {
				param.put("type", "1");
			} else {
				param.put("type", "0");
			}

			executeNetDeal(this, mHandler, "IShopping/PromotionsUCGiftCardPay", param, "CheckOrderNew");
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 使用或取消优惠券
	 *
	 * */
	private void imgCouponClick() {
		try {

			// A coupon amount other than "0.00" means a coupon is applied, so this tap cancels it.
			// The stored couponCode is sent when present; otherwise the no-parameter request is
			// used. The CancelUseCoupon reply makes parse call updateData to refetch the summary.
			if (!"0.00".equals(shoppingInfo.getCheckTotal().getCouponAmt())) {
				if (StringFunction.isNotNull(couponCode)) {
					JSONObject param = new JSONObject();

					try {
						param.put("couponCode", couponCode);

						executeNetDeal(this, mHandler, "IShopping/PromotionsCancelUseCoupon", param, "CancelUseCoupon");
					} catch (JSONException e) {
						e.printStackTrace();

					}
				} else {
					executeNetDeal(this, mHandler, "IShopping/PromotionsCancelUseCoupon", "CancelUseCoupon");
				}
			} else {
				// No coupon is applied, so the coupon list opens. The choice made there shows up
				// through the onRestart refetch.
				Intent intent = new Intent(SubOrderAty.this, CouponListAty.class);
				intent.putExtra("isFromShopping", "1");
				startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Lg.print("使用或取消优惠券出错", e);
		}
	}

	/**
	 * 绑定礼金卡，弹出框，并处理
	 *
	 * */
	private void btnBindCardClick() {
		try {
			alertDialog = new AlertDialog.Builder(this).create();

			// The dialog is shown before its window content is replaced, so the custom layout
			// takes the place of the default content. Clearing FLAG_ALT_FOCUSABLE_IM lets the
			// dialog's EditTexts bring up the soft keyboard.
			alertDialog.show();
			alertDialog.setTitle("绑定新的礼金卡");
			alertDialog.setCanceledOnTouchOutside(true);
			alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
			alertDialog.getWindow().setContentView(R.layout.aty_giftcard_header);

			// 确认绑定礼金卡
			alertDialog.getWindow().findViewById(R.id.giftcard_ensure).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					EditText etcardId = (EditText) alertDialog.findViewById(R.id.giftcard_account_edit);
					EditText etpwd = (EditText) alertDialog.findViewById(R.id.giftcard_password_edit);
					// The card number is checked before the password, and the first empty one
					// produces a toast with no request sent. The dialog stays open until a
					// BindGiftCard success reply dismisses it.
					if (!StringFunction.isNotNull(etcardId.getText())) {
						toast("请输入礼金卡号");
					} else if (!StringFunction.isNotNull(etpwd.getText())) {
						toast("请输入礼金卡密码");
					} else {
						try {
							// 礼金卡绑定
							JSONObject param = new JSONObject();
							// Both values are trimmed before sending, so surrounding spaces in the
							// card number or password are dropped.
							param.put("cardId", etcardId.getText().toString().trim());
							param.put("pwd", etpwd.getText().toString().trim());
							executeNetDeal(SubOrderAty.this, mHandler, "IShopping/PromotionsBindGiftCard", param, "BindGiftCard");
						} catch (JSONException e) {
							e.printStackTrace();
							Lg.print("绑定礼金卡出错", e);
							toast("绑定礼金卡出错");
						}

					}

				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 点击商品下的拉框
	 *
	 * */
	private void linePTitleClick() {
		// Shows the full product list in place of the collapsed one-line preview.
		relativeProducts.setVisibility(View.GONE);
		relativeProductList.setVisibility(View.VISIBLE);
	}

	/**
	 * 点击商品上拉
	 *
	 * */
	private void linePLTitleClick() {
		relativeProducts.setVisibility(View.VISIBLE);
		relativeProductList.setVisibility(View.GONE);
	}

	/**
	 * 添加收货地址
	 *
	 * */
	private void rAddressAddClick() {
		// The extra "defaultSelect" is "1", alongside "isFromShopping". This screen does not wait
		// for a result; the onRestart refetch picks up the new address.
		Intent intent = new Intent(SubOrderAty.this, AddressInfoAty.class);
		intent.putExtra("isFromShopping", "1");
		intent.putExtra("defaultSelect", "1");
		startActivity(intent);
	}

	/**
	 * 选择收货地址
	 *
	 * */
	private void rAddressListClick() {
		Intent intent = new Intent(SubOrderAty.this, AddressListAty.class);
		intent.putExtra("isFromShopping", "1");
		// The request code 10086 is the one onActivityResult matches on to accept the chosen
		// address.
		startActivityForResult(intent, 10086);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// 传回选择的地址
		if (requestCode == 10086 && resultCode == 1) {
			// Only request 10086 with result code 1 is accepted. The address line here is just the
			// area name, whereas refreshView appends the street address. If a refetch reply
			// arrives after this, refreshView rewrites all three fields.
			String receiveAreaName = data.getExtras().getString("receiveAreaName");
			String receiveCellPhone = data.getExtras().getString("receiveCellPhone");
			String receiveContact = data.getExtras().getString("receiveContact");

			txtReceiveContact.setText(receiveContact);
			txtReceiveCellPhone.setText(receiveCellPhone);
			txtReceiveAddress.setText(receiveAreaName);
		}
	}

	/**
	 * 点击提交订单
	 *
	 * */
	private void btnSubOnClick() {
		JSONObject param = new JSONObject();
		try {
			// The only parameter is a fixed distributionRequireType "1"; the other choices were
			// already sent as separate requests. The reply key is "CreateOrderNew".
			param.put("distributionRequireType", "1");
			executeNetDeal(this, mHandler, "IShopping/PromotionsCreateSplitOrder", param, "CreateOrderNew");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void parse(Basebean base) {

		// Every reply is logged with its key before any check.
		Lg.print("suborder-aty" + base.getRequestKey(), base.getData() + "");
		// 错误处理
		if (!checkResultNoCheckError(base)) {
			return;
		}
		if ("SelectPayType".equals(base.getRequestKey())) {
			if ("0".equals(base.getError()) && StringFunction.isNotNull(base.getData().trim())) {
				if (payTypeRedio != null) {
					// Stored only once the server has accepted the choice. Example: the user
					// switches from child 0 to child 1; on success payTypeSelectIndex becomes 1,
					// and on failure it stays 0.
					int checkedIndex = payTypeRedio.indexOfChild(payTypeRedio.findViewById(payTypeRedio.getCheckedRadioButtonId()));
					if (checkedIndex >= 0) {
						payTypeSelectIndex = checkedIndex;
					}
				}
				shoppingInfo = JsonUtil.parseObject(base.getData(), ShoppingInfo.class);
				refreshView();
			} else {
				toast(base.getMessage());
				if (payTypeRedio != null) {
					((RadioButton) payTypeRedio.getChildAt(payTypeSelectIndex)).setChecked(true);
				}
			}
		} else if ("IShopping_selectInvoiceType".equals(base.getRequestKey())) {
			if ("0".equals(base.getError()) && StringFunction.isNotNull(base.getData().trim())) {
				shoppingInfo = JsonUtil.parseObject(base.getData(), ShoppingInfo.class);
				refreshView();
			} else {
				toast(base.getMessage());
				if (invoiceRedio != null) {
					((RadioButton) invoiceRedio.getChildAt(invoiceSelectIndex)).setChecked(true);
				}
			}
		} else if ("IShopping/SelectDistributeType".equals(base.getRequestKey())) {
			if ("0".equals(base.getError()) && StringFunction.isNotNull(base.getData().trim())) {
				shoppingInfo = JsonUtil.parseObject(base.getData(), ShoppingInfo.class);
				refreshView();
			} else {
				toast(base.getMessage());
				if (distributionSpinner != null) {
					// setSelection fires onItemSelected with disSelectIndex. The listener ignores
					// a position equal to disSelectIndex, so this rollback sends no new request.
					distributionSpinner.setSelection(disSelectIndex, true);
				}
			}
		} else {
			// 其余请求需通过结果校验
			if (!checkResult(base)) {
				return;
			}
			if ("CheckOrderNew".equals(base.getRequestKey())) {
				shoppingInfo = JsonUtil.parseObject(base.getData(), ShoppingInfo.class);
				// A null parse closes the tap gate again, so handlers that dereference
				// shoppingInfo stay inert.
				if (shoppingInfo != null) {
					refreshView();
					clickAble = true;
				} else {
					clickAble = false;
					toast("订单异常");
				}

			} else if ("CreateOrderNew".equals(base.getRequestKey())) {

				OrderInfo orderInfo = JsonUtil.parseObject(base.getData(), OrderInfo.class);
				if (orderInfo != null) {
					//处理订单id
					initOderInfo(orderInfo);
					Intent intent = new Intent(SubOrderAty.this, SubResultAty.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("orderInfo", orderInfo);
					bundle.putString("atyFrom", "subOrderAty");
					intent.putExtras(bundle);
					startActivity(intent);
				}

			} else if ("BindGiftCard".equals(base.getRequestKey())) {

				Toast.makeText(this, "绑定成功", Toast.LENGTH_SHORT).show();
				// The summary is refetched so the newly bound card's balance shows up, and then
				// the bind dialog is closed.
				updateData();
				if (alertDialog != null) {
					alertDialog.dismiss();
				}

			} else if ("CancelUseCoupon".equals(base.getRequestKey())) {
				// Cancelling only clears the coupon on the server, so the summary is fetched again
				// to redraw the totals.
				updateData();
			}

		}

	}

	/**
	 * 处理订单id
	 * @param orderInfo
     */
	private void initOderInfo(OrderInfo orderInfo){
		// A positive GpSysNo takes priority and makes the order type "gp". Otherwise the first
		// sub-order's SOID is used as type "so". Example: GpSysNo 0 with two sub-orders gives the
		// first sub-order's SOID.
		if(orderInfo.getGpSysNo() > 0){
			orderId = String.valueOf(orderInfo.getGpSysNo());
			orderType = "gp";
		}else{
			orderId = orderInfo.getSoList().get(0).getSOID();
			orderType = "so";
		}
	}
	/**
	 * 查询或者支付
	 */
	private void checkPay() {

		// Passes the two extras set by initOderInfo, which must run first or both are null, and
		// then finishes this screen.
		Intent intent = new Intent(SubOrderAty.this, SubResultAty.class);
		intent.putExtra("orderType", orderType);
		intent.putExtra("orderId", orderId);
		startActivity(intent);
		finish();

	}

	/**
	 * 添加订单商品列表
	 *
	 * */
	@SuppressLint("InflateParams")
	private void addProductView(LinearLayout layout, List<List<ProductInfo>> soItems) {
		// The container is cleared first so that repeated refreshes don't stack old blocks.
		layout.removeAllViews();

		if (soItems != null) {
			// 每个子订单生成一个商品列表
			for (int i = 0; i < soItems.size(); i++) {
				// Inflating with a null root drops the XML root's layout params, which is what the
				// InflateParams suppression covers.
				LinearLayout _layout = (LinearLayout) getLayoutInflater().inflate(R.layout.suborder_products, null);
				TextView txtOrderInfo = (TextView) _layout.findViewById(R.id.sub_txtOrderInfo);
				CommenListView lvProducts = (CommenListView) _layout.findViewById(R.id.sub_lvProducts);

				// The header appears only when there are several sub-orders. For three sub-orders
				// the headers read 订单1, 订单2 and 订单3; with one sub-order the header is hidden.
				if (soItems.size() > 1) {
					txtOrderInfo.setText("订单" + (i + 1));
				} else {
					txtOrderInfo.setVisibility(View.GONE);
				}

				SubOrderProAdapter subOrderProAdapter = new SubOrderProAdapter(this, mHandler, soItems.get(i));
				lvProducts.setAdapter(subOrderProAdapter);

				layout.addView(_layout);

			}
		}

	}

	private ArrayAdapter<String> distributionAdapter;
	private ArrayAdapter<String> payTypeAdapter;

	private void refreshView() {
		// The adapter is rebuilt on every refresh from getDistribution(), which must not be null
		// because the loop below iterates it.
		distributionAdapter = new ArrayAdapter<String>(this, R.layout.suborder_spinner_item,
				ArrayUtil.convertDistribution(shoppingInfo.getDistribution()));
		distributionAdapter.setDropDownViewResource(R.layout.suborder_spinner_dropdown_item);
		distributionSpinner.setAdapter(distributionAdapter);

		for (int i = 0; i < shoppingInfo.getDistribution().size(); i++) {
			if ("1".equals(shoppingInfo.getDistribution().get(i).getIsSelected())) {
				// disSelectIndex is set before setSelection so the listener sees an equal index
				// and sends nothing.
				disSelectIndex = i;
				distributionSpinner.setSelection(i, true);
				break;
			}
		}

		payTypeAdapter = new ArrayAdapter<String>(this, R.layout.suborder_spinner_item,
				ArrayUtil.convertPayTypeInfo(shoppingInfo.getPaytype()));
		payTypeAdapter.setDropDownViewResource(R.layout.suborder_spinner_dropdown_item);

		// 收货地址
		if (shoppingInfo.getAddressInfo() != null && "1".equals(shoppingInfo.getAddressInfo().getHaveSelectAddress())
				&& shoppingInfo.getAddressInfo().getSelectAddress() != null) {
			txtReceiveContact.setText(shoppingInfo.getAddressInfo().getSelectAddress().getReceiveContact());
			txtReceiveCellPhone.setText(shoppingInfo.getAddressInfo().getSelectAddress().getReceiveCellPhone());
			txtReceiveAddress.setText(shoppingInfo.getAddressInfo().getSelectAddress().getReceiveAreaName()
					+ " " + shoppingInfo.getAddressInfo().getSelectAddress().getReceiveAddress());

			relativeAddress.setVisibility(View.VISIBLE);
			relativeAddressNull.setVisibility(View.GONE);
		} else {
			relativeAddress.setVisibility(View.GONE);
			relativeAddressNull.setVisibility(View.VISIBLE);
		}

		// 积分
		if (shoppingInfo.getScoreInfo() != null && shoppingInfo.getScoreInfo().getTotal() > 0) {
			txtScoreValue.setText(
					"(现存积分" + shoppingInfo.getScoreInfo().getTotal() + "," + "可用积分" + shoppingInfo.getScoreInfo().getMaxScore() + ")");
			imgScore.setBackgroundResource(R.drawable.icon_circle_nochoose);
			imgScore.setClickable(true);
		} else {
			txtScoreValue.setText("(现存积分0,可用积分0)");
			imgScore.setBackgroundResource(R.drawable.icon_circle_gray);
			imgScore.setClickable(false);
		}

		// 预存款
		if (shoppingInfo.getBalanceInfo() != null && shoppingInfo.getBalanceInfo().getTotalBalance() > 0) {
			txtBalanceValue.setText("￥" + shoppingInfo.getBalanceInfo().getTotalBalance());
			imgBalance.setBackgroundResource(R.drawable.icon_circle_nochoose);
			imgBalance.setClickable(true);
		} else {
			txtBalanceValue.setText("￥0.00");
			imgBalance.setBackgroundResource(R.drawable.icon_circle_gray);
			imgBalance.setClickable(false);
		}

		// 礼金卡
		if (shoppingInfo.getGiftCardInfo() != null && shoppingInfo.getGiftCardInfo().getTotalAmt() != null
				&& shoppingInfo.getGiftCardInfo().getTotalAmt().compareTo(BigDecimal.ZERO) > 0) {
			txtCardValue.setText("￥" + (shoppingInfo.getGiftCardInfo().getTotalAmt()));
			imgCard.setBackgroundResource(R.drawable.icon_circle_nochoose);
			imgCard.setClickable(true);
		} else {
			txtCardValue.setText("￥0.00");
			imgCard.setBackgroundResource(R.drawable.icon_circle_gray);
			imgCard.setClickable(false);
		}

		// 优惠券
		txtCouponValue.setText("(现存" + shoppingInfo.getCouponCount() + "张)");

		// 商品
		txtPCnt.setText("共" + shoppingInfo.getTotalQty() + "件商品");
		txtPLCnt.setText("共" + shoppingInfo.getTotalQty() + "件商品");

		// The preview row is filled from the first product of the first sub-order. When there are
		// no items it keeps its earlier text.
		if (shoppingInfo.getSoItems() != null && shoppingInfo.getSoItems().size() > 0
				&& shoppingInfo.getSoItems().get(0).size() > 0) {

			txtPFProName.setText(shoppingInfo.getSoItems().get(0).get(0).getProductName());
			txtPFProPrice.setText("￥" + shoppingInfo.getSoItems().get(0).get(0).getPrice() + "X"
					+ shoppingInfo.getSoItems().get(0).get(0).getQuantity());
		}

		addProductView(linePLOrder, shoppingInfo.getSoItems());

		if (shoppingInfo.getCheckTotal() != null) {
			txtTotalValue.setText("￥" + shoppingInfo.getCheckTotal().getSoAmt());
			// The payable total is overwritten only when non-empty; an empty value keeps the
			// previous text.
			if(!TextUtils.isEmpty(shoppingInfo.getCheckTotal().getTotalAmt())) {
				txttotalAmt.setText("￥" + shoppingInfo.getCheckTotal().getTotalAmt());
			}
			txtPLAmt.setText("￥" + shoppingInfo.getCheckTotal().getSoAmt());
            /*是否显示商品配送费用*/
			if (!"0.00".equals(shoppingInfo.getCheckTotal().getShipPrice())) {
				relativeAcShip.setVisibility(View.VISIBLE);
				txtAcShipValue.setVisibility(View.VISIBLE);
				txtAcShipValue.setText("+￥" + shoppingInfo.getCheckTotal().getShipPrice());
				txtPLShip.setText("￥" + shoppingInfo.getCheckTotal().getShipPrice());
			} else {
				relativeAcShip.setVisibility(View.GONE);
				txtAcShipValue.setVisibility(View.GONE);
			}
			/*是否显示商品积分抵用*/
			if (!"0.00".equals(shoppingInfo.getCheckTotal().getPointPay())) {
				imgScore.setBackgroundResource(R.drawable.icon_circle_choose);
				relativeAcScore.setVisibility(View.VISIBLE);
				txtAcScoreValue.setVisibility(View.VISIBLE);
				txtAcScoreValue.setText("-￥" + shoppingInfo.getCheckTotal().getPointPay());
			} else {
				relativeAcScore.setVisibility(View.GONE);
				txtAcScoreValue.setVisibility(View.GONE);
			}
			/*是否显示商品预存款*/
			if (!"0.00".equals(shoppingInfo.getCheckTotal().getBalancePayAmt())) {
				imgBalance.setBackgroundResource(R.drawable.icon_circle_choose);
				relativeAcBalance.setVisibility(View.VISIBLE);
				txtAcBalanceValue.setVisibility(View.VISIBLE);
				txtAcBalanceValue.setText("-￥" + shoppingInfo.getCheckTotal().getBalancePayAmt());
			} else {
				relativeAcBalance.setVisibility(View.GONE);
				txtAcBalanceValue.setVisibility(View.GONE);
			}
			/*是否显示商品礼金卡*/
			if (!"0.00".equals(shoppingInfo.getCheckTotal().getGiftCardPay())) {
				imgCard.setBackgroundResource(R.drawable.icon_circle_choose);
				relativeAcCard.setVisibility(View.VISIBLE);
				txtAcCardValue.setVisibility(View.VISIBLE);
				txtAcCardValue.setText("-￥" + shoppingInfo.getCheckTotal().getGiftCardPay());
			} else {
				relativeAcCard.setVisibility(View.GONE);
				txtAcCardValue.setVisibility(View.GONE);
			}
			/*是否显示商品优惠券*/
			if (!"0.00".equals(shoppingInfo.getCheckTotal().getCouponAmt())) {
				// Unlike the other deductions, the coupon icon's unchosen state is reset here in
				// the else branch, because nothing earlier in refreshView sets it.
				imgCoupon.setBackgroundResource(R.drawable.icon_circle_choose);
				relativeAcCoupon.setVisibility(View.VISIBLE);
				txtAcCouponValue.setVisibility(View.VISIBLE);
				txtAcCouponValue.setText("-￥" + shoppingInfo.getCheckTotal().getCouponAmt());
			} else {
				imgCoupon.setBackgroundResource(R.drawable.icon_circle_nochoose);
				relativeAcCoupon.setVisibility(View.GONE);
				txtAcCouponValue.setVisibility(View.GONE);
			}
			/*是否显示商品订单优惠*/
			if (!"0.00".equals(shoppingInfo.getCheckTotal().getDiscountAmt())) {
				relativeAcDiscount.setVisibility(View.VISIBLE);
				txtAcDiscountValue.setVisibility(View.VISIBLE);
				txtAcDiscountValue.setText("-￥" + shoppingInfo.getCheckTotal().getDiscountAmt());
			} else {
				relativeAcDiscount.setVisibility(View.GONE);
				txtAcDiscountValue.setVisibility(View.GONE);
			}

		}

		if (shoppingInfo.getCouponInfo() != null && shoppingInfo.getCouponInfo().getSelectCoupon() != null
				&& shoppingInfo.getCouponInfo().getSelectCoupon().getCouponCode() != null) {
			// couponCode changes only when the reply carries a selected coupon code. Otherwise the
			// previous code stays, and imgCouponClick sends it when cancelling.
			couponCode = shoppingInfo.getCouponInfo().getSelectCoupon().getCouponCode();
		}

	}

	/**
	 * Example: disSelectIndex is 1 and the user picks 2, so a request is sent. If refreshView then
	 * calls setSelection(1), the callback with position 1 is ignored.
	 */
	class DisSpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {

			if (position != disSelectIndex) {
				selectDistribution(position);
			}

		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}

	}

	/**
	 * Every action branch is empty and onTouch returns false, so the touch is never consumed.
	 */
	private class SrcoListenerImpl implements View.OnTouchListener {

		@SuppressLint("ClickableViewAccessibility")
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {

			switch (motionEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:

					break;
				case MotionEvent.ACTION_MOVE:

					break;
				case MotionEvent.ACTION_UP:

					break;
				default:
					break;
			}

			return false;
		}

	}

	@Override
	public void onStop() {
		super.onStop();

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

}
