/*
 * Replaces the height spec with AT_MOST Integer.MAX_VALUE >> 2, the largest size a measure spec
 * can carry. The list therefore measures every row and never scrolls itself, leaving scrolling to
 * its parent.
 */
package com.lanbelor.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 显示全部行、自身不滚动的ListView，用于放在ScrollView里。
 */
public class CommenListView extends ListView {

	public CommenListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
