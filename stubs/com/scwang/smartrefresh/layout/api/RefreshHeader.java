/*
 * Stand-in for SmartRefreshLayout 1.x, which no registry serves: a small pull-to-refresh container.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** The view shown above the content while it is pulled down or refreshing. */
public interface RefreshHeader {
    int STATE_PULL = 0;
    int STATE_RELEASE = 1;
    int STATE_REFRESHING = 2;

    View getView();

    /** state: STATE_PULL (not pulled far enough), STATE_RELEASE (release to refresh) or STATE_REFRESHING. */
    void onStateChanged(int state);
}
