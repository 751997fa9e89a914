/*
 * Builds the app's OkHttp client and Retrofit instance and stores them in the inherited retrofit
 * and apiService fields. init(boolean) limits connections to one TLS 1.2 connection spec and
 * chains interceptors in a fixed order, with the two token interceptors only when withToken is
 * true. It then attaches a disk cache when a folder is available and sets timeouts and redirect
 * rules. Last, it creates Retrofit with Gson and RxJava2 adapters against the base URL from
 * HttpConstant. Each call to init replaces both fields with new instances, and getApiService
 * returns null until init has run.
 */
package net.elrotia.shop.manager.retrofit;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.elrotia.data.base.BaseDataApplication;
import com.elrotia.data.http.HttpConstant;
import com.elrotia.data.http.interceptor.CacheOfflineInterceptor;
import com.elrotia.data.http.interceptor.HttpNativeStatusInterceptor;
import com.elrotia.data.http.interceptor.RequestTokenInterceptor;
import com.elrotia.data.http.interceptor.ResponseTokenInterceptor;
import com.elrotia.data.http.interceptor.RetryInterceptor;
import com.elrotia.data.http.interceptor.SecurityInterceptor;
import com.elrotia.data.http.interceptor.log.LogInterceptor;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import net.elrotia.shop.http.ApiServer;
import net.elrotia.shop.utils.FileUtils;

import okhttp3.Cache;
import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitAuthManager extends RetrofitManager {

    public void init() {
        // The no-argument form always turns token handling on.
        init(true);
    }

    public void init(boolean withToken) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Only TLS 1.2 handshakes that agree on one of the listed cipher suites are allowed by
        // this spec.
        ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).tlsVersions(TlsVersion.TLS_1_2).cipherSuites(
            CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256,
            CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA, CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA, CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
            CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA, CipherSuite.TLS_ECDHE_ECDSA_WITH_RC4_128_SHA, CipherSuite.TLS_ECDHE_RSA_WITH_RC4_128_SHA,
            CipherSuite.TLS_DHE_RSA_WITH_AES_128_CBC_SHA, CipherSuite.TLS_DHE_DSS_WITH_AES_128_CBC_SHA, CipherSuite.TLS_DHE_RSA_WITH_AES_256_CBC_SHA).build();
        // A single-element list replaces OkHttp's default specs, so no cleartext spec is present
        // and plain http URLs cannot connect.
        builder.connectionSpecs(Collections.singletonList(spec));
        if (withToken) {
            // Application interceptors run in the order they are added, so this one sees each
            // outgoing request before SecurityInterceptor does.
            builder.addInterceptor(new RequestTokenInterceptor());
        }
        //加密解密
        builder.addInterceptor(new SecurityInterceptor());
        //保存token
        if (withToken) {
            // Added after SecurityInterceptor, so on the way back this one handles the response
            // before SecurityInterceptor does, because responses pass through interceptors in
            // reverse order.
            builder.addInterceptor(new ResponseTokenInterceptor());
        }

        builder.addInterceptor(new HttpNativeStatusInterceptor());
        builder.addInterceptor(new RetryInterceptor(3)); //设置重连次数
        builder.addInterceptor(new CacheOfflineInterceptor());

        File cacheFolder = FileUtils.getDiskNetCacheFolderFile();
        // With no cache folder, the client is built without an HTTP cache.
        if (cacheFolder != null) {
            // 50 * 1024 * 1024 = 52,428,800 bytes.
            builder.cache(new Cache(cacheFolder, 50 * 1024 * 1024)); // 50M
        }
        // Added last and only in debuggable builds, so it sees requests after every other
        // application interceptor has changed them.
        if (BaseDataApplication.Companion.getDebuggable()) {
            builder.addInterceptor(new LogInterceptor()); //测试环境
        }
        // Connect, read and write timeouts are each 30 seconds.
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);

        builder.retryOnConnectionFailure(true);
        builder.followSslRedirects(true);
        builder.followRedirects(true);
        retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).baseUrl(HttpConstant.INSTANCE.getBASE_URL()).client(builder.build()).build();
        // Must follow the retrofit assignment, because the service proxy is created from that
        // instance.
        apiService = retrofit.create(ApiServer.class);
    }


}
