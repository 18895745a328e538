/*
 * Shows a read-only list of used coupons, each row with the coupon name, coupon amount, sale
 * amount and validity range. getView keeps the current item and the row holder in fields and fills
 * the row at once. isEnabled returns false for every position, so no row can be selected or
 * clicked.
 */
package com.lanbelor.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelor.app.R;
import com.lanbelor.app.bean.phone.UsedCouponInfo;

import java.util.List;

public class UsedCouponListAdapter extends BaseAdapter {

	private ViewHolder holder;
	private UsedCouponInfo usedCouponInfo;
	private List<UsedCouponInfo> mCouponList;
	private Context mContext;
	private final LayoutInflater mInflater;

	public UsedCouponListAdapter(Context context,
			List<UsedCouponInfo> couponList) {
		this.mContext = context;
		mInflater = LayoutInflater.from(context);
		mCouponList = couponList;
	}

	@Override
	public int getCount() {
		// A null list and an empty list both give zero rows.
		return mCouponList != null && mCouponList.size() > 0 ? mCouponList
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
	public boolean isEnabled(int position) {
		// Every row is disabled: the list shows no press highlight and sends no item clicks.
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Taken before the view is prepared; the position is valid as long as the list has not
		// shrunk since getCount was last asked.
		usedCouponInfo = mCouponList.get(position);
		holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.used_coupon_item, null);

			holder.tvUsedCoupoName = (TextView) convertView
					.findViewById(R.id.tv_used_coupon_name);
			holder.tvUsedCouponMoney = (TextView) convertView
					.findViewById(R.id.tv_used_coupon_money);
			holder.tvUsedSaleMoney = (TextView) convertView
					.findViewById(R.id.tv_used_sale_money);
			holder.tvUsedCouponTimeText = (TextView) convertView
					.findViewById(R.id.tv_used_coupon_time_text);
			convertView.setTag(holder);
		} else {
			// A reused row brings its holder in the tag, so it doesn't have to look up its views
			// again.
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tvUsedCoupoName.setText(usedCouponInfo.getCouponName());
		holder.tvUsedCouponMoney.setText(usedCouponInfo.getCouponAmt());
		holder.tvUsedSaleMoney.setText(usedCouponInfo.getSaleAmt());
		// The validity range is shown as start and end joined by " ~ ".
		holder.tvUsedCouponTimeText.setText(usedCouponInfo.getValidTimeFrom()
				+ " ~ " + usedCouponInfo.getValidTimeTo());

		return convertView;
	}

	public class ViewHolder {
		public TextView tvUsedCoupoName;
		public TextView tvUsedCouponMoney;
		public TextView tvUsedSaleMoney;
		public TextView tvUsedCouponTimeText;
	}

}
