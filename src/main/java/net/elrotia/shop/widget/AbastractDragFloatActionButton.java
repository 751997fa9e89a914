/*
 * Base layout for a floating button that the user can drag inside its parent. Each subclass names
 * a layout resource, which the constructor inflates into this view before passing itself to
 * renderView for setup. On press the parent's size is recorded. Each move shifts the view by the
 * raw-coordinate delta, clamped so the view stays inside that size. isDragging then decides
 * whether the touch is consumed here or handed to the normal click handling.
 */
package net.elrotia.shop.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public abstract class AbastractDragFloatActionButton extends RelativeLayout {

    public boolean isDragging;
    public int lastTouchX;
    public int lastTouchY;
    public int parentHeight;
    public int parentWidth;

    public AbastractDragFloatActionButton(Context context) {
        this(context, null);
    }

    public AbastractDragFloatActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbastractDragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both abstract hooks run inside the super constructor chain, so a subclass sees them
        // called before its own field initializers have run.
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        renderView(this);
    }


    public abstract int getLayoutId();

    public abstract void renderView(View view);

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Only the first child gets a layout pass here, pinned to the top-left corner at its
        // measured size.
        View childView = getChildAt(0);
        childView.layout(0, 0, childView.getMeasuredWidth(), childView.getMeasuredHeight());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured first so onLayout can read the first child's measured width and
        // height.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int nowX = (int) event.getRawX();
        int nowY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                isDragging = false;
                // Keeps ancestors such as scrolling containers from taking the gesture over once
                // the press starts.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastTouchX = nowX;
                lastTouchY = nowY;
                if (getParent() != null) {
                    ViewGroup parentView = (ViewGroup) getParent();
                    parentHeight = parentView.getHeight();
                    parentWidth = parentView.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A parent size of zero, as before the parent is laid out, turns dragging off for
                // this gesture and leaves the position alone.
                boolean canDrag = parentHeight > 0 && parentWidth > 0;
                if (canDrag) {
                    int dx = nowX - lastTouchX;
                    int dy = nowY - lastTouchY;
                    int distance = (int) Math.sqrt(dx * dx + dy * dy);
                    if (distance != 0) {
                        isDragging = true;
                        // The new position is clamped to the parent: with a parent 1080 wide and a
                        // view 200 wide, x stays within 0 to 880, and y is bounded the same way by
                        // the heights.
                        float x = getX() + dx;
                        float y = getY() + dy;
                        //检测是否到达边缘 左上右下
                        x = x < 0 ? 0 : x > parentWidth - getWidth() ? parentWidth - getWidth() : x;
                        y = y < 0 ? 0 : y > parentHeight - getHeight() ? parentHeight - getHeight() : y;
                        setX(x);
                        setY(y);
                        // The reference point advances only after an applied move, so each delta
                        // is measured from where the view was last placed.
                        lastTouchX = nowX;
                        lastTouchY = nowY;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // After a tap the pressed state stays on for the base class's release handling
                // below; after a drag it is cleared.
                if (!isDragging) {
                    //解决拖动后犹然响应OnClick监听的问题
                    setPressed(true);
                } else {
                    setPressed(false);
                }
                break;
            default:
                break;
        }
        // While dragging, the event is consumed here and the base class never sees it, so a
        // release after a drag fires no click.
        return isDragging || super.onTouchEvent(event);
    }

}
