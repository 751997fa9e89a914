/*
 * Supplies the OkHttp and Retrofit setup that BaseNetworkApi applies when it builds clients,
 * reached through one shared lazily created instance. Every client gets the same persistent cookie
 * jar, a 10 MiB disk cache, the token, security and status interceptors plus logging in debuggable
 * builds, 30-second timeouts and a Gson converter. The cookie jar is shared state across all
 * clients built from this instance.
 */
package com.elrotia.data.http

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.gson.GsonBuilder
import com.elrotia.base.mvvm.base.BaseApp
import com.elrotia.base.mvvm.network.BaseNetworkApi
import com.elrotia.data.base.BaseDataApplication
import com.elrotia.data.http.interceptor.HttpNativeStatusInterceptor
import com.elrotia.data.http.interceptor.RequestTokenInterceptor
import com.elrotia.data.http.interceptor.ResponseTokenInterceptor
import com.elrotia.data.http.interceptor.SecurityInterceptor
import com.elrotia.data.http.interceptor.log.LogInterceptor
import okhttp3.Cache
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import kotlin.collections.listOf

class DataNetworkApi : BaseNetworkApi() {
    companion object {
        /**
         * SYNCHRONIZED lazy init creates exactly one instance even under concurrent first access,
         * so all callers share one cookie jar.
         */
        val INSTANCE by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { DataNetworkApi() }
        const val NOT_AUTH_REQUEST_KEY = "notAuthRequestKey"
    }

    /**
     * Created on first client build and needs BaseApp.instance set by then; cookies survive
     * restarts through SharedPreferences.
     */
    val cookieJar by lazy {
        PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(BaseApp.instance))
    }

    override fun setHttpClientBuilder(builder: OkHttpClient.Builder, isAuth: Boolean) {
        builder.apply {
            // 1024 * 1024 * 10 = 10,485,760 bytes, stored under the app cache directory.
            cache(Cache(File(BaseApp.instance.cacheDir, "cxk_cache"), 1024 * 1024 * 10L))
            cookieJar(this@DataNetworkApi.cookieJar)
            // OkHttp runs application interceptors in the order added on the way out and in
            // reverse on the way back, so reordering these changes what each one sees.
            addInterceptor(RequestTokenInterceptor())
            addInterceptor(SecurityInterceptor())
            addInterceptor(ResponseTokenInterceptor())
            addInterceptor(HttpNativeStatusInterceptor())
            if (BaseDataApplication.debuggable) {
                addInterceptor(LogInterceptor())
            }
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            // CLEARTEXT keeps plain http URLs working alongside MODERN_TLS for https.
            connectionSpecs(listOf(ConnectionSpec.CLEARTEXT, ConnectionSpec.MODERN_TLS))
        }
    }

    override fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
        builder.addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
        return builder
    }

}
