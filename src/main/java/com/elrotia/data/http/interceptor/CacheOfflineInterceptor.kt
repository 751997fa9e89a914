package com.elrotia.data.http.interceptor

import com.elrotia.data.utils.NetUtils
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

/**
 * With no network, a request is answered from the HTTP cache only, accepting a stored answer up
 * to a week old; with a network it goes out as usual.
 */
class CacheOfflineInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        if (NetUtils.getNetworkState() == "NONE") {
            request = request.newBuilder()
                .cacheControl(CacheControl.Builder().onlyIfCached().maxStale(7, TimeUnit.DAYS).build())
                .build()
        }
        return chain.proceed(request)
    }
}
