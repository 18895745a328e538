/*
 * Shows each coupon in a list row with its name, coupon amount, sale amount and validity range.
 * getView stores the current coupon and holder in fields. It builds and tags a holder only when no
 * recycled row is passed in. It sets all four text views on every call, so a reused row never
 * keeps an older coupon's text.
 */
package com.lanbelor.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbelor.app.R;
import com.lanbelor.app.bean.CouponInfo;

import java.util.List;

public class CouponListAdapter extends BaseAdapter {
	private Context context;
	private List<CouponInfo> couponList;
	private LayoutInflater mInflater;
	private CouponInfo availableCouponInfo;
	private ViewHolder holder;

	public CouponListAdapter(Context context , List<CouponInfo> couponList){
		mInflater = LayoutInflater.from(context);
		this.context = context;
		this.couponList = couponList;
	}
	
	@Override
	public int getCount() {
		return (couponList != null) ? couponList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams") @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		availableCouponInfo = couponList.get(position);
		holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// With a null parent the row is inflated standalone, so layout_ attributes on the XML
			// root are not resolved against the list.
			convertView = mInflater.inflate(R.layout.coupon_adapter_item, null);
			holder.tvAvailableCoupoName	    = (TextView) convertView.findViewById(R.id.tv_available_coupon_name);
			holder.tvAvailableCouponMoney   = (TextView) convertView.findViewById(R.id.tv_available_coupon_money);
			holder.tvAvailableSaleMoney     = (TextView) convertView.findViewById(R.id.tv_available_sale_money);
			holder.tvAvailableCouponTimeText= (TextView) convertView.findViewById(R.id.tv_available_coupon_time_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		
	
		holder.tvAvailableCoupoName.setText(availableCouponInfo.getCouponName());
		// String concatenation gives setText text whatever type the getters return, so a numeric
		// amount is shown as digits rather than being taken as a string resource id.
		holder.tvAvailableCouponMoney.setText(availableCouponInfo.getCouponAmt()+"");
		holder.tvAvailableSaleMoney.setText(availableCouponInfo.getSaleAmt()+"");
		holder.tvAvailableCouponTimeText.setText(availableCouponInfo.getFromDate() + " ~ " +availableCouponInfo.getToDate());
		
		return convertView;
	}
	/**
	 * Maps a digit string to the matching coupon digit drawable after trimming, so " 7 " selects
	 * coupon_7. Input that is not a single digit 0 to 9, such as "12", leaves the image unchanged,
	 * and a null string throws on trim.
	 */
	private void setNumber (ImageView imageView, String number) {

		if ("0".equals(number.trim())) {
			imageView.setImageResource(R.drawable.coupon_0);
		} else if ("1".equals(number.trim())){
			imageView.setImageResource(R.drawable.coupon_1);
		}else if ("2".equals(number.trim())){
			imageView.setImageResource(R.drawable.coupon_2);
		}else if ("3".equals(number.trim())){
			imageView.setImageResource(R.drawable.coupon_3);
		}else if ("4".equals(number.trim())){
			imageView.setImageResource(R.drawable.coupon_4);
		}else if ("5".equals(number.trim())){
			imageView.setImageResource(R.drawable.coupon_5);
		}else if ("6".equals(number.trim())){
			imageView.setImageResource(R.drawable.coupon_6);
		}else if ("7".equals(number.trim())){
			imageView.setImageResource(R.drawable.coupon_7);
		}else if ("8".equals(number.trim())){
			imageView.setImageResource(R.drawable.coupon_8);
		}else if ("9".equals(number.trim())){
			imageView.setImageResource(R.drawable.coupon_9);
		}
	}

	/**
	 * Holds the four text views found once per inflated row, so recycled rows skip the
	 * findViewById lookups.
	 */
	public class ViewHolder{
		public
		TextView  tvAvailableCoupoName,
				  tvAvailableCouponMoney,
				  tvAvailableSaleMoney,  
				  tvAvailableCouponTimeText  
				  ;
	}
}
