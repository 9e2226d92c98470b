// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh) RefreshHeader, written from the app's calls.
package com.scwang.smartrefresh.layout.api;

/**
 * A view shown at the top of a SmartRefreshLayout while it refreshes.
 */
public interface RefreshHeader {
}
