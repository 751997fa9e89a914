/*
 * Serializable pair of a required string key and an integer support value.
 */
package net.elrotia.shop.part.goods.bean

import java.io.Serializable

data class GoodsSearchFilterKeyValueRequest(var key: String, var support: Int) : Serializable
