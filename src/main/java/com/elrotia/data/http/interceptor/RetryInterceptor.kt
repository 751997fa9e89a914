/*
 * Reissues a request that failed with HTTP 500 or 502, up to maxRetry extra times, and returns the
 * last response received.
 */
package com.elrotia.data.http.interceptor

import java.net.HttpURLConnection
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 错误请求重试器,限制最大重复次数
 */
class RetryInterceptor(var maxRetry: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var retryNum = 0
        var response = chain.proceed(request)
        val code = response.code

        // The status tested is the first response's code, and the loop stops as soon as a later
        // response succeeds. For example, maxRetry 2 allows at most three calls.
        while (!response.isSuccessful && (code == HttpURLConnection.HTTP_INTERNAL_ERROR || code == HttpURLConnection.HTTP_BAD_GATEWAY)) {
            if (retryNum >= maxRetry) {
                // 如果已经超过最大重试次数，则跳出循环，返回当前的 Response 对象
                break
            }
            retryNum++
            response.body?.close()
            response = chain.proceed(request)
        }

        return response
    }
}
