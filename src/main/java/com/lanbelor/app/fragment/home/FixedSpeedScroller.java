/*
 * Makes ViewPager page turns last a fixed time: both startScroll overloads pass mDuration instead
 * of any given duration, and setDuration puts this scroller into the pager's private mScroller
 * field by reflection.
 */
package com.lanbelor.app.fragment.home;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 以固定时长翻页的Scroller，setDuration把它装进ViewPager。
 */
public class FixedSpeedScroller extends Scroller {

	private int mDuration = 250;

	public FixedSpeedScroller(Context context) {
		super(context);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		super.startScroll(startX, startY, dx, dy, mDuration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, mDuration);
	}

	/**
	 * 设置翻页时长（毫秒）并替换viewPager的Scroller。
	 */
	public void setDuration(ViewPager viewPager, int duration) {
		mDuration = duration;
		try {
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			// If reflection fails, the pager keeps its own scroller, but mDuration has already
			// changed.
			field.set(viewPager, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
