/*
 * A LinearLayoutManager that caps the RecyclerView's height: every measure pass keeps the incoming
 * width spec but replaces the height spec with an AT_MOST spec of 130 dp in pixels, so the list
 * wraps short content and never measures taller than that cap.
 */
package net.elrotia.shop.common;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

public class MaxHeightLinearLayoutManager extends LinearLayoutManager {
    /**
     * Kept from whichever constructor ran, because the dp-to-pixel conversion in
     * setMeasuredDimension needs it on every measure pass.
     */
    private Context context;

    public MaxHeightLinearLayoutManager(Context context) {
        super(context);
        this.context = context;
    }

    public MaxHeightLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.context = context;
    }

    public MaxHeightLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    @Override
    public void setMeasuredDimension(Rect childrenBounds, int wSpec, int hSpec) {
        // The incoming hSpec is ignored, so the cap holds even when the parent offers EXACTLY or
        // more room.
        int adjustedWHSpec = View.MeasureSpec.makeMeasureSpec(KiliUtils.dip2px(context, 130.0F), View.MeasureSpec.AT_MOST);
        super.setMeasuredDimension(childrenBounds, wSpec, adjustedWHSpec);
    }
}
