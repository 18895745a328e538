/*
 * Shows an order's tracking events as text rows, each a formatted time followed by a message. The
 * constructor sorts the supplied list oldest first before storing it. getView then reads positions
 * from that sorted list and formats each time through DataCompareUtil.transformTime.
 */
package com.lanbelor.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbelor.app.R;
import com.lanbelor.app.bean.OrderDetailBean;
import com.lanbelor.app.util.DataCompareUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OrderFlowAdapter extends BaseAdapter {
	private List<OrderDetailBean.OrderTrackBean> mList;
	private LayoutInflater inflater;

	public OrderFlowAdapter(Context context, List<OrderDetailBean.OrderTrackBean> list) {
		// Sorting happens in place, so the caller's list is reordered as well; a null list throws
		// here.
		mList = resortTrackList(list);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mList.size();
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
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.order_flow_item, null);
			holder.order_flow_item_txt = (TextView) convertView.findViewById(R.id.order_flow_item_txt);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Each row shows the time, then a space, then the message; the time is rendered with a
		// minute-precision pattern.
		holder.order_flow_item_txt.setText(DataCompareUtil.transformTime("yyyy-MM-dd HH:mm", mList.get(position).getTime()) + " "
				+ mList.get(position).getMessage());
		return convertView;
	}

	// 根据时间对订单流转数据重新排序，解析失败时按原样返回
	private List<OrderDetailBean.OrderTrackBean> resortTrackList(List<OrderDetailBean.OrderTrackBean> orderFlow) {

		// Exchange sort: for each i, any later entry j with an earlier time is swapped into i,
		// which leaves the list in ascending order. With 10:05, 09:00, 09:30, i=0 swaps in 09:00
		// to give 09:00, 10:05, 09:30, and i=1 swaps 10:05 with 09:30 to give 09:00, 09:30, 10:05.
		// Equal times are never swapped.
		for (int i = 0; i < orderFlow.size(); i++) {
			for (int j = i + 1; j < orderFlow.size(); j++) {
				// Times must match yyyy-MM-dd HH:mm:ss. A time that fails to parse, or a null
				// time, raises an exception that is caught below.
				SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date d1 = null;
				Date d2 = null;
				try {
					d1 = sdf1.parse(orderFlow.get(i).getTime());
					d2 = sdf1.parse(orderFlow.get(j).getTime());
					long t1 = d1.getTime();
					long t2 = d2.getTime();
					if (t1 > t2) {
						OrderDetailBean.OrderTrackBean temp = orderFlow.get(i);
						orderFlow.set(i, orderFlow.get(j));
						orderFlow.set(j, temp);
					}
				} catch (Exception exception) {
					// On any failure the list is returned with whatever swaps were already made,
					// so it may be only partly sorted.
					return orderFlow;
				}
			}
		}
		return orderFlow;
	}

	// 图标和文字控件
	public final class ViewHolder {
		ImageView order_flow_item_icon;
		TextView order_flow_item_txt;
	}

}
