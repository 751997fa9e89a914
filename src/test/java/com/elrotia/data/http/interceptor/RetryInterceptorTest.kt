/*
 * Checks RetryInterceptor with a chain that answers with status codes from a list and counts its
 * proceed calls. The constructor argument is the number of retries after the first attempt. 5xx
 * answers are retried, while a 404 is returned at once. One interceptor instance gives each new
 * request its full budget again.
 */
package com.elrotia.data.http.interceptor

import okhttp3.Call
import okhttp3.Connection
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.concurrent.TimeUnit

class RetryInterceptorTest {

    /** A chain that answers each proceed with the next status code of the list. */
    private class CodesChain(vararg codes: Int) : Interceptor.Chain {
        private val answers = codes.toMutableList()
        var calls = 0
        private val request = Request.Builder().url("http://127.0.0.1/cart").build()

        override fun proceed(request: Request): Response {
            calls++
            val code = if (answers.size > 1) answers.removeAt(0) else answers[0]
            return Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("m").build()
        }

        override fun request(): Request = request
        override fun connection(): Connection? = null
        override fun call(): Call = throw UnsupportedOperationException()
        override fun connectTimeoutMillis(): Int = 0
        override fun withConnectTimeout(timeout: Int, unit: TimeUnit): Interceptor.Chain = this
        override fun readTimeoutMillis(): Int = 0
        override fun withReadTimeout(timeout: Int, unit: TimeUnit): Interceptor.Chain = this
        override fun writeTimeoutMillis(): Int = 0
        override fun withWriteTimeout(timeout: Int, unit: TimeUnit): Interceptor.Chain = this
    }

    @Test
    fun serverErrorsAreRetriedUntilSuccessOrTheBudgetIsSpent() {
        val recovering = CodesChain(502, 500, 200)
        assertEquals(200, RetryInterceptor(3).intercept(recovering).code)
        // It stops at the first 200 after 3 calls, leaving one retry unused.
        assertEquals(3, recovering.calls)

        val down = CodesChain(500)
        assertEquals(500, RetryInterceptor(2).intercept(down).code)
        // One first attempt plus 2 retries makes 3 calls, and the last 500 is returned as it is.
        assertEquals(3, down.calls)
    }

    @Test
    fun aLaterRequestThroughTheSameInterceptorIsRetriedToo() {
        val retry = RetryInterceptor(1)
        assertEquals(200, retry.intercept(CodesChain(500, 200)).code)
        val later = CodesChain(502, 200)
        assertEquals(200, retry.intercept(later).code)
        // The first request spent the single retry, yet this one gets its own: 502, then 200, in 2
        // calls.
        assertEquals(2, later.calls)
    }

    @Test
    fun clientErrorsAreNotRetried() {
        val notFound = CodesChain(404, 200)
        assertEquals(404, RetryInterceptor(3).intercept(notFound).code)
        // The 404 is returned after one call, even though the chain would answer 200 next.
        assertEquals(1, notFound.calls)
    }
}
