// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout, not served here), written as
// a thin layer over the served v2 (com.scwang.smart.refresh.layout), which does the work.
// The v1 classic header: the v2 one, as a v1 RefreshHeader.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends com.scwang.smart.refresh.header.ClassicsHeader implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
