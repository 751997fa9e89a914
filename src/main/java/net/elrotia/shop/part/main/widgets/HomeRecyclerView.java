/*
 * Settles which view gets a drag, this list or its parent. On each down it records the start point
 * and claims the gesture. On each move under a linear layout manager it compares horizontal and
 * vertical travel from that point. Mostly vertical moves go to the parent, and so do horizontal
 * drags past the first or last completely visible item. Every event is then passed on to the
 * normal dispatch.
 */
package net.elrotia.shop.part.main.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class HomeRecyclerView extends RecyclerView {
    /**
     * The point of the last ACTION_DOWN, cut to int; move handling measures distance from it.
     */
    public int downX;
    public int downY;

    public HomeRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public HomeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public HomeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                int moveX = (int) ev.getX();
                int moveY = (int) ev.getY();
                // Example: down at (100,50) and a move to (40,60) give x=60 and y=10, so the drag
                // counts as horizontal.
                int x = Math.abs(moveX - downX);
                int y = Math.abs(moveY - downY);
                LayoutManager layoutManager = getLayoutManager();
                // Without a linear layout manager, moves leave the claim made on ACTION_DOWN in
                // place.
                if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                    int last = manager.findLastCompletelyVisibleItemPosition();
                    int first = manager.findFirstCompletelyVisibleItemPosition();
                    int total = layoutManager.getItemCount();
                    // keep horizontal drags unless the list is already at the edge being dragged past
                    if (x > y) {
                        // downX > moveX is a drag toward smaller x. When the last item is already
                        // completely visible, the parent gets the gesture.
                        if (last == (total - 1) && downX > moveX) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        } else if (first == 0 && downX < moveX) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        } else
                            getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        // A tie, where x equals y, counts as vertical and also hands the gesture
                        // to the parent.
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
            break;

            case MotionEvent.ACTION_DOWN: {
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                // Claiming on down stops the parent from intercepting before the first move has
                // been measured.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            break;
        }

        return super.dispatchTouchEvent(ev);
    }
}
