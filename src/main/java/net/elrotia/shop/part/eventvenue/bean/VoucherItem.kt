/*
 * Holds one Serializable voucher entry, with the JSON keys data and voucher_type mapped onto dataX
 * and voucherType.
 */
package net.elrotia.shop.part.eventvenue.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is a nullable String, so readers must handle null.
 */
data class VoucherItem(
    @SerializedName("data")
    val dataX: String?,
    val hint: String?,
    val image: String?,
    val successBtnWarite: String?,
    val successLink: String?,
    val linkType: String?,
    @SerializedName("voucher_type")
    val voucherType: String?,
) : Serializable
