/*
 * A vertical LinearLayout that watches touches on the way to its first child without consuming
 * them. A downward drag of at least 60 dp, while the child cannot scroll further up, fires the
 * header listener. An upward drag, while the child cannot scroll further down, fires the footer
 * listener unless NOMore is set. The pulled flag limits this to one call per gesture. isLoaded
 * marks a footer load until onFooterRefreshComplete.
 */
package com.lanbelor.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 包住一个可滚动的子View（列表、网格或ScrollView）。子View在顶部时下拉，调用OnHeaderRefreshListener；
 * 在底部时上拉，调用OnFooterRefreshListener。每次手势最多调用一次。
 */
public class PullToRefreshView extends LinearLayout {

	/** 为true时，上拉只需一半的距离就加载更多 */
	public boolean halfAddMore = false;
	/** 没有更多数据时为true，上拉不再加载 */
	public boolean NOMore = false;
	/** 上拉加载已发出时为true，onFooterRefreshComplete后为false */
	public boolean isLoaded = false;

	private OnHeaderRefreshListener headerListener;
	private OnFooterRefreshListener footerListener;
	private final int pullDistance;
	private float downY;
	private boolean pulled;

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);

		void onFooterRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// 60 dp in pixels, truncated; for example, density 3 gives 180.
		pullDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerListener = listener;
	}

	public void onHeaderRefreshComplete() {
		pulled = false;
	}

	public void onFooterRefreshComplete() {
		pulled = false;
		isLoaded = false;
	}

	/**
	 * 只观察手势，不拦截，子View照常收到全部触摸事件。
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		View content = getChildAt(0);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			pulled = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - downY;
			// Once a listener has fired, later moves in the same gesture are ignored until the
			// next ACTION_DOWN.
			if (pulled || content == null) {
				break;
			}
			// dy is positive when the finger moves down. With halfAddMore set, the footer needs
			// only half the distance, for example 90 px at density 3.
			if (dy >= pullDistance && !content.canScrollVertically(-1) && headerListener != null) {
				pulled = true;
				headerListener.onHeaderRefresh(this);
			} else if (-dy >= (halfAddMore ? pullDistance / 2 : pullDistance) && !content.canScrollVertically(1)
					&& !NOMore && footerListener != null) {
				pulled = true;
				isLoaded = true;
				footerListener.onFooterRefresh(this);
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
