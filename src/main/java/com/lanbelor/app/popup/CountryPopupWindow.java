/*
 * Shows a bottom popup with a single spinner of districts and a title naming their city, built
 * from an AreaInfo list whose meaning depends on the name argument. The constructor inflates the
 * layout and sets up the dimmed background and outside-tap dismissal. setSpinner then fills the
 * spinner and looks up btnSure, so the caller's click listener can only be attached after that
 * call. The spinner listener records the chosen index, which the caller reads with
 * getCountyPosition alongside the stored city position.
 */
package com.lanbelor.app.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanbelor.app.R;
import com.lanbelor.app.bean.AreaInfo;
import com.lanbelor.app.util.ArrayUtil;
import com.lanbelor.app.util.CollectionUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

/**
 * 地区选择弹窗
 * 
 */
@SuppressLint("ViewConstructor")
public class CountryPopupWindow extends PopupWindow {
	private View mMenuView;
	private Spinner countySpinner = null;
	private Context context;
	private List<AreaInfo> areaList;
	private Button btnSure;
	private TextView tv_area_title;
	private ArrayAdapter<String> countyAdapter = null;
	private int countyPosition = 0;
	/**
	 * Holds the position argument as passed. In the non-citychoose case it is therefore one more
	 * than the index used into areaList.
	 */
	private int cityPositon = 0;
	private String cityName = "";

	@SuppressLint("InflateParams")
	public CountryPopupWindow(final Context context,
			View.OnClickListener itemsOnClick, List<AreaInfo> areaList,
			int positon, String name) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.countrypopwindow, null);
		this.context = context;
		this.areaList = areaList;
		// 设置PopupWindow的View
			this.setContentView(mMenuView);
		// 设置PopupWindow弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置PopupWindow弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置PopupWindow弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.popwin_anim_style);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new android.view.View.OnTouchListener() {
			// Every touch is consumed, and lifting the finger above the top of pop_relativeArea
			// dismisses the popup.
			@SuppressLint("ClickableViewAccessibility")
			public boolean onTouch(View v, MotionEvent event) {
				int height = mMenuView.findViewById(R.id.pop_relativeArea)
						.getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});
		setSpinner(positon, name);
		btnSure.setOnClickListener(itemsOnClick);
	}

	private void setSpinner(int position, String name) {
		countySpinner = (Spinner) mMenuView.findViewById(R.id.spin_county);
		btnSure = (Button) mMenuView.findViewById(R.id.area_btnSure);
		tv_area_title = (TextView) mMenuView.findViewById(R.id.tv_area_title);
		Button btnCancel = (Button) mMenuView.findViewById(R.id.area_btnCancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				dismiss();
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		// With citychoose, areaList is already the district list and the title comes from its
		// first entry, staying empty when the list is empty. Otherwise areaList is a city list and
		// position is 1-based, so position 3 reads areaList.get(2). name must be non-null here.
		if (name.equals("citychoose")) {
			countyAdapter = new ArrayAdapter<String>(context,
					R.layout.area_spinner_item,
					ArrayUtil.convertDistri(areaList));
			if (!CollectionUtils.isEmpty(areaList)) {
				cityName = areaList.get(0).getCityName();
			}
		} else {
			countyAdapter = new ArrayAdapter<String>(context,
					R.layout.area_spinner_item,
					ArrayUtil.convertDistrictsArr(areaList.get(position - 1)));
			cityName = areaList.get(position - 1).getCityName();
		}
		tv_area_title.setText(cityName);
		this.cityPositon = position;
		countyAdapter
				.setDropDownViewResource(R.layout.area_spinner_dropdown_item);
		countySpinner.setAdapter(countyAdapter);
		// The spinner always opens on its first district, so countyPosition stays 0 until the
		// listener reports a change.
		countySpinner.setSelection(0, true);
		countySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				NBSEventTraceEngine.onItemSelectedEnter(arg1, arg2, this);
				countyPosition = arg2;
				NBSEventTraceEngine.onItemSelectedExit();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
	}

	public int getCountyPosition() {
		return countyPosition;
	}

	public int getCityPosition() {
		return cityPositon;
	}

}
