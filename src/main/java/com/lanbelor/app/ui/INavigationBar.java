/*
 * Each tap is delivered to both overloads: first with the view, then with its id.
 */
package com.lanbelor.app.ui;

import android.view.View;

/**
 * 标题栏点击回调：同时收到被点击的View和它的id。
 */
public interface INavigationBar {
	void navigationBarClickHandler(View v);

	void navigationBarClickHandler(int viewId);
}
