package net.elrotia.core.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * What a request reports back. parseNetworkResponse runs on the network thread and turns the
 * answer into T; every other method runs on the main thread: onBefore before the request is sent,
 * then onResponse or onError, then onAfter.
 */
public abstract class Callback<T> {

    public void onBefore(Request request) {
    }

    public void onAfter() {
    }

    /**
     * Upload progress of a request body, from 0 to 1, with its total length in bytes.
     */
    public void inProgress(float progress, long total) {
    }

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);
}
