// Stand-in for the Facebook SDK's app links (com.facebook.applinks, facebook-applinks). A deferred
// app link is the link a person followed to the store before installing; the SDK asks Facebook's
// servers for it, and no such attribution back end is here (the served library would post the
// request to Facebook). A plain stand-in that lets the code run: a fetch finds no deferred link,
// as the server answers for an install that followed none.
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

public class AppLinkData {

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(@Nullable AppLinkData appLinkData);
    }

    private Uri targetUri;

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
        completionHandler.onDeferredAppLinkDataFetched(null);
    }

    @Nullable
    public Uri getTargetUri() {
        return targetUri;
    }
}
