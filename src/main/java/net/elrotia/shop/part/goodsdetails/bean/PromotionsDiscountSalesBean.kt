package net.elrotia.shop.part.goodsdetails.bean

import java.io.Serializable

/**
 * 满减
 */
data class PromotionsDiscountSalesBean(
    var tagImage:String?=null,
    var tag:String?=null,
    var id: Long=0,
    var title: String?=null,
    var code: String? = null,
    var tips: String?=null,
    var tipsLink: String?=null,
    var isCheck: Boolean = false//是否选中
):Serializable{

}
