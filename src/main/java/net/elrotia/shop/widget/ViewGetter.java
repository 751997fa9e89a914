/*
 * Finds the view under a window coordinate by walking the activity's view tree depth-first in
 * child order. Only leaf views are tested and returned, never a ViewGroup itself, and the first
 * match wins. After onDestroy releases the activity, getView returns null.
 */
package net.elrotia.shop.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 根据坐标点获取view
 */

public class ViewGetter {
    public Activity activity;

    public ViewGetter(Activity activity) {
        this.activity = activity;
    }

    public final View findViewAt(final View view, final int x, final int y) {
        if (view instanceof ViewGroup) {
            final ViewGroup viewgroup = (ViewGroup) view;
            // Earlier children are searched first, so where views overlap, the first one in child
            // order is returned.
            for (int i = 0; i < viewgroup.getChildCount(); i++) {
                final View found = findViewAt(viewgroup.getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        } else {
            if (isPointInView(view, x, y)) {
                return view;
            }
        }
        return null;
    }

    public View getView(final int x, final int y) {
        if (activity == null)
            return null;
        return findViewAt(activity.getWindow().getDecorView(), x, y);
    }

    public boolean isPointInView(View view, int x, int y) {
        int location[] = new int[2];
        view.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        // Both edges are inclusive, so a point on a shared border matches the earlier view;
        // measured size is used, not the laid-out size.
        if (y >= top && y <= bottom && x >= left
                && x <= right) {
            return true;
        }
        return false;
    }

    public void onDestroy() {
        activity = null;
    }

}
