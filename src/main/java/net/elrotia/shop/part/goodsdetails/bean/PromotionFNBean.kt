/*
 * Holds a promotion list and a free-shipping promotion, both nullable and serializable.
 */
package net.elrotia.shop.part.goodsdetails.bean

import java.io.Serializable

/**
 * Both fields default to null when omitted.
 */
data class PromotionFNBean(
    var promotion: List<PromotionsNetBean>? = null,
    var freeShippingPromotion: FreeShippingPromotionNetBean? = null,
) : Serializable
