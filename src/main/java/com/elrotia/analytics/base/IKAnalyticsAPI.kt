/*
 * Declares the public analytics surface: server and install-source settings, flush tuning
 * (interval, bulk size, network policy, cache size), logging, GPS and screen-orientation capture,
 * event tracking with common properties and property plugins, external properties, the session
 * interval, and explicit flush and launch tracking. It extends the user identity API and
 * redeclares loginId and logout from it. AbstractAnalyticsAPI in this package implements the
 * external-property pair and assigns serverUrl during initialization.
 */
package com.elrotia.analytics.base

import com.elrotia.analytics.KAEvent
import com.elrotia.analytics.property.KAPropertyPlugin
import org.json.JSONException
import org.json.JSONObject

interface IKAnalyticsAPI : IKUserIdentityAPI {
    //设置 服务器Url
    var serverUrl: String?

    var installSource: String?

    fun setFlushNetworkPolicy(networkType: Int)

    //设置 事件发送的间距
    fun setFlushInterval(flushInterval: Long)

    val flushInterval: Long

    /**
     * Bulk size is exposed as a getter and setter function pair, while flushMaxCount below is
     * read-only with no setter here.
     */
    fun getFlushBulkSize(): Int

    fun setFlushBulkSize(flushBulkSize: Int)

    val flushMaxCount: Int

    //数据库缓存最大值
    fun setMaxCacheSize(maxCacheSize: Long)

    //获取数据库缓存的最大值
    fun getMaxCacheSize(): Long


    fun enableLog(enable: Boolean)

    /**
     * 设置 GPS 定位信息
     *
     * @param latitude 纬度
     * @param longitude 经度
     */
    fun setGPSLocation(latitude: Double, longitude: Double)


    /**
     * 开启或者关闭屏幕方向采集
     *
     * @param enable 屏幕方向是否被采集
     */
    fun enableTrackScreenOrientation(enable: Boolean)

    /**
     * 恢复采集屏幕方向
     */
    fun resumeTrackScreenOrientation()

    /**
     * 停止采集屏幕方向
     */
    fun stopTrackScreenOrientation()

    override val loginId: String?


    /**
     * 跟踪一个事件
     *
     * @param event 事件
     * @param eventData 事件的属性
     */
    fun track(event: KAEvent, eventData: JSONObject? = null)

    /**
     * 公共属性
     *
     * @param commonProperties 公共属性
     */
    fun registerCommonProperties(commonProperties: JSONObject?)

    /**
     * 移除某个公共属性
     *
     * @param commonPropertyName 公共属性
     */
    @Throws(JSONException::class)
    fun unregisterCommonProperty(commonPropertyName: String?)


    /**
     * 追踪App Install事件
     */
    fun trackAppInstall(properties: JSONObject? = null)

    /**
     * 退出、注销时调用
     */
    override fun logout()

    /**
     * The abstract base forwards type, channel and value unchanged to the external property
     * processor, and getExternalProperties reads back from that same processor.
     */
    fun saveExternalProperties(type: String?, channel: String?, value: String?)

    val baseProperties: JSONObject?

    @Throws(JSONException::class)
    fun getExternalProperties(): JSONObject

    val commonProperties: JSONObject?

    fun registerPropertyPlugin(plugin: KAPropertyPlugin?)

    fun unregisterPropertyPlugin(plugin: KAPropertyPlugin?)

    val screenOrientation: String?

    fun setSessionIntervalTime(intervalTime: Long)

    val sessionIntervalTime: Long


    fun flush()

    fun launchTrack()

}
