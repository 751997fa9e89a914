package net.elrotia.shop.part.order.bean.net

import java.io.Serializable

/**
 *desc:补偿金信息
 */
data class RefundSlipBean(
    var status: Int = 0,//补偿金状态
    var refundMethod: Int = 0//退款方式
) : Serializable
