/*
 * Builds the body of a form POST from the params and files handed over by PostFormBuilder. Without
 * files it is a url-encoded form; with files it is a multipart form of the fields followed by one
 * part per file. The body is wrapped in CountingRequestBody so that upload progress reaches the
 * callback's inProgress on the main thread. buildRequest then adds it as a POST to the request
 * builder that OkHttpRequest has already given the url, tag and headers.
 */
package net.elrotia.core.okhttp.request;

import java.io.File;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.core.okhttp.callback.Callback;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A POST of form fields, or of a multipart form when files are attached.
 */
public class PostFormRequest extends OkHttpRequest {

    private final List<FileInput> files;

    public PostFormRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, List<FileInput> files) {
        super(url, tag, params, headers);
        this.files = files;
    }

    @Override
    protected RequestBody buildRequestBody() {
        // An empty form body is still sent when there are no files and no params.
        if (files == null || files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    if (param.getKey() != null && param.getValue() != null) {
                        form.add(param.getKey(), param.getValue());
                    }
                }
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getKey() != null && param.getValue() != null) {
                    multipart.addFormDataPart(param.getKey(), param.getValue());
                }
            }
        }
        for (FileInput fileInput : files) {
            // The MIME type comes from the file name the server sees, not from the File's path.
            RequestBody fileBody = RequestBody.create(MediaType.parse(guessMimeType(fileInput.filename)), fileInput.file);
            multipart.addFormDataPart(fileInput.key, fileInput.filename, fileBody);
        }
        return multipart.build();
    }

    @Override
    protected RequestBody wrapRequestBody(RequestBody requestBody, final Callback<?> callback) {
        if (callback == null) {
            // The body is wrapped even with no callback; a null listener only skips the progress
            // reports.
            return new CountingRequestBody(requestBody, null);
        }
        return new CountingRequestBody(requestBody, new CountingRequestBody.Listener() {
            @Override
            public void onRequestProgress(final long bytesWritten, final long contentLength) {
                // Progress arrives on the thread writing the body; runOnMainThread moves each
                // report to the main thread, as Callback requires.
                OkHttpUtils.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // E.g. 5,000 of 20,000 bytes gives 0.25; an unknown length (-1) or zero
                        // reports 0 instead of dividing by it.
                        callback.inProgress(contentLength > 0 ? bytesWritten * 1.0f / contentLength : 0f, contentLength);
                    }
                });
            }
        });
    }

    @Override
    protected Request buildRequest(RequestBody requestBody) {
        return builder.post(requestBody).build();
    }

    private static String guessMimeType(String path) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        // A null name, or one the JDK's file name map doesn't know, falls back to
        // application/octet-stream.
        String contentType = path == null ? null : fileNameMap.getContentTypeFor(path);
        return contentType == null ? "application/octet-stream" : contentType;
    }

    /**
     * A file sent under a form field name, with the file name the server sees.
     */
    public static class FileInput {
        public final String key;
        public final String filename;
        public final File file;

        public FileInput(String key, String filename, File file) {
            this.key = key;
            this.filename = filename;
            this.file = file;
        }
    }
}
