package net.elrotia.shop.part.goods.bean

import java.io.Serializable

/**
 * 商品搜索 过滤条件请求
 */
data class GoodsSearchFilterRequest(
    //价格 从
    var priceFrom: String = "",
    var priceTo: String = "",

    //选中的bigDiscount 商品
    var bigDiscountSaleId: String = "",
    //选中的规格
    var specFilters: String = "",
    //选中的属性
    var attrFilters: String = ""
) : Serializable
