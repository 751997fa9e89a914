/*
 * Serializable value pairing a numeric id, default 0, with a nullable title.
 */
package net.elrotia.shop.part.goods.bean

import java.io.Serializable

data class GoodsListSpendSaveIntentBean(var id: Long = 0, var title: String? = null) : Serializable
