/*
 * Shows a bottom popup holding a Spinner over the given strings, with a confirm button wired to
 * the caller's listener. The constructor inflates the layout and sets the popup's size, focus,
 * animation and background. setSpinner() then fills the Spinner and selects the starting index.
 * Each user selection updates index, which the caller reads through getIndex(), for instance from
 * its confirm handler. A touch released above pop_relativeArea dismisses the popup.
 */
package com.lanbelor.app.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Spinner;

import com.lanbelor.app.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

@SuppressLint("ViewConstructor")
public class SpinnerPopupWindow extends PopupWindow {
	private Context context;

	private ArrayAdapter<String> spinnerAdapter = null;

	private Spinner spinner = null;

	private Button btnSure;

	private String[] arr;

	private int index;

	private View mMenuView;

	public SpinnerPopupWindow(Context context, View.OnClickListener itemsOnClick,
			String[] arr, int index) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.spinnerpopupwindow, null);

		this.context = context;
		this.arr = arr;
		this.index = index;

		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.popwin_anim_style);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				// Same dismiss rule as the number pad, measured against the top of
				// pop_relativeArea, and every touch on the root is consumed.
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

		// setSpinner() has to run first, because it is what looks up btnSure.
		setSpinner();
		// 设置按钮监听
		btnSure.setOnClickListener(itemsOnClick);

	}

	// 初始化下拉框
	private void setSpinner() {
		btnSure = (Button) mMenuView.findViewById(R.id.spinner_btnSure);
		spinner = (Spinner) mMenuView.findViewById(R.id.spinner_list);
		
		spinnerAdapter = new ArrayAdapter<String>(context,R.layout.area_spinner_item, arr);
		spinnerAdapter.setDropDownViewResource(R.layout.area_spinner_dropdown_item);// 设置下拉框的样式
		spinner.setAdapter(spinnerAdapter);// 将adapter添加到spinner中
		// The constructor's index is both the item shown at first and getIndex()'s result until
		// the user picks another item.
		spinner.setSelection(index, true);// 设置默认值
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				NBSEventTraceEngine.onItemSelectedEnter(view, position, this);

				// index follows the Spinner's current position, so getIndex() reflects the latest
				// choice without reading the Spinner.
				index = position;

				NBSEventTraceEngine.onItemSelectedExit();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	// 获取当前选中的位置
	public int getIndex() {
		return index;
	}
}
