package com.elrotia.data.event

/**
 * 位置发生变化就会触发
 */
class LocationChangedEvent(var enable: Boolean = false)
