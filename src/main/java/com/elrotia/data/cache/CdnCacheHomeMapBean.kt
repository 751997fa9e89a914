/*
 * Maps each home-page section to a CDN cache item, filled by Gson from JSON keyed by the
 * SerializedName values, which match keys in CdnCacheTag; any section absent from the JSON stays
 * null.
 */
package com.elrotia.data.cache

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * brand and skin have no SerializedName, so Gson reads them under their own property names.
 */
data class CdnCacheHomeMapBean(

    @SerializedName("banner_app_v2")
    val banner: CdnCacheHomeMapItemBean? = null,

    @SerializedName("flashsale")
    val flashSale: CdnCacheHomeMapItemBean? = null,

    @SerializedName("shortcuts_app_v2")
    val shortcuts: CdnCacheHomeMapItemBean? = null,

    @SerializedName("today_deal")
    val todayDeal: CdnCacheHomeMapItemBean? = null,

    @SerializedName("hot_categories")
    val hotCategory: CdnCacheHomeMapItemBean? = null,

    @SerializedName("app_update")
    val appUpdate: CdnCacheHomeMapItemBean? = null,

    @SerializedName("front_categories")
    val allCategory: CdnCacheHomeMapItemBean? = null,

    val brand: CdnCacheHomeMapItemBean? = null,

    val skin: CdnCacheHomeMapItemBean? = null,

    @SerializedName("new_arrival_en")
    val whatsNew: CdnCacheHomeMapItemBean? = null,


    ) : Serializable
