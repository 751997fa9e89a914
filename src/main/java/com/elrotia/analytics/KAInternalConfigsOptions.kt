/*
 * Holds the internal collection settings built from a Context and the public KAConfigOptions. Most
 * numeric setters clamp the assigned value to a floor, and some also to a ceiling; each default
 * already lies within its bounds. Property plugins are collected into a list that is created on
 * first registration.
 */
package com.elrotia.analytics

import android.content.Context
import com.elrotia.analytics.property.KAPropertyPlugin
import kotlin.math.max
import kotlin.math.min

/**
 * 终端采集配置
 */
 class KAInternalConfigsOptions(val context: Context, val configOptions: KAConfigOptions) {
    /**
     * 全局采集事件属性插件列表. 可以对采集的事件属性进行增加或删改操作.
     */
    var propertyPlugins: MutableList<KAPropertyPlugin>? = null

    /**
     * Set the maximum timeout for sending events. 设置最大发送超时时间
     *
     * @param flushInterval Milliseconds
     */
    var mFlushInterval = 10 * 1000L

        set(flushInterval) {
            // Floor of 10 s: assigning 5000 stores 10000, while 60000 stays.
            field = max(10 * 1000L, flushInterval)
        }


    /**
     * Creates the list on the first call; it keeps insertion order and allows the same plugin
     * twice. Returns this for chaining.
     */
    fun registerPropertyPlugin(property: KAPropertyPlugin): KAInternalConfigsOptions {
        if (propertyPlugins == null) {
            propertyPlugins = mutableListOf()
        }
        propertyPlugins!!.add(property)
        return this
    }

    /**
     * 设置发送的最大条数
     *
     * @param flushMaxCount 发送的最大的条数，默认 30 条
     */
    var mFlushMaxCount: Int = 30

        set(flushMaxCount) {
            // Never below 30: assigning 10 stores 30.
            field = max(30, flushMaxCount)
        }

    /**
     * 设置发送数据的最大批量条数，默认值为 50 条
     *
     * @param size flushBulkSize 每次发送的最大条数
     */
    var flushBulkSize: Int = 50
        set(flushBulkSize) {
            // Never below 50, which is also the default.
            field = max(50, flushBulkSize)
        }

    /**
     * 设置缓存最大的容量
     * 默认 32MB
     *
     * @param maxCacheSize 最大的容量，单位字节
     */
    var mMaxCacheSize = (32 * 1024 * 1024).toLong()

        set(maxCacheSize) {
            // The floor is 16 MB, below the 32 MB default: 8 MB becomes 16 MB, while 64 MB stays.
            field = max((1024 * 16 * 1024).toLong(), maxCacheSize)
        }
    var sessionId: String? = null

    /**
     * 默认10秒
     */
    var sessionIntervalTime: Long = (10 * 1000).toLong()
        set(sessionIntervalTime) {
            // Clamped to the range 10 s to 5 min: 1000 becomes 10000, and 600000 becomes 300000.
            field = min(max(sessionIntervalTime, (10 * 1000).toLong()), (5 * 60 * 1000).toLong())
        }

    /**
     * 默认请求时间间隔
     */
    var minRequestInterval = 24
        set(minRequestInterval) {
            // Non-positive values reset to 24, and others are capped at 168: 0 gives 24, and 200
            // gives 168.
            field = if (minRequestInterval > 0) min(minRequestInterval, 168) else 24
        }
    var maxRequestInterval: Int = 48
        set(maxRequestInterval) {
            // Same rule as minRequestInterval, with 48 as the reset value.
            field = if (maxRequestInterval > 0) min(maxRequestInterval, 168) else 48
        }

    /**
     * 设置网络发送策略
     */
    var mNetworkTypePolicy: Int = 31


}
