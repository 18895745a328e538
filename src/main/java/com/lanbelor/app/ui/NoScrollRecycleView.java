/*
 * Replaces the height spec with AT_MOST Integer.MAX_VALUE >> 2, the largest size a measure spec
 * can carry. The RecyclerView therefore measures every item and never scrolls itself, leaving
 * scrolling to the enclosing view.
 */
package com.lanbelor.app.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 显示全部项、自身不滚动的RecyclerView，用于嵌在列表项里。
 */
public class NoScrollRecycleView extends RecyclerView {

	public NoScrollRecycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
