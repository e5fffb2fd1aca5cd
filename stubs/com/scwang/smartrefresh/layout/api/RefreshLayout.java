/*
 * Stand-in for SmartRefreshLayout's RefreshLayout: the layout as handed to its listeners.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
