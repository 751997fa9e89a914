/*
 * Fixed strings used inside the module: platform, app type, channel and fallback page name.
 */
package com.elrotia.analytics

internal object KAConstant {
    /**
     * 平台类型
     */
    const val PLATFORM_TYPE: String = "Android"
    const val UNKNOWN_PAGE: String = "unknownPage"
    const val APP_TYPE: String = "mobile"
    const val BI_CHANNEL: String = "ch_mall_buyer_android"
}
