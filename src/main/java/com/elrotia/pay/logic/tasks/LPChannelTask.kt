/*
 * Fetches the payment channel list, merges caller-supplied local items into it, and keeps the
 * merged list in MMKV as a fallback. getChannelList posts the parameters from buildChannelParams
 * and parses code, msg and data.channels from the reply. On success it delivers the merged list
 * and then caches it. When the code is not 200, the reply cannot be parsed, or the request fails,
 * the last cached list is delivered if present; otherwise the matching failure callback fires. The
 * outer callback runs on the OkHttp callback thread.
 */
package com.elrotia.pay.logic.tasks

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elrotia.pay.LPInstance
import com.elrotia.pay.beans.LPRQChannel
import com.elrotia.pay.beans.LPRespChannelItem
import com.elrotia.pay.logic.common.Common
import com.elrotia.pay.logic.net.LPApiService
import com.elrotia.pay.logic.net.LPNetInnerCallback
import com.elrotia.pay.logic.net.LPNetOuterCallback
import com.elrotia.pay.logic.utils.LPJsonUtils
import com.tencent.mmkv.MMKV

import java.util.Locale

import org.json.JSONObject

class LPChannelTask {
    /**
     * MMKV key for the JSON of the last successful merged list. Fallbacks return that list as
     * stored, without merging the current list argument.
     */
    private val cacheKey = "payChannels"

    /**
     * Returns null when nothing is stored, when the string is empty, or when Gson fails on it.
     */
    private fun getCachedChannels(): MutableList<LPRespChannelItem>? {
        try {
            val cached = MMKV.defaultMMKV().decodeString(cacheKey)
            if (!cached.isNullOrEmpty()) {
                val type = object : TypeToken<ArrayList<LPRespChannelItem>>() {}.type
                return Gson().fromJson(cached, type) as? MutableList<LPRespChannelItem>
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun buildChannelParams(rqChannelParam: LPRQChannel): JSONObject {
        val param = JSONObject()
        // configs and countryCode are read through safe calls, so a null value becomes the text
        // "null" through toString.
        param.put("countryCode", LPInstance.configs?.countryCode.toString())
        param.put("currency", LPInstance.configs?.currency?.uppercase(Locale.ROOT).toString())
        param.put("page", rqChannelParam.page)
        // merchantId is sent only when it is set and non-empty.
        LPInstance.configs?.merchantId?.let {
            if (it.isNotEmpty()) {
                param.put("merchantId", it)
            }
        }
        return param
    }

    fun getChannelList(
        list: MutableList<LPRespChannelItem>? = null,
        rqChannelParam: LPRQChannel,
        callback: LPNetOuterCallback<MutableList<LPRespChannelItem>>
    ) {
        // for request params
        val param = buildChannelParams(rqChannelParam)

        // The same JSONObject is both the request tag and the body, so cancelling needs this exact
        // instance.
        LPInstance.lPNetUtils.post(param, LPApiService.paymentChannelList, param, object : LPNetInnerCallback {
            override fun success(data: String) {
                // parse response data
                var delivered = false
                try {
                    val items: MutableList<LPRespChannelItem> = ArrayList()
                    val result = JSONObject(data)
                    val code = result.getInt(Common.code)
                    // getInt and getString throw when code or msg is missing, even on a 200 reply.
                    // That sends control to the catch and its cache fallback.
                    val msg = result.getString(Common.msg)
                    // Compared against the code field in the JSON body, not the HTTP status.
                    if (code == Common.httpSuccess) {
                        val jsonObject = LPJsonUtils.getJsonStrByKey(result, arrayOf(Common.data, Common.channels))
                        val type = object : TypeToken<ArrayList<LPRespChannelItem?>?>() {}.type
                        val channel: MutableList<LPRespChannelItem> = Gson().fromJson(jsonObject, type)
                        channel.toString()
                        items.addAll(channel)
                        // Local items are inserted in list order at showPos. For example, with 3
                        // server items, showPos 1 gives size 4, and a following showPos 10 is
                        // appended at the end.
                        list?.forEach {
                            // A negative showPos is not clamped and makes add throw. That lands in
                            // the catch with nothing delivered yet, so the cache fallback runs.
                            items.add(it.showPos.coerceAtMost(items.size), it)
                        }
                        // Called inside the try; an exception from a callback here or below is
                        // caught and logged, with no second callback.
                        delivered = true
                        callback.success(items)
                        // cache data
                        try {
                            MMKV.defaultMMKV().encode(cacheKey, Gson().toJson(items))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // A non-200 code still prefers the cached list over reporting msg.
                        val cached = getCachedChannels()
                        delivered = true
                        if (!cached.isNullOrEmpty()) {
                            callback.success(cached)
                        } else {
                            callback.failedByData(msg)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (delivered) return
                    // Reached only when nothing was delivered, for example after a JSON error or a
                    // bad showPos.
                    val cached = getCachedChannels()
                    if (!cached.isNullOrEmpty()) {
                        callback.success(cached)
                    } else {
                        callback.failedByData("pay data parse error")
                    }
                }
            }

            // Not called for a cancelled request, since LPNetUtils drops the callback in that
            // case.
            override fun failed() {
                val cached = getCachedChannels()
                if (!cached.isNullOrEmpty()) {
                    callback.success(cached)
                } else {
                    callback.failedByNet()
                }
            }

        })
    }

}
