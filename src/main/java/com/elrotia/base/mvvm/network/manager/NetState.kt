package com.elrotia.base.mvvm.network.manager

/**
 * Whether the device has a usable network connection.
 */
class NetState(val isSuccess: Boolean = true)
