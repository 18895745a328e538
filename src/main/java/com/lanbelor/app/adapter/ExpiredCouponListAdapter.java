/*
 * Lists used coupons with their name, coupon amount, sale amount and validity range, reusing rows
 * through a tagged ViewHolder. isEnabled returns false for every position, so rows are shown but
 * cannot be clicked or selected.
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

public class ExpiredCouponListAdapter extends BaseAdapter {
	private final LayoutInflater mInflater;
	private List<UsedCouponInfo> mCouponList;
	private Context mContext;
	private UsedCouponInfo usedCouponInfo;
	private ViewHolder holder;
	
	public ExpiredCouponListAdapter(Context context,	List<UsedCouponInfo> couponList ){

		mContext = context;
		mInflater = LayoutInflater.from(context);
		mCouponList = couponList;
	}
	
	@Override
	public int getCount() {
		// A null list and an empty list both give a count of zero, so getView is never asked for a
		// row in either case.
		int count = 0 ;
		if (mCouponList != null && mCouponList.size() > 0) {
			count = mCouponList.size();
		}  
		return count;
	}
	
	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		// The coupon and holder are kept in fields and rewritten on each call, so they only
		// describe the row currently being bound.
		usedCouponInfo = mCouponList.get(position);
		holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.expired_coupon_item, null);
			holder.tvExpiredCoupoName        = (TextView) convertView.findViewById(R.id.tv_expired_coupon_name);  
			holder.tvExpiredCouponMoney      = (TextView) convertView.findViewById(R.id.tv_expired_coupon_money);
			holder.tvExpiredSaleMoney        = (TextView) convertView.findViewById(R.id.tv_expired_sale_money);
			holder.tvExpiredCouponTimeText   = (TextView) convertView.findViewById(R.id.tv_expired_coupon_time_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.tvExpiredCoupoName.setText(usedCouponInfo.getCouponName());
		holder.tvExpiredCouponMoney.setText(usedCouponInfo.getCouponAmt());
		holder.tvExpiredSaleMoney.setText(usedCouponInfo.getSaleAmt());
		// The validity text is the from time and the to time with a tilde between them.
		holder.tvExpiredCouponTimeText.setText(usedCouponInfo.getValidTimeFrom() + " ~ " + usedCouponInfo.getValidTimeTo());
		
		return convertView;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}
	
	/**
	 * Caches the four text views of one inflated row so that rebinding a recycled row needs no
	 * lookups.
	 */
	public class ViewHolder{
		public
		TextView  tvExpiredCoupoName,
		          tvExpiredCouponMoney,
				  tvExpiredSaleMoney,  
				  tvExpiredCouponTimeText  
				  ;
				
	}
}
