/*
 * Groups optional goods items under shipping text; only deliveryType can be reassigned after
 * construction.
 */
package net.elrotia.shop.part.order.bean.net

import com.elrotia.data.gxbean.goods.GoodsInfo
import java.io.Serializable

data class ItemGroup(
    val shipInfo: String? = null,
    var deliveryType: String? = null,
    val items: List<GoodsInfo>? = null
) : Serializable
