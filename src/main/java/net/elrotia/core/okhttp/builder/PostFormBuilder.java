/*
 * Gathers form fields and files for one POST. build() passes the url, tag, params, headers and
 * file list to PostFormRequest, which sends a url-encoded form when the list is empty and a
 * multipart form otherwise.
 */
package net.elrotia.core.okhttp.builder;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.request.PostFormRequest;
import net.elrotia.core.okhttp.request.RequestCall;

/**
 * A POST of form fields; with files attached it becomes a multipart form.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    private Map<String, String> params;
    private final List<PostFormRequest.FileInput> files = new ArrayList<>();

    public PostFormBuilder params(Map<String, String> params) {
        // A copy, so later changes to the caller's map stay out; null clears the fields set so
        // far.
        this.params = params == null ? null : new LinkedHashMap<>(params);
        return this;
    }

    public PostFormBuilder addParams(String key, String value) {
        if (params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, value);
        return this;
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new PostFormRequest.FileInput(name, filename, file));
        return this;
    }

    /** Each entry is a file name and its file, all sent under the field name key. */
    public PostFormBuilder addFiles(String key, Map<String, File> files) {
        // A null map adds nothing; entries keep the map's order, and every file shares the one
        // field name.
        if (files != null) {
            for (Map.Entry<String, File> file : files.entrySet()) {
                this.files.add(new PostFormRequest.FileInput(key, file.getKey(), file.getValue()));
            }
        }
        return this;
    }

    @Override
    public RequestCall build() {
        return new PostFormRequest(url, tag, params, headers, files).build();
    }
}
