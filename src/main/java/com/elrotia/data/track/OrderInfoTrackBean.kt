/*
 * Carries an order's identifiers, amounts and delivery location as a serializable record for
 * tracking.
 */
package com.elrotia.data.track

import java.io.Serializable

/**
 * Amounts default to 0 rather than null, so an unset amount reads as zero.
 */
data class OrderInfoTrackBean(
    var orderId: String? = null,
    //订单id
    var orderSn: String? = null,
    //订单号
    var orderPaidAmount: Long = 0,
    //实付金额
    var productTotalAmount: Long = 0,
    //商品小计

    var orderPaidShipFee: Long = 0,
    //配送费
    var recipientNumber: String? = null,
    var county: String? = null,
    var subCounty: String? = null,
    var area: String? = null
) :Serializable
