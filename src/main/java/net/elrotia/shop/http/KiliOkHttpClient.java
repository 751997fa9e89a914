/*
 * Issues a GET with a shared plain OkHttpClient after rewriting the URL through
 * getCountryDomainUrl, and reports back to a KiliNetResponseHandler. OkHttp runs its callbacks on
 * a background thread, so each result is posted to a main-looper Handler before the handler is
 * called. Only the code and datas keys of the JSON body are copied into ResponseResult, and no
 * auth header is sent.
 */
package net.elrotia.shop.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class KiliOkHttpClient {
    /**
     * One client is shared by every call, so its connection pool and threads are reused.
     */
    private static final OkHttpClient mOkHttpClient = new OkHttpClient();
    private static Handler mHandler = new Handler(Looper.getMainLooper());

    public static void mGet(Context context, final String url, final KiliNetResponseHandler netHandler) {
        final String countryUrl = KiliUtils.getCountryDomainUrl(url);
        Request getRequest = new Request.Builder().url(countryUrl).build();
        okhttp3.Call call = mOkHttpClient.newCall(getRequest);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (null != netHandler) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Network failures report error code 0, the same code the
                            // parse-failure path uses.
                            netHandler.onFailure(0, e.getMessage());
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // JSON or body errors are printed here and reported through onFailure.
                try {
                    String body = response.body().string();
                    JSONObject jsonObject = new JSONObject(body);
                    int errorcode = jsonObject.optInt("code");
                    String datas = jsonObject.optString("datas");
                    // The HTTP status is not checked. Any body that parses as JSON, including an
                    // error reply, is delivered through onSuccess.
                    final ResponseResult responseData = new ResponseResult();
                    responseData.datas = datas;
                    responseData.code = errorcode;
                    if (null != netHandler)
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                netHandler.onSuccess(responseData);
                            }
                        });

                    // The log line runs after the success callback is queued, so it may print
                    // before the handler runs.
                    LogUtils.e("url:" + url + "\nRESULT: " + datas);

                } catch (final Exception e) {
                    e.printStackTrace();
                    if (null != netHandler)
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                netHandler.onFailure(0, e.getMessage());
                            }
                        });
                }
            }
        });
    }

    /**
     * Both methods are invoked on the main thread through mHandler.
     */
    public interface KiliNetResponseHandler {
        void onFailure(int errorcode, String errormessage);

        void onSuccess(ResponseResult responseData);
    }
}
