package net.elrotia.shop.bean

import java.io.Serializable

/**
 * amount defaults to 0.0; every text field may be null.
 */
data class NativePay(var name: String? = null, var orgCode: String? = null, var payBill: String? = null, var paySN: String? = null, var amount: Double =0.0) : Serializable {
    /** The order's pay number, which the older pay dialogs keep besides the gateway's paySN. */
    @JvmField var pay_sn: String? = null
}
