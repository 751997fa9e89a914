/*
 * Serializable wrapper that carries one goods list item as an ad's content.
 */
package net.elrotia.shop.part.goods.bean

import java.io.Serializable

/**
 * The listing stays null unless one is given.
 */
data class AdContentBean(
    val listing : GoodsListItemBean? = null
): Serializable
