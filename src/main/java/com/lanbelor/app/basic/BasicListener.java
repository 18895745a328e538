/*
 * Base click listener holding the BasicActivity that subclasses act on.
 */
package com.lanbelor.app.basic;

import android.view.View;

/**
 * 自定义点击事件基类
 *
 */
public abstract class BasicListener implements View.OnClickListener {
	protected BasicActivity activity;
	
	public BasicListener(BasicActivity activity) {
		super();
		this.activity = activity;
	}
}
