/*
 * Binds a list of product reviews to list rows, each showing the review text, customer name,
 * creation date and a row of five score stars. getView first calls initcommentListView, which
 * leaves the current row's holder in the commItemView field. setCommData then reads that same
 * field, so the two calls share state and must run in this order for each position.
 */
package com.lanbelor.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelor.app.R;
import com.lanbelor.app.bean.ProductReviews;

import java.util.List;

public class CommentListAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater listContainer;
	private List<ProductReviews> list;	
	private CommentItemView commItemView;
	private int score;

	public CommentListAdapter(Context context, List<ProductReviews> list) {
		this.context = context;
		this.list = list;
		listContainer = LayoutInflater.from(context);
	}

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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = initcommentListView(position, convertView);
		setCommData(position);
		return  convertView;
	}

	/**
	 * A new row is inflated, given a holder by initCommItem and tagged with it; a recycled row
	 * already carries its holder. In both cases the holder is read back from the tag into
	 * commItemView before the row is returned.
	 */
	@SuppressLint("InflateParams") private View initcommentListView(int position, View convertView) {
		commItemView = null;
		if (convertView == null) {
			convertView = listContainer.inflate(R.layout.prdetail_comm_listitem, null);
			initCommItem(convertView);			
			convertView.setTag(commItemView);
		}
		commItemView = (CommentItemView) convertView.getTag();
		return convertView;
	}
	
	private void initCommItem(View v) {
		commItemView = new CommentItemView();
		commItemView.content = (TextView)v.findViewById(R.id.prd_commlistItem_content);
		commItemView.createTime = (TextView)v.findViewById(R.id.prd_commlistItem_createTime);
		commItemView.customerName = (TextView)v.findViewById(R.id.prd_commlistItem_customerName);
		commItemView.scoreLayout = (LinearLayout)v.findViewById(R.id.prd_commlistItem_scores);	
		commItemView.repLayout = (LinearLayout)v.findViewById(R.id.prd_commlistItem_replay);	
	}

	private static class CommentItemView {
		TextView content;
		TextView createTime;
		TextView customerName;
		LinearLayout scoreLayout;	
		LinearLayout repLayout;
	}

	/**
	 * The score is capped at 5 and drawn on the first five children of scoreLayout, which must be
	 * ImageViews. For example, score 3 colours children 0 to 2 yellow and 3 to 4 grey, score 8 is
	 * capped to five yellow stars, and zero or a negative score turns all five grey.
	 */
	private void setCommData(int position) {
		commItemView.content.setText(""+list.get(position).getContent());
		commItemView.customerName.setText(""+list.get(position).getCustomerName());
		commItemView.createTime.setText(list.get(position).getCreateDate());		
		
		score = list.get(position).getScore();
		if(score >5){
			score = 5;
		}
		if(score >0){
			for(int i = 0;i<score;i++){
				((ImageView) commItemView.scoreLayout.getChildAt(i)).setImageResource(R.drawable.score_yellow);
			}
			if(score <5){
				for(int i = score;i<5;i++){
					((ImageView) commItemView.scoreLayout.getChildAt(i)).setImageResource(R.drawable.score_grey);
				}
			}
			
		}else{
			for(int i = 0;i<5;i++){
				((ImageView) commItemView.scoreLayout.getChildAt(i)).setImageResource(R.drawable.score_grey);
			}
		}
	}
}
