/*
 * Holds package and payment state codes, an online-pay flag and optional pay channels, all
 * mutable.
 */
package net.elrotia.shop.part.order.bean.net

import java.io.Serializable

data class CodPaymentBean(
        var codPackageState: Int = 0,
        var codPaymentState: Int = 0,
        var isOnlinePay: Boolean = false,
        var payChannels: List<PayChannelsBean>? = null
) : Serializable
