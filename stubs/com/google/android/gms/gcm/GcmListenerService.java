// Stand-in for Google Cloud Messaging's GcmListenerService (play-services-gcm, not served here; the
// push service is not rebuilt): the service the app extends to receive push messages.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {

    /** A push message from the sender `from`, with its data. */
    public void onMessageReceived(String from, Bundle data) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
