package net.elrotia.shop.part.order.activity

import kotlinx.coroutines.delay
import net.elrotia.shop.R

// Re-enables the place order button after a one second delay.
class ResetOrderButtonDelay(private val activity:PlaceOrderActivity) {

    suspend operator fun invoke(){
        // Keeps the button disabled for this one second, so it must run inside a coroutine.
        delay(1000)
        activity.mDataBinding.tvPlaceOrder.isEnabled = true
        // Restores the label that was replaced by "Placing Order..." when placing started.
        activity.mDataBinding.tvPlaceOrder.text = activity.getString(R.string.Place_Order)

    }
}
