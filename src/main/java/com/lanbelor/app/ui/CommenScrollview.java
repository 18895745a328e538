/*
 * A plain ScrollView subclass with the XML-inflation constructor and no added behaviour.
 */
package com.lanbelor.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 页面用的ScrollView（ScrollViewInterface回调的参数类型）。
 */
public class CommenScrollview extends ScrollView {

	public CommenScrollview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
