/*
 * Builds a POST request whose body is a fixed string. The constructor turns a null body into empty
 * text and a null media type into JSON. buildRequestBody wraps the text in that type, and
 * buildRequest puts the given body on the inherited builder as a POST.
 */
package net.elrotia.core.okhttp.request;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A POST whose body is the given text (JSON unless another media type is given).
 */
public class PostStringRequest extends OkHttpRequest {

    /**
     * Public so callers can pass it explicitly; the constructor also falls back to it when given
     * null.
     */
    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    private final String content;
    private final MediaType mediaType;

    public PostStringRequest(String url, Object tag, Map<String, String> headers, String content, MediaType mediaType) {
        super(url, tag, null, headers);
        // A null body is sent as empty text, so RequestBody.create never receives null.
        this.content = content == null ? "" : content;
        this.mediaType = mediaType == null ? MEDIA_TYPE_JSON : mediaType;
    }

    @Override
    protected RequestBody buildRequestBody() {
        return RequestBody.create(mediaType, content);
    }

    @Override
    protected Request buildRequest(RequestBody requestBody) {
        return builder.post(requestBody).build();
    }
}
