/*
 * Stand-in for SmartRefreshLayout 1.x, which no registry serves: a small pull-to-refresh container.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    /** The first color id is the header's background color. */
    RefreshLayout setPrimaryColorsId(int... colorIds);

    /** This layout has no load-more footer, so there is nothing to enable. */
    RefreshLayout setEnableLoadmore(boolean enable);

    RefreshLayout setRefreshHeader(RefreshHeader header);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /** Ends the refresh after delayed milliseconds: the header slides away. */
    RefreshLayout finishRefresh(int delayed);
}
