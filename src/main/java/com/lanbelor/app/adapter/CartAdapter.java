/*
 * Drives the product rows of the shopping cart inside CartAty, whose amount label shows the
 * checked total. The constructor writes the starting total. Ticking a row with status "1" flips
 * the product's selected flag and adds or subtracts current price × quantity from cartInfo's
 * checked price. Deleting asks for confirmation, then sends ICart/DeleteCarts through the
 * activity. The quantity button opens one shared number-keyboard popup: curPosition records the
 * row, and itemsOnClick sends CartUtil.updateCart when the entered number changes.
 */
package com.lanbelor.app.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanbelor.app.R;
import com.lanbelor.app.activity.CartAty;
import com.lanbelor.app.activity.ProductDetailAty;
import com.lanbelor.app.bean.CartInfo;
import com.lanbelor.app.bean.ProductInfo;
import com.lanbelor.app.popup.NumberKeyboardPopupWindow;
import com.lanbelor.app.tool.Lg;
import com.lanbelor.app.util.CartUtil;
import com.lanbelor.app.util.StringFunction;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.math.BigDecimal;

import org.json.JSONObject;

public class CartAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private CartInfo cartInfo;
	private Context context;
	private Handler mHandler;
	/**
	 * "1" shows the delete icon on each row and hides the checkbox; any other value does the
	 * reverse.
	 */
	private String status;
	/**
	 * This is the row whose quantity the keyboard is editing. showKeyboard sets it and the OK
	 * handler reads it, because one popup and one listener serve all rows.
	 */
	private int curPosition;
	private NumberKeyboardPopupWindow keyboardPopup;

	public CartAdapter(Context context, Handler handler, CartInfo entity,
			String status) {
		mInflater = LayoutInflater.from(context);
		this.cartInfo = entity;
		this.context = context;
		this.mHandler = handler;
		this.status = status;

		// The starting total is shown only when both the cart and its checked price exist. The
		// cast requires the context to be a CartAty.
		if (entity != null) {
			if (entity.getCheckdPrice() != null) {
				((CartAty) this.context).getTxtAmt().setText(
						"￥"
								+ StringFunction.formatDecimal(entity
										.getCheckdPrice().floatValue()));
			}
		}
		// itemsOnClick is a field initializer, so it is already set by the time the constructor
		// body runs.
		keyboardPopup = new NumberKeyboardPopupWindow(context, itemsOnClick);
	}

	@Override
	public int getCount() {
		// The list has zero rows when either the cart or its product list is null.
		return cartInfo != null && cartInfo.getProductList() != null ? cartInfo
				.getProductList().size()
				: 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			ViewHolder holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.activity_cartlist, null);

			holder.linePro = (LinearLayout) convertView
					.findViewById(R.id.cart_linePro);
			holder.lineck = (LinearLayout) convertView
					.findViewById(R.id.cart_lineck);

			holder.imgck = (ImageView) convertView.findViewById(R.id.cart_imgck);
			holder.imgdel = (ImageView) convertView.findViewById(R.id.cart_imgdel);
			holder.imgpro = (ImageView) convertView.findViewById(R.id.cart_imgpro);

			holder.txtcanbuy = (TextView) convertView.findViewById(R.id.cart_txtcanbuy);
			holder.txtproName = (TextView) convertView.findViewById(R.id.cart_txtproName);
			holder.txtprice = (TextView) convertView.findViewById(R.id.cart_txtprice);
			holder.btnqty = (Button) convertView.findViewById(R.id.cart_btnqty);
			// 是否海外购
			holder.isoversea = (ImageView) convertView.findViewById(R.id.cart_isOversea);
			convertView.setTag(holder);
		}
		// This holder is final so the listeners below can capture this row's views.
		final ViewHolder holder = (ViewHolder) convertView.getTag();

		if (cartInfo != null) {
			setCartListData(holder, position);
		}

		// 商品图片
		holder.imgpro.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				showProductDetail(position);
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		// 商品名称
		holder.txtproName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				showProductDetail(position);
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		// 商品价格
		holder.txtprice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				showProductDetail(position);
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		// 触摸商品行时收起软键盘
		holder.linePro.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				// The row takes focus and the soft keyboard is hidden. Returning false lets the
				// touch continue to the row's other handlers.
				holder.linePro.setFocusable(true);
				holder.linePro.setFocusableInTouchMode(true);
				holder.linePro.requestFocus();

				InputMethodManager imm = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(holder.linePro.getWindowToken(), 0);
				return false;
			}
		});

		// 是否被选中
		holder.lineck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);

				ProductInfo productInfo = cartInfo.getProductList()
						.get(position);
				// Only products with status "1" can be toggled; for any other product the tap
				// changes nothing. For example, with price 12.50, quantity 3 and a checked total
				// of 50.00, selecting raises the total to 87.50 and deselecting brings it back to
				// 50.00.
				if ("1".equals(productInfo.getStatus())) {
					if (cartInfo.getProductList().get(position).isSelected()) {
						productInfo.setSelected(false);
						holder.imgck.setBackgroundResource(R.drawable.icon_circle_nochoose);
						cartInfo.setCheckdPrice(cartInfo.getCheckdPrice().subtract(
								new BigDecimal(productInfo.getCurrentPrice().toString())
										.multiply(new BigDecimal(productInfo.getQuantity()))));
					} else {
						productInfo.setSelected(true);
						holder.imgck.setBackgroundResource(R.drawable.icon_circle_choose);
						cartInfo.setCheckdPrice(cartInfo.getCheckdPrice().add(
								new BigDecimal(productInfo.getCurrentPrice().toString())
										.multiply(new BigDecimal(productInfo.getQuantity()))));
					}

					// 刷新控件
					((CartAty) context)
							.getTxtAmt()
							.setText(
									"￥" + StringFunction.formatDecimal(cartInfo
											.getCheckdPrice()));
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		// 删除商品
		holder.imgdel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// Sends the product number and the quantity joined by a comma, so product 1024
				// with quantity 2 gives "1024,2".
				int productSysNo = cartInfo.getProductList().get(position).getSysNo();
				int qty = cartInfo.getProductList().get(position).getQuantity();
				delProduct(productSysNo + "," + qty);
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		// 输入购买数量
		holder.btnqty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				showKeyboard(position, 3);
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		return convertView;
	}

	// 删除购买车商品
	public void delProduct(final String productSysNo) {
		// The request goes out only from the positive button. The empty negative handler just lets
		// the dialog close, since AlertDialog buttons dismiss it themselves.
		Dialog alertDialog = new AlertDialog.Builder(context)
				.setMessage("您确定要删除该商品吗？")
				.setIcon(R.drawable.ic_launcher)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								try {
									JSONObject jsonObject = new JSONObject();
									jsonObject.put("productSysNo", productSysNo);
									((CartAty) context).executeNetDeal(context,
											mHandler, "ICart/DeleteCarts",
											jsonObject, "cartdel");
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						}).create();
		alertDialog.show();
	}

	/**
	 * 显示商品详情
	 * 
	 * @param position
	 */
	private void showProductDetail(int position) {
		Intent intent = new Intent(context, ProductDetailAty.class);
		// The detail page receives the product number as a String extra named sysNo.
		intent.putExtra("sysNo", cartInfo.getProductList().get(position)
				.getSysNo() + "");
		context.startActivity(intent);
	}

	/**
	 * 设置项数据
	 * 
	 * @param holder
	 * @param position
	 */
	private void setCartListData(ViewHolder holder, int position) {
		ProductInfo productInfo = cartInfo.getProductList().get(position);

		if ("1".equals(status)) {
			holder.imgdel.setVisibility(View.VISIBLE);
			holder.imgck.setVisibility(View.GONE);
		} else {
			holder.imgdel.setVisibility(View.GONE);
			holder.imgck.setVisibility(View.VISIBLE);
		}

		// Products whose status is not "1" are forced to unselected, get the cart_nobuy image, and
		// show the product's message. This runs on every bind, so such products never stay
		// selected.
		if (!"1".equals(productInfo.getStatus())) {
			productInfo.setSelected(false);
			holder.imgck.setBackgroundResource(R.drawable.cart_nobuy);

			holder.txtcanbuy.setVisibility(View.VISIBLE);
			holder.txtcanbuy.setText(productInfo.getMessage());
		} else {
			holder.txtcanbuy.setVisibility(View.GONE);

			// Both branches set the image; otherwise a recycled row would show the previous item's
			// state.
			if (productInfo.isSelected()) {
				productInfo.setSelected(true);
				holder.imgck.setBackgroundResource(R.drawable.icon_circle_choose);
			} else {
				productInfo.setSelected(false);
				holder.imgck.setBackgroundResource(R.drawable.icon_circle_nochoose);
			}
		}

		Lg.print("",productInfo.isSelected()+" ~ "+position);

		// Loads the trimmed small-image URL as a bitmap. pic_def_bg is shown while loading and on
		// error, and every form of the image is cached on disk.
		Glide.with(context).load(productInfo.getProductSmPSrc().trim())
				.asBitmap().placeholder(R.drawable.pic_def_bg)
				.error(R.drawable.pic_def_bg).diskCacheStrategy(DiskCacheStrategy.ALL)
				.into(holder.imgpro);

		holder.txtproName.setText(productInfo.getProductName());
		holder.txtprice.setText("￥"
				+ StringFunction.formatDecimal(productInfo.getCurrentPrice()));
		// Appending "" keeps setText from reading the quantity as a resource id.
		holder.btnqty.setText(productInfo.getQuantity()+"");
	}

	// 输入数量
	public void showKeyboard(int position, int count) {
		// Stored for itemsOnClick, which receives no position of its own.
		curPosition = position;

		keyboardPopup.showAtLocation(
				(View) ((CartAty) context).findViewById(R.id.cart_relativekeyboard),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		// The popup's input starts from this row's current quantity as text, with count passed
		// along; the quantity button passes 3.
		keyboardPopup.initInputLable(
				cartInfo.getProductList().get(position).getQuantity()
						+ "", count);
	}

	// 为键盘弹出框中的按钮绑定事件
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		public void onClick(View v) {
			NBSEventTraceEngine.onClickEventEnter(v, this);
			// The popup closes on any button press, but only OK triggers further work.
			keyboardPopup.dismiss();
			switch (v.getId()) {
			case R.id.digitkeypad_ok:
				try {
					// An update is sent only when the entry passes isNotNull and differs from the
					// current quantity. With quantity 2, an entry of "2" sends nothing, and "5"
					// calls updateCart with 5 and 2. A non-numeric entry makes parseInt throw,
					// which is caught and logged.
					if (StringFunction.isNotNull(keyboardPopup.getTextValue())
							&& !keyboardPopup.getTextValue().equals(
									cartInfo.getProductList().get(curPosition)
											.getQuantity()
											+ "")) {
						CartUtil.updateCart(
								context,
								mHandler,
								cartInfo.getProductList().get(curPosition)
										.getSysNo(),
								Integer.parseInt(keyboardPopup.getTextValue()),
								cartInfo.getProductList().get(curPosition)
										.getQuantity());
					}
				} catch (Exception e) {
					e.printStackTrace();
					Lg.print("输入购物车商品错误", e);
				}
				break;
			}
			NBSEventTraceEngine.onClickEventExit();
		}
	};

	/**
	 * Caches one row's child views and is stored in that row's tag.
	 */
	public final class ViewHolder {
		public LinearLayout linePro;
		public LinearLayout lineck;

		public ImageView imgck;
		public ImageView imgdel;
		public ImageView imgpro;

		public TextView txtcanbuy;
		public TextView txtproName;
		public TextView origPrice;
		public TextView txtprice;

		public Button btnqty;

		public ImageView isoversea;
	}
}
