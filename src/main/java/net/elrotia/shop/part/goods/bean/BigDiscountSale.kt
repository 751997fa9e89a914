package net.elrotia.shop.part.goods.bean

import java.io.Serializable

//大捡漏
data class BigDiscountSale(
        val id : Int = 0,
        val tag : String? = null,
        val tagImage : String? = null,
        val title : String? = null
):Serializable
