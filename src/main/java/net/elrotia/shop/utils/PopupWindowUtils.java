/*
 * Computes the screen {x, y} at which to show a popup beside a clicked view. Both methods measure
 * the content view at its natural size. They open the popup upward when the space below the view
 * is smaller than the popup's height, and downward otherwise. calculatePopWindow then replaces x,
 * putting the popup 20dp to the view's right when it fits there and to its left otherwise.
 * calculatePopWindowPos keeps x against the screen's right edge.
 */
package net.elrotia.shop.utils;

import android.view.View;

import com.elrotia.data.utils.DisplayUtils;

public class PopupWindowUtils {

    /**
     * 弹出框位置计算
     *
     * @param clickView   点击view
     * @param contentView PopupWindow内部view
     * @return new int[]{x,y}
     */
    public static int[] calculatePopWindow(View clickView, View contentView) {
        int[] location = new int[2];
        int[] windowLocation = new int[2];
        // 获取Button的位置
        clickView.getLocationOnScreen(location);
        int height = clickView.getHeight();
        int width = clickView.getWidth();
        int paddingTop = clickView.getPaddingTop();
        int paddingLeft = clickView.getPaddingLeft();
        int screenHeight = DisplayUtils.getScreenHeight();
        int screenWidth = DisplayUtils.getScreenWidth();
        // 计算popupWindow的高度和宽度
        contentView.measure(0, 0);
        // measure(0, 0) passes UNSPECIFIED specs, so these are the content's unconstrained height
        // and width.
        int popHeight = contentView.getMeasuredHeight();
        int popWidth = contentView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        boolean isNeedShowUp = (screenHeight - location[1] - height < popHeight);
        // Example: screen 2000, view top 1800, height 100, popup 300: 2000 - 1800 - 100 = 100 <
        // 300, so it opens upward.
        if (isNeedShowUp) {
            windowLocation[0] = screenWidth - popWidth;
            // Upward: the popup's bottom lines up with the view's bottom, raised by paddingTop; in
            // the example y = 1800 - 300 + 100 - paddingTop.
            windowLocation[1] = location[1] - popHeight + height - paddingTop;
        } else {
            windowLocation[0] = screenWidth - popWidth;
            // The height terms cancel, so y is the view's top plus paddingTop.
            windowLocation[1] = location[1] + height - height + paddingTop;
        }

        // True only when the room right of the view is strictly wider than the popup.
        boolean isRightMax = ((screenWidth - location[0] - width) > popWidth);
        int dp = DisplayUtils.dip2px(20);
        if (isRightMax) {
            // Example at density 3 (20dp = 60px): view x 100, width 200, paddingLeft 10 gives x =
            // 100 + 200 + 10 + 60 = 370.
            windowLocation[0] = location[0] + width + paddingLeft + dp;
        } else {
            windowLocation[0] = location[0] - popWidth - paddingLeft - dp;
        }
        return windowLocation;
    }

    /***
     * 弹出框位置计算
     */
    public static int[] calculatePopWindowPos(View clickView, View contentView) {
        int[] popupXY = new int[2];
        int[] clickViewLocation = new int[2];
        // 获取Button的位置
        clickView.getLocationOnScreen(clickViewLocation);
        int height = clickView.getHeight();
        int paddingTop = clickView.getPaddingTop();
        int screenHeight = DisplayUtils.getScreenHeight();
        int screenWidth = DisplayUtils.getScreenWidth();
        // 计算popupWindow的高度和宽度
        contentView.measure(0, 0);
        int popHeight = contentView.getMeasuredHeight();
        int popWidth = contentView.getMeasuredWidth();
        // The view's top edge in screen pixels.
        int rootViewH = clickViewLocation[1];
        // 判断需要向上弹出还是向下弹出显示
        boolean isNeedShowUp = (screenHeight - rootViewH - height < popHeight);
        if (isNeedShowUp) {
            popupXY[0] = screenWidth - popWidth;
            popupXY[1] = rootViewH - popHeight + height - paddingTop;
        } else {
            popupXY[0] = screenWidth - popWidth;
            popupXY[1] = rootViewH + height - height + paddingTop;
        }
        return popupXY;
    }
}
