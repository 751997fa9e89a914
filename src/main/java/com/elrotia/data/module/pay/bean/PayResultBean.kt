/*
 * Groups top-up info, selected channel and created order into one serializable, non-null result.
 */
package com.elrotia.data.module.pay.bean

import com.elrotia.pay.beans.LPSelectChannelInfo
import java.io.Serializable

data class PayResultBean(
    var payInfo: TopUpPayOrderInfoBean, var payChannelInfo: LPSelectChannelInfo,
    var payOrderInfoBean: CreateOrderInfoBean
):
    Serializable {
}
