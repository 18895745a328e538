/*
 * Callback receiving new and previous horizontal and vertical scroll offsets.
 */
package com.lanbelor.app.ui;

/**
 * webview滑动回调
 *
 */
public interface WebviewInterface {
    public void onScrollChanged(int l, int t, int oldl, int oldt);

}
