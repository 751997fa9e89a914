// Stand-in for the Adjust attribution SDK (com.adjust.sdk). The app calls both its v4 API (onCreate,
// OnDeeplinkResponseListener, a synchronous getAttribution) and its v5 API (initSdk, getAdid with a
// callback, processDeeplink); no served version has both. The attribution back end is not rebuilt:
// this is a plain stand-in that lets the code run and sends nothing.
// The app token, environment and settings Adjust is started with.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {

    public static final String ENVIRONMENT_SANDBOX = "sandbox";
    public static final String ENVIRONMENT_PRODUCTION = "production";

    private final Context mContext;
    private final String mAppToken;
    private final String mEnvironment;
    private OnDeeplinkResponseListener mOnDeeplinkResponseListener;
    private String mDefaultTracker;
    private LogLevel mLogLevel = LogLevel.INFO;

    public AdjustConfig(Context context, String appToken, String environment) {
        mContext = context;
        mAppToken = appToken;
        mEnvironment = environment;
    }

    public void setOnDeeplinkResponseListener(OnDeeplinkResponseListener onDeeplinkResponseListener) {
        mOnDeeplinkResponseListener = onDeeplinkResponseListener;
    }

    public void setDefaultTracker(String defaultTracker) {
        mDefaultTracker = defaultTracker;
    }

    public void setLogLevel(LogLevel logLevel) {
        mLogLevel = logLevel;
    }
}
