// Stand-in for firebase-messaging's RemoteMessage (see FirebaseMessaging.java here: the push service
// is not rebuilt). A push as the service receives it: its data pairs and, for a notification
// message, the notification's title and body.
package com.google.firebase.messaging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class RemoteMessage {

    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    RemoteMessage(String from, Map<String, String> data, Notification notification) {
        this.from = from;
        this.data = Collections.unmodifiableMap(new LinkedHashMap<>(data));
        this.notification = notification;
    }

    /** Who sent the message: a sender id, or "/topics/NAME" for a topic message. */
    @Nullable
    public String getFrom() {
        return from;
    }

    @NonNull
    public Map<String, String> getData() {
        return data;
    }

    @Nullable
    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        @Nullable
        public String getTitle() {
            return title;
        }

        @Nullable
        public String getBody() {
            return body;
        }
    }

    /** A message as the push service would deliver it, from the address given. */
    public static class Builder {
        private final String address;
        private final Map<String, String> data = new LinkedHashMap<>();

        public Builder(@NonNull String to) {
            address = to;
        }

        @NonNull
        public Builder addData(@NonNull String key, @Nullable String value) {
            data.put(key, value);
            return this;
        }

        @NonNull
        public RemoteMessage build() {
            return new RemoteMessage(address, data, null);
        }
    }
}
