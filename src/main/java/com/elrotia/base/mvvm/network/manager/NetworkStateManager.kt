package com.elrotia.base.mvvm.network.manager

import com.elrotia.base.mvvm.callback.livedata.event.EventLiveData

/**
 * Holds the app-wide network state; screens that ask for it observe [mNetworkStateCallback].
 */
class NetworkStateManager private constructor() {

    val mNetworkStateCallback = EventLiveData<NetState>()

    companion object {
        private val sInstance by lazy { NetworkStateManager() }

        fun getInstance(): NetworkStateManager = sInstance
    }
}
