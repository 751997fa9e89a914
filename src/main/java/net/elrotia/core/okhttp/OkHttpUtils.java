package net.elrotia.core.okhttp;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.elrotia.core.okhttp.builder.GetBuilder;
import net.elrotia.core.okhttp.builder.PostFormBuilder;
import net.elrotia.core.okhttp.builder.PostStringBuilder;
import net.elrotia.core.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * The app's HTTP helper over OkHttp: builds GET, form POST and text POST requests, runs them on
 * OkHttp's threads and reports to the callback on the main thread. Every request carries the
 * common headers; requests for the original host go to the host switched to; requests can be
 * cancelled by their tag.
 */
public class OkHttpUtils {

    public static final long DEFAULT_MILLISECONDS = 10_000L;

    private static volatile OkHttpUtils mInstance;

    private volatile OkHttpClient mOkHttpClient;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> commonHeaders = Collections.synchronizedMap(new LinkedHashMap<String, String>());
    private volatile String originalHost;
    private volatile String currentHost;

    protected OkHttpUtils() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .build();
    }

    public static OkHttpUtils getInstance() {
        if (mInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpUtils();
                }
            }
        }
        return mInstance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /** Headers sent with every request (a request's own header of the same name wins). */
    public OkHttpUtils addCommonHeaders(Map<String, String> headers) {
        if (headers != null) {
            commonHeaders.putAll(headers);
        }
        return this;
    }

    public Map<String, String> getCommonHeaders() {
        synchronized (commonHeaders) {
            return new LinkedHashMap<>(commonHeaders);
        }
    }

    public void setConnectTimeout(long timeout, TimeUnit unit) {
        mOkHttpClient = mOkHttpClient.newBuilder().connectTimeout(timeout, unit).build();
    }

    /** The host the app's request urls are written for; requests go to it until switchUrl. */
    public void setOriginalUrl(String host) {
        originalHost = host;
        currentHost = host;
    }

    /** From now on, requests for the original host go to this host. */
    public void switchUrl(String host) {
        currentHost = host;
    }

    /**
     * The url with the original host replaced by the current one, if they differ. With the setting
     * "elrotia.server" (a system property, as for the program's base URLs) both hosts stand for
     * that one server.
     */
    public String switchHost(String url) {
        String from = originalHost;
        String to = currentHost;
        if (url == null || from == null || to == null) {
            return url;
        }
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            return url;
        }
        String setting = System.getProperty("elrotia.server");
        HttpUrl server = setting == null ? null : HttpUrl.parse(setting);
        if (server != null && (httpUrl.host().equalsIgnoreCase(from) || httpUrl.host().equalsIgnoreCase(to))) {
            return httpUrl.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build().toString();
        }
        if (from.equals(to) || !httpUrl.host().equalsIgnoreCase(from)) {
            return url;
        }
        return httpUrl.newBuilder().host(to).build().toString();
    }

    /** Cancels every queued or running request with this tag; their callbacks get onError. */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * Sends the call. Only a 2xx answer is parsed by the callback (on the network thread); a
     * failure, a cancel, another status or a parse error reaches onError.
     */
    public <T> void execute(final Call call, Callback<T> callback) {
        final Callback<T> finalCallback = callback;
        if (finalCallback != null) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    finalCallback.onBefore(call.request());
                }
            });
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailResultCallback(call, e, finalCallback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        sendFailResultCallback(call, new IOException("Canceled!"), finalCallback);
                        return;
                    }
                    if (!response.isSuccessful()) {
                        sendFailResultCallback(call, new IOException("request failed, response's code is : " + response.code()), finalCallback);
                        return;
                    }
                    if (finalCallback == null) {
                        return;
                    }
                    T result = finalCallback.parseNetworkResponse(response);
                    sendSuccessResultCallback(result, finalCallback);
                } catch (Exception e) {
                    sendFailResultCallback(call, e, finalCallback);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private void sendFailResultCallback(final Call call, final Exception e, final Callback<?> callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e);
                callback.onAfter();
            }
        });
    }

    private <T> void sendSuccessResultCallback(final T result, final Callback<T> callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result);
                callback.onAfter();
            }
        });
    }
}
