/*
 * Draws STAR_COUNT grey stars in a row and overlays gold on each star in proportion to the score.
 * For each star, onDraw rebuilds one shared Path with makeStar, draws it grey, then draws a gold
 * copy clipped to the filled fraction of that star's square. setStarFill clamps the score to 0
 * through 5 and requests a redraw.
 */
package net.elrotia.shop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Five stars filled up to a score, a part star for a fraction (4.5 fills four and a half).
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One path reused for every star: makeStar resets it, so stars are built and drawn one at a
     * time.
     */
    private final Path star = new Path();
    private float starFill;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyPaint.setColor(0xFFDDDDDD);
        fillPaint.setColor(0xFFFFB400);
    }

    /** The score shown, from 0 to 5. */
    public void setStarFill(float starFill) {
        this.starFill = Math.max(0, Math.min(STAR_COUNT, starFill));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred size is 14 dp per star, i.e. 70 by 14 dp for the row, unless the parent's
        // measure spec decides otherwise.
        int size = (int) (14 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STAR_COUNT, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each star gets a square of this side; taking the smaller of the height and a fifth of
        // the width keeps all five inside the view.
        float size = Math.min(getHeight(), getWidth() / (float) STAR_COUNT);
        for (int i = 0; i < STAR_COUNT; i++) {
            makeStar(i * size, size);
            canvas.drawPath(star, emptyPaint);
            // Fill of star i, clamped to 0 through 1; with a score of 3.5, star 3 gets 0.5 and
            // star 4 gets 0.
            float part = Math.max(0, Math.min(1, starFill - i));
            if (part > 0) {
                canvas.save();
                canvas.clipRect(i * size, 0, i * size + size * part, size);
                canvas.drawPath(star, fillPaint);
                canvas.restore();
            }
        }
    }

    private void makeStar(float left, float size) {
        star.reset();
        float cx = left + size / 2f;
        float cy = size / 2f;
        float outer = size / 2f;
        // Inner points sit at 0.4 of the outer radius. The ten points alternate outer and inner
        // every 36 degrees, starting straight up.
        float inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 2 + k * Math.PI / 5;
            float r = k % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy - r * Math.sin(angle));
            if (k == 0) star.moveTo(x, y); else star.lineTo(x, y);
        }
        star.close();
    }
}
