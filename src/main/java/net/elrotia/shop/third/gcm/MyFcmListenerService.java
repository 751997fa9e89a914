/*
 * Handles Firebase Cloud Messaging callbacks. Each incoming message's data map goes to
 * PushUtil.holdFcmMessage. Each new token is saved to preferences, sent to the server through
 * KiliUtils and given to Adjust.
 */
package net.elrotia.shop.third.gcm;

import com.adjust.sdk.Adjust;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.SpUtil;
import net.elrotia.shop.third.PushUtil;

public class MyFcmListenerService extends FirebaseMessagingService {

    private static final String TAG = "MyFcmListenerService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        remoteMessage.getFrom();
        Map<String, String> data = remoteMessage.getData();
        try {
            // A failure while handling the payload is caught and printed, so the superclass call
            // below still runs.
            PushUtil.holdFcmMessage(getApplicationContext(), data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onMessageReceived(remoteMessage);
    }

    @Override
    public void onNewToken(String token) {
        LogUtils.d(TAG, "Refreshed token: " + token);
        // The latest token is kept under the GooglePushToken preference key and replaces any
        // earlier value.
        SpUtil.setString(getApplicationContext(), "GooglePushToken", token);
        KiliUtils.sendRegistrationToServer(token);
        Adjust.setPushToken(token, getBaseContext());
        super.onNewToken(token);
    }
}
