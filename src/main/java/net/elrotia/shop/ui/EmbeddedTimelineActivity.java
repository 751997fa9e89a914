/*
 * Shows a list of tweets from the "fabric" account's user timeline. onCreate first initializes
 * Fabric with a Twitter kit built from a consumer key and secret, then inflates the layout, and
 * only then builds a UserTimeline and a TweetTimelineListAdapter and binds the adapter to the
 * ListActivity's list.
 */
package net.elrotia.shop.ui;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.tweetui.TweetTimelineListAdapter;
import com.twitter.sdk.android.tweetui.UserTimeline;

import io.fabric.sdk.android.Fabric;

import net.elrotia.shop.R;

public class EmbeddedTimelineActivity extends ListActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final TwitterAuthConfig authConfig =
                new TwitterAuthConfig("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET");

        // The Twitter kit has to be initialized through Fabric before the timeline and adapter
        // below are built, since they depend on it.
        Fabric.with(this, new Twitter(authConfig));
        // As a ListActivity, this layout must contain a ListView with the id android:id/list, or
        // setListAdapter fails.
        setContentView(R.layout.activity_enbeddedtweet);

        // get root view
        final ViewGroup rootView = (ViewGroup) getWindow().getDecorView().getRootView();

        final UserTimeline userTimeline = new UserTimeline.Builder()
                .screenName("fabric")
                .build();
        final TweetTimelineListAdapter adapter = new TweetTimelineListAdapter.Builder(this)
                .setTimeline(userTimeline)
                .build();
        setListAdapter(adapter);
    }
}
