// Stand-in for SmartRefreshLayout 1.1.x RefreshLayout (what the listeners receive).
package com.scwang.smartrefresh.layout.api;

/**
 * Empty here, unlike SmartRefreshLayout's RefreshLayout.
 */
public interface RefreshLayout {
}
