/*
 * Lists third-level category names, one text row per ClassifyC3detail; the count is zero when the
 * list is null.
 */
package com.lanbelor.app.fragment.sort;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelor.app.R;
import com.lanbelor.app.bean.ClassifyC3detail;

import java.util.List;

/**
 * @description 分类页面三级列表项目Adapter
 */
public class Class03Adapter extends BaseAdapter {
	public Class03Adapter(Context con, List<ClassifyC3detail> list,
			String tclass) {
		this.tclass = tclass;
		this.list02 = list;
		listContainer = LayoutInflater.from(con);
	}

	private LayoutInflater listContainer;
	private Context context;
	List<ClassifyC3detail> list02;
	private String tclass = "";

	@Override
	public int getCount() {
		return (list02 != null) ? list02.size() : 0;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" }) @Override
	public View getView(int position, View arg1, ViewGroup arg2) {
		// A new row view is inflated on every call, and any recycled view is ignored.
		View convertView = listContainer.inflate(R.layout.class_item, null);
		TextView txt = (TextView) convertView.findViewById(R.id.txt_class02);
		// The name is filled in only when tclass equals "class03"; any other value leaves the
		// layout's default text.
		if (tclass.equals("class03"))
			txt.setText(list02.get(position).getC3Name());
		return convertView;
	}
}
