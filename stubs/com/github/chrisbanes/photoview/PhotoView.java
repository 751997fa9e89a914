// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, not served here): an ImageView whose
// picture fits the view and can be zoomed with two fingers or a double tap and dragged while zoomed;
// a single tap reaches the view's click listener and, on the picture, the OnPhotoTapListener. Written from the app's calls.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    private float mMinScale = 1f;
    /**
     * Medium zoom defaults to 2 here; PhotoView's default is 1.75.
     */
    private float mMidScale = 2f;
    private float mMaxScale = 3f;

    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mRect = new RectF();
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;
    private OnPhotoTapListener mPhotoTapListener;
    private ScaleType mScaleType = ScaleType.FIT_CENTER;
    private boolean mInitialised;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        // Flings do nothing here, where PhotoView lets a zoomed picture keep gliding after a
        // fling.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                mSuppMatrix.postTranslate(-dx, -dy);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap jumps between the fitted picture and the medium zoom with no
                // animation; PhotoView steps through medium, then maximum, then minimum, animating
                // each change.
                if (getScale() > 1.01f) {
                    mSuppMatrix.reset();
                    applyMatrix();
                } else {
                    zoomBy(mMidScale, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                performClick(); // a tap reaches the view's click listener too, as PhotoView's does
                RectF rect = getDisplayRect();
                if (mPhotoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    mPhotoTapListener.onPhotoTap(PhotoView.this,
                            (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                }
                return mPhotoTapListener != null;
            }
        });
        ScaleType fromLayout = super.getScaleType();
        if (fromLayout != ScaleType.MATRIX) {
            mScaleType = fromLayout;
        }
        super.setScaleType(ScaleType.MATRIX);
        mInitialised = true;
        resetMatrix();
    }

    /** The smallest zoom, the one a double tap goes to, and the largest. */
    public void setScaleLevels(float minimumScale, float mediumScale, float maximumScale) {
        // Takes the levels as given; PhotoView throws IllegalArgumentException unless minimum <
        // medium < maximum.
        mMinScale = minimumScale;
        mMidScale = mediumScale;
        mMaxScale = maximumScale;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (!mInitialised) {
            super.setScaleType(scaleType);
            return;
        }
        if (scaleType != ScaleType.MATRIX) {
            mScaleType = scaleType;
            resetMatrix();
        }
    }

    @Override
    public ScaleType getScaleType() {
        return mInitialised ? mScaleType : super.getScaleType();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (mInitialised) {
            resetMatrix();
        }
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if (changed && mInitialised) {
            resetMatrix();
        }
        return changed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        boolean handled = mScaleDetector.onTouchEvent(event);
        handled |= mGestureDetector.onTouchEvent(event);
        // Any zoom keeps the drag from the parent even at the picture's edge, where PhotoView
        // hands the drag back so a parent pager can take it.
        if (getParent() != null) {
            // While zoomed the drag belongs to the picture, not to a pager around it.
            getParent().requestDisallowInterceptTouchEvent(getScale() > 1.01f);
        }
        return handled || super.onTouchEvent(event);
    }

    private float getScale() {
        float[] values = new float[9];
        mSuppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float target = Math.max(mMinScale, Math.min(mMaxScale, getScale() * factor));
        factor = target / getScale();
        mSuppMatrix.postScale(factor, factor, focusX, focusY);
        applyMatrix();
    }

    private RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        mRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mDrawMatrix.mapRect(mRect);
        return mRect;
    }

    /** Fits the picture to the view following the scale type and forgets any zoom. */
    private void resetMatrix() {
        mSuppMatrix.reset();
        mBaseMatrix.reset();
        Drawable d = getDrawable();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            float dw = d.getIntrinsicWidth();
            float dh = d.getIntrinsicHeight();
            float scale;
            switch (mScaleType) {
                case CENTER:
                    scale = 1f;
                    break;
                case CENTER_CROP:
                    scale = Math.max(vw / dw, vh / dh);
                    break;
                case CENTER_INSIDE:
                    scale = Math.min(1f, Math.min(vw / dw, vh / dh));
                    break;
                case FIT_XY:
                    mBaseMatrix.setScale(vw / dw, vh / dh);
                    applyMatrix();
                    return;
                default:
                    scale = Math.min(vw / dw, vh / dh);
                    break;
            }
            mBaseMatrix.postScale(scale, scale);
            float left = mScaleType == ScaleType.FIT_START ? 0 : mScaleType == ScaleType.FIT_END ? vw - dw * scale : (vw - dw * scale) / 2f;
            float top = mScaleType == ScaleType.FIT_START ? 0 : mScaleType == ScaleType.FIT_END ? vh - dh * scale : (vh - dh * scale) / 2f;
            mBaseMatrix.postTranslate(left, top);
        }
        applyMatrix();
    }

    /** Keeps the zoomed picture over the view (no gaps at the edges) and shows it. */
    private void applyMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        RectF rect = getDisplayRect();
        if (rect != null) {
            int vw = getWidth();
            int vh = getHeight();
            float dx = 0;
            float dy = 0;
            if (rect.width() <= vw) {
                dx = (vw - rect.width()) / 2f - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < vw) {
                dx = vw - rect.right;
            }
            if (rect.height() <= vh) {
                dy = (vh - rect.height()) / 2f - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < vh) {
                dy = vh - rect.bottom;
            }
            if (getScale() > 1.01f || mScaleType == ScaleType.FIT_CENTER || mScaleType == ScaleType.CENTER_INSIDE
                    || mScaleType == ScaleType.CENTER_CROP || mScaleType == ScaleType.CENTER) {
                mSuppMatrix.postTranslate(dx, dy);
                mDrawMatrix.postTranslate(dx, dy);
            }
        }
        setImageMatrix(mDrawMatrix);
    }
}
