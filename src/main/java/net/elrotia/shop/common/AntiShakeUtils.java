package net.elrotia.shop.common;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Tells a repeated tap on the same view within a short time, so it can be ignored.
 */
public class AntiShakeUtils {

    private static final long INTERNAL_TIME = 1000;
    private static final Map<View, Long> LAST_CLICK_TIMES = new WeakHashMap<>();

    /** @return true when the view was tapped less than a second ago */
    public static boolean isInvalidClick(View target) {
        long now = System.currentTimeMillis();
        Long last = LAST_CLICK_TIMES.put(target, now);
        return last != null && now - last < INTERNAL_TIME;
    }
}
