/*
 * Gson-parsed, serializable voucher group for an event venue.
 */
package net.elrotia.shop.part.eventvenue.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * If the JSON omits the item key, item is null rather than an empty list.
 */
data class EventVenueVoucher(
    @SerializedName("allow_newuser")
    val allowNewUser: String?,
    @SerializedName("checked_name")
    val checkedName: String?,
    val item: List<VoucherItem>?
): Serializable
