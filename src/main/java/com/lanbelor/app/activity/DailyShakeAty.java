/*
 * Runs a daily shake-for-points screen. On start it loads the history of past wins into a list.
 * While the accelerometer listener is registered, a strong enough reading sends one DailyShake
 * request. The listener is unregistered on each shake and in onPause. It is registered again by
 * onResume when no popup is up, by a failed reply, or when the popup is closed. A successful reply
 * stores the gift in point, shows the popup and reloads the history.
 */
package com.lanbelor.app.activity;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanbelor.app.R;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.bean.DailyShakeListBean;
import com.lanbelor.app.popup.DailyShakePopupWindow;
import com.lanbelor.app.util.JsonUtil;
import com.lanbelor.app.util.StringFunction;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日摇一摇: a shake of the phone (accelerometer) asks IPromotion/DailyShake for points; the
 * points won are shown in DailyShakePopupWindow, and earlier wins are listed below.
 */
public class DailyShakeAty extends BasicActivity {
	/** m/s² on any axis; gravity alone gives about 9.8. */
	private static final float SHAKE_THRESHOLD = 17;

	private SensorManager sensorManager;
	private ListView historyList;
	private DailyShakePopupWindow popupWindow;
	/**
	 * Gift of the last win, or "" when the reply carried no data; it fills both the popup message
	 * and the share text.
	 */
	private String point = "";

	private final SensorEventListener shakeListener = new SensorEventListener() {
		@Override
		public void onSensorChanged(SensorEvent event) {
			// Any single axis beyond the threshold counts. A reading of (3, 18, 9.8) triggers on
			// the y value, while a phone lying still reads about (0, 0, 9.8) and does not.
			if (Math.abs(event.values[0]) > SHAKE_THRESHOLD || Math.abs(event.values[1]) > SHAKE_THRESHOLD
					|| Math.abs(event.values[2]) > SHAKE_THRESHOLD) {
				// One request per shake: listening resumes once the reply has been handled.
				sensorManager.unregisterListener(this);
				executeNetDeal(DailyShakeAty.this, mHandler, "IPromotion/DailyShake", null,
						"IPromotion/DailyShake");
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	/** The popup's close and share buttons. */
	private final View.OnClickListener popupClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Share sends the won points as plain text through the system chooser and leaves the
			// popup open; any other click closes the popup and starts listening again.
			if (v.getId() == R.id.shakesharebtn) {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.daily_shake_share_body, point));
				startActivity(Intent.createChooser(intent, getString(R.string.share)));
			} else {
				popupWindow.dismiss();
				listen();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		setContentView(R.layout.daily_shake_aty);
	}

	@Override
	protected void initComp() {
		super.initComp();
		commentTitle.hidden();
		navigationBar.displayLeftButton();
		navigationBar.setTitle(getString(R.string.daily_shake_title));
		historyList = (ListView) findViewById(R.id.daily_shake_history);
	}

	@Override
	protected void initListener() {
		super.initListener();
		navigationBar.leftBtn.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		super.initData();
		executeNetDeal(this, mHandler, "IPromotion/GetDailyShakePointHistory", null,
				"IPromotion/GetDailyShakePointHistory");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A popup still showing means a win has not been closed yet, so listening stays off until
		// popupClick turns it back on.
		if (popupWindow == null || !popupWindow.isShowing()) {
			listen();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		sensorManager.unregisterListener(shakeListener);
	}

	@Override
	protected void onDestroy() {
		// Dismissed before super.onDestroy so the popup window does not outlive the activity.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		super.onDestroy();
	}

	private void listen() {
		// Every path that resumes shake detection comes through here with the same listener
		// object, so the unregister calls in onPause and onSensorChanged remove it.
		sensorManager.registerListener(shakeListener,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.activity_frame_title_btn_left) {
			finish();
		}
	}

	@Override
	public void parse(Basebean base) {
		super.parse(base);
		if ("IPromotion/GetDailyShakePointHistory".equals(base.getRequestKey())) {
			// Empty data leaves the list as it was, and a null parse result gives an empty list;
			// each row is the date and gift joined by four spaces.
			if (checkResult(base) && StringFunction.isNotNull(base.getData())) {
				List<DailyShakeListBean> list = JsonUtil.parseArray(base.getData(), DailyShakeListBean.class);
				List<String> rows = new ArrayList<String>();
				if (list != null) {
					for (DailyShakeListBean bean : list) {
						rows.add(bean.getLogDateTime() + "    " + bean.getGift());
					}
				}
				historyList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
			}
		} else if ("IPromotion/DailyShake".equals(base.getRequestKey())) {
			if (checkResult(base)) {
				DailyShakeListBean bean = StringFunction.isNotNull(base.getData())
						? JsonUtil.parseObject(base.getData(), DailyShakeListBean.class) : null;
				point = bean != null ? bean.getGift() : "";
				View view = LayoutInflater.from(this).inflate(R.layout.daily_shake_popup, null);
				popupWindow = new DailyShakePopupWindow(this, view, popupClick,
						getString(R.string.daily_shake_point, point), ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT, sensorManager, shakeListener);
				popupWindow.showAtLocation(historyList, Gravity.CENTER, 0, 0);
				// History is fetched again so the new win appears in the list.
				initData();
			} else {
				// A failed shake request, including the offline "300" reply, turns listening back
				// on so the user can shake again.
				listen();
			}
		}
	}
}
