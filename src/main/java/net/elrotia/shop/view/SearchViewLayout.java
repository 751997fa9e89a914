/*
 * Search bar view that names R.layout.view_search as its layout and leaves its view, data and
 * event hooks empty. Any look or behavior comes from that layout and the base class.
 */
package net.elrotia.shop.view;

import android.content.Context;
import android.util.AttributeSet;

import net.elrotia.shop.R;
import net.elrotia.shop.base.BaseCustomView;

public class SearchViewLayout extends BaseCustomView {
    public SearchViewLayout(Context context) {
        super(context);
    }

    public SearchViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // Resource id handed to the base class in place of any setup done in this class.
        return R.layout.view_search;
    }

    @Override
    public void initView(Context context, AttributeSet attrs) {

    }

    @Override
    public void initData(Context context) {

    }

    @Override
    public void initEvent(Context context) {

    }
}
