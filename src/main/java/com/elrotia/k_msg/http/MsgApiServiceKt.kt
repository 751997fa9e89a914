/*
 * Builds the Retrofit message service once, on first access under a lock, then shares it.
 */
@file:JvmName("MsgApiServiceKt")

package com.elrotia.k_msg.http

import com.elrotia.data.http.DataNetworkApi

private val msgApiLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    DataNetworkApi.INSTANCE.getApi(MsgApiService::class.java, MsgApiService.SERVER_URL)
}

val msgApiService: MsgApiService get() = msgApiLazy.value
