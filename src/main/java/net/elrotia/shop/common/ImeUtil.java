/*
 * Forwards to SystemHelper.hideInputMode, which does nothing when no view has focus.
 */
package net.elrotia.shop.common;

import android.app.Activity;

/**
 * Soft keyboard helper.
 */
public class ImeUtil {

    public static void hideSoftInput(Activity activity) {
        SystemHelper.hideInputMode(activity);
    }
}
