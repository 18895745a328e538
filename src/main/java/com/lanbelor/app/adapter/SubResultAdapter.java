/*
 * Lists the sub-orders (SOInfo) of one OrderInfo, one row each with its order number, total
 * quantity, amount and payment type. A row gets an "订单：n" title only when there are several
 * sub-orders. Tapping the order number on any row starts a detail screen and finishes the hosting
 * SubResultAty. A positive GpSysNo leads to SeperateOrderDetailAty; otherwise NomalOrderDetailAty
 * opens for the first sub-order's SOID. Rows and click handlers read the shared orderInfo when
 * they run, not a copy taken at construction.
 */
package com.lanbelor.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelor.app.R;
import com.lanbelor.app.activity.NomalOrderDetailAty;
import com.lanbelor.app.activity.SeperateOrderDetailAty;
import com.lanbelor.app.activity.SubResultAty;
import com.lanbelor.app.bean.OrderInfo;
import com.lanbelor.app.bean.SOInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class SubResultAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private OrderInfo orderInfo;
	private Context context;

	public SubResultAdapter(Context c, OrderInfo orderInfo) {
		this.mInflater = LayoutInflater.from(c);
		this.context = c;
		this.orderInfo = orderInfo;
	}

	@Override
	public int getCount() {
		// Zero rows when either the order or its sub-order list is null.
		return orderInfo != null && orderInfo.getSoList() != null ? orderInfo
				.getSoList().size() : 0;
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
		return 0;
	}

	/**
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 *      android.view.ViewGroup)
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			// The holder is made only for a new row and kept in the view's tag; every later bind
			// reads it back from there.
			final ViewHolder holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.activity_subresultlist,
					null);
			holder.txtTitle = (TextView) convertView
					.findViewById(R.id.subResultOrder_txtTitle);
			holder.txtSOID = (TextView) convertView
					.findViewById(R.id.subResultOrder_txtSOIDValue);
			holder.txtTotalQty = (TextView) convertView
					.findViewById(R.id.subResultOrder_txtTotalQtyValue);

			holder.txtTotalAmt = (TextView) convertView
					.findViewById(R.id.subResultOrder_txtTotalAmtValue);
			holder.txtPayTypeName = (TextView) convertView
					.findViewById(R.id.subResultOrder_txtPayTypeNameValue);

			convertView.setTag(holder);

		}

		if (orderInfo != null && orderInfo.getSoList() != null) {

			setCartListData((ViewHolder) convertView.getTag(), position);

			final ViewHolder holder = (ViewHolder) convertView.getTag();

			// The listener is set again on every bind, replacing the one from an earlier use of a
			// recycled row. It does not use position, so every row leads to the same screen.
			holder.txtSOID.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					// The GpSysNo is passed as a string extra. "isFrom" tells the target screen
					// that it was opened from this result list.
					if (orderInfo.getGpSysNo() > 0) {
						Intent intent = new Intent(context,
								SeperateOrderDetailAty.class);
						intent.putExtra("GpSysNo", orderInfo.getGpSysNo() + "");
						intent.putExtra("isFrom", "subResult");
						// The cast needs the adapter's context to be a SubResultAty; that screen
						// closes right after the detail screen starts.
						context.startActivity(intent);
						((SubResultAty) context).finish();
					} else {
						// Only the first sub-order's SOID is sent here, whichever row was tapped.
						if (orderInfo.getSoList().get(0) != null) {
							Intent intent = new Intent(context,
									NomalOrderDetailAty.class);
							intent.putExtra("soid", orderInfo.getSoList()
									.get(0).getSOID());
							intent.putExtra("isFrom", "subResult");
							context.startActivity(intent);
							((SubResultAty) context).finish();
						}
					}
					NBSEventTraceEngine.onClickEventExit();
				}
			});
		}

		return convertView;
	}

	public final class ViewHolder {
		public TextView txtTitle;
		public TextView txtSOID;
		public TextView txtTotalQty;
		public TextView txtTotalAmt;
		public TextView txtPayTypeName;
	}

	/**
	 * 订单数据展示、布局填充
	 * 
	 * @param holder
	 * @param position
	 */
	private void setCartListData(ViewHolder holder, int position) {

		SOInfo soInfo = orderInfo.getSoList().get(position);
		if (soInfo != null) {
			// A single sub-order gets an empty title; with several, titles count from 1, so
			// position 0 shows "订单：1".
			if (orderInfo.getSoList().size() <= 1) {
				holder.txtTitle.setText("");
			} else {
				holder.txtTitle.setText("订单：" + (position + 1));
			}

			holder.txtSOID.setText(soInfo.getSOID());
			// Joining with "" makes the value a string, so setText gets text and not a number it
			// could take as a resource id.
			holder.txtTotalQty.setText(soInfo.getTotalQty() + "");
			holder.txtTotalAmt.setText("￥" + soInfo.getTotalAmt());
			holder.txtPayTypeName.setText(soInfo.getPayTypeName());
		}
	}

}
