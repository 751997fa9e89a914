/*
 * Holds CDN cache string constants: two tag values plus the home section keys, every key except
 * recommend equal to a JSON name read into CdnCacheHomeMapBean, so each names one field there.
 */
package com.elrotia.data.cache

object CdnCacheTag {
    const val HOME_TAG = "home"

    const val PICKUP_STATIONS_TAG = "pickup_stations"

    const val HOME_BANNER_KEY = "banner_app_v2"
    const val FLASH_SALE_KEY = "flashsale"
    const val SHORTCUTS_APP_KEY = "shortcuts_app_v2"
    const val TODAY_DEAL_KEY = "today_deal"
    const val HOME_HOT_CATEGORY_KEY = "hot_categories"
    const val HOME_ALL_CATEGORY_KEY = "front_categories"
    const val HOME_RECOMMEND_KEY = "recommend"
    const val APP_UPDATE_KEY = "app_update"
    const val HOME_BRAND_KEY = "brand"
    const val HOME_SKIN_KEY = "skin"
    const val HOME_NEW_ARRIVAL_KEY = "new_arrival_en"
}
