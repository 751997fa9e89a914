/*
 * Star-rating view for product reviews that returns layout id 0 and leaves the view, data and
 * event hooks of its base class empty. It has no drawing or state of its own.
 */
package net.elrotia.shop.view;

import android.content.Context;
import android.util.AttributeSet;

import net.elrotia.shop.base.BaseCustomView;

/**
 * 产品评论星级图
 */
public class ReviewsStarView extends BaseCustomView {
    public ReviewsStarView(Context context) {
        super(context);
    }

    public ReviewsStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // Zero is not a valid resource id, so no layout resource is named here.
        return 0;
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
