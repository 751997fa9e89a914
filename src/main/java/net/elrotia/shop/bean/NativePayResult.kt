/*
 * Bundles NativePay details for each pay channel with order identifiers and a cash-on-delivery
 * flag.
 */
package net.elrotia.shop.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson reads mpesa and equityBank from the keys MPESA and EQUITYBANK, while airtel uses its own
 * field name.
 */
data class NativePayResult(
    @SerializedName("MPESA")
    var mpesa: NativePay? = null,
    @SerializedName("EQUITYBANK")
    var equityBank: NativePay? = null,
    var airtel: NativePay? = null,
    var isCod: Boolean = false, //Cash on delivery
    var saleOrderId: Long = 0,
    var merchantOrderNo: String? = null,
    var topUpType: Int = 0,
    var billId: Long = 0
): Serializable{

}
