/*
 * Every failure a request can raise leaves here as one AppException, so callers branch only on
 * errCode and show errorMsg. The checks run top to bottom and the first type that fits wins;
 * anything not listed, and a null, falls through to UNKNOWN.
 */
package com.elrotia.base.mvvm.network

import android.net.ParseException
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import org.json.JSONException
import retrofit2.HttpException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

/**
 * Turns whatever a request threw into an [AppException]: an AppException passes unchanged, an
 * HTTP error keeps its status code, and parse, connection, timeout and TLS failures get their own
 * codes and a message the user can read.
 */
object ExceptionHandle {

    /**
     * These codes start at 1000, above every three-digit HTTP status, so an errCode taken from an
     * HttpException can never be mistaken for one of them.
     */
    const val UNKNOWN = 1000
    const val PARSE_ERROR = 1001
    const val NETWORK_ERROR = 1002
    const val SSL_ERROR = 1005
    const val TIMEOUT_ERROR = 1006

    fun handleException(e: Throwable?): AppException {
        return when (e) {
            // A null throwable has no detail, so errorLog stays null and no cause is attached; a
            // 404 response, by contrast, gives errCode 404 with the HTTP status message as
            // errorLog.
            null -> AppException(UNKNOWN, "Unknown error, please try again later.", null)
            is AppException -> e
            is HttpException -> AppException(
                e.code(),
                "Sorry, there's a network issue. Please try again later.",
                e.message(),
                e
            )
            is JsonParseException, is JSONException, is ParseException, is MalformedJsonException ->
                AppException(PARSE_ERROR, "Data parsing failed, please try again later.", e.message, e)
            is ConnectException, is UnknownHostException ->
                AppException(NETWORK_ERROR, "Network connection failed, please check your network.", e.message, e)
            is SocketTimeoutException, is InterruptedIOException ->
                AppException(TIMEOUT_ERROR, "Network connection timed out, please try again later.", e.message, e)
            is SSLException ->
                AppException(SSL_ERROR, "Certificate error, please try again later.", e.message, e)
            else -> AppException(UNKNOWN, "Unknown error, please try again later.", e.message, e)
        }
    }
}
