// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout, not served here), written as
// a thin layer over the served v2 (com.scwang.smart.refresh.layout), which does the work.
// The v1 layout: the v2 SmartRefreshLayout, as a v1 RefreshLayout. v1 keeps its own default header
// and footer creators: a v1 layout without a header or footer of its own gets them from these when
// it is attached; v2 layouts keep using v2's.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sV1HeaderCreator;
    private static DefaultRefreshFooterCreator sV1FooterCreator;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sV1HeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sV1FooterCreator = creator;
    }

    /** The header as a v1 one; null when there is none or it is only a v2 header. */
    @Override
    public RefreshHeader getRefreshHeader() {
        com.scwang.smart.refresh.layout.api.RefreshHeader header = super.getRefreshHeader();
        return header instanceof RefreshHeader ? (RefreshHeader) header : null;
    }

    @Override
    protected void onAttachedToWindow() {
        if (super.getRefreshHeader() == null && sV1HeaderCreator != null) {
            setRefreshHeader(sV1HeaderCreator.createRefreshHeader(getContext(), this));
        }
        if (getRefreshFooter() == null && sV1FooterCreator != null) {
            setRefreshFooter(sV1FooterCreator.createRefreshFooter(getContext(), this));
        }
        super.onAttachedToWindow();
    }
}
