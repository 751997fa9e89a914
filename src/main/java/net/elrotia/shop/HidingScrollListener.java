/*
 * Turns RecyclerView scroll steps into hide and show callbacks, firing onHide once downward travel
 * passes 15dp and onShow once upward travel passes it. Distance adds up across onScrolled calls
 * and resets to zero after each switch.
 */
package net.elrotia.shop;

import androidx.recyclerview.widget.RecyclerView;

import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;

public abstract class HidingScrollListener extends RecyclerView.OnScrollListener {

    private static final int HIDE_THRESHOLD = KiliUtils.dip2px(MyShopApplication.getInstance(), 15);
    private static final int DEFALT_VALUE = KiliUtils.dip2px(MyShopApplication.getInstance(), 18);
    private int scrolledDistance = 0;
    private boolean controlsVisible = true;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The threshold is checked before the current dy is added, so a switch fires on the call
        // after the limit is crossed.
        if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
            onHide(scrolledDistance);
            controlsVisible = false;
            scrolledDistance = 0;
        } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
            onShow(scrolledDistance);
            controlsVisible = true;
            scrolledDistance = 0;
        }

        // Only movement that would change the state counts. For example, with a 30px threshold and
        // visible controls, dy 20 then 20 gives 40, and the third call hides.
        if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
            scrolledDistance += dy;
        }
    }

    public abstract void onHide(int dy);

    public abstract void onShow(int dy);

}
