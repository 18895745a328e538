/*
 * Shows today's shake result in a popup built around a view the caller has already inflated, with
 * close and share buttons and the score text.
 */
package com.lanbelor.app.popup;

import android.content.Context;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanbelor.app.R;

/**
 * 今日摇一摇信息
 * 
 */
public class DailyShakePopupWindow extends PopupWindow {
	private ImageView clsBtn;
	private ImageView shareBtn;
	private TextView pointview;
	private SensorEventListener mSensorListener;
	private SensorManager mSensorManager;

	public DailyShakePopupWindow(final Context context, View view,
			View.OnClickListener itemsOnClick, String point, int width, int height,
			final SensorManager mSensorManager,
			SensorEventListener mSensorListener) {

		super(view, width, height);
		this.mSensorManager = mSensorManager;
		this.mSensorListener = mSensorListener;
		// The sensor listener is unregistered as soon as the popup is built, so further shakes are
		// not reported to it while the result is on screen.
		mSensorManager.unregisterListener(mSensorListener);
		clsBtn = (ImageView) view.findViewById(R.id.shakeclosebtn);
		shareBtn = (ImageView) view.findViewById(R.id.shakesharebtn);
		pointview = (TextView) view.findViewById(R.id.getshakescore);
		// 关闭按钮
		clsBtn.setOnClickListener(itemsOnClick);
		// 设置按钮监听
		shareBtn.setOnClickListener(itemsOnClick);
		// 得分
		pointview.setText(point);
	}

}
