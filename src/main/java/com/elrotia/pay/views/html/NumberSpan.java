/*
 * Draws an ordered-list number such as "3." in the leading margin of the first line a span covers,
 * instead of BulletSpan's dot. The label is built once, is parcelled together with the gap, and
 * getLeadingMargin reserves room for it before the text.
 */
package com.elrotia.pay.views.html;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.BulletSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 参考 {@link android.text.style.BulletSpan}
 * 以数字代替圆点绘制列表项，与html ol列表标签一致
 */
public class NumberSpan extends BulletSpan {
    // Default gap between the number and the text.
    public static final int STANDARD_GAP_WIDTH = 10;
    public final int gapWidth;
    public final String numberLabel;

    /**
     * @param gapWidth Distance between the bullet and the text in pixels
     * @param number   指定的列表数字
     */
    public NumberSpan(int gapWidth, int number) {
        this.gapWidth = gapWidth;
        // Built once, e.g. number 3 gives "3.", so drawing does no formatting.
        this.numberLabel = Integer.toString(number).concat(".");
    }

    public NumberSpan(int number) {
        this(STANDARD_GAP_WIDTH, number);
    }

    /**
     * Reads fields in the order writeToParcel writes them, after the state that super reads.
     */
    public NumberSpan(Parcel src) {
        super(src);
        this.gapWidth = src.readInt();
        this.numberLabel = src.readString();
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // Always 20 plus gapWidth, e.g. 30 with the default gap.
        return 2 * STANDARD_GAP_WIDTH + gapWidth;
    }

    @Override
    public void drawLeadingMargin(@NonNull Canvas canvas, @NonNull Paint paint, int dir, int margin, int top, int baseline, int bottom,
                                  @NonNull CharSequence text, int start, int end, boolean first, @Nullable Layout layout) {
        // Numbers only the line that starts where the span starts, so wrapped lines of the same
        // item stay unnumbered.
        if (((Spanned) text).getSpanStart(this) == start) {
            final Paint.Style style = paint.getStyle();
            paint.setStyle(Paint.Style.FILL);

            if (canvas.isHardwareAccelerated()) {
                canvas.save();
                canvas.drawText(numberLabel, margin + dir, baseline, paint);
                canvas.restore();
            } else {
                // Without hardware acceleration, y is the middle of the line rather than the
                // baseline, e.g. top 0 and bottom 40 give 20.
                canvas.drawText(numberLabel, margin + dir, (top + bottom) / 2f, paint);
            }

            paint.setStyle(style);
        }
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(gapWidth);
        dest.writeString(numberLabel);
    }
}
