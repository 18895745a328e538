/*
 * Replaces the height spec with AT_MOST Integer.MAX_VALUE >> 2, the largest size a measure spec
 * can carry. The grid therefore measures every row and never scrolls itself, leaving scrolling to
 * its parent.
 */
package com.lanbelor.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 显示全部行、自身不滚动的GridView，用于放在ScrollView或列表项里。
 */
public class CommenGridView extends GridView {

	public CommenGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
