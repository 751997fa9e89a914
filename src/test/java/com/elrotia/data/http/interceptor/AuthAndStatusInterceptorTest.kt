/*
 * Calls SecurityInterceptor and HttpNativeStatusInterceptor directly through a hand-made
 * Interceptor.Chain, not an OkHttpClient, so no request leaves the process. The chain records the
 * request the interceptor passes on and answers with a fixed response. setUp prepares the app
 * through DataTestApp and saves a KE country, which supplies the region header. signIn stores a
 * token named "tok" whose timeout lies far in the future.
 */
package com.elrotia.data.http.interceptor

import com.elrotia.base.mvvm.base.BaseApp
import com.elrotia.base.mvvm.network.AppException
import com.elrotia.data.DataTestApp
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.CountryInfo
import com.elrotia.data.module.user.UserInfoData
import okhttp3.Call
import okhttp3.Connection
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/** Who a request goes out as (SecurityInterceptor) and which answers become errors (HttpNativeStatusInterceptor). */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class AuthAndStatusInterceptorTest {

    /** A chain that keeps the request it is given and answers with [code] and [body]. */
    private class Answering(private val request: Request, private val code: Int = 200, private val body: String = "{}") : Interceptor.Chain {
        /**
         * Set by proceed to the request the interceptor passed on, with whatever headers it added;
         * it stays null if proceed never runs.
         */
        var sent: Request? = null
        override fun proceed(request: Request): Response {
            sent = request
            // A new Response is built on each call, so the chain can be proceeded more than once.
            // The body carries the given text under a JSON media type.
            return Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("HTTP $code")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }
        override fun request() = request
        override fun connection(): Connection? = null
        /**
         * Throws, so a test fails at once if an interceptor here reaches for the Call.
         */
        override fun call(): Call = throw UnsupportedOperationException()
        override fun connectTimeoutMillis() = 0
        /**
         * The with* methods ignore the timeout and return this same chain.
         */
        override fun withConnectTimeout(timeout: Int, unit: TimeUnit) = this
        override fun readTimeoutMillis() = 0
        override fun withReadTimeout(timeout: Int, unit: TimeUnit) = this
        override fun writeTimeoutMillis() = 0
        override fun withWriteTimeout(timeout: Int, unit: TimeUnit) = this
    }

    @Before
    fun setUp() {
        DataTestApp.setUp()
        UserManager.saveCountryInfo(CountryInfo(id = 6, code = "KE", currencyId = 1, language = "en"))
    }

    private fun signIn() = UserManager.setUserInfo(UserInfoData().apply { accessToken = "tok"; accessTokenTimeout = Long.MAX_VALUE / 2000 })

    /**
     * Returns what SecurityInterceptor forwarded; the !! fails the test if it never called
     * proceed.
     */
    private fun sendThroughSecurity(request: Request) = Answering(request).also { SecurityInterceptor().intercept(it) }.sent!!

    @Test
    fun aSignedInRequestCarriesTheTokenUnlessItAsksToGoOutAnonymously() {
        signIn()
        val plain = sendThroughSecurity(Request.Builder().url("http://127.0.0.1/cart").build())
        assertEquals("Bearer tok", plain.header("Authorization"))
        assertEquals("tok", plain.header("Pfx-AccessToken"))
        assertEquals("KE", plain.header("Pfx-Region-Code"))

        // notAuthRequestKey in the query string sends the request without Authorization. It still
        // carries exactly one Pfx-Anon-Sid header.
        val anonymousGet = sendThroughSecurity(Request.Builder().url("http://127.0.0.1/appconfig.json?notAuthRequestKey=1").build())
        assertNull(anonymousGet.header("Authorization"))
        assertEquals(1, anonymousGet.headers("Pfx-Anon-Sid").size)

        // The same key in a form body works for a POST. The region header the caller set, UG, is
        // kept, and no KE value is added beside it.
        val anonymousPost = sendThroughSecurity(Request.Builder().url("http://127.0.0.1/event")
            .post(FormBody.Builder().add("notAuthRequestKey", "0").build()).header("Pfx-Region-Code", "UG").build())
        assertNull(anonymousPost.header("Authorization"))
        assertEquals(listOf("UG"), anonymousPost.headers("Pfx-Region-Code"))
    }

    @Test
    fun errorStatusesBecomeAppExceptionsWithTheServersMessageButA401PassesForSignedInUsers() {
        val request = Request.Builder().url("http://127.0.0.1/wallet").build()
        // runCatching captures what intercept threw. The cast fails the test if intercept returned
        // normally or threw something other than an AppException.
        val refused = runCatching { HttpNativeStatusInterceptor().intercept(Answering(request, 404, """{"code":404,"msg":"No such page"}""")) }
            .exceptionOrNull() as AppException
        assertEquals(404, refused.errCode)
        // For a JSON error body, errorMsg is taken from its msg field.
        assertEquals("No such page", refused.errorMsg)
        val broken = runCatching { HttpNativeStatusInterceptor().intercept(Answering(request, 502, "bad gateway")) }
            .exceptionOrNull() as AppException
        // A body that is not JSON gives the fixed network-issue message instead.
        assertEquals("Sorry, there's a network issue. Please try again later.", broken.errorMsg)

        signIn()
        // Once a user is signed in, a 401 comes back as a normal response and is not thrown.
        assertEquals(401, HttpNativeStatusInterceptor().intercept(Answering(request, 401)).code)
    }
}
