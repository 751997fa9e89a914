/*
 * Carries two order flags and two nullable tokens read through Gson key names; the long_token key
 * fills accessToken.
 */
package net.elrotia.shop.part.main.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OldVersionDataBean(
    @SerializedName(value = "has_aftersale_order") var hasAfterSaleOrder: Boolean = false,
    @SerializedName(value = "has_sale_order") var hasSaleOrder: Boolean = false,
    @SerializedName(value = "kong_token") var kongToken: String? = null,
    @SerializedName(value = "long_token") var accessToken: String? = null,
) : Serializable
