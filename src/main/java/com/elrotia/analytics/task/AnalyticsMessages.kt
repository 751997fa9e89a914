/*
 * Queues upload and delete work onto one low-priority background thread, then reads stored events
 * in batches, rewrites each into the request shape and POSTs them as one JSON array. Public entry
 * points only post messages; WorkerHandler runs flushEvents, clearTable or the scheduled variants
 * in arrival order. The database monitor is shared between batch reads and flush-request posting.
 * A batch is removed after success or an unexpected error, but kept when postEvents raises
 * ConnectErrorException or ResponseErrorException, so a later flush resends it. Instances are
 * cached per application context through getInstance.
 */
package com.elrotia.analytics.task

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.elrotia.analytics.KAInternalConfigsOptions
import com.elrotia.analytics.KALog
import com.elrotia.analytics.KAnalyticsAPI
import com.elrotia.analytics.data.KADbProvider
import com.elrotia.analytics.event.TrackEvent
import com.elrotia.analytics.exception.ConnectErrorException
import com.elrotia.analytics.exception.ResponseErrorException
import com.elrotia.analytics.util.KADataHelper
import com.elrotia.analytics.util.KAJSONUtils
import com.elrotia.analytics.util.KANetworkUtils
import com.elrotia.analytics.util.KATimeUtils
import java.io.BufferedOutputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 事件发送管理：在工作线程中从数据库读取事件并上报到服务器。
 */


