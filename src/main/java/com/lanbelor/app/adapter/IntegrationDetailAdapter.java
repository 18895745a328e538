/*
 * Lists IntegrationDetailInfo entries, one row each, showing a memo, a request time and a signed
 * point amount. The rows are display-only because isEnabled returns false for every position. Row
 * views are recycled, with a ViewHolder kept in each view's tag.
 */
package com.lanbelor.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelor.app.R;
import com.lanbelor.app.bean.IntegrationDetailInfo;

import java.util.List;

public class IntegrationDetailAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private ViewHolder holder;

	private List<IntegrationDetailInfo> mList; // 数据集合

	public IntegrationDetailAdapter(Context context, List<IntegrationDetailInfo> temp) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mList = temp;
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	@Override
	public int getCount() {
		// A null list and an empty list both give zero rows.
		return mList != null && mList.size() > 0 ? mList.size() : 0;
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
		final IntegrationDetailInfo integrationDetailInfo = mList.get(position);
		holder = null;
		View view = convertView;
		// Only a new row is inflated and looked up; a reused row supplies its holder from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			view = mInflater.inflate(R.layout.integration_detail_list_item, null);
			holder.tvMemo = (TextView) view.findViewById(R.id.tv_memo);
			holder.tvRequestTime = (TextView) view.findViewById(R.id.tv_request_time);
			holder.tvPointAmount = (TextView) view.findViewById(R.id.tv_point_amount);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		holder.tvMemo.setText(integrationDetailInfo.getMemo());
		holder.tvRequestTime.setText(integrationDetailInfo.getRequestTime());
		// Positive amounts get an explicit plus sign, while zero and negative amounts print as
		// they are: 5 becomes +5, 0 stays 0 and -5 stays -5.
		if (integrationDetailInfo.getPointAmount() > 0) {
			holder.tvPointAmount.setText("+" + integrationDetailInfo.getPointAmount());
		} else {
			holder.tvPointAmount.setText("" + integrationDetailInfo.getPointAmount());
		}

		return view;
	}

	public class ViewHolder {
		public TextView tvMemo;
		public TextView tvRequestTime;
		public TextView tvPointAmount;
	}

}
