package net.elrotia.core.okhttp.request;

import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.core.okhttp.callback.Callback;
import net.elrotia.core.okhttp.utils.Exceptions;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * One request as the builders describe it: url (sent to the switched host, see
 * OkHttpUtils.switchUrl), tag, params and headers (the common headers first). Subclasses make the
 * body and the method.
 */
public abstract class OkHttpRequest {

    protected String url;
    protected Object tag;
    protected Map<String, String> params;
    protected Map<String, String> headers;

    protected Request.Builder builder = new Request.Builder();

    protected OkHttpRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers) {
        if (url == null) {
            Exceptions.illegalArgument("url can not be null.");
        }
        this.url = OkHttpUtils.getInstance().switchHost(url);
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        builder.url(this.url).tag(tag);
        for (Map.Entry<String, String> header : OkHttpUtils.getInstance().getCommonHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getKey() != null && header.getValue() != null) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
        }
    }

    protected abstract RequestBody buildRequestBody();

    protected abstract Request buildRequest(RequestBody requestBody);

    /**
     * Wraps the body so that its upload progress reaches the callback; bodies are wrapped only by
     * the requests that have one.
     */
    protected RequestBody wrapRequestBody(RequestBody requestBody, Callback<?> callback) {
        return requestBody;
    }

    public RequestCall build() {
        return new RequestCall(this);
    }

    public Request generateRequest(Callback<?> callback) {
        RequestBody requestBody = buildRequestBody();
        RequestBody wrappedBody = requestBody == null ? null : wrapRequestBody(requestBody, callback);
        return buildRequest(wrappedBody);
    }
}
