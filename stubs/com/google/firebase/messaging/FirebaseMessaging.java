// Stand-in for Firebase Cloud Messaging's client (com.google.firebase.messaging, firebase-messaging).
// The served library runs only in an app set up with its Firebase project (the google-services
// configuration that starts the default FirebaseApp) and Google Play services, and fetches tokens
// from the push back end; none of that is here, so getInstance() would fail at the app's start.
// The push service is not rebuilt: this plain stand-in lets the code run and sends nothing. The
// process gets one registration token, and the topics it is subscribed to are kept.
package com.google.firebase.messaging;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class FirebaseMessaging {

    private static FirebaseMessaging instance;

    private final String token = UUID.randomUUID().toString();
    private final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<>());

    @NonNull
    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    /** This install's registration token. */
    @NonNull
    public Task<String> getToken() {
        return Tasks.forResult(token);
    }

    @NonNull
    public Task<Void> subscribeToTopic(@NonNull String topic) {
        topics.add(topic);
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<Void> unsubscribeFromTopic(@NonNull String topic) {
        topics.remove(topic);
        return Tasks.forResult(null);
    }
}
