/*
 * Builds four DataApiService instances lazily, one per companion base URL; each is created under a
 * lock on first access and reused afterwards.
 */
package com.elrotia.data.http

/**
 *    Desc   : 延迟初始化api
 */
val dataApiService: DataApiService by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
    DataNetworkApi.INSTANCE.getApi(DataApiService::class.java, DataApiService.SERVER_URL)
}

/**
 * Same interface as dataApiService, so any endpoint can be called through it, but the requests go
 * to SERVER_IMG_URL.
 */
val dataImgService: DataApiService by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
    DataNetworkApi.INSTANCE.getApi(DataApiService::class.java, DataApiService.SERVER_IMG_URL)
}

val dataPayService: DataApiService by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
    DataNetworkApi.INSTANCE.getApi(DataApiService::class.java, DataApiService.SERVER_PAY_URL)
}

val dataGwJavaService: DataApiService by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
    DataNetworkApi.INSTANCE.getApi(DataApiService::class.java, DataApiService.SERVER_GW_JAVA_URL)
}
