package com.elrotia.base.mvvm.network

import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Builds Retrofit services. Subclasses configure the shared OkHttp client and the Retrofit
 * builder (converters); one client serves every base URL.
 */
abstract class BaseNetworkApi {

    /**
     * The client is built on first use, so subclasses may read their own fields in
     * [setHttpClientBuilder].
     */
    val okHttpClient: OkHttpClient by lazy {
        val builder = OkHttpClient.Builder()
        setHttpClientBuilder(builder, true)
        builder.build()
    }

    fun <T> getApi(serviceClass: Class<T>, baseUrl: String): T {
        val builder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
        return setRetrofitBuilder(builder).build().create(serviceClass)
    }

    abstract fun setHttpClientBuilder(builder: OkHttpClient.Builder, isAuth: Boolean)

    abstract fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder
}
