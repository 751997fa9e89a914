/*
 * Keeps horizontal drags inside this Banner when it sits in another scrolling container, except
 * where a drag would run past its first or last item. The touch-down point recorded in
 * onInterceptTouchEvent is the reference for every later move of the same gesture. On each event
 * the parent's interception is switched on or off through requestDisallowInterceptTouchEvent. The
 * banner's own interception result from the superclass is returned unchanged.
 */
package com.elrotia.widgets.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.youth.banner.Banner;

import android.util.Log;

public class KiliBanner extends Banner {

    public KiliBanner(Context context) {
        super(context);
    }

    public KiliBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KiliBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Touch-down coordinates in pixels, truncated to int; they only mean something between an
     * ACTION_DOWN and the UP or CANCEL that follows it.
     */
    private int startX;
    private int startY;

    //解决banner和滑动控件冲突
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The superclass alone decides interception; the switch below only steers the parent and
        // never changes this value.
        boolean intercepted = super.onInterceptTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Claiming the gesture at DOWN stops the parent from taking it before any
                // direction is known.
                startX = (int) ev.getX();
                startY = (int) ev.getY();
                // 通知 viewpage 拦截事件
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int endX = (int) ev.getX();
                int endY = (int) ev.getY();
                int disX = Math.abs(endX - startX);
                int disY = Math.abs(endY - startY);
                int currentItem = getCurrentItem();
                int itemCount = getItemCount();
                // A move counts as horizontal when its x distance beats its y distance, e.g. start
                // (100,100) to (130,110) gives disX 30 and disY 10.
                if (disX > disY) {
                    // 通知 viewpage 拦截事件
                    if (currentItem == itemCount - 1 && startX > endX) {
                        // A leftward drag (startX > endX) on the last index, or a rightward drag
                        // on index 0, is released so the parent may intercept it.
                        getParent().requestDisallowInterceptTouchEvent(false);
                        Log.i("KiliBanner", "intercept:false current:" + currentItem + " count:" + itemCount);
                    } else if (currentItem == 0 && startX < endX) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        Log.i("KiliBanner", "intercept:false current:" + currentItem + " count:" + itemCount);
                    } else {
                        // Any other horizontal drag stays with the banner.
                        getParent().requestDisallowInterceptTouchEvent(true);
                        Log.i("KiliBanner", "intercept:true current:" + currentItem + " count:" + itemCount);
                    }
                } else {
                    //不拦截事件
                    getParent().requestDisallowInterceptTouchEvent(false);
                    Log.i("KiliBanner", "intercept:false current:" + currentItem + " count:" + itemCount);
                }
                break;
            }
            // Dropping the claim at the end of the gesture lets the parent handle the next gesture
            // normally.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // 通知 viewpage 不拦截事件
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            }
        }
        return intercepted;
    }
}
