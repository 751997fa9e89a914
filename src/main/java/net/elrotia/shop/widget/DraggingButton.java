/*
 * Button that can be dragged inside its parent, slides to the nearer left or right edge when
 * released, and fades after a pause. A press restores high opacity and caches the parent's size.
 * Moves within 200 ms of the press are ignored; later ones shift the button by the raw touch
 * delta, clamped inside the parent. On release a button away from an edge is animated to one, and
 * either way a delayed task lowers its opacity. isAtEdge decides whether the event also reaches
 * the normal button handling and so can produce a click.
 */
package net.elrotia.shop.widget;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatButton;

@SuppressLint("ClickableViewAccessibility")
public class DraggingButton extends androidx.appcompat.widget.AppCompatButton {
    public int lastTouchX, lastTouchY, parentHeight, parentWidth;
    public ViewGroup parentView;
    public boolean isDragging;
    public long downTime;
    public long moveTime;
    /**
     * Created without a looper argument, so it posts to the thread that constructs the button; it
     * only runs hideRunnable after a delay.
     */
    public Handler hideHandler = new Handler();
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setAlpha(0.3f);
        }
    };

    /**
     * Exact float comparison against the two clamp limits, so a button still sliding toward an
     * edge counts as away from it; a drag in the current gesture also makes this false.
     */
    public final boolean isAtEdge() {
        return !isDragging && (getX() == 0 || getX() == parentWidth - getWidth());
    }

    /**
     * The raw screen x of the release picks the side: with parentWidth 1080, a release at x 540 or
     * more goes right to parentWidth minus width, anything less goes left to 0. Both slides last
     * 500 ms with deceleration and restart the fade timer.
     */
    public final void animateToEdge(int nowX) {
        if (nowX >= parentWidth / 2) {
            // xBy moves by the remaining distance, so the slide ends at the right limit whatever
            // the current x is.
            animate()
                    .setInterpolator(new DecelerateInterpolator())
                    .setDuration(500)
                    .xBy(parentWidth - getWidth() - getX())
                    .start();
            scheduleHide();
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", getX(), 0);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(500);
            animator.start();
            scheduleHide();
        }
    }

    public final void scheduleHide() {
        // Removing the pending run first means only the latest call's 2000 ms delay counts, so a
        // touch postpones the fade.
        hideHandler.removeCallbacks(hideRunnable);
        hideHandler.postDelayed(hideRunnable, 2000);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int nowX = (int) event.getRawX();
        int nowY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Opacity goes back to 0.9 while touched; the fade task later drops it to 0.3.
                setAlpha(0.9f);
                setPressed(true);
                isDragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                lastTouchX = nowX;
                lastTouchY = nowY;
                if (getParent() != null) {
                    parentView = (ViewGroup) getParent();
                    parentHeight = parentView.getHeight();
                    parentWidth = parentView.getWidth();
                }
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                moveTime = System.currentTimeMillis();
                // Moves within 200 ms of the press are treated as part of a tap and change
                // nothing.
                if ((moveTime - downTime) < 200) {
                    isDragging = false;
                    break;
                }
                isDragging = true;

                // A parent size of zero, as before the parent is laid out, blocks moving.
                if (parentHeight <= 0.2 || parentWidth <= 0.2) {
                    isDragging = false;
                } else {
                    isDragging = true;
                    setAlpha(0.9f);
                    int dx = nowX - lastTouchX;
                    int dy = nowY - lastTouchY;
                    int distance = (int) Math.sqrt(dx * dx + dy * dy);
                    // A zero-length move leaves the position alone and counts as not dragging.
                    if (distance == 0) {
                        isDragging = false;
                    } else {
                        float x = getX() + dx;
                        float y = getY() + dy;
                        //检测是否到达边缘 左上右下
                        x = x < 0 ? 0 : x > parentWidth - getWidth() ? parentWidth - getWidth() : x;
                        y = y < 0 ? 0 : y + getHeight() > parentHeight ? parentHeight - getHeight() : y;
                        setX(x);
                        setY(y);
                        lastTouchX = nowX;
                        lastTouchY = nowY;
                        new StringBuilder().append("isDrag=").append(isDragging)
                                .append("getX=").append(getX()).append(";getY=").append(getY())
                                .append(";parentWidth=").append(parentWidth);
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
                // A drag leaves isDragging true, so a release after any drag animates, even when
                // the button already touches an edge; a tap at an edge only restarts the fade
                // timer.
                if (!isAtEdge()) {
                    //解决拖动后犹然响应OnClick监听的问题
                    setPressed(false);
                    //1将view复位至父布局边缘
                    animateToEdge(nowX);
                } else {
                    scheduleHide();
                }
                break;
            default:
                break;
        }
        // Evaluated after the switch: while the button is away from an edge or was just dragged,
        // the event is consumed and no click reaches the base button; a button resting at an edge
        // gets the default handling.
        return !isAtEdge() || super.onTouchEvent(event);
    }


    public DraggingButton(Context context) {
        super(context);
    }

    public DraggingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DraggingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
