/*
 * Turns a view click into a call on a shared Listener, passing the position fixed at construction
 * so that one listener can tell many clickable views apart.
 */
package com.elrotia.k_address.generated.callback;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class OnClickListener implements android.view.View.OnClickListener {
    public final Listener listener;
    public final int position;

    public OnClickListener(Listener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    @SensorsDataInstrumented public void onClick(android.view.View view) {
        // The listener runs first, and the click is tracked only after it returns, so a throwing
        // listener skips the tracking call.
        listener._internalCallbackOnClick(position, view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    public static interface Listener {

        public void _internalCallbackOnClick(int position, android.view.View view);
    }
}
