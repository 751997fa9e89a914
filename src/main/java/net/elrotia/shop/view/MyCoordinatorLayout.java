/*
 * A CoordinatorLayout that declines to intercept touch moves that are more vertical than
 * horizontal, leaving them to its children. ACTION_DOWN records the start point, and each
 * ACTION_MOVE measures its offset from that point. Any event not returned early goes to the normal
 * CoordinatorLayout interception.
 */
package net.elrotia.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class MyCoordinatorLayout extends CoordinatorLayout {
    public float lastTouchX;
    public float lastTouchY;

    public int touchSlop = 10;

    public MyCoordinatorLayout(Context context) {
        super(context);
    }

    public MyCoordinatorLayout(Context context, AttributeSet attrs) {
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
                    // Offsets are measured from the down point, not from the previous move. For
                    // example, a move 3px right and 12px down returns false.
                    if (Math.abs(xDiff) < Math.abs(yDiff)) {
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
