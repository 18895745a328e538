/*
 * Binds one list row per SOInfo, showing its SOID, order date and a grid of its products, and
 * gives each row a button that opens a drop-down popup with the SOID, status name and the track
 * entries already held on that SOInfo. Views are recycled through a holder kept in the row view's
 * tag. sendOrderFlow instead asks the server for the track through the hosting
 * SeperateOrderDetailAty, with replies going to the handler passed to the constructor.
 */
package com.lanbelor.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanbelor.app.R;
import com.lanbelor.app.activity.SeperateOrderDetailAty;
import com.lanbelor.app.bean.ProductInfo;
import com.lanbelor.app.bean.SOInfo;
import com.lanbelor.app.bean.OrderDetailBean;
import com.lanbelor.app.ui.CommenGridView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SeperatePrdAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<SOInfo> list;
	private Context context;
	/**
	 * Reassigned each time a row is bound, so it holds only the product list of the row bound
	 * last.
	 */
	private List<ProductInfo> listPro;
	private Handler mhandler;
	/**
	 * A new adapter is created for every bind, so each row's grid gets its own adapter and this
	 * field keeps only the newest one.
	 */
	private OrderDetailProAdapter gridAdapter;
	/**
	 * Set on each popup-button click from the clicked row's SOInfo.
	 */
	private List<OrderDetailBean.OrderTrackBean> trackList;

	public  SeperatePrdAdapter(Context context,Handler handler,List<SOInfo> list){
		this.inflater=LayoutInflater.from(context);
		this.list=list;
		this.context=context;
		this.mhandler=handler;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}
	@SuppressLint("InflateParams")
	@Override
	public View getView(final int num, View convertView, ViewGroup parent) {
		SeperateHolder holder;
		// Views are inflated and looked up only when no recycled view is given; otherwise the
		// holder stored in the tag is reused.
		if(convertView==null){
			holder=new SeperateHolder();
			convertView=inflater.inflate(R.layout.seperate_prd_item, null);
			holder.seperat_order_num=(TextView)convertView.findViewById(R.id.seperat_order_num);
			holder.seperat_order_time=(TextView)convertView.findViewById(R.id.seperat_order_time);
			holder.seperat_order_flow_btn=(ImageView)convertView.findViewById(R.id.seperat_order_flow_btn);
			holder.order_mygridview=(CommenGridView)convertView.findViewById(R.id.order_mygridview);
			convertView.setTag(holder);
		}else{
			holder=(SeperateHolder)convertView.getTag();
		}
		// Binding runs on every call so a recycled view shows the current row; concatenating with
		// "" shows a null value as the text "null".
		holder.seperat_order_num.setText(list.get(num).getSOID()+"");//订单号
		holder.seperat_order_time.setText(list.get(num).getOrderDate()+"");
		listPro=list.get(num).getProductList();
		gridAdapter=new OrderDetailProAdapter(context, listPro,"SeperateAty");
		holder.order_mygridview.setAdapter(gridAdapter);
		// The listener is replaced on each bind and captures the final position, so a click reads
		// the row that view was last bound to.
		holder.seperat_order_flow_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LayoutInflater inflater=LayoutInflater.from(context);
				View view=inflater.inflate(R.layout.seperate_order_flow_info, null);
				TextView order_detail_num_txt=(TextView)view.findViewById(R.id.order_detail_num_txt);
				TextView order_detail_state_txt=(TextView)view.findViewById(R.id.order_detail_state_txt);
				ListView order_flow_listview=(ListView)view.findViewById(R.id.order_flow_listview);
				order_detail_num_txt.setText(list.get(num).getSOID()+"");
				order_detail_state_txt.setText(list.get(num).getStatusName()+"");
				// The row's own track fills the flow list; with none, the list gets no adapter and stays empty.
				trackList=list.get(num).getTrack();
				if (trackList!=null) {
					OrderFlowAdapter orderAdapter=new OrderFlowAdapter(context, trackList);
					order_flow_listview.setAdapter(orderAdapter);
				}
				PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
				// A background drawable is set so that touches outside the popup can dismiss it.
				pop.setBackgroundDrawable(new BitmapDrawable());
				pop.setOutsideTouchable(true);
				pop.setFocusable(true);
				pop.showAsDropDown(v);
			}
		});
		return convertView;
	}
	private final class SeperateHolder{
		     private TextView seperat_order_num;
		     private TextView seperat_order_time;
		     private CommenGridView order_mygridview;
		     private ImageView seperat_order_flow_btn;
	}
	/**
	 * 通过订单号  获取订单流水
	 */
	private void sendOrderFlow(String soid) {
		// A JSONException is only printed and the request is still sent; the cast below requires
		// the context to be a SeperateOrderDetailAty, and the reply reaches mhandler under the key
		// "IOrder/OrderTrack".
		JSONObject obj=new JSONObject();
		try {
			obj.put("soid", soid);
			obj.put("type", "so");
			obj.put("lastVersion", 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		((SeperateOrderDetailAty)context).executeNetDeal(context, mhandler, "IOrder/OrderTrack", obj, "IOrder/OrderTrack");
	  }
}
