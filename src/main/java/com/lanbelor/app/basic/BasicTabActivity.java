/*
 * Builds a bottom tab bar in which each added tab pairs a TextView with a fragment. addTabItem
 * appends a tab in its off look, and a tap on that tab calls select. select turns on only the
 * matching tab's icon and colour and swaps that fragment into basic_tab_content. tabBar is looked
 * up in initComp, so addTabItem only works after initComp has run on the basic_tab layout.
 */
package com.lanbelor.app.basic;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelor.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部标签栏的Activity：每个标签对应一个Fragment，选中的Fragment显示在标签栏上方。
 */
public abstract class BasicTabActivity extends BasicActivity {

	private LinearLayout tabBar;
	/**
	 * Tabs in the order they were added; select walks every one of them to set its look.
	 */
	private final List<Tab> tabs = new ArrayList<Tab>();

	/**
	 * One tab's fragment, view and its two looks. The colours are strings that Color.parseColor
	 * must accept, such as "#0082f0", or showTab throws IllegalArgumentException.
	 */
	private static class Tab {
		BasicFragment fragment;
		TextView view;
		int onIcon;
		int offIcon;
		String onColor;
		String offColor;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.basic_tab);
	}

	@Override
	protected void initComp() {
		super.initComp();
		tabBar = (LinearLayout) findViewById(R.id.basic_tab_bar);
		home_cart_num_txt = (TextView) findViewById(R.id.home_cart_num_txt);
	}

	/**
	 * 加一个标签：选中时用onIcon、onColor，未选中时用offIcon、offColor（颜色如"#0082f0"）。
	 */
	public void addTabItem(final BasicFragment fragment, String title, int onIcon, int offIcon, String onColor, String offColor) {
		Tab tab = new Tab();
		tab.fragment = fragment;
		tab.onIcon = onIcon;
		tab.offIcon = offIcon;
		tab.onColor = onColor;
		tab.offColor = offColor;
		tab.view = new TextView(this);
		tab.view.setText(title);
		tab.view.setGravity(Gravity.CENTER);
		tab.view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		tab.view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				select(fragment);
			}
		});
		tabs.add(tab);
		// Width 0 with weight 1 shares the bar equally, so with three tabs each one gets a third.
		tabBar.addView(tab.view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
		// A new tab starts unselected, and no fragment is shown until select is called.
		showTab(tab, false);
	}

	/**
	 * 显示fragment并选中它的标签。
	 */
	public void select(BasicFragment fragment) {
		for (Tab tab : tabs) {
			// Tabs are matched by identity (==), so another instance of the same fragment class
			// turns on no tab.
			showTab(tab, tab.fragment == fragment);
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.basic_tab_content, fragment);
		// commitAllowingStateLoss lets the switch go through even after the activity's state is
		// saved, but this change may then be lost if the activity is recreated.
		ft.commitAllowingStateLoss();
	}

	private void showTab(Tab tab, boolean on) {
		// The icon goes above the text, and the left, right and bottom drawable slots are cleared
		// with 0.
		tab.view.setCompoundDrawablesWithIntrinsicBounds(0, on ? tab.onIcon : tab.offIcon, 0, 0);
		tab.view.setTextColor(Color.parseColor(on ? tab.onColor : tab.offColor));
	}
}
