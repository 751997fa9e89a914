// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout, not served here), written as
// a thin layer over the served v2 (com.scwang.smart.refresh.layout), which does the work.
// A v1 load-more listener is a v2 one: v2 calls it with the layout, which for a v1 layout is a v1
// RefreshLayout, and it is passed on as such.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener extends com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);

    @Override
    default void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        onLoadMore((RefreshLayout) refreshLayout);
    }
}
