/*
 * Draws a red vertical spine at x = 16 with a horizontal branch from it to each point.
 * setLineLocation stores the point lists, the override bounds and the mode, then invalidates, and
 * onDraw reads them back. The spine spans the smallest to largest y unless locationMode swaps in
 * minLocation or maxLocation.
 */
package net.elrotia.shop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.orhanobut.logger.Logger;

import java.util.Collections;
import java.util.List;

import net.elrotia.shop.R;

public class ShopCartLineView extends View {
    /**
     * All lines share this 5-pixel stroke; the FILL style has no effect on drawLine.
     */
    public Paint paint;

    /**
     * Parallel lists: index i pairs an x end with its y, so yLocations must be at least as long as
     * xLocations.
     */
    public List<Integer> xLocations;
    public List<Integer> yLocations;

    /**
     * Any value other than 1, 2 or 3 keeps the extremes taken from yLocations.
     */
    public int locationMode;
    public int maxLocation;
    public int minLocation;


    public ShopCartLineView(Context context) {
        super(context);
        setup();
    }


    public ShopCartLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public ShopCartLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    public final void setup() {
        setBackgroundResource(R.color.transparent);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(5);
        paint.setColor(Color.parseColor("#FF6047"));
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Fewer than two points draws nothing. When there are two or more, yLocations must be
        // non-null and non-empty.
        if (xLocations == null || xLocations.size() <= 1) return;
        // Example: y values [40, 120, 80] give min 40 and max 120, and mode 1 with minLocation 10
        // then draws the spine from 10 to 120.
        Integer max = Collections.max(yLocations);
        Integer min = Collections.min(yLocations);
        // 1 使用minLocation，2 使用maxLocation，3 两者都使用
        if (locationMode == 1) {
            min = minLocation;
        } else if (locationMode == 2) {
            max = maxLocation;
        } else if (locationMode == 3) {
            min = minLocation;
            max = maxLocation;
        }
        Logger.d("location max -- " + max + "min--" + min);

        Integer xMax = xLocations.get(0);
        Logger.d("location xMax -- " + xMax);
        xMax -= 10;
        Logger.d("location xMax  -10 -- " + xMax);
        // The spine is fixed at x = 16, the start of every branch.
        canvas.drawLine(16, min, 16, max, paint);
        for (int i = 0; i < xLocations.size(); i++) {
            Integer xLocation = xLocations.get(i);
            Integer integer = yLocations.get(i);
            // Each branch runs from the spine to its own x at its own y.
            canvas.drawLine(16, integer, xLocation, integer, paint);
        }
    }

    /**
     * 设置折线点
     */
    public void setLineLocation(List<Integer> xLocations, List<Integer> yLocations, int maxLocation, int minLocation, int locationMode) {
        if (xLocations != null) {
            setBackgroundResource(R.color.transparent);
        }
        this.xLocations = xLocations;
        this.yLocations = yLocations;
        this.locationMode = locationMode;
        this.maxLocation = maxLocation;
        this.minLocation = minLocation;
        // The lists are kept by reference, so later changes to them show up on the next draw.
        invalidate();
    }
}
