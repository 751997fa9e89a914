/*
 * Turns selected HTTP error responses into a thrown AppException that carries either the server's
 * JSON msg or a fallback message, and returns every other response untouched. The body is parsed
 * only when it is not content-encoded, is plaintext and is non-empty.
 */
package com.elrotia.data.http.interceptor

import com.google.gson.Gson
import com.elrotia.base.mvvm.network.ApiResponse
import com.elrotia.base.mvvm.network.AppException
import com.elrotia.data.manager.UserManager
import com.elrotia.data.utils.NetUtils
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 异常http状态转为 [AppException]
 */
class HttpNativeStatusInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        var code = response.code
        // When logged in, only 400 or codes above 401 are caught, so a 401 passes on; when logged
        // out, every code from 400 up is caught. For example, a logged-in 401 returns normally
        // while a logged-in 403 throws.
        if (code > 401 || (!UserManager.isLogin() && code >= 400) || (UserManager.isLogin() && code == 400)) {
            var message = response.message
            try {
                if (!NetUtils.bodyEncoded(response.headers)) {
                    val responseBody = response.body!!
                    val source = responseBody.source()
                    // Buffers the whole body so it can be checked as plaintext before it is read
                    // as a string.
                    source.request(Long.MAX_VALUE)
                    val buffer = source.buffer()
                    if (NetUtils.isPlaintext(buffer) && responseBody.contentLength() != 0L) {
                        if (code < 500) {
                            val res = Gson().fromJson(responseBody.string(), ApiResponse::class.java)
                            message = if (res.msg.isNullOrEmpty()) {
                                message
                            } else {
                                res.msg!!
                            }
                        } else {
                            // The bodies of 5xx responses are ignored in favour of this fixed
                            // message.
                            message = "Sorry, there's a network issue. Please try again later."
                        }
                    }
                }
            } catch (e: Exception) {
                message = ""
                // A read or parse failure replaces the status with this fixed code and an empty
                // message.
                code = 10086
                e.printStackTrace()
            } finally {
                response.body?.close()
                // The throw sits in finally, so a caught response never reaches the return below,
                // whether parsing succeeded or failed.
                throw AppException(code, message, message)
            }
        }
        return response
    }
}
