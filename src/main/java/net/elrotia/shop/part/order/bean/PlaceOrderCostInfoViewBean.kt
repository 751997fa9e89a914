/*
 * Holds the cost figures for placing an order as Int amounts in a Serializable data class.
 */
package net.elrotia.shop.part.order.bean

import java.io.Serializable

/**
 * Defaults give zero amounts and vatSwitch false; payAmount is stored, not computed from the other
 * fields.
 */
data class PlaceOrderCostInfoViewBean(
    var productAmount: Int = 0,
    var shippingFee: Int = 0,
    var promotionDiscount: Int = 0,
    var voucherDiscount: Int = 0,
    var redeemDiscount: Int = 0,
    var shippingDiscount: Int = 0,
    var payAmount: Int = 0,
    var vat: Int = 0,
    var vatSwitch: Boolean = false
) : Serializable
