/*
 * Builds a GET request from the builder that OkHttpRequest prepares from the url, tag, params and
 * headers, so no body is ever created.
 */
package net.elrotia.core.okhttp.request;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

public class GetRequest extends OkHttpRequest
{
    public GetRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers)
    {
        super(url, tag, params, headers);
    }

    @Override
    protected Request buildRequest(RequestBody requestBody)
    {
        return builder.get().build();
    }

    @Override
    protected RequestBody buildRequestBody()
    {
        // There is no body, so buildRequest receives null and does not use it.
        return null;
    }
}
