/*
 * Creates the UserApiService once, on first access and under a lock, from SERVER_URL.
 */
package com.gx.k_user.http

import com.elrotia.data.http.DataNetworkApi

val userApiLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DataNetworkApi.INSTANCE.getApi(UserApiService::class.java, UserApiService.SERVER_URL) }
val userApiService: UserApiService get() = userApiLazy.value
