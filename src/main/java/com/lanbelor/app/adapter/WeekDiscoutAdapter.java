/*
 * Shows a list of products for the weekly-special screen and others that pass their name in
 * classFrom. Each row shows an image, name, current price, struck-through original price, an
 * optional badge, a status label and an add-to-cart button. getView reuses rows through a
 * ListItemView kept in the view tag, and setData fills the shared listItemView field. Binding can
 * be skipped: while currentNOTchange is true, rows are left as they are until position reaches
 * currentPos, and while SysContents.headNotChanged is true no row is filled. A cart tap sends the
 * product number with quantity 1 through CartUtil.addCart with the handler and plays the
 * add-to-cart animation.
 */
package com.lanbelor.app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanbelor.app.R;
import com.lanbelor.app.bean.ProductInfoByList;
import com.lanbelor.app.tool.Lg;
import com.lanbelor.app.tool.SysContents;
import com.lanbelor.app.util.CartUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

/**
 * 
 * @ClassName: WeekDiscoutAdapter
 * @Description: 每周特价adapter
 */
public class WeekDiscoutAdapter extends BaseAdapter {

	private Context context;// 运行上下文
	private List<ProductInfoByList> listItems;// 商品信息集合
	private LayoutInflater listContainer;// 视图容器
	/**
	 * The name of the screen using the adapter; "HotSaleAty" hides the cart button.
	 */
	private String classFrom = "";
	private Handler mhandler;
	ListItemView listItemView;

	public WeekDiscoutAdapter(Context context, List<ProductInfoByList> listItems, String classFrom, Handler mhandler) {
		this.context = context;
		listContainer = LayoutInflater.from(context);// 创建视图容器
		this.listItems = listItems;
		this.classFrom = classFrom;
		this.mhandler = mhandler;
	}

