package net.elrotia.shop.part.main.bean

import java.io.Serializable

/**
 * 购物车信息
 * @property title String? 标题
 * @property info List<String?>? 其他详情
 * @property prompt String? 提示
 */
data class CartInfoBean(
    var info: List<String?>? = null,
    var prompt: String? = null,
    var title: String? = null
):Serializable
