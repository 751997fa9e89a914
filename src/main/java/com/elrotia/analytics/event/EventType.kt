/*
 * Lists event kinds with their wire name and a tracked flag; only track exists.
 */
package com.elrotia.analytics.event

enum class EventType(val eventType: String, val isTrack: Boolean) {
    TRACK("track", true)
}
