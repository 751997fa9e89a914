/*
 * Clips the image to a rounded rectangle the size of the view. The outline path is rebuilt
 * whenever the size changes, and each draw clips the canvas to that path before the image view
 * paints.
 */
package com.elrotia.widgets.matisse.internal.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view whose picture is clipped to a rectangle with rounded corners (album covers). */
public class RoundedRectangleImageView extends AppCompatImageView {

    private static final float RADIUS_DP = 4f;

    private final Path mRoundedRectPath = new Path();
    private final RectF mRect = new RectF();
    private final float mRadius;

    public RoundedRectangleImageView(Context context) {
        this(context, null);
    }

    public RoundedRectangleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedRectangleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This is 4 dp in pixels, for example 10 px at density 2.5.
        mRadius = RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mRect.set(0f, 0f, w, h);
        mRoundedRectPath.reset();
        mRoundedRectPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clipping before super.onDraw keeps everything the image view paints inside the rounded
        // corners.
        canvas.clipPath(mRoundedRectPath);
        super.onDraw(canvas);
    }
}
