/*
 * One Retrofit client for the older API, built once and shared through getInstance. It runs on a
 * copy of the app's OkHttp client, and an interceptor adds the app's common headers to each
 * request. getCoinReminder posts to a full URL built by KiliUtils, and the reply is read by Gson
 * into a BaseResponse.
 */
package net.elrotia.shop.rfnet.php;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.Map;

import io.reactivex.Observable;
import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.bean.CheckInfoBean;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.rfnet.bean.BaseResponse;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The older API through Retrofit and RxJava, on the app's OkHttp client with its common headers.
 */
public class RFPhpService {

    interface Api {
        @POST
        Observable<BaseResponse<CheckInfoBean>> checkInfo(@Url String url);
    }

    /**
     * volatile lets the unlocked check in getInstance see a fully built instance.
     */
    private static volatile RFPhpService instance;

    private final Api api;

    private RFPhpService() {
        // newBuilder keeps the shared client's settings and leaves that client itself unchanged.
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient().newBuilder()
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder();
                    // The common headers are read again on each request, so their current values
                    // are sent.
                    for (Map.Entry<String, String> header : OkHttpUtils.getInstance().getCommonHeaders().entrySet()) {
                        // A header the request already has keeps its own value.
                        if (chain.request().header(header.getKey()) == null) {
                            builder.header(header.getKey(), header.getValue());
                        }
                    }
                    return chain.proceed(builder.build());
                })
                .build();
        String base = KiliUtils.getNewApiBaseUrl();
        api = new Retrofit.Builder()
                .baseUrl(base.endsWith("/") ? base : base + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Api.class);
    }

    public static RFPhpService getInstance() {
        // The second check inside the lock stops two threads from each building an instance.
        if (instance == null) {
            synchronized (RFPhpService.class) {
                if (instance == null) {
                    instance = new RFPhpService();
                }
            }
        }
        return instance;
    }

    /** Whether the buyer's profile is complete (the account page's coin reminder). */
    public Observable<BaseResponse<CheckInfoBean>> getCoinReminder() {
        // The full address goes to the @Url parameter.
        return api.checkInfo(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/checkInfo"));
    }
}
