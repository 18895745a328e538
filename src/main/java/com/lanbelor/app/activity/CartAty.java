/*
 * Shows the shopping cart and starts checkout. On creation it requests the cart list; the response
 * arrives in parse, which fills cartInfo, switches between the cart view and the empty view, and
 * rebuilds the CartAdapter. The right title text toggles status between edit mode ("1") and normal
 * mode, and the adapter is rebuilt each time. Checkout runs in two steps: btnAmtOnClick builds
 * checkedProducts and asks the server to validate it, and parse later sends that same string to
 * SubOrderAty once validation succeeds.
 */
package com.lanbelor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbelor.app.R;
import com.lanbelor.app.adapter.CartAdapter;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.bean.CartInfo;
import com.lanbelor.app.bean.ProductInfo;
import com.lanbelor.app.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CartAty extends BasicActivity implements View.OnClickListener {

	private ListView lvcart;
	private CartAdapter cartAdapter;
	private CartInfo cartInfo;
	private LinearLayout lineNull;
	private Button btnstroll;
	private Button btnprefer;
	private RelativeLayout relativeAmt;
	private Button btnAmt;
	private TextView txtAmt;
	private TextView txttotal;
	/**
	 * "1" means edit mode, and any other value, null included, means normal mode; CartAdapter
	 * receives the value when it is constructed, so a change only shows once a new adapter is set.
	 */
	private String status;
	/**
	 * Written by btnAmtOnClick and read again in parse when the validation response arrives, so it
	 * must stay unchanged between the two.
	 */
	private StringBuffer checkedProducts = new StringBuffer();
	float checkedTotalAmt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cart);
		navigationBar.display();
		commentTitle.hidden();

		initData();

	}

	@Override
	protected void initComp() {
		setTitle("购物车");
		navigationBar.displayLeftButton();
		navigationBar.displayRightText();
		navigationBar.leftBtn.setOnClickListener(this);
		navigationBar.rightText.setOnClickListener(this);
		lvcart = (ListView) findViewById(R.id.cart_lvProducts);
		lineNull = (LinearLayout) findViewById(R.id.cart_linenull);
		btnstroll = (Button) findViewById(R.id.cart_btnstroll);
		relativeAmt = (RelativeLayout) findViewById(R.id.cart_relativeAmt);
		btnAmt = (Button) findViewById(R.id.cart_btnAmt);
		txtAmt = (TextView) findViewById(R.id.cart_txttotalAmt);
		txttotal = (TextView) findViewById(R.id.cart_txttotal);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.cart_btnstroll:
			btnstrollOnClick();
			break;
		case R.id.cart_btnAmt:
			btnAmtOnClick();
			break;
		case R.id.activity_frame_title_btn_left:
			finish();

			break;
		case R.id.activity_frame_title_txt_right:
			rightBtnOnClick();
			break;
		default:
			break;
		}
	}

	/**
	 * Encodes each product that is selected and whose status is "1" as "sysNo,quantity", joined by
	 * "_"; for example, products 12 (qty 2) and 15 (qty 1) give "12,2_15,1".
	 */
	private void btnAmtOnClick() {

		// Starts from an empty buffer so items from an earlier checkout attempt are not carried
		// into this one.
		checkedProducts = new StringBuffer();
		for (ProductInfo productInfo : cartInfo.getProductList()) {
			if (productInfo.isSelected() && "1".equals(productInfo.getStatus())) {
				if (checkedProducts.length() > 0) {
					checkedProducts.append("_");
				}
				checkedProducts.append(productInfo.getSysNo() + ","
						+ productInfo.getQuantity());
			}
		}
		// With nothing selected, no request is sent, and parse will not find a non-empty selection
		// to open the order screen with.
		if (checkedProducts.length() == 0) {
			toast("请勾选您要购买的商品");
			hiddenProgressBar();
			return;
		}
		JSONObject param = new JSONObject();
		try {
			param.put("cartProduct", checkedProducts.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The reply comes back to parse tagged with the key "CheckValidateNew".
		executeNetDeal(CartAty.this, mHandler,
				"IShopping/CheckValidateNew", param,
				"CheckValidateNew");
	}

	private void btnstrollOnClick() {
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("fName", "home");
		startActivity(intent);
	}

	private void btnpreferOnClick() {
		Intent intent = new Intent(this, WeekDiscountAty.class);
		startActivity(intent);
	}

	/**
	 * The status flip and label change are followed by a new adapter, because the adapter only
	 * learns the mode through its constructor.
	 */
	private void rightBtnOnClick() {
		if (!"1".equals(status)) {
			status = "1";
			navigationBar.rightText.setText("取消");
		} else {
			status = "0";
			navigationBar.rightText.setText("编辑");
		}
		cartAdapter = new CartAdapter(getActivity(), mHandler, cartInfo, status);
		lvcart.setAdapter(cartAdapter);

	}

	@Override
	protected void initListener() {
		btnAmt.setOnClickListener(this);
		navigationBar.leftBtn.setOnClickListener(this);
		navigationBar.rightText.setOnClickListener(this);
		btnstroll.setOnClickListener(this);
		if (btnprefer != null) {
			btnprefer.setOnClickListener(this);
		}

	}

	@Override
	protected void initData() {
		executeNetDeal(CartAty.this, mHandler,
				"ICart/GetCartList",
				"Cartlist", false);
	}

	/**
	 * Error "100" on the validation request opens the login screen, and this check runs before
	 * checkResult, so that case never reaches the branches below.
	 */
	@Override
	public void parse(Basebean base) {
		if ("CheckValidateNew".equals(base.getRequestKey())
				&& "100".equals(base.getError())) {
			Intent intent = new Intent(this, LoginAty.class);
			startActivity(intent);

		} else if (checkResult(base)) {
			// Responses keyed "cartupdate" and "cartdel" refresh the screen the same way as the
			// initial list, although this class never requests them itself.
			if ("Cartlist".equals(base.getRequestKey())
					|| "cartupdate".equals(base.getRequestKey())
					|| "cartdel".equals(base.getRequestKey())) {
				cartInfo = JsonUtil.parseObject(base.getData(), CartInfo.class);
				// A null result or a total count of zero shows the empty-cart layout, hides the
				// totals bar and hides both title controls.
				if (cartInfo != null && cartInfo.getTotalCount() > 0) {
					lineNull.setVisibility(View.GONE);
					relativeAmt.setVisibility(View.VISIBLE);
					navigationBar.displayRightButton();
					// Reapplies the label that matches the current mode, so a refresh during edit
					// mode keeps showing the cancel label.
					if (!"1".equals(status)) {
						navigationBar.rightText.setText("编辑");
					} else {
						navigationBar.rightText.setText("取消");

					}

				} else {
					lineNull.setVisibility(View.VISIBLE);
					relativeAmt.setVisibility(View.GONE);
					navigationBar.hiddenRightButton();
					lvcart.setVisibility(View.GONE);
					navigationBar.hiddenRightText();
				}

				// The adapter is rebuilt even for an empty or null cart, so the list always
				// reflects the latest response.
				cartAdapter = new CartAdapter(getActivity(), mHandler,
						cartInfo, status);
				lvcart.setAdapter(cartAdapter);

			} else if ("CheckValidateNew".equals(base.getRequestKey())) {

				// The order screen receives exactly the string that was validated, under the extra
				// "cartProduct".
				if (checkedProducts.length() > 0) {
					Intent intent = new Intent(CartAty.this, SubOrderAty.class);
					intent.putExtra("cartProduct", checkedProducts.toString());
					startActivity(intent);
				}

			}

		}

	}

	/**
	 * Public accessors let code that holds this activity update the totals bar and the checkout
	 * button.
	 */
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
	protected void onDestroy() {
		super.onDestroy();
		lvcart = null;
		cartAdapter = null;
		cartInfo = null;
		lineNull = null;
		btnstroll = null;
		btnprefer = null;
		relativeAmt = null;
		btnAmt = null;
		txtAmt = null;
		txttotal = null;
		status = null;
		checkedProducts = null;
	}

}
