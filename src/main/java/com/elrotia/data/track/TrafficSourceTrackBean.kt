package com.elrotia.data.track

import java.io.Serializable

/**
 * Serializable, so every field must stay serializable; only the module is required, while type and
 * value may be null.
 */
data class TrafficSourceTrackBean @JvmOverloads constructor(
    //上一次来源模块
    var internalLatestTrafficSourceModule: String, // internal_latest_traffic_source_module(String)-一般类型事件
    //上一次来源渠道
    var internalLatestTrafficSourceType: String? = null, // internal_latest_traffic_source_type(String)-一般类型事件
    //上一次来源值
    var insideLatestTrafficSourceValue: String? = null, // inside_latest_traffic_source_Value(String)-一般类型事件
    // The page the visit lands on (goods details, a store, a search); the app's navigator sets it.
    var sourcePage: String? = null
):Serializable{
    /**
     * Quotes only the non-null module; the nullable fields print bare, so a null shows as null.
     */
    override fun toString(): String {
        return "TrafficSourceTrackBean(internalLatestTrafficSourceModule='$internalLatestTrafficSourceModule', internalLatestTrafficSourceType=$internalLatestTrafficSourceType, insideLatestTrafficSourceValue=$insideLatestTrafficSourceValue)"
    }
}
