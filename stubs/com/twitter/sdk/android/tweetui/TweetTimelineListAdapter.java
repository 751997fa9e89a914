// Stand-in for Twitter Kit's TweetTimelineListAdapter (com.twitter.sdk.android, not served here):
// the list adapter of a timeline's tweets. The service is not rebuilt, so the list stays empty.
package com.twitter.sdk.android.tweetui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class TweetTimelineListAdapter extends BaseAdapter {

    private final UserTimeline mTimeline;

    private TweetTimelineListAdapter(UserTimeline timeline) {
        mTimeline = timeline;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        throw new IndexOutOfBoundsException("no tweets");
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        throw new IndexOutOfBoundsException("no tweets");
    }

    public static class Builder {
        private final Context mContext;
        private UserTimeline mTimeline;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTimeline(UserTimeline timeline) {
            mTimeline = timeline;
            return this;
        }

        /**
         * The context is kept but never used, and nothing is ever fetched for the timeline, unlike
         * Twitter Kit's adapter, which loads its tweets.
         */
        public TweetTimelineListAdapter build() {
            return new TweetTimelineListAdapter(mTimeline);
        }
    }
}
