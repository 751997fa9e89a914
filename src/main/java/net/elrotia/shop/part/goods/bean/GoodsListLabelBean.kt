/*
 * Serializable holder for a label's names, icon URL, and bound category ids and keywords.
 */
package net.elrotia.shop.part.goods.bean

import java.io.Serializable
import java.util.ArrayList

data class GoodsListLabelBean(
    val boundCategoryIds: ArrayList<Int>? = null,
    val boundKeywords: String? = null,
    val displayName: String? = null,
    val name: String? = null,
    val iconUrl: String? = null
):Serializable
