/*
 * Makes a GridView fit inside a scrolling page by measuring it as tall as all its rows. It also
 * reports a finger lifted over an empty area with no cell to an optional listener, whose answer
 * becomes the touch result.
 */
package net.elrotia.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * A GridView as tall as all its rows, for grids inside a scrolling page. A tap on the grid's
 * blank part (no cell under it) goes to the OnTouchBlankPositionListener.
 */
public class CustomGridView extends GridView {

    /**
     * The returned value is what onTouchEvent returns for that lift.
     */
    public interface OnTouchBlankPositionListener {
        boolean onTouchBlankPosition();
    }

    private OnTouchBlankPositionListener mTouchBlankPosListener;

    public CustomGridView(Context context) {
        super(context);
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Integer.MAX_VALUE >> 2 with AT_MOST is the biggest bound a MeasureSpec can carry, so the
     * grid measures every row and ignores the parent's height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    public void setOnTouchBlankPositionListener(OnTouchBlankPositionListener listener) {
        mTouchBlankPosListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only ACTION_UP is checked, so a drag that ends over the blank part counts as well.
        // pointToPosition gives INVALID_POSITION when no cell lies under the point.
        if (mTouchBlankPosListener != null && isEnabled() && ev.getActionMasked() == MotionEvent.ACTION_UP
                && pointToPosition((int) ev.getX(), (int) ev.getY()) == INVALID_POSITION) {
            // The grid still gets the lift, so its own pressed and scroll state ends normally
            // before the listener answers.
            super.onTouchEvent(ev);
            return mTouchBlankPosListener.onTouchBlankPosition();
        }
        return super.onTouchEvent(ev);
    }
}
