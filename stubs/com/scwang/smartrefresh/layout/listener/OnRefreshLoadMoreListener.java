// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout, not served here), written as
// a thin layer over the served v2 (com.scwang.smart.refresh.layout), which does the work.
// Both v1 listeners in one, usable where v2 takes its OnRefreshLoadMoreListener.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener,
        com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {
}
