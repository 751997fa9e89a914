/*
 * Bundles an atUserName with buyer and goods details, all as required non-null Strings, so the
 * goods pay price is also kept as text rather than a number.
 */
package net.elrotia.shop.part.comment.bean

import java.io.Serializable

data class ExtendContentBean(
    val atUserName: String,
    val buyerAvatarUrl: String,
    val buyerId: String,
    val buyerName: String,
    val goodsId: String,
    val goodsImageUrl: String,
    val goodsName: String,
    val goodsPayPrice: String,
    val goodsSpec: String
) : Serializable
