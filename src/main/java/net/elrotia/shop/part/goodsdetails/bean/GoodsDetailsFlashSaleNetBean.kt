package net.elrotia.shop.part.goodsdetails.bean

import java.io.Serializable

//闪购
data class GoodsDetailsFlashSaleNetBean constructor(
    val status: Int,
    val noVoucher: Boolean,
    val inventory: Inventory?,
    val limitNum: Long
):Serializable
