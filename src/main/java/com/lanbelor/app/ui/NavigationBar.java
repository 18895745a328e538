/*
 * Wraps an inflated title bar layout, finding its left button, right image button, right text and
 * title by id in the constructor. The other methods toggle visibility or set text on those views.
 * addListener sends taps on the three buttons to one INavigationBar.
 */
package com.lanbelor.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbelor.app.R;

/**
 * 基础框架的标题栏：左按钮、标题、右图片按钮、右文字。默认只显示标题。
 */
public class NavigationBar {
	public View layout;
	public View leftBtn;
	public ImageView rightBtn;
	public TextView rightText;
	private TextView title;

	public NavigationBar(View layout) {
		this.layout = layout;
		leftBtn = layout.findViewById(R.id.activity_frame_title_btn_left);
		rightBtn = (ImageView) layout.findViewById(R.id.activity_frame_title_btn_right);
		rightText = (TextView) layout.findViewById(R.id.activity_frame_title_txt_right);
		title = (TextView) layout.findViewById(R.id.activity_frame_title_txt);
	}

	/**
	 * 左按钮、右按钮、右文字的点击交给listener。
	 */
	public void addListener(final INavigationBar listener) {
		// One listener serves all three views, so the handler tells them apart by the id passed to
		// its int overload; the view overload runs first.
		View.OnClickListener click = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.navigationBarClickHandler(v);
				listener.navigationBarClickHandler(v.getId());
			}
		};
		leftBtn.setOnClickListener(click);
		rightBtn.setOnClickListener(click);
		rightText.setOnClickListener(click);
	}

	public void display() {
		layout.setVisibility(View.VISIBLE);
	}

	public void hidden() {
		// GONE hides the whole bar and removes it from the layout, so the content below moves up.
		layout.setVisibility(View.GONE);
	}

	public void displayLeftButton() {
		leftBtn.setVisibility(View.VISIBLE);
	}

	public void displayRightButton() {
		rightBtn.setVisibility(View.VISIBLE);
	}

	public void hiddenRightButton() {
		rightBtn.setVisibility(View.GONE);
	}

	public void displayRightText() {
		rightText.setVisibility(View.VISIBLE);
	}

	public void hiddenRightText() {
		rightText.setVisibility(View.GONE);
	}

	public void displayTitle() {
		title.setVisibility(View.VISIBLE);
	}

	public void setTitle(int resId) {
		title.setText(resId);
	}

	public void setTitle(String text) {
		title.setText(text);
	}

	public void setRightText(int resId) {
		rightText.setText(resId);
	}

	public void setRightText(String text) {
		rightText.setText(text);
	}
}
