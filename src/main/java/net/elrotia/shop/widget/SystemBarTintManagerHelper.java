package net.elrotia.shop.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Colours the status bar of a screen, or makes it transparent with the page laid under it.
 */
public class SystemBarTintManagerHelper {

    private static final SystemBarTintManagerHelper INSTANCE = new SystemBarTintManagerHelper();

    public static SystemBarTintManagerHelper getInsatance() {
        return INSTANCE;
    }

    /**
     * @param colorRes    the bar's colour, when not transparent
     * @param transparent whether the page is laid under a transparent bar
     */
    public void initStateBar(Activity activity, int colorRes, boolean transparent) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (transparent) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
    }
}
