package net.elrotia.core.okhttp.request;

import okhttp3.Response;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.core.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * A built request, ready to run: optional timeouts for this request only, then execute.
 */
public class RequestCall {

    private final OkHttpRequest okHttpRequest;
    private long readTimeOut;
    private long writeTimeOut;
    private long connTimeOut;
    public RequestCall(OkHttpRequest okHttpRequest) {
        this.okHttpRequest = okHttpRequest;
    }

    public RequestCall readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public RequestCall writeTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return this;
    }

    public RequestCall connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    Call buildCall(Callback<?> callback) {
        Request request = okHttpRequest.generateRequest(callback);
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        if (readTimeOut > 0 || writeTimeOut > 0 || connTimeOut > 0) {
            OkHttpClient.Builder builder = client.newBuilder();
            if (readTimeOut > 0) builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            if (writeTimeOut > 0) builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            if (connTimeOut > 0) builder.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            client = builder.build();
        }
        return client.newCall(request);
    }

    /**
     * Sends the request on the calling thread and returns the answer (the older wallet pay calls,
     * made from a thread of their own).
     */
    public Response execute() throws IOException {
        return buildCall(null).execute();
    }

    /**
     * Sends the request on OkHttp's threads; the callback hears back on the main thread.
     */
    public void execute(Callback<?> callback) {
        OkHttpUtils.getInstance().execute(buildCall(callback), callback);
    }
}
