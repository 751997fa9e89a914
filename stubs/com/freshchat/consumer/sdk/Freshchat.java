// Stand-in for Freshchat (the Freshchat support-chat SDK, not served here). The chat service is not
// rebuilt: this keeps the config and the user the app sets, identifies nobody with a server,
// reports no unread messages, and its FAQ and conversation screens do not open.
package com.freshchat.consumer.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Freshchat {

    private static Freshchat sInstance;

    private FreshchatConfig mConfig;
    private FreshchatUser mUser = new FreshchatUser();
    private String mExternalId;

    private Freshchat() {
    }

    public static synchronized Freshchat getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Freshchat();
        }
        return sInstance;
    }

    public void init(FreshchatConfig config) {
        mConfig = config;
    }

    public FreshchatUser getUser() {
        return mUser;
    }

    public Freshchat setUser(FreshchatUser user) {
        mUser = user == null ? new FreshchatUser() : user;
        return this;
    }

    public void identifyUser(String externalId, String restoreId) {
        mExternalId = externalId;
        mUser.setRestoreId(restoreId);
    }

    /** Answers on the main thread, as the SDK does: nothing unread, as no chat service is here. */
    public void getUnreadCountAsync(final UnreadCountCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(FreshchatCallbackStatus.STATUS_SUCCESS, 0);
            }
        });
    }

    public static void showFAQs(Context context) {
    }

    public static void showConversations(Context context) {
    }
}
