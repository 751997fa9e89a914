/*
 * Serializable refund record: order, refund and after-sale identifiers plus status, channel,
 * method, account and message, all nullable strings defaulting to null.
 */
package net.elrotia.shop.bean

import java.io.Serializable

data class OrderRefundDetailsBean(
    //订单号
    var orderSerial: String? = null,
    //退款编号
    var refundSlipId: String? = null,
    //售后单编号
    var afterSaleOrderId: String? = null,
    //退款状态
    var refundStatus: String? = null,
    //退款渠道
    var refundChannel: String? = null,
    //退款方式
    var refundMethod: String? = null,
    //退款账户
    var refundAccount: String? = null,
    //退款描述
    var refundMessage: String? = null
) : Serializable
