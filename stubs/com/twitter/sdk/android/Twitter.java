// Stand-in for Twitter Kit's Twitter kit (com.twitter.sdk.android, not served here; the service is
// not rebuilt): the kit handed to Fabric.
package com.twitter.sdk.android;

import com.twitter.sdk.android.core.TwitterAuthConfig;

import io.fabric.sdk.android.Kit;

public class Twitter extends Kit {

    private final TwitterAuthConfig mAuthConfig;

    public Twitter(TwitterAuthConfig authConfig) {
        mAuthConfig = authConfig;
    }
}