	public int getCount() {
		return listItems.size();
	}

	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int arg0) {
		return 0;
	}

	public int limit = 20;
	/**
	 * While true, getView returns rows without refilling them, so they keep their earlier
	 * contents. This lasts until it is asked for a position at or past currentPos, which clears
	 * the flag; that call itself still binds nothing.
	 */
	public boolean currentNOTchange = false;
	/**
	 * With the start value -1, any position clears currentNOTchange on its first check.
	 */
	public int currentPos = -1;

	/**
	 * ListView Item设置
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		// 自定义视图
		listItemView = null;

		if (convertView == null) {
			listItemView = new ListItemView();
			// 获取list_item布局文件的视图
			convertView = listContainer.inflate(R.layout.prd_list_item, null);

			// 获取控件对象
			listItemView.image = (ImageView) convertView.findViewById(R.id.image);
			// 添加话费专享图标
			listItemView.phonenjoy_img = (ImageView) convertView.findViewById(R.id.phonenjoy_img);
			listItemView.add2cart = (ImageView) convertView.findViewById(R.id.add2cart);
			// 获取控件对象
			listItemView.briefName = (TextView) convertView.findViewById(R.id.briefName);
			listItemView.origPricetxt = (TextView) convertView.findViewById(R.id.origPricetxt);// 原价
			listItemView.pricetxt = (TextView) convertView.findViewById(R.id.pricetxt);
			listItemView.origPricetxt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中间加黑线
			// 已下架，无法送达，缺货
			listItemView.prd_undercarriage_txt = (TextView) convertView.findViewById(R.id.prd_undercarriage_txt);
			convertView.setTag(listItemView);

		} else {
			listItemView = (ListItemView) convertView.getTag();
		}

		// 隐藏购物车
		if (classFrom.equals("HotSaleAty")) {
			// The cart button is hidden on the hot-sale screen.
			listItemView.add2cart.setVisibility(View.GONE);
		}

		if (currentNOTchange) {
			if (position >= currentPos) {
				currentNOTchange = false;
			}
		} else {

			// headNotChanged is a static flag in SysContents; while it is true, rows are returned
			// without new data.
			if (!SysContents.headNotChanged) {
				// getView()方法填充布局数据
				setData(position);
			}
		}
		return convertView;
	}

	/**
	 * 
	 * @Description: 填充数据
	 * @param position
	 */
	private void setData(final int position) {
		// The label is reset first so a recycled row does not keep an old status. The checks below
		// overwrite one another, and the last match wins: type "0" or "-1" beats no delivery,
		// which beats out of stock. For example, a product with zero stock and isCanDelivery "0"
		// shows "无法送达".
		listItemView.prd_undercarriage_txt.setVisibility(View.GONE);
		Lg.print("briefName", listItems.get(position).getProductName());
		Glide.with(context).load(listItems.get(position).getImageUrl()).asBitmap().placeholder(R.drawable.pic_def_bg).error(R.drawable.pic_def_bg)
				.diskCacheStrategy(DiskCacheStrategy.ALL).into(listItemView.image);

		listItemView.briefName.setText(listItems.get(position).getProductName());
		listItemView.pricetxt.setText("￥" + listItems.get(position).getPrice());
		listItemView.origPricetxt.setText("￥" + listItems.get(position).getOrigPrice());
		// The prices are compared as strings: when they print the same, the original price is
		// hidden. INVISIBLE keeps its space in the layout, so the row doesn't shift.
		if (("" + listItems.get(position).getPrice()).equals("" + listItems.get(position).getOrigPrice())) {
			listItemView.origPricetxt.setVisibility(View.INVISIBLE);
		} else {
			listItemView.origPricetxt.setVisibility(View.VISIBLE);
		}
		// applyRangeType 为 1 时显示话费专享图标
		if ("1".equals(listItems.get(position).getApplyRangeType())) {
			listItemView.phonenjoy_img.setVisibility(View.VISIBLE);
		} else {
			listItemView.phonenjoy_img.setVisibility(View.GONE);
		}
		// A final copy of the position, for the click listeners.
		final int pos = position;
		// getOnlineQty must hold an integer string; anything else makes parseInt throw
		// NumberFormatException.
		if (Integer.parseInt(listItems.get(position).getOnlineQty()) <= 0) {
			listItemView.prd_undercarriage_txt.setText("暂时缺货");
			listItemView.prd_undercarriage_txt.setVisibility(View.VISIBLE);
		}

		if (!"1".equals(listItems.get(position).getIsCanDelivery())) {
			listItemView.prd_undercarriage_txt.setText("无法送达");
			listItemView.prd_undercarriage_txt.setVisibility(View.VISIBLE);
		}

		if ("0".equals(listItems.get(position).getType())) {
			listItemView.prd_undercarriage_txt.setText("已下架");
			listItemView.prd_undercarriage_txt.setVisibility(View.VISIBLE);
		} else if ("-1".equals(listItems.get(position).getType())) {
			listItemView.prd_undercarriage_txt.setText("已作废");
			listItemView.prd_undercarriage_txt.setVisibility(View.VISIBLE);
		}

		// 购物车变灰显示
		if (!"1".equals(listItems.get(pos).getIsCanDelivery())
				|| !"1".equals(listItems.get(pos).getType())
				|| Integer.parseInt(listItems.get(pos).getOnlineQty()) <= 0) {
			listItemView.add2cart.setImageResource(R.drawable.cart_undo); // 购物车无法点击
			listItemView.add2cart.setClickable(true);
			listItemView.add2cart.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					NBSEventTraceEngine.onClickEventExit();
				}
			});
		} else {
			listItemView.add2cart.setImageResource(R.drawable.cart_normal);
			listItemView.add2cart.setClickable(true);
			listItemView.add2cart.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					Lg.print("position", pos + "=====================");
					if ("WeekDiscountAty".equals(classFrom)) {
						// The cart entry is the text "productSysNo,1", meaning a quantity of one;
						// both branches send the same text.
						CartUtil.addCart(context, mhandler, listItems.get(pos).getProductSysNo() + "," + 1);
					} else {
						CartUtil.addCart(context, mhandler, listItems.get(pos).getProductSysNo() + "," + 1);
					}
					// The animation starts from the tapped button and uses the product's image.
					CartUtil.add2cartAnim(context, v, false, listItems.get(pos).getImageUrl());
					NBSEventTraceEngine.onClickEventExit();
				}
			});
		}
	}


	/**
	 * ListItemView类
	 */
	private final class ListItemView {
		public ImageView image;
		public ImageView phonenjoy_img;
		public ImageView add2cart;
		public TextView briefName;
		public TextView pricetxt, origPricetxt;
		public TextView prd_undercarriage_txt;// 缺货，无配送域，下架
	}
}
