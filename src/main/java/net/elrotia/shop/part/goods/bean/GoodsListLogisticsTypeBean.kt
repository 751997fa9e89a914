/*
 * Serializable holder for a logistics type's name and color text.
 */
package net.elrotia.shop.part.goods.bean

import java.io.Serializable

data class GoodsListLogisticsTypeBean(
    val name: String? = null,
    val color: String? = null
):Serializable
