/*
 * Resizes the activity's content child so it stays inside the visible window area when the soft
 * keyboard or the navigation bar takes space. The constructor takes the first child of the content
 * FrameLayout and paints the container white. It then registers a global-layout listener that
 * calls possiblyResizeChildOfContent on every layout pass. That method compares the visible frame
 * height with the last one it saw, and only when it changed does it set the child's layout height
 * and request a new layout. onDestroy clears the activity so later callbacks return early,
 * although the listener itself stays registered.
 */
package net.elrotia.shop.part.web;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.logger.Logger;

import net.elrotia.shop.R;

public class AndroidBug5497Workaround {

    public Activity activity;
    public View contentView;
    public int previousVisibleHeight;
    public FrameLayout.LayoutParams contentLayoutParams;

    public AndroidBug5497Workaround(Activity activity) {
        this.activity = activity;
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        content.setBackgroundResource(R.color.white);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public static AndroidBug5497Workaround assistActivity(Activity activity) {
        return new AndroidBug5497Workaround(activity);
    }

    public final int computeUsableHeight() {
        Rect r = new Rect();
        this.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        Rect r2 = new Rect();
        contentView.getWindowVisibleDisplayFrame(r2);
        // The height comes only from the content view's visible frame, as bottom minus top.
        return (r2.bottom - r2.top);
    }

    public void onDestroy() {
        activity = null;
    }


    public void possiblyResizeChildOfContent() {
        if (activity == null) return;
        int usableHeight = computeUsableHeight();
        if (usableHeight != previousVisibleHeight) {
            int heightTotal = contentView.getRootView().getHeight();
            int diff = heightTotal - usableHeight;
            // A gap of more than a quarter of the root height counts as a keyboard. For example, a
            // 2000px root with 1200px usable gives a diff of 800, which is more than 500, so the
            // height becomes 1200.
            if (diff > (heightTotal / 4)) {
                contentLayoutParams.height = heightTotal - diff;
            } else {
                // For a smaller gap the child fills the root minus the navigation bar height.
                int navigationBarHeight = ImmersionBar.getNavigationBarHeight(activity);
                Logger.d("navigationBarHeight---" + navigationBarHeight);
                contentLayoutParams.height = heightTotal - navigationBarHeight;
            }

            contentView.requestLayout();
            // Stored only after resizing, so repeated layout passes at the same height do nothing.
            previousVisibleHeight = usableHeight;
        }
    }
}
