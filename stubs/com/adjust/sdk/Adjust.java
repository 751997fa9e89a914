// Stand-in for the Adjust attribution SDK (com.adjust.sdk). The app calls both its v4 API (onCreate,
// OnDeeplinkResponseListener, a synchronous getAttribution) and its v5 API (initSdk, getAdid with a
// callback, processDeeplink); no served version has both. The attribution back end is not rebuilt:
// this is a plain stand-in that lets the code run and sends nothing.
// Adjust keeps the config it was started with; events and tokens go nowhere; there is no
// attribution (an empty one), and the advertising ids are unknown (null).
package com.adjust.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Adjust {

    private static AdjustConfig sConfig;

    /** v4 start. */
    public static void onCreate(AdjustConfig adjustConfig) {
        sConfig = adjustConfig;
    }

    /** v5 start. */
    public static void initSdk(AdjustConfig adjustConfig) {
        sConfig = adjustConfig;
    }

    public static void trackEvent(AdjustEvent event) {
    }

    public static void setPushToken(String token, Context context) {
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void processDeeplink(AdjustDeeplink adjustDeeplink, Context context) {
    }

    /** v4, synchronous: nothing attributed, as no attribution service is here. */
    public static AdjustAttribution getAttribution() {
        return new AdjustAttribution();
    }

    /** v5: answers on the main thread; the Adjust device id is unknown here. */
    public static void getAdid(final OnAdidReadListener onAdidReadListener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onAdidReadListener.onAdidRead(null);
            }
        });
    }

    /** Answers on the main thread; the Google advertising id is unknown here. */
    public static void getGoogleAdId(Context context, final OnGoogleAdIdReadListener onGoogleAdIdReadListener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onGoogleAdIdReadListener.onGoogleAdIdRead(null);
            }
        });
    }
}
