/*
 * Draws an image clipped to a rounded rectangle with corner size roundRec in pixels. The radius
 * comes from the first RoundRecImageView attribute, defaulting to 10dp. onLayout caches the view
 * size, and onDraw clips to a path built from it before the image is drawn. Below API 18 the view
 * uses a software layer, since clipPath is not hardware-accelerated there.
 */
package net.elrotia.shop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import net.elrotia.shop.R;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;

public class RoundRecImageView extends AppCompatImageView {
    /**
     * Given in dp; it is converted to pixels before use as a fallback radius.
     */
    private static int defalutRoundRec=10;
    private int roundRec = defalutRoundRec;
    float width, height;
    Path path = new Path();

    public RoundRecImageView(Context context) {
        this(context,null);
    }

    public RoundRecImageView(Context context, AttributeSet attrs) {
        this(context,attrs, 0);
    }

    public RoundRecImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundRecImageView);
        if (a != null) {
            roundRec= KiliUtils.dip2px(MyShopApplication.getInstance(),defalutRoundRec);
            // getDimension returns pixels, so an attribute value needs no further conversion.
            roundRec = (int) a.getDimension(0,roundRec);
            a.recycle();
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // If either side is not larger than the radius, the image is drawn without clipping.
        if (width > roundRec && height > roundRec) {
            // Rebuild the rounded-rect clip for the current size on every draw
            path.reset();
            // For width 100, height 60 and radius 10, the edges run from (10,0) to (90,0),
            // (100,10) to (100,50), and so on. Each corner is a quadratic curve with its control
            // point at the true corner, not a circular arc.
            path.moveTo(roundRec, 0);
            path.lineTo(width - roundRec, 0);
            path.quadTo(width, 0, width, roundRec);
            path.lineTo(width, height - roundRec);
            path.quadTo(width, height, width - roundRec, height);
            path.lineTo(roundRec, height);
            path.quadTo(0, height, 0, height - roundRec);
            path.lineTo(0, roundRec);
            path.quadTo(0, 0, roundRec, 0);
            canvas.clipPath(path);
        }
        // The clip must be set before super.onDraw, so that the image is drawn inside it.
        super.onDraw(canvas);
    }

    /**
     * Takes dp, unlike the attribute, which is already a dimension. Only a redraw is needed,
     * because the view's size does not change.
     */
    public void setRoundRec(int radiusDp){
        roundRec=KiliUtils.dip2px(MyShopApplication.getInstance(),radiusDp);
        invalidate();
    }
}
