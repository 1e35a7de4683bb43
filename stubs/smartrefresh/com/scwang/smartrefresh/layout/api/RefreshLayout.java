// Stand-in for the unserved SmartRefreshLayout 1.x: the refresh layout as the listeners see it.
package com.scwang.smartrefresh.layout.api;

/**
 * Declares only finishRefresh(int). The library's RefreshLayout also declares finishLoadMore and
 * many other calls.
 */
public interface RefreshLayout {
    RefreshLayout finishRefresh(int delayed);
}
