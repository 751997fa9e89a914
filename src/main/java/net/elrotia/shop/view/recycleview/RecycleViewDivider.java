package net.elrotia.shop.view.recycleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 定义装饰器  实现recyclerVIew 网格布局  列表布局的分隔器
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

	/**
	 * The theme's android:listDivider is the default divider drawable.
	 */
	private static final int[] ATTRS = new int[]{
			android.R.attr.listDivider
	};
	private int mOrientation;
	// 分隔器
	private Drawable mDivider;

	//分隔器高度
	private int mDividerHeight = 2;
	// 画笔
	private Paint mPaint;

	/**
	 * 自定义分割线分隔器
	 *
	 * @param orientation 列表的方向
	 */
	public RecycleViewDivider(Context context, int orientation) {
		// Only LinearLayout.VERTICAL or HORIZONTAL is accepted; anything else throws.
		if (orientation != LinearLayout.VERTICAL && orientation != LinearLayout.HORIZONTAL) {
			throw new IllegalArgumentException("请输入正确的参数！");
		}
		mOrientation = orientation;
		//通过style中的属性 获得分隔器
		TypedArray a = context.obtainStyledAttributes(ATTRS);
		// Null if the theme sets no listDivider; drawing skips a null drawable.
		mDivider = a.getDrawable(0);
		a.recycle();
	}


	/**
	 * 使用自定义drawable的分隔器
	 *
	 * @param orientation RecyclerView列表的方向
	 * @param drawableId  自定义分隔线的drawableId
	 */
	public RecycleViewDivider(Context context, int orientation, int drawableId) {
		this(context, orientation);
		// Replaces the theme drawable; its intrinsic height sets the gap, and drawables with no
		// intrinsic size keep the default height.
		mDivider = ContextCompat.getDrawable(context, drawableId);

		//获得分隔器的高度
		if (mDivider.getIntrinsicHeight() >= 0) {
			mDividerHeight = mDivider.getIntrinsicHeight();
		}
	}


	/**
	 * 自定颜色和剧具高度的分割线分隔器
	 *
	 * @param context        context
	 * @param orientation    RecyclerView列表的方向
	 * @param dividerHeight  自定义获得分隔线的高度
	 * @param dividerColorId 分隔器的颜色
	 */
	public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColorId) {
		// The theme drawable stays set, so it and the painted rectangle are both drawn in the same
		// bounds.
		this(context, orientation);
		// dividerColorId goes straight to Paint.setColor, so it must be an ARGB color value, not a
		// resource id.
		mDividerHeight = dividerHeight;
		//分隔线的画笔
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// 设置颜色
		mPaint.setColor(dividerColorId);
		//设置样式
		mPaint.setStyle(Paint.Style.FILL);
	}

	/**
	 * 获得outRect ,就是每个item的上下左右的偏移
	 */
	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		// Every item, the last included, gets a bottom gap of mDividerHeight (2 px by default) in
		// either orientation.
		outRect.set(0, 0, 0, mDividerHeight);
	}


	/**
	 * 绘制时调用，对于每个分隔器的绘制, 这里对应的是上下两个情况的分隔器绘制
	 */
	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		super.onDraw(c, parent, state);
		// VERTICAL draws a strip under each child, in the gap getItemOffsets leaves; HORIZONTAL
		// draws one at each child's right edge.
		if (mOrientation == LinearLayout.VERTICAL) {

			drawHorizontal(c, parent);

		} else {  // 绘制水平方向

			drawVertical(c, parent);


		}

	}


	/**
	 * 水平分隔器
	 */
	private void drawHorizontal(Canvas c, RecyclerView parent) {

		int paddingLeft = parent.getPaddingLeft();
		// Spans the parent's content width: width 1080 with 16 px padding each side draws from 16
		// to 1064.
		int paddingRight = parent.getMeasuredWidth() - parent.getPaddingRight();

		int childCount = parent.getChildCount();

		for (int i = 0; i < childCount; i++) {
			View view = parent.getChildAt(i);

			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
			// Starts past the child's bottom margin, where the getItemOffsets gap sits.
			int top = view.getBottom() + params.bottomMargin;
			int bottom = top + mDividerHeight;
			if (mDivider != null) {
				mDivider.setBounds(paddingLeft, top, paddingRight, bottom);
				mDivider.draw(c);
			}
			if (mPaint != null) {
				c.drawRect(paddingLeft, top, paddingRight, bottom, mPaint);
			}
		}
	}


	/**
	 * 绘制垂直方向的drawVertical
	 */
	private void drawVertical(Canvas c, RecyclerView parent) {
		int paddingTop = parent.getPaddingTop();
		int paddingBottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
		int childCount = parent.getChildCount();

		for (int i = 0; i < childCount; i++) {
			View view = parent.getChildAt(i);
			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
			// Starts past the right margin, is mDividerHeight wide and spans the padded height.
			int left = view.getRight() + params.rightMargin;
			int right = left + mDividerHeight;
			if (mDivider != null) {
				mDivider.setBounds(left, paddingTop, right, paddingBottom);
				mDivider.draw(c);
			}
			if (mPaint != null) {
				c.drawRect(left, paddingTop, right, paddingBottom, mPaint);
			}
		}
	}

}
