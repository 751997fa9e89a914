/*
 * Serializable store profile: optional text lists, name, icon and address, plus counts, rating,
 * status codes and follow state.
 */
package net.elrotia.shop.part.goodsdetails.bean

import java.io.Serializable

/**
 * Every field is read-only, and none has a default, so every argument must be supplied.
 */
data class Store(
        val info: List<String>?,
        val tags: List<String>?,
        val name: String?,
        val products: Int,
        val commentNum: Long,
        val starRating: Float,
        val status: Int,
        val authType: Int,
        val follows: Int,
        val storeIcon: String?,
        val id: Long,
        val isSelfDelivery: Boolean,
        val isFollow: Boolean,
        val shippingAddress: String?
) : Serializable
