/*
 * Shows a bottom popup with three linked spinners for province, city and district, filled from a
 * nested AreaInfo list in which each province holds its cities and each city holds its districts.
 * The constructor inflates the layout. setSpinner then fills each level from the current choice
 * above it, preselecting entries by matching sysno values that the caller passes in or that are
 * read from CacheUtil. Selection listeners rebuild the lower spinners whenever a higher level
 * changes, and they record the chosen indexes. The caller reads those indexes through the position
 * getters when its sure-button listener runs.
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

import com.lanbelor.app.R;
import com.lanbelor.app.bean.AreaInfo;
import com.lanbelor.app.tool.CacheUtil;
import com.lanbelor.app.tool.Lg;
import com.lanbelor.app.util.ArrayUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

/**
 * 地区选择弹窗
 * 
 */
@SuppressLint("ViewConstructor")
public class AreaPopupWindow extends PopupWindow {
	private View mMenuView;
	private Spinner provinceSpinner = null;
	private Spinner citySpinner = null;
	private Spinner countySpinner = null;
	private Context context;
	private List<AreaInfo> areaList;
	private Button btnSure;
	private ArrayAdapter<String> provinceAdapter = null;
	private ArrayAdapter<String> cityAdapter = null;
	private ArrayAdapter<String> countyAdapter = null;
	/**
	 * Indexes of the current choice at each level: provincePosition points into areaList,
	 * cityPosition into that province's cities, and countyPosition into that city's districts. A
	 * change at one level resets the lower ones to 0.
	 */
	private int provincePosition = 0;
	private int cityPosition = 0;
	private int countyPosition = 0;

	/**
	 * Sysno values to preselect, where -1 means none was given and the matching lookup method
	 * replaces it with the cached code. The listeners never update these fields, so they keep the
	 * starting ids rather than the user's later choice.
	 */
	public int selectProvinceSysno = -1;
	public int selectCitySysno = -1;
	public int selectDistrictSysno = -1;

	public AreaPopupWindow(final Context context, View.OnClickListener itemsOnClick,
			List<AreaInfo> areaList) {
		this(context, itemsOnClick, areaList, -1, -1, -1);
	}

