/*
 * Shows each HelpInfo's question text as a single-TextView row in a list.
 */
package com.lanbelor.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelor.app.R;
import com.lanbelor.app.bean.HelpInfo;

import java.util.List;

public class HelpListAdapter extends BaseAdapter {

	List<HelpInfo> list;
	private Context context;
	private LayoutInflater listContainer;

	public HelpListAdapter(Context context, List<HelpInfo> list) {
		this.list = list;
		listContainer = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list gives an empty list view.
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint({ "InflateParams", "ViewHolder" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is ignored, which is why the
		// ViewHolder lint warning is suppressed above.
		View view = listContainer.inflate(R.layout.list_help_item, null);
		TextView txt = (TextView) view.findViewById(R.id.help_txt);
		txt.setText(list.get(position).getQuestionContent());
		return view;
	}

}
