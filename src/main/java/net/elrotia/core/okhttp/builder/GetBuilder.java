/*
 * Collects a url, headers, a tag and query parameters, then build() writes the parameters into the
 * url's query and hands both the url and the map to GetRequest.
 */
package net.elrotia.core.okhttp.builder;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

import net.elrotia.core.okhttp.request.GetRequest;
import net.elrotia.core.okhttp.request.RequestCall;

/**
 * A GET: the params are added to the url's query.
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    private Map<String, String> params;

    public GetBuilder params(Map<String, String> params) {
        // A copy, so later changes to the caller's map do not reach this request; null clears the
        // parameters set so far.
        this.params = params == null ? null : new LinkedHashMap<>(params);
        return this;
    }

    public GetBuilder addParams(String key, String value) {
        if (params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, value);
        return this;
    }

    @Override
    public RequestCall build() {
        return new GetRequest(appendParams(url, params), tag, params, headers).build();
    }

    protected String appendParams(String url, Map<String, String> params) {
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getKey() != null && param.getValue() != null) {
                builder.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        return builder.build().toString();
    }
}