	public AreaPopupWindow(final Context context, View.OnClickListener itemsOnClick,
			List<AreaInfo> areaList, int selectProvinceSysno,
			int selectCitySysno, int selectDistrictSysno) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.areapopupwindow, null);
		this.context = context;
		this.areaList = areaList;
		this.selectProvinceSysno = selectProvinceSysno;
		this.selectCitySysno = selectCitySysno;
		this.selectDistrictSysno = selectDistrictSysno;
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
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			// Every touch on the root view is consumed. Only a finger lifted above the top edge of
			// pop_relativeArea dismisses the popup, so the dimmed area above the panel acts as a
			// cancel.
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
		// setSpinner must run first because it is where btnSure is looked up; wiring the listener
		// before it would dereference a null field.
		setSpinner();
		btnSure.setOnClickListener(itemsOnClick);
	}

	private void setSpinner() {
		provinceSpinner = (Spinner) mMenuView.findViewById(R.id.spin_province);
		citySpinner = (Spinner) mMenuView.findViewById(R.id.spin_city);
		countySpinner = (Spinner) mMenuView.findViewById(R.id.spin_county);
		btnSure = (Button) mMenuView.findViewById(R.id.area_btnSure);
		Button btnCancel = (Button) mMenuView.findViewById(R.id.area_btnCancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				dismiss();
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		// The province level is filled first, and the chosen province index then decides which
		// city list and district list are built below.
		provinceAdapter = new ArrayAdapter<String>(context,
				R.layout.area_spinner_item,
				ArrayUtil.convertProvinceArr(areaList));
		provinceAdapter
				.setDropDownViewResource(R.layout.area_spinner_dropdown_item);
		provinceSpinner.setAdapter(provinceAdapter);
		provinceSpinner.setSelection(getProvincePositionFromList(areaList),
				true);
		provincePosition = provinceSpinner.getSelectedItemPosition();
		// cityInfos stays null when areaList is empty. That also skips the district block below
		// and leaves the lower spinners without adapters.
		List<AreaInfo> cityInfos = null;
		if (areaList != null
				&& areaList.size() > 0
				&& areaList.get(provinceSpinner
						.getSelectedItemPosition()) != null) {
			cityInfos = areaList.get(provinceSpinner
					.getSelectedItemPosition()).getCitys();
			cityAdapter = new ArrayAdapter<String>(context,
					R.layout.area_spinner_item,
					ArrayUtil.convertCityArr(areaList
							.get(provinceSpinner.getSelectedItemPosition())));
			cityAdapter
					.setDropDownViewResource(R.layout.area_spinner_dropdown_item);
			citySpinner.setAdapter(cityAdapter);
			citySpinner.setSelection(getCityPositionFromList(cityInfos), true);
			cityPosition = citySpinner.getSelectedItemPosition();
		}

		if (cityInfos != null
				&& cityInfos.size() > 0
				&& cityInfos.get(citySpinner.getSelectedItemPosition()) != null) {
			List<AreaInfo> districtInfos = cityInfos.get(citySpinner
					.getSelectedItemPosition()).getDistricts();
			countyAdapter = new ArrayAdapter<String>(
					context,
					R.layout.area_spinner_item,
					ArrayUtil.convertDistrictsArr(cityInfos
							.get(citySpinner.getSelectedItemPosition())));
			countyAdapter
					.setDropDownViewResource(R.layout.area_spinner_dropdown_item);
			countySpinner.setAdapter(countyAdapter);
			countySpinner.setSelection(
					getDistrictPositionFromList(districtInfos), true);
			countyPosition = countySpinner.getSelectedItemPosition();
		}
		provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				NBSEventTraceEngine.onItemSelectedEnter(arg1, arg2, this);
				// If the new province has no cities, get(0) throws here. The exception is only
				// logged: the province and position fields are already updated, and the district
				// spinner is emptied.
				try {
					// arg2 is the new province index. The city spinner is rebuilt from that
					// province and the districts from its first city, which matches resetting
					// cityPosition and countyPosition to 0.
					cityAdapter = new ArrayAdapter<String>(context,
							R.layout.area_spinner_item,
							ArrayUtil.convertCityArr(areaList
									.get(arg2)));
					cityAdapter
							.setDropDownViewResource(R.layout.area_spinner_dropdown_item);
					citySpinner.setAdapter(cityAdapter);
					provincePosition = arg2;
					cityPosition = 0;
					countyPosition = 0;
					countyAdapter = new ArrayAdapter<String>(
							context,
							R.layout.area_spinner_item,
							ArrayUtil.convertDistrictsArr(areaList
									.get(arg2).getCitys().get(0)));
					countyAdapter
							.setDropDownViewResource(R.layout.area_spinner_dropdown_item);
					countySpinner.setAdapter(countyAdapter);
				} catch (Exception e) {
					Lg.print("provinceSpinner", e + "  onItemSelected");
					countyAdapter = new ArrayAdapter<String>(context,
							R.layout.area_spinner_item, new String[0]);
					countyAdapter
							.setDropDownViewResource(R.layout.area_spinner_dropdown_item);
					countySpinner.setAdapter(countyAdapter);
				}
				NBSEventTraceEngine.onItemSelectedExit();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				NBSEventTraceEngine.onItemSelectedEnter(arg1, arg2, this);
				// The current province is found through provincePosition, so this relies on the
				// province listener having stored the new index before the city changes.
				countyAdapter = new ArrayAdapter<String>(
						context,
						R.layout.area_spinner_item,
						ArrayUtil.convertDistrictsArr(areaList
								.get(provincePosition).getCitys().get(arg2)));
				countyAdapter
						.setDropDownViewResource(R.layout.area_spinner_dropdown_item);
				countySpinner.setAdapter(countyAdapter);
				cityPosition = arg2;
				countyPosition = 0;
				NBSEventTraceEngine.onItemSelectedExit();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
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

	/**
	 * The getters return list indexes, not sysno values; to reach the chosen AreaInfo, index the
	 * same nested lists level by level.
	 */
	public int getProvincePosition() {
		return provincePosition;
	}

	public int getCityPosition() {
		return cityPosition;
	}

	public int getCountyPosition() {
		return countyPosition;
	}

	/**
	 * Returns the index of the first entry whose province sysno equals the wanted one, or 0 when
	 * none matches. For example, sysnos 11, 12, 13 with 12 wanted give 1, and with 20 wanted give
	 * 0. A -1 field is first replaced by the cached code stored under selectProvinceCode.
	 */
	private int getProvincePositionFromList(List<AreaInfo> provinceInfos) {
		int position = 0;
		if (this.selectProvinceSysno == -1) {
			this.selectProvinceSysno = CacheUtil.getInt("selectProvinceCode");
		}
		for (int i = 0; i < provinceInfos.size(); i++) {
			if (provinceInfos.get(i).getProvinceSysno() == this.selectProvinceSysno) {
				position = i;
				break;
			}
		}
		return position;
	}

	/**
	 * Same first-match search over the city list, comparing getCitySyso against selectCitySysno,
	 * with selectCityCode as the cached fallback.
	 */
	private int getCityPositionFromList(List<AreaInfo> cityInfos) {
		int position = 0;
		if (this.selectCitySysno == -1) {
			this.selectCitySysno = CacheUtil.getInt("selectCityCode");
		}
		for (int i = 0; i < cityInfos.size(); i++) {
			if (cityInfos.get(i).getCitySyso() == this.selectCitySysno) {
				position = i;
				break;
			}
		}
		return position;
	}

	/**
	 * Same first-match search over districts by getSysno, falling back to the cached
	 * selectDistrictCode.
	 */
	private int getDistrictPositionFromList(List<AreaInfo> districtInfos) {
		int position = 0;
		if (this.selectDistrictSysno == -1) {
			this.selectDistrictSysno = CacheUtil.getInt("selectDistrictCode");
		}
		for (int i = 0; i < districtInfos.size(); i++) {
			if (districtInfos.get(i).getSysno() == this.selectDistrictSysno) {
				position = i;
				break;
			}
		}
		return position;
	}
}
