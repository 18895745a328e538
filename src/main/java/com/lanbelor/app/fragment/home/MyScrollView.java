/*
 * A ScrollView that, after each scroll change, tells its listener whether the visible bottom edge
 * has reached the end of its first child.
 */
package com.lanbelor.app.fragment.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 每次滚动时告诉监听者是否已滚到底部。
 */
public class MyScrollView extends ScrollView {

	public interface OnScrollToBottomListener {
		void onScrollToBottomListener(boolean isBottom);
	}

	private OnScrollToBottomListener onScrollToBottomListener;

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollToBottomListener(OnScrollToBottomListener listener) {
		onScrollToBottomListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (onScrollToBottomListener != null && getChildCount() > 0) {
			// Bottom means scrollY plus view height reaches the child's measured height. For
			// example, t=1200 plus a height of 800 reaches a 2000-high child, so the listener gets
			// true. Nothing fires without a listener or a child.
			onScrollToBottomListener.onScrollToBottomListener(t + getHeight() >= getChildAt(0).getMeasuredHeight());
		}
	}
}
