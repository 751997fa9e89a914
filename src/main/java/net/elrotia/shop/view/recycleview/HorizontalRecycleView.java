/*
 * RecyclerView that always claims it can scroll horizontally. Parents that ask before taking a
 * sideways drag therefore leave the gesture to this list, even at its first or last item.
 */
package net.elrotia.shop.view.recycleview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向的Recyclerview，始终报告可横向滚动
 */
public class HorizontalRecycleView extends RecyclerView {
	public HorizontalRecycleView(Context context) {
		super(context);
	}

	public HorizontalRecycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HorizontalRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public boolean canScrollHorizontally(int direction) {
		// direction is ignored, so both negative (left) and positive (right) queries return true.
		return true;
	}
}
