/*
 * Groups an order's text details with integer cost figures and a VAT flag in one serializable data
 * class.
 */
package net.elrotia.shop.part.order.bean

import java.io.Serializable

/**
 * Every property has a default, so building it with no arguments gives null text, zero amounts and
 * a false VAT flag.
 */
data class OrderDetailsCostInfoViewBean(
    var orderNo: String? = null,
    var orderTime: String? = null,
    var paymentTime: String? = null,
    var paymentMethod: String? = null,
    var productAmount: Int = 0,
    var shippingFee: Int = 0,
    var promotionDiscount: Int = 0,
    var redeemDiscount: Int = 0,
    var voucherDiscount: Int = 0,
    var shippingDiscount: Int = 0,
    var payAmount: Int = 0,
    var paid: Int = 0,
    var due: Int = 0,
    var vat: Int = 0,
    var vatSwitch: Boolean = false
) : Serializable
