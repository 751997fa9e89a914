package com.elrotia.analytics.base

/**
 * Each event reports a name string and a version string.
 */
interface IKAEvent {
    fun getEventName(): String

    fun getVersion(): String
}
