package net.elrotia.shop.utils;

import android.content.Context;

import net.elrotia.shop.base.BaseApplication;

public class UIUtils {
    /**
     * Static shortcut to BaseApplication's context, so callers need no Context parameter.
     */
    public static Context getContext() {
        return BaseApplication.getContext();
    }
}
