/*
 * Makes an ExpandableListView fit inside a scrolling page by measuring it as tall as all its rows,
 * so it never has to scroll on its own.
 */
package net.elrotia.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView as tall as all its rows, for lists inside a scrolling page.
 */
public class CustomExpandableListView extends ExpandableListView {

    public CustomExpandableListView(Context context) {
        super(context);
    }

    public CustomExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Ignores the parent's height spec. Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec
     * can hold, because its top two bits store the mode; with AT_MOST the list adds up its rows'
     * heights.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
