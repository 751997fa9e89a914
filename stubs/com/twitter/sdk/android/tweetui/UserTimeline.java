// Stand-in for Twitter Kit's UserTimeline (com.twitter.sdk.android, not served here). The service is
// not rebuilt, so the timeline names its account and has no tweets.
package com.twitter.sdk.android.tweetui;

public class UserTimeline {

    private final String mScreenName;

    private UserTimeline(String screenName) {
        mScreenName = screenName;
    }

    public static class Builder {
        private String mScreenName;

        public Builder screenName(String screenName) {
            mScreenName = screenName;
            return this;
        }

        public UserTimeline build() {
            return new UserTimeline(mScreenName);
        }
    }
}
