/*
 * Builds the address API client once, thread-safely, on first access, using SERVER_URL as it
 * stands then.
 */
@file:JvmName("AddressApiServiceKt")

package com.elrotia.k_address.http

import com.elrotia.data.http.DataNetworkApi
import kotlin.LazyThreadSafetyMode

val addressApiService: AddressApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    DataNetworkApi.INSTANCE.getApi(AddressApiService::class.java, AddressApiService.SERVER_URL)
}
