/*
 * Lazily creates four AppApiService clients through DataNetworkApi, one per base URL; each is
 * built on first access under a lock and then reused.
 */
package net.elrotia.shop.http.mvvm

import com.elrotia.data.http.DataApiService
import com.elrotia.data.http.DataNetworkApi

/**
 *   java 普通接口
 */
val appApiService: AppApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    DataNetworkApi.INSTANCE.getApi(AppApiService::class.java, AppApiService.SERVER_URL)
}

/**
 * java-gw  网关接口
 */
val appGwJavaService: AppApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    DataNetworkApi.INSTANCE.getApi(AppApiService::class.java, AppApiService.SERVER_GW_JAVA_URL)
}

/**
 *   java-new 普通接口
 */
val appNewAfterSaleService: AppApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    DataNetworkApi.INSTANCE.getApi(AppApiService::class.java, AppApiService.SERVER_NEW_AFTER_SALE_URL)
}



/**
 *   图片接口
 */
val appImgService: AppApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    // Same interface as the others, but its base URL comes from DataApiService instead of
    // AppApiService.
    DataNetworkApi.INSTANCE.getApi(AppApiService::class.java, DataApiService.SERVER_IMG_URL)
}
