/*
 * Abstract base for analytics events: holds base and common property JSON plus an event time, and
 * leaves JSON rendering to subclasses.
 */
package com.elrotia.analytics.event

import org.json.JSONObject

abstract class Event {

    /**
     * 基础属性
     */
    var baseProperties: JSONObject? = null

    /**
     * 公共属性
     */
    var commonProperties: JSONObject? = null

    /**
     * 事件发生时间
     */
    var time: Long = 0
        get() {
            // Unset time reads as the current clock, recomputed on each read.
            if (field == 0L) {
                return if (field == 0L) System.currentTimeMillis() else 0
            }
            return field;
        }
        set(time) {
            field = if (time > 0) time else System.currentTimeMillis();
        }


    abstract fun toJSONObject(): JSONObject
}
