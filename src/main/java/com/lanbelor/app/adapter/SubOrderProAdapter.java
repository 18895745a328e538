/*
 * Shows the products of an order, one row per ProductInfo, each with its name and a price line
 * like "￥<price> X <quantity>". getView inflates or reuses a row and puts its ViewHolder in the
 * shared holder field, then setCartListData reads that field to fill the row. The two must run in
 * that order, one row at a time, because they share the field. The price line is coloured in two
 * parts: the price in red and the quantity in black.
 */
package com.lanbelor.app.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelor.app.R;
import com.lanbelor.app.bean.ProductInfo;
import com.lanbelor.app.tool.Lg;
import com.lanbelor.app.util.StringFunction;

import java.util.List;

public class SubOrderProAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<ProductInfo> proList;
	private Context context;
	public Handler mHandler;
	/**
	 * Holds the holder of the row being bound right now; getView sets it just before
	 * setCartListData reads it.
	 */
	private ViewHolder holder;

	public SubOrderProAdapter(Context c, Handler handler,
			List<ProductInfo> proList) {
		this.mInflater = LayoutInflater.from(c);
		this.context = c;
		this.mHandler = handler;
		this.proList = proList;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so getView is never asked for a position.
		return proList == null ? 0 : proList.size();
	}

	/**
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int arg0) {
		return null;
	}

	/**
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int pos) {
		return pos;
	}

	/**
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 *      android.view.ViewGroup)
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.suborder_productslist,
					null);

			holder.txtproName = (TextView) convertView
					.findViewById(R.id.sub_txtProductName);
			holder.txtprice = (TextView) convertView
					.findViewById(R.id.sub_txtProductPrice);

			convertView.setTag(holder);

		}
		// Read back from the tag for both new and reused rows, so a recycled view always fills its
		// own text views.
		holder = (ViewHolder) convertView.getTag();
		if (proList != null) {
			setCartListData(position);
		}

		return convertView;
	}

	public final class ViewHolder {
		public TextView txtproName;
		public TextView txtprice;
	}

	/**
	 * 购物车数据展示、布局填充
	 * 
	 * @param position
	 */
	private void setCartListData(int position) {
		ProductInfo p = proList.get(position);

		holder.txtproName.setText(p.getProductName());

		String txtPrice = "￥" + StringFunction.formatDecimal(p.getPrice())
				+ " X " + p.getQuantity();

		SpannableString formatString = new SpannableString(txtPrice);

		// The first span runs from 0 up to the start of " X " and the second from there to the
		// end. For example, if the formatted price is 9.90 and the quantity is 3, the text "￥9.90
		// X 3" has " X " at index 5, so characters 0-4 are red and 5-8 are black.
		formatString.setSpan(
				new ForegroundColorSpan(context.getResources().getColor(
						R.color.price_red)), 0, txtPrice.indexOf(" X "),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		formatString.setSpan(
				new ForegroundColorSpan(context.getResources().getColor(
						R.color.bl_color_black)), txtPrice.indexOf(" X "),
				txtPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		holder.txtprice.setText(formatString);

		Lg.print("addView", p.getCurrentPrice() + "  " + position + "  "
				+ proList.size());

	}

}
