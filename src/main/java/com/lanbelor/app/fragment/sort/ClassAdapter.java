/*
 * Lists second-level category names and marks the selected one by showing the image only on the
 * row whose index equals SysContents.SELSCTED_02.
 */
package com.lanbelor.app.fragment.sort;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbelor.app.R;
import com.lanbelor.app.bean.ClassifyC2detail;
import com.lanbelor.app.tool.SysContents;

import java.util.List;

/**
 * @description 分类页面右侧二级列表项目Adapter
 */

public class ClassAdapter extends BaseAdapter {

	/**
	 * The list is kept by reference, and getCount returns 0 while it is null.
	 */
	public ClassAdapter(Context con, List<ClassifyC2detail> list) {
		this.list = list;
		listContainer = LayoutInflater.from(con);
	}

	private LayoutInflater listContainer;
	private Context context;
	private List<ClassifyC2detail> list;
	private String tclass = "";

	@Override
	public int getCount() {
		return (list != null) ? list.size() : 0;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@SuppressLint({ "InflateParams", "ViewHolder" }) 
	@Override
	public View getView(final int position, View arg1, ViewGroup arg2) {
		// Rows are inflated fresh on every call, so each row reads SELSCTED_02 anew, and a new
		// selection shows once the list asks for its rows again.
		View convertView = listContainer.inflate(R.layout.class_item, null);
		TextView txt = (TextView) convertView.findViewById(R.id.txt_class02);
		ImageView img = (ImageView) convertView.findViewById(R.id.img_class02);
		txt.setText(list.get(position).getC2Name());
		// Exactly one row at most shows the marker: the row at the selected index, or none when no
		// row has that index.
		if (SysContents.SELSCTED_02 == position)
			img.setVisibility(View.VISIBLE);
		else
			img.setVisibility(View.GONE);
		return convertView;
	}

}
