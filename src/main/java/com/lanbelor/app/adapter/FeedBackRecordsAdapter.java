/*
 * Shows the user's feedback records in a list, one row per record with its description, creation
 * time and reply status. Rows are recycled: a holder with the three text views is built and tagged
 * when a row is inflated, and read back from the tag otherwise. All three texts are set on every
 * bind.
 */
package com.lanbelor.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelor.app.R;
import com.lanbelor.app.bean.FeedBackRecordsInfo;

import java.util.List;

/*
 * 功能：记录adapter
 */
public class FeedBackRecordsAdapter extends BaseAdapter {
	private Context mContext;
	private List<FeedBackRecordsInfo> mAllList;
	private LayoutInflater mInflater;
	private ViewHolder holder;
	private FeedBackRecordsInfo  feedBackRecordsInfo;
	
	public FeedBackRecordsAdapter(Context context,
			List<FeedBackRecordsInfo> allList) {
		this.mContext = context;
		mAllList = allList;
		mInflater = LayoutInflater.from(context);
	}


	@Override
	public int getCount() {
		// A null list and an empty list both yield zero rows.
		int count = 0;
		if (mAllList != null && mAllList.size() > 0) {
			count = mAllList.size();
		}
		return count;
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The record and holder live in fields that are overwritten for each row bound.
		feedBackRecordsInfo = mAllList.get(position);
		holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.feedbackrecords_list_item,
					null);
			holder.tvRecordsDesception = (TextView) convertView.findViewById(R.id.tv_records_desception);  //内容
			holder.tvRecordsCreatetime = (TextView) convertView.findViewById(R.id.tv_records_createtime);  //创建时间
			holder.tvRecordsReplystatus = (TextView) convertView.findViewById(R.id.tv_records_replystatus);  //状态
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tvRecordsDesception.setText(feedBackRecordsInfo.getDesception());
		holder.tvRecordsCreatetime.setText(feedBackRecordsInfo.getCreateTime());
		holder.tvRecordsReplystatus.setText(feedBackRecordsInfo.getReplyStatus());
		return convertView;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	/**
	 * Keeps the three text views of a row so recycled rows skip view lookups.
	 */
	public class ViewHolder {
		public TextView tvRecordsDesception, tvRecordsCreatetime ,tvRecordsReplystatus;

	}

}
