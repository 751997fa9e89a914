package net.elrotia.shop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A scratch card: a mask (a picture or a colour) covers the prize underneath and the finger
 * scratches it off along its path. A hint laid over the middle of the card tells the user to
 * scratch; when a stroke first crosses it, the hint goes and the listener is told.
 */
public class ScratchAwardView extends FrameLayout {

    public interface OnAcrossHintViewListener {
        void onAcrossHintView(View hintView);
    }

    private Bitmap maskSource;
    private Integer maskColor;
    private Bitmap maskBitmap;
    private Canvas maskCanvas;
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float lastX;
    private float lastY;
    private View hintView;
    private OnAcrossHintViewListener acrossListener;

    public ScratchAwardView(Context context) {
        this(context, null);
    }

    public ScratchAwardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStrokeWidth(40);
    }

    /** The picture covering the card; null removes the cover. */
    public void setMaskImage(Bitmap bitmap) {
        maskSource = bitmap;
        maskColor = null;
        resetMask();
    }

    /** A plain colour covering the card. */
    public void setMaskImage(int color) {
        maskSource = null;
        maskColor = color;
        resetMask();
    }

    /** The width of a scratch stroke, in pixels. */
    public void setStrokeWidth(int width) {
        erasePaint.setStrokeWidth(width);
    }

    /** Shows hint over the middle of the card, hides it when a stroke first crosses it, and tells listener of every stroke across it. */
    public void enableAcrossMonitor(View hint, OnAcrossHintViewListener listener) {
        if (hintView != null) removeView(hintView);
        hintView = hint;
        acrossListener = listener;
        addView(hint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMask();
    }

    private void resetMask() {
        maskBitmap = null;
        maskCanvas = null;
        if (getWidth() > 0 && getHeight() > 0 && (maskSource != null || maskColor != null)) {
            maskBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            maskCanvas = new Canvas(maskBitmap);
            if (maskSource != null) {
                maskCanvas.drawBitmap(maskSource, null, new Rect(0, 0, getWidth(), getHeight()), null);
            } else {
                maskCanvas.drawColor(maskColor);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (maskBitmap != null) {
            canvas.drawBitmap(maskBitmap, 0, 0, null);
        }
        if (hintView != null && hintView.getVisibility() == VISIBLE) {
            drawChild(canvas, hintView, getDrawingTime());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (maskCanvas == null) return super.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(x, y);
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                maskCanvas.drawPath(path, erasePaint);
                checkAcross(x, y);
                invalidate();
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    private void checkAcross(float x, float y) {
        if (hintView == null) return;
        if (x >= hintView.getLeft() && x <= hintView.getRight() && y >= hintView.getTop() && y <= hintView.getBottom()) {
            hintView.setVisibility(GONE);
            if (acrossListener != null) acrossListener.onAcrossHintView(hintView);
        }
    }
}
