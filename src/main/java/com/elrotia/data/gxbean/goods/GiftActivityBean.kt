/*
 * Holds one gift activity's counts, gift SKU, title, image and id as a serializable value.
 */
package com.elrotia.data.gxbean.goods

import java.io.Serializable

/**
 * Every field has a default, so it can be built with no arguments: numbers start at 0, text at
 * null.
 */
data class GiftActivityBean(
    val buyNumber: Int = 0,
    val giftNumber: Int = 0,
    val availableGiftNumber: Int = 0,
    val giftSkuId: Long = 0,
    val giftSkuTitle: String? = null,
    val imageUrl: String? = null,
    val id: Long = 0
) : Serializable
