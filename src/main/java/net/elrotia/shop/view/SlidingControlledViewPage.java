/*
 * ViewPager whose swiping can be switched off. While slidingDisabled is set, both touch entry
 * points return false before the pager's own handling, so drags do not change pages.
 */
package net.elrotia.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

//可禁止左右滑动的view page
public class SlidingControlledViewPage extends ViewPager {
    public boolean slidingDisabled = false;

    public SlidingControlledViewPage(@NonNull Context context) {
        super(context);
    }

    public SlidingControlledViewPage(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void disableSliding(boolean disabled) {
        slidingDisabled = disabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting leaves the gesture with the child views.
        if(slidingDisabled) return false;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false means the pager consumes nothing, so it neither scrolls nor receives
        // later events of that gesture.
        if(slidingDisabled) return false;
        return super.onTouchEvent(ev);
    }
}
