/*
 * RecyclerView that always measures to the full height of its content, so an outer scrolling
 * parent does the scrolling and the list scrolls along with the rest of the page. Width
 * measurement and scrolling checks are passed to RecyclerView unchanged.
 */
package net.elrotia.shop.view.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 全屏的Recyclerview，自适应长度
 */
public class FullRecycleView extends RecyclerView {
	public FullRecycleView(Context context) {
		super(context);
	}

	public FullRecycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FullRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		// 设置重写高度为一个足够大的height，在NestedScrollView中一起滚动
		// MeasureSpec 高两位为模式位，Integer.MAX_VALUE >> 2 为可用的最大尺寸
		int heightSpecNew = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				View.MeasureSpec.AT_MOST);
		// AT_MOST with a huge limit lets the layout grow to its content. For example, ten 100px
		// rows measure about 1000px instead of being clipped to the parent's height.
		super.onMeasure(widthSpec, heightSpecNew);
	}

	/**
	 * Reports horizontal scrollability as determined by the layout manager.
	 */
	@Override
	public boolean canScrollHorizontally(int direction) {
		return super.canScrollHorizontally(direction);
	}
}
