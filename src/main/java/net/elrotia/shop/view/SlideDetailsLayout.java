/*
 * Stacks its first two children vertically, each as tall as the layout, and shifts them by one
 * offset: 0 shows the first child and minus the height shows the second. Dragging moves the offset
 * directly, and release or smoothOpen/smoothClose animate it to one of those ends. Every offset
 * change asks for a new layout. Status is changed and reported when an animation starts, not when
 * it ends.
 */
package net.elrotia.shop.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A goods page in two layers: the first child is the front page, the second the details below it.
 * Pulling up at the bottom of the front page (or smoothOpen) slides the details in; pulling down
 * at their top (or smoothClose) slides back. The listener hears each change of status.
 */
public class SlideDetailsLayout extends ViewGroup {

    public enum Status {
        OPEN, CLOSE
    }

    public interface OnSlideDetailsListener {
        void onStatusChanged(Status status);
    }

    /** Part of the height the finger must travel before a release changes the page. */
    private static final float SWITCH_PERCENT = 0.2f;

    private OnSlideDetailsListener listener;
    /**
     * CLOSE means the front page shows at offset 0; OPEN means the details show at offset minus
     * the height.
     */
    private Status status = Status.CLOSE;
    private boolean canPaging = true;
    /**
     * The vertical shift of the first child, kept between minus the measured height and 0.
     */
    private float offset;
    /**
     * Set in both onInterceptTouchEvent and onTouchEvent, because an intercepted gesture reaches
     * onTouchEvent without its ACTION_DOWN.
     */
    private float downY;
    private final int touchSlop;
    private ValueAnimator animator;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        this.listener = listener;
    }

    /** Whether pulling may change the page; smoothOpen and smoothClose work either way. */
    public void setCanPaging(boolean canPaging) {
        this.canPaging = canPaging;
    }

    /**
     * Opens to minus the measured height, so it needs a measure pass to have run.
     */
    public void smoothOpen(boolean smooth) {
        animateTo(-getMeasuredHeight(), smooth, Status.OPEN);
    }

    public void smoothClose(boolean smooth) {
        animateTo(0, smooth, Status.CLOSE);
    }

    private void animateTo(float target, boolean smooth, Status newStatus) {
        // Cancels any running animation first, so two animators never fight over the offset.
        if (animator != null) animator.cancel();
        if (!smooth) {
            setOffset(target);
            changeStatus(newStatus);
            return;
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(300);
        animator.addUpdateListener(a -> setOffset((Float) a.getAnimatedValue()));
        animator.start();
        // The status flips right away, while the page is still sliding.
        changeStatus(newStatus);
    }

    /**
     * The listener hears only real changes, so closing an already closed page is silent.
     */
    private void changeStatus(Status newStatus) {
        if (status != newStatus) {
            status = newStatus;
            if (listener != null) listener.onStatusChanged(newStatus);
        }
    }

    private void setOffset(float value) {
        offset = value;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the spec sizes whatever their mode and gives each child exactly that size.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // For example, with a height of 1000 and offset -300, the front spans -300..700 and the
        // details 700..1700. Children after the second are never placed.
        int top = (int) offset;
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
    }

    private View current() {
        return getChildAt(status == Status.OPEN ? 1 : 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The down event is only recorded, so children still receive it. A move is taken over only
        // past the touch slop, in the page-changing direction, when the showing page cannot scroll
        // any further that way.
        if (!canPaging || getChildCount() < 2) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                View view = current();
                if (status == Status.CLOSE) {
                    return dy < -touchSlop && view != null && !view.canScrollVertically(1);
                } else {
                    return dy > touchSlop && view != null && !view.canScrollVertically(-1);
                }
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPaging) return false;
        // base is the resting offset of the current status, from which the drag distance is
        // measured.
        float base = status == Status.OPEN ? -getMeasuredHeight() : 0;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Clamped so the drag cannot pull past either page.
                setOffset(Math.max(-getMeasuredHeight(), Math.min(0, base + dy)));
                return true;
            default:
                // Any other action, such as up or cancel, decides the page. For example, closed
                // with a height of 1000, a 250px drag is more than 200, so the page switches and
                // opens; a 150px drag closes it again. When open, the same test is reversed.
                float moved = Math.abs(offset - base);
                boolean switchPage = moved > getMeasuredHeight() * SWITCH_PERCENT;
                if ((status == Status.CLOSE) == switchPage) {
                    smoothOpen(true);
                } else {
                    smoothClose(true);
                }
                return true;
        }
    }
}
