// Stand-in for Freshchat's UnreadCountCallback (the Freshchat SDK, not served here).
package com.freshchat.consumer.sdk;

public interface UnreadCountCallback {
    void onResult(FreshchatCallbackStatus status, int unreadCount);
}
