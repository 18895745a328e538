/*
 * Feeds a ListView with rows built from a list of ClassifyC1 entries, in one of two layouts chosen
 * by the type string given to the constructor. A "firstList" row shows an image, two names and the
 * xuxian view, and a "text" row shows a single name. In both layouts, the row whose position
 * equals the shared SysContents.SELSCTED value is drawn as selected. Each layout keeps its
 * looked-up views in the row's tag, so recycled rows skip findViewById. The is_hide flag, set
 * through hideTxt, hides the title, description and xuxian views of firstList rows bound after it
 * changes.
 */
package com.lanbelor.app.fragment.sort.adapter;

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
import com.lanbelor.app.bean.ClassifyC1;
import com.lanbelor.app.tool.Lg;
import com.lanbelor.app.tool.SysContents;

import java.util.List;

@SuppressLint("InflateParams")
public class SortAdapter extends BaseAdapter {

	private Context context;
	private TextView txtview;
	/**
	 * Holds the firstList row being bound; initfirstListView sets it, and getView reads it right
	 * afterwards to toggle the selection markers.
	 */
	private ListItemView listItemView;
	private LayoutInflater listContainer;
	private List<ClassifyC1> listC1;
	/**
	 * Either "firstList" or "text" picks the row layout; it is compared with equals, so it must
	 * not be null.
	 */
	private String type;
	public  boolean is_hide = false;//判断是否隐藏标题

	public SortAdapter(Context context, List<ClassifyC1> list, String type) {
		this.context = context;
		this.listC1 = list;

		this.type = type;
		listContainer = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		// A null list gives an empty list view rather than an error.
		return listC1 != null ? listC1.size() : 0;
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

		// A "text" row returns early because iniTextListView sets its selected look itself; only
		// firstList rows fall through to the marker toggling below.
		if (type.equals("firstList")) {
			convertView = initfirstListView(position, convertView);
			setfirstListData(position);
		} else if (type.equals("text")) {
			return iniTextListView(position, convertView);
		}
		// Only the selected row shows the class01 and bottom_01 views; the else branch is needed
		// because a recycled row may still show them from an earlier position.
		if (SysContents.SELSCTED==position) {
			listItemView.class01.setVisibility(View.VISIBLE);
			listItemView.bottom_01.setVisibility(View.VISIBLE);

		} else {
			listItemView.class01.setVisibility(View.GONE);
			listItemView.bottom_01.setVisibility(View.GONE);
		}

		return convertView;
	}

	private View iniTextListView(int position, View convertView) {
		if (convertView == null) {
			convertView = listContainer.inflate(R.layout.classify_smarty_c1_item, null);
			txtview = (TextView) convertView.findViewById(R.id.classify_smarty_c1_txt);
			convertView.setTag(txtview);
		}

		try {
			// Reads the view back from the tag, so a recycled row uses its own TextView rather
			// than the one another row left in the field.
			txtview = (TextView) convertView.getTag();
		} catch (Exception e) {
			Lg.print(e+" ");

		}

		// The empty-string prefix turns a null name into the text "null" instead of failing.
		txtview.setText(""+listC1.get(position).getC1Name());

		// Both branches set background and color because recycled rows keep the last look they
		// were given. Example: with SELSCTED 2, row 2 gets category_leftimage and green text, and
		// every other row gets the default image and white text.
		if(SysContents.SELSCTED == position){
			convertView.setBackgroundResource(R.drawable.category_leftimage);
			txtview.setTextColor(context.getResources().getColor(R.color.sort_color_green));
		}else{
			convertView.setBackgroundResource(R.drawable.category_defaultimage);
			txtview.setTextColor(context.getResources().getColor(R.color.white));
		}

		return convertView;
	}

	/**
	 * Must run after initfirstListView, which fills listItemView for this position. The title
	 * takes the C1 name and the description the C2 name. The image loads asynchronously as a
	 * bitmap, shows pic_def_bg if loading fails, and is cached on disk in all its versions.
	 */
	private void setfirstListData(int position) {
		listItemView.description.setText(listC1.get(position).getC2Name());
		listItemView.title.setText(listC1.get(position).getC1Name());
		Glide.with(context).load(listC1.get(position).getImageUrl()).asBitmap()
				.error(R.drawable.pic_def_bg).diskCacheStrategy(DiskCacheStrategy.ALL)
				.into(listItemView.pic);
	}

	 /**
	  * Only stores the flag; rows already on screen keep their state until they are bound again.
	  */
	 public void hideTxt(boolean is_hide) {
		this.is_hide = is_hide;
	}

	private View initfirstListView(int position, View convertView) {
		// Cleared first so a previous row's holder never lingers; the tag read below sets it for
		// both new and recycled rows.
		listItemView = null;
		if (convertView == null) {
			listItemView = new ListItemView();
			convertView = listContainer.inflate(R.layout.classify_list01_item,
					null);
			listItemView.description = (TextView) convertView
					.findViewById(R.id.classify_list01item_des);
			listItemView.title = (TextView) convertView
					.findViewById(R.id.classify_list01item_title);
			listItemView.pic = (ImageView) convertView
					.findViewById(R.id.classify_list01item_img);
			listItemView.xuxian = (TextView) convertView.findViewById(R.id.xuxian);

			listItemView.class01 = (ImageView) convertView.findViewById(R.id.img_class01);
			listItemView.bottom_01= (TextView) convertView.findViewById(R.id.bottom_01);

			convertView.setTag(listItemView);
		}

		listItemView = (ListItemView) convertView.getTag();
		// Visibility is set on every bind so a recycled row follows the current is_hide.
		if(is_hide){
			listItemView.title.setVisibility(View.GONE);
			listItemView.description.setVisibility(View.GONE);
			listItemView.xuxian.setVisibility(View.GONE);
		}else{
			listItemView.title.setVisibility(View.VISIBLE);
			listItemView.description.setVisibility(View.VISIBLE);
			listItemView.xuxian.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	/**
	 * Holds one firstList row's views so they are looked up once, at inflation.
	 */
	private class ListItemView { // 自定义控件集合
		public TextView description;
		public TextView title;
		public ImageView pic;
		public TextView xuxian;
		public ImageView class01;
		public TextView bottom_01;
	}

}
