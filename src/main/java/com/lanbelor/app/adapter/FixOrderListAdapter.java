/*
 * Lists orders, each row showing the order number, order time, an optional request button and a
 * nested non-scrolling list of the order's products. The adapter keeps its own list, filled from
 * the caller's list in the constructor and in setData, so later changes to the caller's list are
 * not seen. When an order's return flag is "1", the button opens AddRmaActivity with that order's
 * number and products; otherwise the button is hidden.
 */
package com.lanbelor.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelor.app.R;
import com.lanbelor.app.activity.AddRmaActivity;
import com.lanbelor.app.bean.fix.FixSoInfo;
import com.lanbelor.app.ui.NoScrollListView;
import com.lanbelor.app.util.CollectionUtils;
import com.lanbelor.app.util.TimestampUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class FixOrderListAdapter extends BaseAdapter {
	List<FixSoInfo> list;
	private Context context;
	private LayoutInflater listContainer;

	public FixOrderListAdapter(Context context, List<FixSoInfo> list) {
		// this.list is always null at this point, so a new ArrayList is created. It receives the
		// caller's items only when that list is neither null nor empty.
		if (this.list == null) {
			this.list = new ArrayList<FixSoInfo>();
		}
		this.list.clear();
		if (!CollectionUtils.isEmpty(list)) {
			this.list.addAll(list);
		}
		
		this.context = context;
		listContainer = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return !CollectionUtils.isEmpty(list) ? list.size() : 0;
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
	 * Replaces the held items with a copy of the given list, or just clears them for a null or
	 * empty list. It does not call notifyDataSetChanged, so the list redraws only once that is
	 * called.
	 */
	public void setData(List<FixSoInfo> list){
		if (this.list == null) {
			this.list = new ArrayList<FixSoInfo>();
		}
		this.list.clear();
		if (!CollectionUtils.isEmpty(list)) {
			this.list.addAll(list);
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A position at or past the current count returns no view.
		if (position >= getCount()) {
			return null;
		}
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = listContainer.inflate(R.layout.fix_order_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.soid = (TextView)convertView.findViewById(R.id.soid);
			viewHolder.order_time = (TextView)convertView.findViewById(R.id.order_time);
			viewHolder.btn_request_fix = (TextView)convertView.findViewById(R.id.btn_request_fix);
			viewHolder.product_list = (NoScrollListView)convertView.findViewById(R.id.product_list);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		viewHolder.soid.setText("订单编号："+list.get(position).getSOID());
		viewHolder.order_time.setText("下单时间："+TimestampUtil.getFormatString(list.get(position).getOrderDate(), "yyyy-MM-dd HH:mm"));
		// Only the flag value "1" shows the button; any other value hides it with GONE, so it
		// takes no space in the row.
		if (list.get(position).getIsReturn().equals("1")) {
			viewHolder.btn_request_fix.setVisibility(View.VISIBLE);
			viewHolder.btn_request_fix.setClickable(true);
			// The click handler reads the order index back from this tag rather than from the
			// enclosing call.
			viewHolder.btn_request_fix.setTag(position);
			viewHolder.btn_request_fix.setBackgroundResource(R.drawable.bg_coner_red);
			viewHolder.btn_request_fix.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					NBSEventTraceEngine.onClickEventEnter(arg0, this);
					int position1 = (Integer)arg0.getTag();
					Intent intent = new Intent(context,AddRmaActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("SOID", list.get(position1).getSOID());
					// putParcelableArrayList needs an ArrayList, so the product list must be an
					// ArrayList of Parcelable items, or the cast fails at run time.
					bundle.putParcelableArrayList("Product_list", (ArrayList) list.get(position1).getProductList());
					intent.putExtras(bundle);
					context.startActivity(intent);
					NBSEventTraceEngine.onClickEventExit();
				}
			});
			viewHolder.btn_request_fix.setOnTouchListener(new View.OnTouchListener() {

				@SuppressLint("ClickableViewAccessibility") @Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					switch (arg1.getAction()) {
					case MotionEvent.ACTION_DOWN:
						((TextView)arg0).setTextColor(context.getResources().getColor(R.color.price_red));
						break;
					case MotionEvent.ACTION_MOVE:
						((TextView)arg0).setTextColor(context.getResources().getColor(R.color.gray_textcolor));
						break;
					case MotionEvent.ACTION_UP:
						((TextView)arg0).setTextColor(context.getResources().getColor(R.color.gray_textcolor));
						break;
					default:
						break;
					}
					return false;
				}
			});
		}else {
			viewHolder.btn_request_fix.setVisibility(View.GONE);
		}
		// A new product adapter is set on each bind, so a recycled row always shows the products
		// of the order at this position.
		viewHolder.product_list.setAdapter(new FixOrderProductListAdapter(context,list.get(position).getProductList()));
		return convertView;
	}
	
	private class ViewHolder {
		TextView soid = null;
		TextView order_time = null;
		TextView btn_request_fix = null;
		NoScrollListView product_list = null;
	}
}
