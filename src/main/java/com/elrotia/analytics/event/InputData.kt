/*
 * Chainable holder for one event's name, custom data and time, passed in as the pipeline's input;
 * the with/set methods return the same instance.
 */
package com.elrotia.analytics.event

import com.elrotia.analytics.KAEvent
import org.json.JSONObject

class InputData {
    /**
     * 事件名称
     */
    var event: KAEvent? = null

    /**
     * 事件内容
     */
    var eventData: JSONObject? = null

    /**
     * 事件时间
     */
    var time: Long = 0
        get() {
            // A non-positive time reads as the current clock at each access, so an unset event
            // takes its time when it is used.
            return if (field <= 0) {
                System.currentTimeMillis()
            } else {
                field
            }
        }
        set(time) {
            field = if (time > 0) {
                time
            } else {
                System.currentTimeMillis()
            }
        }


    fun setEventName(mEventName: KAEvent): InputData {
        this.event = mEventName
        return this

    }

    fun withEventData(eventData: JSONObject?): InputData {
        this.eventData = eventData
        return this
    }

    fun withTime(time: Long): InputData {
        this.time = time
        return this
    }
}
