package com.elrotia.analytics.base

/**
 * Class that encapsulates options used to initialize Android SDK
 */
abstract class AbstractKAConfigOptions{
    /**
     * All flags start off and serverUrl starts null until they are set before initialization.
     */
    var serverUrl: String? = null
    var mLogEnabled = false
    var mTrackScreenOrientationEnabled  = false
    var isDisableSDK = false
}
