/*
 * Holds a store's display details as a mutable, Java-serializable object.
 */
package net.elrotia.shop.part.goodsdetails.bean.viewbean

import java.io.Serializable

/**
 * Not a data class, so equality stays by identity.
 */
class DetailsStoreInfoViewBean(
    var id: Long = 0L,
    var storeLogo: String? = null,
    var storeName: String? = null,
    var tags: List<String>? = null,
    var score: Float = 0f,
    var productsCount: Int = 0,
    var followerCount: Int = 0,
    var authType: Int = 0
) : Serializable
