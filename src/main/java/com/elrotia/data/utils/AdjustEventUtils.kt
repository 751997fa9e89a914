/*
 * Sends Adjust SDK events for checkout, cart, order, detail-view and registration actions, each
 * with a fixed event token. Revenue events carry the currency from UserManager.
 */
package com.elrotia.data.utils

import android.content.Context
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.elrotia.data.manager.UserManager

object AdjustEventUtils {

    fun createEvent(code: String) = AdjustEvent(code)

    fun trackInitiateCheckOut() {
        val event = createEvent("9t3nwd")
        Adjust.trackEvent(event)
    }

    fun trackSubmitFirstOrder(ctx: Context, payAmount: Double) {
        // The stored order_count preference gates this event. The first call with no stored value
        // sends it and stores 1, so later calls send nothing.
        val count = SpUtil.getInt(ctx, "order_count", 0)
        if (count == 0) {
            SpUtil.setInt(ctx, "order_count", 1)
            val event = createEvent("hnnzom")
            event.setRevenue(payAmount, UserManager.getCurrency())
            Adjust.trackEvent(event)
        }
    }

    fun trackAddCart() {
        val event = createEvent("ir5ty3")
        Adjust.trackEvent(event)
    }

    fun trackPaidFirstOrder(id: String) {
        val event = createEvent("j0pnf2")
        // The id string is parsed as the revenue amount, so a non-numeric value throws
        // NumberFormatException before the event is sent.
        event.setRevenue(id.toDouble(), UserManager.getCurrency())
        Adjust.trackEvent(event)
    }

    fun trackOrderSuccess(payAmount: Double) {
        val event = createEvent("a1bbbf")
        event.setRevenue(payAmount, UserManager.getCurrency())
        Adjust.trackEvent(event)
    }

    fun trackViewGoodsDetail() {
        val event = createEvent("6ki6le")
        Adjust.trackEvent(event)
    }

    fun trackUserRegister() {
        val event = createEvent("jdqla8")
        Adjust.trackEvent(event)
    }
}
