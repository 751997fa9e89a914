/*
 * Draws one vertical dashed line down the horizontal center of the view, from top to bottom, using
 * a paint created once in the constructor chain. The paint is anti-aliased, 3 pixels wide, and
 * dashed in steps of 10 pixels on and 10 off. Its color starts as gray_999. setColor takes a color
 * value and setColorId a resource id; each redraws the view.
 */
package net.elrotia.shop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import net.elrotia.shop.R;
import net.elrotia.shop.utils.UIUtils;

public class DottedLineView extends View {
    public Paint paint;

    public DottedLineView(Context context) {
        this(context, null);
    }

    public DottedLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public DottedLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }


    public final void initPaint() {

        paint = new Paint();

        paint.setAntiAlias(true);//抗锯齿

        paint.setColor(UIUtils.getColor(R.color.gray_999));//颜色

        paint.setStrokeWidth(3f);//宽度

        PathEffect effect = new DashPathEffect(new float[]{10, 10}, 0);//一个实线  10px  一个空格 10px  为一个位移长度

        paint.setPathEffect(effect);//设置paint为虚线类型

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // For a view 20 px wide, the line runs at x = 10 from y = 0 to the full height.
        canvas.drawLine(getWidth() / 2F, 0, getWidth() / 2F, getHeight(), paint);

    }

    /**
     * Set color for dotted line
     *
     * @param color
     */
    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }


    public void setColorId(int color) {
        paint.setColor(UIUtils.getColor(color));
        invalidate();
    }
}
