/*
 * A RelativeLayout with only the XML-inflation constructor and no behaviour of its own.
 */
package com.lanbelor.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * SrcLayout的父类。
 */
public class AniLayout extends RelativeLayout {

	public AniLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
