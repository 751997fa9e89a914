/*
 * Draws a white filled wave under a curve of five quadratic segments, each half the view width,
 * whose control points alternate below and above the baseline. An animator sweeps phase from 0 to
 * the width each second, shifting the curve right and redrawing. onLayout records the size and
 * restarts the animator while animating is set, so start and stop work through layout passes.
 */
package net.elrotia.shop.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Filled wave whose crests scroll sideways; start() takes effect through a layout pass, stop()
 * cancels at once.
 */
public class WaveView extends View {

    /**
     * Zero until the first layout, and the animator range depends on width, so the animation only
     * runs after layout.
     */
    public int measuredWidth = 0;
    public int measuredHeight = 0;

    public int width;
    public int baseline = 100;//波浪的基准高度
    public int amplitude = 50;//波峰高度

    public Paint paint;
    /**
     * Horizontal shift of the wave in pixels, from 0 up to width.
     */
    public float phase = 0;//相位
    public boolean animating;
    private ValueAnimator animator;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initPaint();
    }

    public static void setPhase(WaveView v, float phase) {
        v.phase = phase;
    }

    private Path getPath() {
        // Example: width 400 gives halfWidth 200; the start is at x = -600, and segments end at
        // -400, -200, 0, 200, 400 plus phase. A phase of up to 400 therefore still covers 0..400.
        // One wavelength is two segments, which is the full width, so wrapping at width repeats
        // the same shape.
        int halfWidth = width / 2;

        Path path = new Path();
        // start point
        path.moveTo(-3 * halfWidth, baseline);
        for (int i = -3; i < 2; i++) {
            path.quadTo(i * halfWidth + halfWidth / 2 + phase, controlY(i), i * halfWidth + halfWidth + phase, baseline);
        }

        // After the last segment the path drops to the bottom corners and closes back to the
        // start, filling the area under the wave.
        path.lineTo(measuredWidth, measuredHeight);
        path.lineTo(0, measuredHeight);
        path.close();
        return path;
    }

    /**
     * Because y grows downward, even i puts the control point below the baseline. Java gives -3 %
     * 2 = -1, so negative odd i still goes above. With baseline 100 and amplitude 50 the controls
     * sit at 150 or 50, and the curve's extreme reaches only 125 or 75.
     */
    public final int controlY(int i) {
        if (i % 2 == 0) {
            return baseline + amplitude;
        } else {
            return baseline - amplitude;
        }
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    public final void startAnimation() {
        // Cancelling first leaves a single animator driving phase.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0, width);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                WaveView.setPhase(WaveView.this, (Float) animation.getAnimatedValue());
                WaveView.this.postInvalidate();
            }
        });
        // Linear over 1000 ms means the wave moves width pixels per second, for example 400 px/s
        // at width 400.
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(getPath(), paint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        measuredWidth = this.getMeasuredWidth();
        measuredHeight = this.getMeasuredHeight();
        width = measuredWidth;
        // Each layout pass while animating restarts from phase 0 with the current width.
        if (animating) {
            this.startAnimation();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void start() {
        this.animating = true;
        // The animator starts in onLayout, once the measured width is known.
        this.requestLayout();
    }

    public void stop() {
        this.animating = false;
        // The animator stops at once and phase keeps its last value, so the wave freezes in place;
        // the following layout does not restart it.
        if (animator != null) {
            animator.cancel();
        }
        this.requestLayout();
    }
}
