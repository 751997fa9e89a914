/*
 * Image view that can derive its height from its width and can darken its drawable while it is
 * pressed. The ratio comes from the XML attribute in the two-argument constructor or from
 * setRatio, and zero keeps normal measuring. The clickImage flag decides whether onTouchEvent
 * applies the tint.
 */
package net.elrotia.shop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import net.elrotia.shop.R;

public class RatioImageView extends AppCompatImageView {
    /**
     * Width divided by height; 0 means no ratio is applied.
     */
    public float ratio = 0;
    public boolean clickImage;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        ratio = typedArray.getFloat(R.styleable.RatioImageView_ratio, 0);
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        if (ratio != 0) {
            // The height is width / ratio, truncated by the cast; for example, width 300 with
            // ratio 1.5 gives 200. The EXACTLY spec makes the parent's own height constraint have
            // no effect.
            int heightWithRatio = (int) (width / ratio);
            int heightWithRatioSpec = View.MeasureSpec.makeMeasureSpec(heightWithRatio, View.MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightWithRatioSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * This constructor does not read the ratio attribute, so ratio stays 0 until setRatio is
     * called.
     */
    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        // Without clickImage there is no tint, and touch handling is left fully to the base class.
        if (!clickImage) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                final Drawable drawable = getDrawable();
                if (drawable != null) {
                    // 按下时图片变暗
                    drawable.mutate().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                final Drawable drawableAction = getDrawable();
                if (drawableAction != null) {
                    // UP and CANCEL both clear the filter, so the tint is also removed when the
                    // gesture is taken away.
                    drawableAction.mutate().clearColorFilter();
                }
                break;
        }
        // The event always reaches the base class, so click listeners still fire while tinting.
        return super.onTouchEvent(event);
    }

    public void setIsClickImage(boolean isClickImage) {
        this.clickImage = isClickImage;
    }

    /**
     * This does not request a layout, so the new ratio applies on the next measure pass.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
