/*
 * Sends JSON POST requests through one OkHttp client and tracks each in-flight call by a tag so
 * callers can cancel it. post builds headers from LPInstance.configs, stores the call under its
 * tag and enqueues it. OkHttp runs the callbacks on its own threads. Each callback first reads
 * whether the tagged call was cancelled, then drops the entry, and reports to the
 * LPNetInnerCallback only when the call was not cancelled. Every access to the tag map is
 * synchronized on the map itself.
 */
package com.elrotia.pay.logic.net

import androidx.collection.SimpleArrayMap

import com.elrotia.pay.LPInstance
import com.elrotia.pay.utils.Utils

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import org.json.JSONObject

class LPNetUtils {
    /**
     * Holds only the latest call per tag. A second post with an equal tag replaces the entry,
     * after which cancelRequest no longer reaches the first call.
     */
    private val callsByTag = SimpleArrayMap<Any?, Call>()
    private val httpClient: OkHttpClient
    private val jsonType = "application/json; charset=utf-8".toMediaType()

    init {
        // callTimeout bounds the whole call at 30 s, so a call ends by then even though read and
        // write each allow 60 s.
        val okBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
                .callTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .followRedirects(true)
        val logging = HttpLoggingInterceptor()
        // The interceptor is installed at level NONE, so it logs nothing.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE)
        httpClient = okBuilder.addInterceptor(logging).build()
    }

    fun cancelRequest(tag: Any) {
        synchronized(callsByTag) { callsByTag[tag] }?.cancel()
    }

    fun cancelAllRequest() {
        synchronized(callsByTag) {
            val size = callsByTag.size()
            // Cancels without removing; each entry is removed later when its own callback fires.
            for (i in 0 until size) {
                val call = callsByTag[callsByTag.keyAt(i)]
                call?.cancel()
            }
        }
    }

    /**
     * Returns true when no call is stored for tag, or when the stored call was cancelled.
     */
    fun isRequestCancel(tag: Any): Boolean {
        return synchronized(callsByTag) { callsByTag[tag] }?.isCanceled() ?: true
    }

    private fun removeCall(tag: Any, call: Call) {
        synchronized(callsByTag) {
            // The identity check keeps an older call's completion from removing a newer call
            // stored under the same tag.
            if (callsByTag[tag] === call) callsByTag.remove(tag)
        }
    }


    /**
     * post dataJson to urlStr, the request is tagged with body
     * @param body
     * @param urlStr
     * @param dataJson
     * @param innerCallback
     */
    fun post(body: Any, urlStr: String, dataJson: JSONObject, innerCallback: LPNetInnerCallback) {
        val jsonStr = dataJson.toString()
        val requestBody = jsonStr.toRequestBody(jsonType)
        val request = Request.Builder()
            .post(requestBody)
            .url(urlStr)
            .headers(
                mutableMapOf(
                    "K-Region-Code" to (LPInstance.configs?.countryCode?:""),
                    "K-App-Version" to "${Utils.getAppVersionName(LPInstance.configs?.context)}(${Utils.getAppVersionCode(LPInstance.configs?.context)})",
                    "K-Platform" to "Android",
                    "K-Client-Language" to "en-US",
                    "K-App-Name" to Utils.getAppName(LPInstance.configs?.context),
                ).toHeaders()
            )
            .tag(body)
            .build()
        val call = httpClient.newCall(request)
        // request.tag() returns body here, so the key is the same object the caller later passes
        // to cancelRequest.
        synchronized(callsByTag) { callsByTag.put(request.tag(), call) }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Read before removeCall, because once the entry is gone isRequestCancel returns
                // true and the failure would be swallowed.
                val cancelled = isRequestCancel(body)
                removeCall(body, call)
                if (!cancelled) {
                    innerCallback.failed()
                }
            }
            override fun onResponse(call: Call, r: Response) {
                val cancelled = isRequestCancel(body)
                removeCall(body, call)
                if (!cancelled) {
                    // Any HTTP status arrives here as success, so the caller must judge the body.
                    // The body is read into a string on the OkHttp callback thread.
                    innerCallback.success(r.body!!.string())
                }
            }
        })
    }
}
