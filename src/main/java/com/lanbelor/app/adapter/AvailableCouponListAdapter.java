/*
 * Adapts a list of coupons for a list view, one row per coupon, each showing the coupon's name,
 * coupon amount, sale amount and validity range. getView first reads the coupon for its position.
 * It then inflates a new row or reuses a recycled one whose ViewHolder sits in the view's tag, and
 * fills the row's four text views.
 */
package com.lanbelor.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelor.app.R;
import com.lanbelor.app.bean.CouponInfo;

import java.util.List;

public class AvailableCouponListAdapter extends BaseAdapter {

	private Context mContext;
	private final LayoutInflater mInflater;
	private ViewHolder holder;
	private List<CouponInfo> mCouponList;
	private CouponInfo availableCouponInfo;

	public class ViewHolder {
		public TextView tvAvailableCoupoName;
		public TextView tvAvailableCouponMoney;
		public TextView tvAvailableSaleMoney;
		public TextView tvAvailableCouponTimeText;
	}

	public AvailableCouponListAdapter(Context context,
			List<CouponInfo> couponList) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mCouponList = couponList;
	}

	@Override
	public int getCount() {
		// Null and empty lists both give zero rows.
		return (mCouponList != null && mCouponList.size() > 0) ? mCouponList
				.size() : 0;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		// This field is shared by every getView call, so its value only holds for the call that is
		// running.
		availableCouponInfo = mCouponList.get(position);

		holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.available_coupon_item,
					null);

			holder.tvAvailableCoupoName = (TextView) convertView
					.findViewById(R.id.tv_available_coupon_name);
			holder.tvAvailableCouponMoney = (TextView) convertView
					.findViewById(R.id.tv_available_coupon_money);
			holder.tvAvailableSaleMoney = (TextView) convertView
					.findViewById(R.id.tv_available_sale_money);
			holder.tvAvailableCouponTimeText = (TextView) convertView
					.findViewById(R.id.tv_available_coupon_time_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tvAvailableCoupoName.setText(availableCouponInfo
				.getCouponName());
		// If the amount is an int, setText(int) would treat it as a resource id; appending ""
		// turns it into text first.
		holder.tvAvailableCouponMoney.setText(availableCouponInfo
				.getCouponAmt() + "");
		holder.tvAvailableSaleMoney.setText(availableCouponInfo.getSaleAmt()
				+ "");
		// Shows the range as the start value, then " ~ ", then the end value.
		holder.tvAvailableCouponTimeText.setText(availableCouponInfo
				.getValidTimeFrom()
				+ " ~ "
				+ availableCouponInfo.getValidTimeTo());

		return convertView;
	}
}
