package net.elrotia.shop.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Children laid out in rows, as many as fit a row, the next row below (the tag layouts' base).
 */
public class FlowLayout extends com.elrotia.widgets.flow.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
