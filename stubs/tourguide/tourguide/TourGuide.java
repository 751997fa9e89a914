// Stand-in for TourGuide (com.github.worker8:tourguide, not served here): shows one view of an
// activity to the user. playOn() lays over the window a dimming overlay with a hole around the
// view, a pointer dot on it, and the tip view next to it; touches in the hole reach the view,
// others are held back. cleanUp() takes it all away again. Only the members the app calls.
package tourguide.tourguide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class TourGuide {

    /** How the user moves on. Both spellings are used by the app's screens; they act the same. */
    public enum Technique {
        Click, CLICK
    }

    private final Activity mActivity;
    private Technique mTechnique = Technique.CLICK;
    private Pointer mPointer;
    private ToolTip mToolTip;
    private Overlay mOverlay;
    private OverlayView mOverlayView;
    private FrameLayout mToolTipView;

    private TourGuide(Activity activity) {
        mActivity = activity;
    }

    public static TourGuide init(Activity activity) {
        return new TourGuide(activity);
    }

    /**
     * The technique is stored, but nothing in this stub reads it, so every technique shows the
     * same still pointer dot. In TourGuide the technique decides how the pointer is animated.
     */
    public TourGuide with(Technique technique) {
        mTechnique = technique;
        return this;
    }

    public TourGuide setPointer(Pointer pointer) {
        mPointer = pointer;
        return this;
    }

    public TourGuide setToolTip(ToolTip toolTip) {
        mToolTip = toolTip;
        return this;
    }

    public TourGuide setOverlay(Overlay overlay) {
        mOverlay = overlay;
        return this;
    }

    /** The tip view shown last by playOn, or null before. */
    public View getToolTip() {
        return mToolTipView;
    }

    public TourGuide playOn(final View target) {
        if (target.getWidth() > 0 || target.getHeight() > 0) {
            show(target);
        } else {
            target.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    target.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    show(target);
                }
            });
        }
        return this;
    }

    public void cleanUp() {
        if (mOverlayView != null && mOverlayView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mOverlayView.getParent()).removeView(mOverlayView);
        }
        if (mToolTipView != null && mToolTipView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mToolTipView.getParent()).removeView(mToolTipView);
        }
        mOverlayView = null;
    }

    private void show(View target) {
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        int[] decorPos = new int[2];
        decor.getLocationInWindow(decorPos);
        int[] pos = new int[2];
        target.getLocationInWindow(pos);
        RectF targetRect = new RectF(pos[0] - decorPos[0], pos[1] - decorPos[1],
                pos[0] - decorPos[0] + target.getWidth(), pos[1] - decorPos[1] + target.getHeight());

        mOverlayView = new OverlayView(mActivity, targetRect, mOverlay == null ? new Overlay() : mOverlay, mPointer);
        decor.addView(mOverlayView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (mToolTip != null && mToolTip.mCustomView != null) {
            View custom = mToolTip.mCustomView;
            if (custom.getParent() instanceof ViewGroup) {
                ((ViewGroup) custom.getParent()).removeView(custom);
            }
            mToolTipView = new FrameLayout(mActivity);
            mToolTipView.addView(custom);
            decor.addView(mToolTipView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            placeToolTip(decor, targetRect);
            if (mToolTip.mEnterAnimation != null) {
                mToolTipView.startAnimation(mToolTip.mEnterAnimation);
            }
        }
    }

    /** Puts the tip beside the target on the side(s) its gravity names, kept inside the window. */
    private void placeToolTip(ViewGroup decor, RectF target) {
        mToolTipView.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.AT_MOST));
        int w = mToolTipView.getMeasuredWidth();
        int h = mToolTipView.getMeasuredHeight();
        int gravity = Gravity.getAbsoluteGravity(mToolTip.mGravity, decor.getLayoutDirection());
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        float x;
        if (horizontal == Gravity.LEFT) {
            x = target.left - w;
        } else if (horizontal == Gravity.RIGHT) {
            x = target.right;
        } else {
            x = target.centerX() - w / 2f;
        }
        float y;
        if (vertical == Gravity.TOP) {
            y = target.top - h;
        } else if (vertical == Gravity.BOTTOM) {
            y = target.bottom;
        } else {
            y = target.centerY() - h / 2f;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mToolTipView.getLayoutParams();
        lp.leftMargin = (int) Math.max(0, Math.min(x, decor.getWidth() - w));
        lp.topMargin = (int) Math.max(0, Math.min(y, decor.getHeight() - h));
        mToolTipView.setLayoutParams(lp);
    }

    @SuppressLint("ViewConstructor")
    private static class OverlayView extends View {
        private final RectF mTarget;
        private final RectF mHole = new RectF();
        private final Overlay mOverlay;
        private final Pointer mPointer;
        private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mPointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        OverlayView(Context context, RectF target, Overlay overlay, Pointer pointer) {
            super(context);
            mTarget = target;
            mOverlay = overlay;
            mPointer = pointer;
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            if (pointer != null) {
                mPointerPaint.setColor(pointer.mColor);
            }
            if (overlay.mStyle == Overlay.Style.CIRCLE) {
                float radius = overlay.mHoleRadius > 0 ? overlay.mHoleRadius
                        : (float) Math.hypot(target.width(), target.height()) / 2f;
                mHole.set(target.centerX() - radius, target.centerY() - radius, target.centerX() + radius, target.centerY() + radius);
            } else {
                mHole.set(target);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(mOverlay.mBackgroundColor);
            if (mOverlay.mStyle == Overlay.Style.CIRCLE) {
                canvas.drawOval(mHole, mClearPaint);
            } else {
                float corner = 10 * getResources().getDisplayMetrics().density;
                canvas.drawRoundRect(mHole, corner, corner, mClearPaint);
            }
            if (mPointer != null) {
                canvas.drawCircle(mTarget.centerX(), mTarget.centerY(), 8 * getResources().getDisplayMetrics().density, mPointerPaint);
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // A touch in the hole goes on to the view under it; elsewhere the overlay keeps it.
            return !mHole.contains(event.getX(), event.getY());
        }
    }
}
