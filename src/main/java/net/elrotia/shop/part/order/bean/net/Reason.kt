package net.elrotia.shop.part.order.bean.net

import com.google.gson.annotations.SerializedName
import java.io.Serializable

//售后原因
data class Reason(

    @SerializedName("reason_id") val reasonId: Int,
    @SerializedName("after_sale_reason_id") val afterSaleReasonId: Int,
    @SerializedName("reason_cn") val reasonCn: String,
    @SerializedName("reason_en") val reasonEn: String,
    var isCheck: Boolean = false

) : Serializable
