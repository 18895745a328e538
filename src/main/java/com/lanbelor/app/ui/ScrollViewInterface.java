/*
 * Callback for scroll changes of a CommenScrollview, with new and old offsets.
 */
package com.lanbelor.app.ui;

/**
 * 滑动回调监听
 *
 */
public interface ScrollViewInterface {
    public void onScrollChanged(CommenScrollview scrollView, int x, int y, int oldx, int oldy);

}
