/*
 * Serializable free-shipping promotion name and copy text, both nullable and defaulting to null.
 */
package net.elrotia.shop.part.goodsdetails.bean

import java.io.Serializable

data class FreeShippingPromotionNetBean(
    val name: String? = null,
    val copyWriting: String? = null
) : Serializable
