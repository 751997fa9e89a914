// Stand-in for firebase-messaging's FirebaseMessagingService (see FirebaseMessaging.java here: the
// push service is not rebuilt). The service the app declares for pushes; a message or a new token
// comes in through onMessageReceived and onNewToken, which the app overrides.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(@NonNull RemoteMessage message) {
    }

    public void onNewToken(@NonNull String token) {
    }
}
