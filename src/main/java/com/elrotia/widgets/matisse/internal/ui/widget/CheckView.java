/*
 * Draws a round check mark of fixed size in one of two modes chosen by setCountable. In the plain
 * mode, driven by setChecked, it fills the disc and draws a tick. In the countable mode, driven by
 * setCheckedNum, it fills the disc and writes the number. Calling the setter of the other mode
 * throws, so setCountable must come first; isChecked reads whichever state belongs to the current
 * mode, and onDraw uses it to decide whether to fill.
 */
package com.elrotia.widgets.matisse.internal.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The round check mark over a medium: an empty ring when not picked, a filled disc when picked,
 * holding the medium's number in the selection when the pick is countable. Dimmed when disabled.
 */
public class CheckView extends View {

    /**
     * Marks a countable view that holds no number; any real number must be 1 or more.
     */
    public static final int UNCHECKED = Integer.MIN_VALUE;
    private static final float SIZE_DP = 24f;
    private static final int COLOR_CHECKED = 0xFFFF6D00;

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private boolean mCountable;
    private boolean mChecked;
    private int mCheckedNum = UNCHECKED;
    private boolean mEnabled = true;

    public CheckView(Context context) {
        this(context, null);
    }

    public CheckView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = context.getResources().getDisplayMetrics().density;
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(2 * mDensity);
        mRingPaint.setColor(Color.WHITE);
        mFillPaint.setColor(COLOR_CHECKED);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setFakeBoldText(true);
        mTextPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's specs and always asks for a 24 dp square, for example 72 px at
        // density 3.
        int size = MeasureSpec.makeMeasureSpec((int) (SIZE_DP * mDensity), MeasureSpec.EXACTLY);
        super.onMeasure(size, size);
    }

    public void setCountable(boolean countable) {
        mCountable = countable;
    }

    public void setChecked(boolean checked) {
        if (mCountable) throw new IllegalStateException("CheckView is countable, call setCheckedNum() instead.");
        mChecked = checked;
        invalidate();
    }

    /** The number to show, or UNCHECKED. */
    public void setCheckedNum(int checkedNum) {
        if (!mCountable) throw new IllegalStateException("CheckView is not countable, call setChecked() instead.");
        if (checkedNum != UNCHECKED && checkedNum <= 0) {
            throw new IllegalArgumentException("checked num can't be negative.");
        }
        mCheckedNum = checkedNum;
        invalidate();
    }

    public boolean isChecked() {
        return mCountable ? mCheckedNum != UNCHECKED : mChecked;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Keeps its own enabled flag and redraws only when the value really changes; onDraw turns
        // the flag into half or full alpha.
        if (mEnabled != enabled) {
            mEnabled = enabled;
            invalidate();
        }
    }

    @Override
    public boolean isEnabled() {
        return mEnabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float center = getWidth() / 2f;
        // The circle is pulled in by the stroke width so the ring stays inside the view. At
        // density 3 the view is 72 px wide, the center is 36, the stroke is 6 and the radius is
        // 30.
        float radius = center - mRingPaint.getStrokeWidth();
        setAlpha(mEnabled ? 1f : 0.5f);
        if (isChecked()) {
            canvas.drawCircle(center, center, radius, mFillPaint);
            if (mCountable) {
                // Ascent is negative, so this puts the middle of the text's height on the circle's
                // center. With ascent -30 and descent 8, the baseline is 36 + 11 = 47.
                float baseline = center - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
                canvas.drawText(String.valueOf(mCheckedNum), center, baseline, mTextPaint);
            } else {
                // A stroked copy of the white text paint, so the tick gets the same colour without
                // changing the paint used for numbers.
                Paint tick = new Paint(mTextPaint);
                tick.setStyle(Paint.Style.STROKE);
                tick.setStrokeWidth(2 * mDensity);
                canvas.drawLine(center - radius / 2, center, center - radius / 8, center + radius / 3, tick);
                canvas.drawLine(center - radius / 8, center + radius / 3, center + radius / 2, center - radius / 3, tick);
            }
        }
        // The ring is drawn in every state, and it goes last so it lies over the edge of the
        // filled disc.
        canvas.drawCircle(center, center, radius, mRingPaint);
    }
}
