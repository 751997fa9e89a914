// Stand-in for Freshchat's FreshchatConfig (the Freshchat support-chat SDK, not served here; the chat
// service is not rebuilt): the app id and key given to Freshchat.init.
package com.freshchat.consumer.sdk;

public class FreshchatConfig {

    private final String mAppId;
    private final String mAppKey;

    public FreshchatConfig(String appId, String appKey) {
        mAppId = appId;
        mAppKey = appKey;
    }
}
