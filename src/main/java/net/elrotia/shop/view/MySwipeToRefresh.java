/*
 * A SwipeRefreshLayout that declines to intercept mostly horizontal drags, leaving them to its
 * children so sideways scrolling inside it is not taken as a pull. The down position is stored and
 * each move is measured against it. Any event not returned early goes to the standard
 * SwipeRefreshLayout interception.
 */
package net.elrotia.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MySwipeToRefresh extends SwipeRefreshLayout {
    public float lastTouchX;
    public float lastTouchY;

    public int touchSlop = 10;

    public MySwipeToRefresh(Context context) {
        super(context);
    }

    public MySwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                try {
                    final float x = ev.getX();
                    final float y = ev.getY();
                    final float xDiff = x - lastTouchX;
                    final float yDiff = y - lastTouchY;
                    // The comparison is strict: a move 12px right and 3px down returns false,
                    // while equal offsets, such as a move with no displacement, still reach the
                    // parent logic.
                    if (Math.abs(xDiff) > Math.abs(yDiff)) {
                        return false;
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
