/*
 * Prints debug logs at error level under one tag, gated by the release flag.
 */
package com.garsatix.client.utils;

import android.text.TextUtils;
import android.util.Log;

import com.garsatix.client.LPInstance;
import com.garsatix.client.configs.LPConfigs;

public class LPLogUtils {
    public static void print(String logStr) {
        LPConfigs lpConfigs = LPInstance.getLpConfigs();
        // Missing configs or release mode drop the message, and empty text is skipped.
        if (lpConfigs != null && !lpConfigs.isRelease() && !TextUtils.isEmpty(logStr)) {
            Log.e("garsatix", logStr);
        }
    }
}
