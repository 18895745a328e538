/*
 * Fills a nested product list for one order, each row showing the product's image, name and
 * quantity. Rows reuse a tagged ViewHolder, and the image is loaded through Glide on every bind.
 */
package com.lanbelor.app.adapter;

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
import com.lanbelor.app.bean.fix.FixProductInfo;
import com.lanbelor.app.util.CollectionUtils;

import java.util.List;

public class FixOrderProductListAdapter extends BaseAdapter {
	List<FixProductInfo> list;
	private Context context;
	private LayoutInflater listContainer;

	public FixOrderProductListAdapter(Context context, List<FixProductInfo> list) {
		this.list = list;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A position at or past the count returns no view.
		if (position >= getCount()) {
			return null;
		}
		ViewHolder viewHolder;
		if (convertView == null) {
			// Inflating against the parent without attaching keeps the row's XML layout
			// parameters, while the list adds the row itself.
			convertView = listContainer.inflate(R.layout.fix_product_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.icon_product = (ImageView)convertView.findViewById(R.id.icon_product);
			viewHolder.tv_name = (TextView)convertView.findViewById(R.id.tv_name);
			viewHolder.tv_sum = (TextView)convertView.findViewById(R.id.tv_sum);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		// The image URL is trimmed before loading. Glide decodes it as a bitmap, shows
		// transparency while loading or on error, and caches both the source and the resized image
		// on disk.
		Glide.with(context).load(list.get(position).getProductSmPSrc().trim()).asBitmap().placeholder(android.R.color.transparent).error(android.R.color.transparent).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.icon_product);
		
		viewHolder.tv_name .setText(list.get(position).getProductName());
		String sumFormat = "数量：%s";
		// The quantity fills the %s slot of the label pattern, so a quantity of 2 is shown after
		// the label's colon.
		viewHolder.tv_sum.setText(String.format(sumFormat, list.get(position).getQuantity()));
		return convertView;
	}
	
	private class ViewHolder {
		ImageView icon_product = null;
		TextView tv_name = null;
		TextView tv_sum = null;
	}
}
