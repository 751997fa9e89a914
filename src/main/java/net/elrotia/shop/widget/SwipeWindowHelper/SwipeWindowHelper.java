/*
 * The owner must pass each touch event of the window to processTouchEvent, which keeps the
 * gesture's state in fields across calls. A down event inside the edge strip starts tracking,
 * moves beyond the touch slop turn it into a drag that shifts the content view, and the up or
 * cancel event animates the content out or back. When the content slides out, finish walks the
 * window's context chain to its activity and closes it.
 */
package net.elrotia.shop.widget.SwipeWindowHelper;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;

/**
 * Slide-back for a screen: a drag that starts at the left edge moves the window's content with the
 * finger, and letting go past a third of the width closes the screen (otherwise it slides back).
 */
public class SwipeWindowHelper {

    private final Window window;
    private final int edgeSize;
    /**
     * System touch slop: a move must exceed it before a drag begins, so taps near the edge still
     * reach the screen.
     */
    private final int touchSlop;
    private float downX;
    private boolean tracking;
    private boolean dragging;

    public SwipeWindowHelper(Window window) {
        this.window = window;
        Context context = window.getContext();
        edgeSize = (int) (20 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View content() {
        return window.getDecorView().findViewById(android.R.id.content);
    }

    /** @return true when the touch belongs to a slide-back and must not reach the screen */
    public boolean processTouchEvent(MotionEvent ev) {
        View content = content();
        // Without a content view there is nothing to move, so the event passes through.
        if (content == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                tracking = downX <= edgeSize;
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!tracking) return false;
                float dx = ev.getRawX() - downX;
                if (!dragging && dx > touchSlop) dragging = true;
                if (dragging) {
                    // Clamped at 0, so moving back left past the start point never shifts the
                    // content left.
                    content.setTranslationX(Math.max(0, dx));
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    tracking = false;
                    return false;
                }
                tracking = false;
                dragging = false;
                // Example: with 900px of width, letting go past 300px slides the content out over
                // 150 ms and then closes the activity; at 300px or less it slides back to 0.
                if (content.getTranslationX() > content.getWidth() / 3f) {
                    content.animate().translationX(content.getWidth()).setDuration(150).withEndAction(this::finish).start();
                } else {
                    content.animate().translationX(0).setDuration(150).start();
                }
                return true;
            default:
                // Other actions, such as a second pointer, are consumed only while a drag is under
                // way.
                return dragging;
        }
    }

    private void finish() {
        Context context = window.getContext();
        // Unwraps ContextWrapper layers until an Activity appears; if none is found, nothing is
        // closed.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
