/*
 * Checks that ExceptionHandle.handleException turns any Throwable into an AppException. An
 * HttpException keeps its HTTP status as errCode. Gson syntax errors, unknown hosts and socket
 * timeouts each get their own constant, and anything else gets UNKNOWN. An AppException is
 * returned as the very same object. It also checks that ApiResponse counts only code 0 as success.
 */
package com.elrotia.base.mvvm.network

import com.google.gson.JsonSyntaxException
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ExceptionHandleTest {

    @Test
    fun everyRequestFailureBecomesAnAppExceptionWhoseCodeTellsTheCauseApart() {
        // Retrofit's Response.error needs a status of 400 or above and a body; an empty body is
        // enough here.
        val notFound = HttpException(Response.error<Any>(404, "".toResponseBody()))
        assertEquals(404, ExceptionHandle.handleException(notFound).errCode)
        assertEquals(ExceptionHandle.PARSE_ERROR, ExceptionHandle.handleException(JsonSyntaxException("bad")).errCode)
        assertEquals(ExceptionHandle.NETWORK_ERROR, ExceptionHandle.handleException(UnknownHostException("shop")).errCode)
        assertEquals(ExceptionHandle.TIMEOUT_ERROR, ExceptionHandle.handleException(SocketTimeoutException()).errCode)
        assertEquals(ExceptionHandle.UNKNOWN, ExceptionHandle.handleException(IllegalStateException()).errCode)

        // A server refusal already mapped (e.g. by an interceptor) keeps its code and message.
        val refused = AppException(7800, "Wrong wallet password", null)
        // assertSame checks identity: the exception must come back unwrapped, not copied.
        assertSame(refused, ExceptionHandle.handleException(refused))
    }

    @Test
    fun onlyCodeZeroIsASuccessfulAnswer() {
        assertTrue(ApiResponse(0, "ok", "data").isSucces)
        assertFalse(ApiResponse<Any>(444, "Please Login", null).isSucces)
    }
}
