/*
 * Renders the products of one order as rows, each with an image, price, name and quantity. getView
 * recycles rows through a ViewHolder kept in the view tag. For each position it shows a fixed gift
 * drawable when the product is flagged as a gift, and otherwise loads the product's image URL
 * through Glide. The type string given to the constructor selects a branch in getView; both
 * branches use the same gift check and Glide request.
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
import com.lanbelor.app.bean.ProductInfo;

import java.util.List;

public class OrderDetailProAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<ProductInfo> list;
	private Context myContext;
	private String type;

	public OrderDetailProAdapter(Context context, List<ProductInfo> soinfo, String type) {
		inflater = LayoutInflater.from(context);
		this.list = soinfo;
		myContext = context;
		this.type = type;
	}

	@Override
	public int getCount() {
		// The list must be non-null, because size() is called on it directly.
		return list.size();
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
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.order_detail_pro_item, null);
			holder = new ViewHolder();
			holder.prd_pic1 = (ImageView) convertView.findViewById(R.id.prd_pic1);
			holder.price = (TextView) convertView.findViewById(R.id.text_price);
			holder.name = (TextView) convertView.findViewById(R.id.text_name);
			holder.num = (TextView) convertView.findViewById(R.id.text_num);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// type must be non-null, because equals is called on it. Any value other than SeperateAty
		// takes the else branch.
		if (type.equals("SeperateAty")) {
			// Only an isGift value of exactly "1" marks a gift; null or any other value falls
			// through to the image load.
			if ("1".equals(list.get(position).getIsGift())) {
				holder.prd_pic1.setImageResource(R.drawable.zen);
			} else {
				// getImageUrl must not return null, since trim() is called on it. pic_def_bg shows
				// while the image loads and on failure, and results are cached on disk.
				Glide.with(myContext)
				.load(list.get(position).getImageUrl().trim()).asBitmap().placeholder(R.drawable.pic_def_bg)
				.error(R.drawable.pic_def_bg).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.prd_pic1);
			}
		} else {
			if ("1".equals(list.get(position).getIsGift())) {
				holder.prd_pic1.setImageResource(R.drawable.zen);
			} else {
				Glide.with(myContext)
				.load(list.get(position).getImageUrl().trim()).asBitmap().placeholder(R.drawable.pic_def_bg)
				.error(R.drawable.pic_def_bg).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.prd_pic1);
			}
		}
		holder.price.setText("￥" + list.get(position).getPrice());
		holder.name.setText(list.get(position).getProductName());
		// The quantity is prefixed with an X, so 2 becomes "X 2".
		holder.num.setText("X " + list.get(position).getQuantity());
		return convertView;
	}

	private final class ViewHolder {
		private ImageView prd_pic1;
		private TextView price;
		private TextView name;
		private TextView num;
	}
}
