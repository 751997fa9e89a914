/*
 * Callback that a payment flow uses to report that it was dismissed or to hand over the chosen
 * channel for placing an order.
 */
package com.elrotia.data.module.pay

import com.elrotia.pay.beans.LPSelectChannelInfo

interface PayListener {
    fun onDismiss()
    fun placeOrder(selectChannelData: LPSelectChannelInfo)
}
