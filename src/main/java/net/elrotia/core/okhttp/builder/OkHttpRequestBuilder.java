package net.elrotia.core.okhttp.builder;

import java.util.LinkedHashMap;
import java.util.Map;

import net.elrotia.core.okhttp.request.RequestCall;

/**
 * What every request is given: its url, a tag to cancel it by, and headers.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {

    protected String url;
    protected Object tag;
    protected Map<String, String> headers;

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T url(String url) {
        this.url = url;
        return self();
    }

    public T tag(Object tag) {
        this.tag = tag;
        return self();
    }

    /** Replaces the headers set so far; null clears them. */
    public T headers(Map<String, String> headers) {
        this.headers = headers == null ? null : new LinkedHashMap<>(headers);
        return self();
    }

    public T addHeader(String key, String value) {
        if (headers == null) {
            headers = new LinkedHashMap<>();
        }
        headers.put(key, value);
        return self();
    }

    public abstract RequestCall build();
}
