/*
 * Wraps an inflated search bar layout. It finds the search text view and icon by id, sends taps on
 * the text to an INavigationBar with both the view and its id, and can hide the whole bar.
 */
package com.lanbelor.app.ui;

import android.view.View;
import android.widget.TextView;

import com.lanbelor.app.R;

/**
 * 基础框架的搜索标题栏：显示默认搜索词的搜索框和搜索图标。
 */
public class CommentTitle {
	public View commen_serch_img;
	private View layout;
	private TextView title;

	public CommentTitle(View layout) {
		this.layout = layout;
		title = (TextView) layout.findViewById(R.id.search_all_prd_edt);
		commen_serch_img = layout.findViewById(R.id.commen_serch_img);
	}

	/**
	 * 搜索框的点击交给listener。
	 */
	public void addListener(final INavigationBar listener) {
		title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.navigationBarClickHandler(v);
				listener.navigationBarClickHandler(v.getId());
			}
		});
	}

	public void hidden() {
		layout.setVisibility(View.GONE);
	}

	/** 搜索框里显示的默认搜索词 */
	public void setTitle(String text) {
		title.setText(text);
	}
}
