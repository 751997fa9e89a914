/*
 * Lets a horizontal list sit inside a scrolling parent by deciding, per gesture, who owns the
 * touch. The list keeps horizontal drags until it reaches either end, and vertical drags go to the
 * parent. dispatchTouchEvent records the down point, compares each move against it, and then
 * always passes the event on to RecyclerView.
 */
package net.elrotia.shop.ui.home.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class HomeRecyclerView extends RecyclerView {

    /**
     * Down position in pixels, kept for comparison with later move events.
     */
    private int startX;
    private int startY;

    public HomeRecyclerView(Context context) {
        this(context, null);
    }

    public HomeRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public HomeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = (int) ev.getX();
                startY = (int) ev.getY();
                //让父控件不要拦截事件
                this.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int endX = (int) ev.getX();
                int endY = (int) ev.getY();
                int disX = Math.abs(endX - startX);
                int disY = Math.abs(endY - startY);
                LayoutManager layoutManager = getLayoutManager();
                // Only a LinearLayoutManager is checked; with any other manager the parent stays
                // blocked from the down event onward.
                if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager1 = (LinearLayoutManager) layoutManager;
                    // Only fully visible items count, so an end item that is partly shown still
                    // keeps the drag in the list.
                    int lastItemPosition = layoutManager1.findLastCompletelyVisibleItemPosition();
                    int firstItemPosition = layoutManager1.findFirstCompletelyVisibleItemPosition();
                    int itemCount = layoutManager.getItemCount();
                    // A move counts as horizontal when its x distance from the down point exceeds
                    // its y distance; equal distances go to the parent.
                    if (disX > disY) {
                        if (lastItemPosition == itemCount - 1 && startX > endX) {//已到最后一项，交给父控件
                            this.getParent().requestDisallowInterceptTouchEvent(false);
                        } else if (firstItemPosition == 0 && startX < endX) {//已到第一项，交给父控件
                            this.getParent().requestDisallowInterceptTouchEvent(false);
                        } else { // 水平方向划动
                            this.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    } else {//竖直方向滑动，交给父控件
                        this.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

}
