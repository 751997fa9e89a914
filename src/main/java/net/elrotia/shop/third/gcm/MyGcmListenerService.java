package net.elrotia.shop.third.gcm;

import android.os.Bundle;

import com.google.android.gms.gcm.GcmListenerService;

import net.elrotia.shop.third.PushUtil;

public class MyGcmListenerService extends GcmListenerService {

    private static final String TAG = "MyGcmListenerService";

    /**
     * Called when message is received.
     *
     * @param from SenderID of the sender.
     * @param bundle Data bundle containing message data as key/value pairs.
     *               For Set of keys use data.keySet().
     */
    @Override
    public void onMessageReceived(String from, Bundle bundle) {
        // Any exception while handling is printed and that message dropped, so a bad bundle cannot
        // end delivery of later ones. The sender id is never checked.
        try {
            PushUtil.holdMessage(getApplicationContext(), bundle);
        }catch (Exception e){
            e.printStackTrace();
        }

    }


}
