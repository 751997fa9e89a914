/*
 * Holds the text given to content(...) and, on build(), passes it with the url, tag and headers to
 * PostStringRequest; no form parameters are sent.
 */
package net.elrotia.core.okhttp.builder;

import net.elrotia.core.okhttp.request.PostStringRequest;
import net.elrotia.core.okhttp.request.RequestCall;

/**
 * A POST whose body is a text, JSON by default.
 */
public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {

    private String content;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    @Override
    public RequestCall build() {
        return new PostStringRequest(url, tag, headers, content, null).build();
    }
}
