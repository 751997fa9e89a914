/*
 * Draws the image clipped so that only its top two corners are rounded and its bottom corners stay
 * square. The constructor fixes the corner radius in pixels, onLayout caches the view size, and
 * onDraw builds a clip path from that cached size before letting the image view draw. The radius
 * can be changed later through setRoundRec, which redraws the view.
 */
package net.elrotia.shop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import net.elrotia.shop.R;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;

public class TopRoundImageView extends AppCompatImageView {

	private static int defalutRoundRec  = 10;
	/**
	 * 圆角的大小
	 */
	private int roundRec = defalutRoundRec;
	/**
	 * 视图的宽度和高度
	 */
	float width, height;
	/**
	 * 绘制时控制绘制区域的路径
	 */
	Path path = new Path();
	
	public TopRoundImageView(Context context) {
		this(context, null);
	}

	public TopRoundImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TopRoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		 // Below API 18, clipPath is not supported on a hardware-accelerated canvas, so a software
		 // layer is used there.
		 if(Build.VERSION.SDK_INT<18){
			 setLayerType(LAYER_TYPE_SOFTWARE,null);
		 }
		// 读取布局文件中的自定义属性
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundRecImageView);
		if (array != null)
		{
			// 获取自定义属性圆角弧度详细见布局文件
			// 设置默认为10dip
			roundRec = (int) array.getDimension(0, defalutRoundRec);
			
			// dip转px
			if (!array.hasValue(0)) {
				roundRec = KiliUtils.dip2px(MyShopApplication.getInstance(), roundRec);
			}
			array.recycle();
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		/**
		 * 获取视图宽高
		 */
		width = getWidth();
		height = getHeight();
	}
	@Override
	protected void onDraw(Canvas canvas) {
		// The view draws unclipped when either side is not larger than the radius, including
		// before the first layout, when width and height are still 0.
		if (width > roundRec && height > roundRec){
			path.reset();
			path.moveTo(roundRec, 0);
			path.lineTo(width - roundRec, 0);
			// Each corner is a quadratic curve whose control point is the corner itself, rounding
			// the edge over roundRec pixels.
			path.quadTo(width, 0, width, roundRec);
			path.lineTo(width, height);
			path.lineTo(0, height);
			path.lineTo(0, roundRec);
			// 使绘制的矩形顶部两角为圆角
			path.quadTo(0, 0,roundRec, 0);
			// 使控制的区域裁剪为圆角
			canvas.clipPath(path);
		}
		super.onDraw(canvas);
	}
	public void setRoundRec(int roundRec) {
		// This method takes its value in dip, unlike the layout attribute, which is read in
		// pixels.
		this.roundRec = KiliUtils.dip2px(MyShopApplication.getInstance(), roundRec);
		invalidate();
	}
}
