package net.elrotia.shop.http

import com.elrotia.data.http.DataApiService
import com.elrotia.data.http.DataNetworkApi
import com.elrotia.data.http.HttpConstant

/**
 * Built once on first use under a lock; each instance uses the same interface with a different
 * base URL.
 */
val appApiService: AppApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    DataNetworkApi.INSTANCE.getApi(AppApiService::class.java, AppApiService.SERVER_URL)
}

val appGwJavaService: AppApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    DataNetworkApi.INSTANCE.getApi(AppApiService::class.java, AppApiService.SERVER_GW_JAVA_URL)
}

val appNewAfterSaleService: AppApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    DataNetworkApi.INSTANCE.getApi(AppApiService::class.java, AppApiService.SERVER_NEW_AFTER_SALE_URL)
}

val appImgService: AppApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    DataNetworkApi.INSTANCE.getApi(AppApiService::class.java, DataApiService.SERVER_IMG_URL)
}

val appCmsService: AppApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    DataNetworkApi.INSTANCE.getApi(AppApiService::class.java, HttpConstant.BASE_CMS_URL)
}
