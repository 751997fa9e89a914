// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout, not served here), written as
// a thin layer over the served v2 (com.scwang.smart.refresh.layout), which does the work.
// The v1 name of the layout interface: a v2 RefreshLayout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
