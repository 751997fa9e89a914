// Stand-in for the Adjust attribution SDK (com.adjust.sdk). The app calls both its v4 API (onCreate,
// OnDeeplinkResponseListener, a synchronous getAttribution) and its v5 API (initSdk, getAdid with a
// callback, processDeeplink); no served version has both. The attribution back end is not rebuilt:
// this is a plain stand-in that lets the code run and sends nothing.
// v4: asked whether a deferred deep link that arrived is to be opened.
package com.adjust.sdk;

import android.net.Uri;

public interface OnDeeplinkResponseListener {
    boolean launchReceivedDeeplink(Uri deeplink);
}
