package net.elrotia.core.okhttp.callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * Hands the answer's body text to onResponse.
 */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response) throws IOException {
        return response.body().string();
    }
}
