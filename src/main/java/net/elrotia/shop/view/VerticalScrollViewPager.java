package net.elrotia.shop.view;

import android.content.Context;
import android.util.AttributeSet;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

/**
 * A pager that turns its pages vertically (the scrolling notice banner).
 */
public class VerticalScrollViewPager extends VerticalViewPager {

    public VerticalScrollViewPager(Context context) {
        super(context);
    }

    public VerticalScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