class AnalyticsMessages private constructor(
    val mContext: Context,
    internal val analyticsApi: KAnalyticsAPI,
    private val internalConfigOptions: KAInternalConfigsOptions
) {
    /**
     * 消息处理者
     */
    private val messageWorker: MessageWorker = MessageWorker()

    /**
     * 数据层提供者
     */
    private val dbProvider: KADbProvider = KADbProvider.getInstance(mContext)

    /**
     * Owns the single worker thread; because every message goes through one Looper, flushes and
     * deletes never run concurrently with each other.
     */
    private inner class MessageWorker {
        private val lock = Object()
        private val handler: Handler

        // The thread is started before its looper is read, since HandlerThread only has a looper
        // once running.
        init {
            val ht = HandlerThread("com.elrotia.analytics.task.AnalyticsMessages.Worker", Thread.MIN_PRIORITY)
            ht.start()
            val looper = ht.looper
            handler = WorkerHandler(looper)
        }

        fun enqueue(msg: Message) {
            synchronized(lock) {
                if (handler != null) {
                    handler.sendMessage(msg)
                } else {
                    KALog.i("KA.AnalyticsMessages", "Dead worker dropping a message: " + msg.what)
                }
            }
        }

        // Coalesces delayed work: if a message with the same code is already pending, whether
        // immediate or delayed, the new one is dropped rather than stacked.
        fun enqueueDelayed(msg: Message, delayMillis: Long) {
            synchronized(lock) {
                if (handler != null) {
                    if (!handler.hasMessages(msg.what)) {
                        handler.sendMessageDelayed(msg, delayMillis)
                    }
                } else {
                    KALog.i("KA.AnalyticsMessages", "Dead worker dropping a message: " + msg.what)
                }
            }
        }

        //This class is the little baby that lives on the worker thread.
        //It's the only thing that ever runs on the worker thread, other
        //than setup.
        private inner class WorkerHandler internal constructor(looper: Looper) : Handler(looper) {

            override fun handleMessage(msg: Message) {
                // A RuntimeException from any branch is logged, so one bad message does not end
                // the worker's Looper.
                try {
                    when (msg.what) {
                        FLUSH_QUEUE -> {
                            flushEvents()
                        }
                        DELETE_ALL -> try {
                            dbProvider.clearTable()
                        } catch (e: Exception) {
                            KALog.printStackTrace(e)
                        }

                        // Arms a delayed EXCEPTION_FLUSH_QUEUE_MOBILE and then flushes now; that
                        // delayed message only flushes and does not re-arm itself, so each
                        // EXCEPTION_FLUSH_QUEUE yields one follow-up flush.
                        EXCEPTION_FLUSH_QUEUE -> {
                            flushScheduled()
                            flushEvents()
                        }
                        EXCEPTION_FLUSH_QUEUE_MOBILE -> {
                            flushEvents()
                        }
                        else -> {
                            KALog.i("KA.AnalyticsMessages", "Unexpected message received by Elrotia worker: $msg")
                        }
                    }
                } catch (e: RuntimeException) {
                    KALog.i("KA.AnalyticsMessages", "Worker threw an unhandled exception", tr = e)
                }

            }
        }
    }

    /**
     * 判断是否可以发送请求
     * 1、网络是否满足条件
     * 2、设置的URL是否存在
     */
    internal fun canFlush(): Boolean {
        try {

            // Returns false with no server URL; otherwise the result is network availability, and
            // any exception also yields false.
            if (TextUtils.isEmpty(analyticsApi.serverUrl)) {
                KALog.i("KA.AnalyticsMessages", "Server url is null or empty.")
                return false
            }
            return KANetworkUtils.isNetworkAvailable(mContext)
        } catch (e: Exception) {
            KALog.printStackTrace(e)
        }
        return false
    }

    /**
     * 发送请求
     *
     */
    internal fun flushEvents() {

        if (!canFlush()) {
            return
        }
        var messages: MutableList<String>? = null
        var ids: MutableList<Long>? = null
        // Index 0 of the query result holds row ids and index 1 the matching event strings; both
        // are read under the same monitor that flushEventMessage holds.
        synchronized(dbProvider) {
            val eventsList = dbProvider.queryEvents(analyticsApi.flushMaxCount)
            messages = eventsList[1] as MutableList<String>
            ids = eventsList[0] as MutableList<Long>
        }
        var errorMessage: String = ""
        // keepBatch becomes true only for connection and response errors, which are treated as
        // retryable; other exceptions still drop the batch.
        var keepBatch = false
        try {
            // An empty batch skips the network call but still reaches the finally block with an
            // empty id list.
            if (messages != null && messages!!.isNotEmpty()) {
                postEvents(analyticsApi.serverUrl!!, messages!!)
            }
        } catch (e: ConnectErrorException) {
            errorMessage = "Connection error: " + e.message
            keepBatch = true
        } catch (e: ResponseErrorException) {
            errorMessage = "ResponseErrorException: " + e.message
            keepBatch = true
        } catch (e: Exception) {
            errorMessage = "Exception: " + e.message
        } finally {
            if (!TextUtils.isEmpty(errorMessage)) {
                KALog.i("KA.AnalyticsMessages", errorMessage)
            }
            if (!keepBatch) {
                try {
                    // Deletes exactly the ids read above, so events inserted after the query are
                    // untouched.
                    dbProvider.deleteByIds(JSONArray(ids))
                } catch (e: Exception) {
                    KALog.printStackTrace(e)
                }
            }

            KALog.i("KA.AnalyticsMessages", String.format(KATimeUtils.SDK_LOCALE, "Events flushed. [left = %d]", ids!!.size))
        }
    }

    /**
     * 发送事件。
     */
    @Throws(ConnectErrorException::class, ResponseErrorException::class)
    internal fun postEvents(path: String, messages: List<String>) {

        KALog.i("KA.AnalyticsMessages", "开始发送请求")
        var inputStream: InputStream? = null
        var out: BufferedOutputStream? = null
        var urlConnection: HttpURLConnection? = null
        var os: OutputStream? = null

        try {
            val url = URL(path)
            urlConnection = url.openConnection() as HttpURLConnection?

            // 无法连接
            if (urlConnection == null) {
                val connEx = String.format("can not connect %s, it shouldn't happen", url)
                KALog.i("KA.AnalyticsMessages", connEx)
                return
            }

            // Redirects are not followed, so a 3xx reply counts as non-2xx and the batch is kept.
            urlConnection.instanceFollowRedirects = false
            val array = JSONArray()
            //重构数据。
            for (event in messages) {
                // Each stored string is parsed into a TrackEvent; a malformed one throws
                // JSONException, which flushEvents catches as a generic Exception and the batch is
                // deleted.
                val trackEvent = TrackEvent()
                trackEvent.toEventFromJSONObject(JSONObject(event))

                //新构建的 json
                val resultJson = KAJSONUtils.cloneJsonObject(trackEvent.baseProperties)
                // A missing commonProperties becomes an empty object, so params is always present.
                val customPropertiesJson = trackEvent.commonProperties?:JSONObject()
                val propertiesJson = trackEvent.customProperties

                normalizeJsonArrays(customPropertiesJson)
                if (propertiesJson != null) {
                    normalizeJsonArrays(propertiesJson)
                }
                // Both objects pass through mergeJSONObject before customPropertiesJson is
                // serialized.
                KAJSONUtils.mergeJSONObject(propertiesJson, customPropertiesJson)

                // params is a JSON string nested inside the event object, not a nested object.
                resultJson.put("params", customPropertiesJson.toString())
                //加入整体数据
                array.put(resultJson)
            }

            /**
             * 【1】配置请求头 BEGIN
             */

            urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
            urlConnection.setRequestProperty("Accept", "application/json")
            // Token and anonymous id are read from analyticsApi on every request, so changes apply
            // to the next flush.
            urlConnection.setRequestProperty("pfx-accesstoken", analyticsApi.token)
            urlConnection.setRequestProperty("pfx-anon-sid", analyticsApi.anonymousId)

            /**
             * 【1】配置请求头 END
             */
            //配置可以读取流且写入流。
            urlConnection.doOutput = true
            urlConnection.doInput = true

            urlConnection.requestMethod = "POST"
            // 30 s connect and 30 s read timeout; exceeding either surfaces as an IOException and
            // becomes ConnectErrorException.
            urlConnection.connectTimeout = 30 * 1000
            urlConnection.readTimeout = 30 * 1000


            os = urlConnection.outputStream
            out = BufferedOutputStream(os)

            //以 UTF-8 编码写入
            val writer = array.toString().toByteArray(Charsets.UTF_8)
            out.write(writer)
            out.flush()

            val responseCode = urlConnection.responseCode
            // HttpURLConnection throws FileNotFoundException from inputStream for error statuses
            // such as 404; the error stream is read instead so the body can still be logged.
            // Example: 404 takes this branch, then the check below throws ResponseErrorException
            // and flushEvents keeps the batch.
            try {
                inputStream = urlConnection.inputStream
            } catch (e: FileNotFoundException) {
                inputStream = urlConnection.errorStream
            }

            // A null stream gives an empty body rather than failing.
            val responseBody = if (inputStream != null) KADataHelper.slurp(inputStream) else ByteArray(0)
            inputStream?.close()
            inputStream = null

            val response = String(responseBody, Charsets.UTF_8)
            // The full formatted payload is built only when logging is on.
            if (KALog.isLogEnabled()) {
                val dataDebugStr = KAJSONUtils.formatJson(array.toString())
                if (responseCode in 200..299) {
                    KALog.i("KA.AnalyticsMessages", "event responseCode: " + responseCode + " valid message: \n" + dataDebugStr)
                } else {
                    KALog.i("KA.AnalyticsMessages", "event responseCode: " + responseCode + " invalid message: \n" + dataDebugStr)
                    KALog.i("KA.AnalyticsMessages", String.format(KATimeUtils.SDK_LOCALE, "ret_code: %d", responseCode))
                    KALog.i("KA.AnalyticsMessages", String.format(KATimeUtils.SDK_LOCALE, "ret_content: %s", response))
                }
            }

            // 非 2xx 响应视为发送失败
            if (responseCode < 200 || responseCode >= 300) {
                // Any status outside 200..299, e.g. 500 or 302, is reported with its code and
                // body.
                inputStream = null;
                throw ResponseErrorException(String.format("flush failure with response '%s', the response code is '%d'", response, responseCode), responseCode);
            }
        } catch (e: IOException) {
            // IOExceptions from URL parsing, connecting, writing or reading are all reported as
            // connection errors.
            throw ConnectErrorException(e)
        } finally {
            // Streams and the connection are released on every path, including the early return
            // and thrown errors.
            KADataHelper.closeStream(out, os, inputStream, urlConnection)
        }
    }

    /**
     * 删除事件
     */
    internal fun deleteAll() {
        // Only posts a message; the table is cleared later on the worker, after any work already
        // queued.
        try {
            val m = Message.obtain()
            m.what = DELETE_ALL
            this.messageWorker.enqueue(m)
        } catch (e: Exception) {
            KALog.printStackTrace(e)
        }
    }


    /**
     * 发送事件
     */
    internal fun flush() {
        try {
            val m = Message.obtain()
            m.what = FLUSH_QUEUE
            this.messageWorker.enqueue(m)
        } catch (e: Exception) {
            KALog.printStackTrace(e)
        }
    }

    /**
     * 触发事件发送。
     * @param isSendImmediately true 立即发送，false 延迟 flushInterval 后发送
     */
    fun flushEventMessage(isSendImmediately: Boolean) {
        try {
            // Holds the same monitor as the batch read in flushEvents, so posting waits while the
            // worker is querying.
            synchronized(dbProvider) {
                val m = Message.obtain()
                m.what = FLUSH_QUEUE

                if (isSendImmediately) {
                    this.messageWorker.enqueue(m)
                } else {
                    // With a delay pending, further non-immediate calls are dropped, so bursts of
                    // events yield one flush per flushInterval window.
                    this.messageWorker.enqueueDelayed(m, this.analyticsApi.flushInterval.toLong())
                }
            }
        } catch (e: Exception) {
            KALog.i("KA.AnalyticsMessages", "enqueueEventMessage error:$e")
        }
    }


    /**
     * 立即 flush
     */
    internal fun flushInstanceEvent() {
        try {
            val m = Message.obtain()
            m.what = EXCEPTION_FLUSH_QUEUE
            this.messageWorker.enqueue(m)
        } catch (e: Exception) {
            KALog.printStackTrace(e)
        }
    }

    /**
     * 定时启动
     */
    fun flushScheduled() {
        try {
            val scheduleMsg = Message.obtain()
            scheduleMsg.what = EXCEPTION_FLUSH_QUEUE_MOBILE
            // Uses the same coalescing as any delayed message, so at most one scheduled flush is
            // pending at a time.
            this.messageWorker.enqueueDelayed(scheduleMsg, this.analyticsApi.flushInterval.toLong())
        } catch (e: Exception) {
            KALog.printStackTrace(e)
        }
    }

    /**
     * 将 JSONArray 中的 JSON 字符串转换为 JSONObject 或 JSONArray，并递归处理嵌套的 JSONObject
     *
     * @param obj
     */
    @Throws(JSONException::class)
    fun normalizeJsonArrays(obj: JSONObject) {
        // Only values in arrays are converted; a nested JSONObject is recursed into, while objects
        // sitting inside arrays are not. Example: {"tags":["{\"a\":1}","x"]} becomes
        // {"tags":[{"a":1},"x"]} when isJson accepts the first string and rejects "x".
        val iterator = obj.keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            val value = obj.opt(key)
            if (value is JSONArray) {
                for (i in 0 until value.length()) {
                    val o = value.opt(i)
                    if (o is String) {
                        if (KAJSONUtils.isJson(o)) {
                            val jsonString = o.trim()
                            // Text that starts with a brace becomes an object; anything else that
                            // passed isJson is parsed as an array.
                            if (jsonString.startsWith("{")) {
                                value.put(i, JSONObject(jsonString))
                            } else {
                                value.put(i, JSONArray(jsonString))
                            }

                        }
                    }
                }
            } else if (value is JSONObject) {
                normalizeJsonArrays(value)
            }
        }
    }

    companion object {
        /**
         * Keyed by application context, so all Activities of one process share one instance and
         * worker thread.
         */
        private val sInstances = HashMap<Context, AnalyticsMessages>()

        fun getInstance(
            messageContext: Context,
            sensorsDataAPI: KAnalyticsAPI,
            internalConfigOptions: KAInternalConfigsOptions
        ): AnalyticsMessages {

            synchronized(sInstances) {
                val appContext = messageContext.applicationContext
                val ret: AnalyticsMessages?
                if (!sInstances.containsKey(appContext)) {
                    sInstances.put(appContext!!, AnalyticsMessages(appContext, sensorsDataAPI, internalConfigOptions))
                    ret = sInstances.get(appContext)
                } else {
                    ret = sInstances.get(appContext)
                }
                return ret!!
            }
        }

        /**
         * Looks up with the context exactly as given, without synchronizing or converting to the
         * application context, so it returns null unless that same key was used at creation.
         */
        fun getInstance(context: Context): AnalyticsMessages? {
            return sInstances.get(context)
        }

        // 消息标识
        private const val FLUSH_QUEUE = 3
        /**
         * Codes must stay distinct: handleMessage branches on them and enqueueDelayed coalesces by
         * them.
         */
        private const val DELETE_ALL = 4
        // 普通情况发送数据
        private const val EXCEPTION_FLUSH_QUEUE = 7
        // 定时处理流程
        private const val EXCEPTION_FLUSH_QUEUE_MOBILE = 5
    }

}
