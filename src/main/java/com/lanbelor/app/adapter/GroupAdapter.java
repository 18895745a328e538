/*
 * Binds a list of GroupProduct entries to list rows: getView inflates group_list_item only when no
 * recycled row is given, keeps the child views in a Holder stored as the row's tag, and fills in
 * the image, name, start and end times, two prices and the sold count for that position. Start and
 * end times go through getDateToString, which treats them as seconds since the epoch. Images load
 * asynchronously through Glide, with a fallback drawable on error.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanbelor.app.R;
import com.lanbelor.app.bean.GroupProduct;
import com.lanbelor.app.tool.Lg;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GroupAdapter extends BaseAdapter {

	private List<GroupProduct> list;
	private Context context;
	private LayoutInflater mInflater;

	public GroupAdapter(Context context, List<GroupProduct> list) {
		this.list = list;
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list yields zero rows instead of throwing.
		return list == null?0:list.size();
	}

	@Override
	public Object getItem(int position) {
		// Rows expose no item object or stable id, so callers must read the list they passed in.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = new Holder();
		// Only a new row is inflated and has its child views looked up; a recycled row already
		// carries its Holder in the tag set below.
		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.group_list_item, null);
			holder.img = (ImageView) convertView.findViewById(R.id.image);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.starttime = (TextView) convertView.findViewById(R.id.starttime);
			holder.endtime = (TextView) convertView.findViewById(R.id.endtime);
			holder.oldprice = (TextView) convertView.findViewById(R.id.oldprice);
			holder.currentprice = (TextView) convertView.findViewById(R.id.currenprice);
			holder.saltqt = (TextView) convertView.findViewById(R.id.saltqt);
			holder.undercarriage_txt= (TextView) convertView.findViewById(R.id.undercarriage_txt);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		Lg.println("startTime:"+getDateToString(list.get(position).getStartTime()),Lg.DEBUG);
		Lg.println("endTime:"+getDateToString(list.get(position).getEndTime()),Lg.DEBUG);
		// Glide loads the product image as a bitmap, caches both source and transformed results on
		// disk, and shows pic_def_bg if loading fails.
		Glide.with(context).load(list.get(position).getProductImg()).asBitmap()
				.error(R.drawable.pic_def_bg).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.img);	
		holder.name.setText(list.get(position).getProductName());	
		holder.starttime.setText(getDateToString(list.get(position).getStartTime()));
		holder.endtime.setText(getDateToString(list.get(position).getEndTime()));
		holder.oldprice.setText("￥"+String.valueOf(list.get(position).getCDPrice()));
		holder.currentprice.setText("￥"+String.valueOf(list.get(position).getCurrentPrice()));
		int qty=0;
		// Zero or negative sale quantities display as 0, so -3 shows as 0 followed by the sold
		// label.
		if(list.get(position).getSaleQty()>0){
			qty=list.get(position).getSaleQty();
		}
		holder.saltqt.setText(String.valueOf(qty+"已售"));
		return convertView;
	}
	
	
	private SimpleDateFormat sf = null;
	/**
	 * long->string
	 * 
	 * @param time seconds since the epoch
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public String getDateToString(long time) {
		// A new formatter is built on each call and uses the device's default time zone. The input
		// is multiplied by 1000 because Date takes milliseconds: 90 becomes 90000 ms, which
		// formats as 01-01 00:01 in UTC.
		sf = new SimpleDateFormat("MM-dd HH:mm");
		Date d = new Date(time * 1000);
		return sf.format(d);
	}

	/**
	 * Per-row cache of child views, kept in the row's tag so that recycled rows skip the
	 * findViewById lookups.
	 */
	public class Holder {
		public ImageView img;
		public TextView name,starttime,endtime;
		public TextView oldprice;
		public TextView currentprice;
		public TextView saltqt;
		public TextView undercarriage_txt;
	}

}
